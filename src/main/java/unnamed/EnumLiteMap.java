package unnamed;

/**
 * Resolves an EnumLiteValue from its int number.
 */
public interface EnumLiteMap {
    public EnumLiteValue findValueByNumber(final int number);
}
