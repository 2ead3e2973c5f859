/*
 * Wraps a reflective Type as a lookup key. The constructor canonicalizes it through GsonTypes so
 * that equivalent types built in different ways compare equal, and it caches the raw class and the
 * canonical type's hash.
 */
package unnamed;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.Type;
import java.util.Objects;

public final class TypeKey {
  public final Class rawType;
  public final Type type;
  public final int typeHash;

  public TypeKey(Type type) {
    // A null type fails here with NullPointerException, before canonicalize runs.
    Objects.requireNonNull(type);
    this.type = GsonTypes.canonicalize(type);
    this.rawType = GsonTypes.getRawType(this.type);
    this.typeHash = this.type.hashCode();
  }

  @Override
  public final boolean equals(Object obj) {
    return (obj instanceof TypeKey) && GsonTypes.equals(this.type, ((TypeKey) obj).type);
  }

  @Override
  public final int hashCode() {
    return this.typeHash;
  }

  @Override
  public final String toString() {
    return GsonTypes.typeToString(this.type);
  }
}
