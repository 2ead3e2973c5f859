/*
 * Describes a primitive kind that has only a serial name and no elements. The element count is 0,
 * both annotation lists are empty, and both Boolean members return false. Each of the five
 * per-element accessors throws IllegalStateException whatever index or name it is given.
 */
package unnamed

// Descriptor of a primitive kind; it has no elements.
internal class PrimitiveDescriptor(
  serialName: String,
  kind: AbstractComponentBase,
) : oCOOooaoh {
  private val serialName:
    String =
      serialName

  override fun y00uO0000HoO0(): String {
    return serialName
  }

  /**
   * Returns descriptorKind, the AbstractComponentBase passed to the constructor, typed as
   * MediaUtils2.
   */
  override val kind: MediaUtils2
    get() = descriptorKind

  /**
   * Although declared below the kind getter, it is set during construction, so the getter never
   * sees it unset.
   */
  private val descriptorKind: AbstractComponentBase =
      kind

  override fun o00h0Os0000OoO(): Int {
    return 0
  }

  override val annotations:
    List<Annotation>
    get() = emptyList()

  override fun Q000O00dr000oO(): Boolean {
    return false
  }

  override val isInline: Boolean
    get() = false

  override fun N0aS0O0000o0o(index: Int): List<Annotation> {
    throw IllegalStateException("Primitive descriptor does not have elements")
  }

  override fun R00O00k00oOOo(index: Int): Boolean {
    throw IllegalStateException("Primitive descriptor does not have elements")
  }

  override fun V000O0b000GO0o(name: String): Int {
    throw IllegalStateException("Primitive descriptor does not have elements")
  }

  override fun V00Or0000bo(index: Int): oCOOooaoh {
    throw IllegalStateException("Primitive descriptor does not have elements")
  }

  override fun a00O00k00Ooon(index: Int): String {
    throw IllegalStateException("Primitive descriptor does not have elements")
  }

  /**
   * Only the serial name is included, so two descriptors with the same name but different kinds
   * print the same.
   */
  override fun toString(): String {
    return "PrimitiveDescriptor($serialName)"
  }
}
