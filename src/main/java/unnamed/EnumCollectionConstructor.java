/*
 * Creates empty EnumSet or EnumMap instances for Gson's object construction, taking the enum class
 * from the first type argument of the stored type. The kind code fixed at construction picks set
 * or map, and each construct call returns a new empty collection. A raw type, or a first argument
 * that is not a Class, such as a wildcard or type variable, raises JsonIOException instead of
 * building anything.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionConstructor implements ObjectConstructor {
    // 0 builds an EnumSet, any other value an EnumMap
    public final int kind;
    public final Type type;

    public EnumCollectionConstructor(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object construct() {
        switch (this.kind) {
            case 0:
                Type type = this.type;
                if (type instanceof ParameterizedType) {
                    // For EnumSet<Color> this argument is Color.class, so the result is
                    // EnumSet.noneOf(Color.class).
                    Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
                    if (elementType instanceof Class) {
                        return EnumSet.noneOf((Class) elementType);
                    }
                    throw new JsonIOException("Invalid EnumSet type: " + type.toString());
                }
                throw new JsonIOException("Invalid EnumSet type: " + type.toString());
            default:
                Type mapType = this.type;
                if (mapType instanceof ParameterizedType) {
                    // For EnumMap<Color, String> only argument 0, the key type Color, is read; the
                    // value type plays no part.
                    Type keyType = ((ParameterizedType) mapType).getActualTypeArguments()[0];
                    if (keyType instanceof Class) {
                        return new EnumMap((Class) keyType);
                    }
                    throw new JsonIOException("Invalid EnumMap type: " + mapType.toString());
                }
                throw new JsonIOException("Invalid EnumMap type: " + mapType.toString());
        }
    }
}
