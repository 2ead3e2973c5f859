/*
 * Single-method interface that maps one untyped value to another.
 */
package unnamed;

public interface ValueMapper {
    Object apply(Object value);
}
