package unnamed;

/**
 * List of primitive floats that can be frozen, so values need no boxing.
 */
public interface FloatList extends FreezableList {
    float getFloat(int index);

    void addFloat(float element);

    @Override
    FreezableList mutableCopyWithCapacity(int capacity);

    @Override
    void makeImmutable();

    @Override
    boolean isModifiable();

    float setFloat(int index, float element);

    /**
     * Copy typed as FloatList, so callers avoid a cast.
     */
    FloatList mutableCopyAsFloatList(int capacity);
}
