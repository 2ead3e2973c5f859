/*
 * Declares one callback receiving a long timestamp and an event string.
 */
package unnamed;

public interface TimestampedEventListener {
    void onEvent(long timestamp, String event);
}
