/*
 * Subclasses implement both overloads; the Throwable overload receives the typed cause.
 */
package unnamed;

/**
 * A handler called with the cause of a completion (null when it completed normally); invoke(Object)
 * is the untyped entry.
 */
public abstract class BaseCompletionHandler {
    public abstract Object invoke(Object cause);

    public abstract void invoke(Throwable cause);
}
