/*
 * Reports whether a class is supported and supplies the MessageInfo for that class.
 */
package unnamed;

public interface MessageInfoFactory {
    boolean isSupported(Class<?> cls);

    MessageInfo messageInfoFor(Class<?> cls);
}
