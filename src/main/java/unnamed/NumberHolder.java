/*
 * A single-method interface for any object that can report an int value.
 */
package unnamed;

public interface NumberHolder {
    int getNumber();
}
