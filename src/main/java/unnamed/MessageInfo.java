package unnamed;

/**
 * Description of a message type that a MessageInfoFactory gives; declares no members.
 */
public interface MessageInfo {
}
