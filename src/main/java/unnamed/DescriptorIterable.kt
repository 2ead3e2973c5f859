/*
 * Adapts source to Iterable, and every iterator() call returns a new DescriptorIterator over it.
 */
package unnamed

import kotlinx.serialization.internal.d000O0000jc0o0

public class DescriptorIterable(
  private val source: d000O0000jc0o0,
) : Iterable<Any?> {
  public override operator fun iterator(): Iterator<Any?> {
    return DescriptorIterator(source)
  }
}
