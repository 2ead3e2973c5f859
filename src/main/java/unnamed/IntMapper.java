/*
 * A Mapper variant whose mapInt turns one int into another.
 */
package unnamed;

public interface IntMapper extends Mapper {
    int mapInt(int i);
}
