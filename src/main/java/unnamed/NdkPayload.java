package unnamed;

/**
 * Base of the native-crash part of a crash report; declares no members.
 */
public abstract class NdkPayload {
}
