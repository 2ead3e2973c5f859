/*
 * Gives IoBiConsumer a second interface name without adding any members.
 */
package unnamed;

public interface BiConsumerInterface extends IoBiConsumer {}
