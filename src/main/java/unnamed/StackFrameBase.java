package unnamed;

/**
 * Base of a stack frame value; declares no members.
 */
public abstract class StackFrameBase {
}
