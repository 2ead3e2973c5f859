/*
 * Protobuf list of Float that adds primitive float get, set and add, plus a mutable copy typed as
 * FloatList.
 */
package unnamed;

import com.google.protobuf.Internal.ProtobufList;

public interface FloatList extends ProtobufList<Float> {
    float getFloat(int index);

    void addFloat(float element);

    @Override
    ProtobufList<Float> mutableCopyWithCapacity(int capacity);

    @Override
    void makeImmutable();

    @Override
    boolean isModifiable();

    float setFloat(int index, float element);

    FloatList mutableCopyAsFloatList(int capacity);
}
