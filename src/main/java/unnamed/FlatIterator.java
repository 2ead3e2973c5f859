/*
 * Flattens the multimap's value collections into a single iterator over their elements, moving to
 * the next collection whenever the open one runs out.
 */
package unnamed;

import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableMultimap;

// Iterates over every value of every collection held by the multimap.
public final class FlatIterator extends ReadOnlyIterator {
    public ReadOnlyIterator current;
    public final ReadOnlyIterator outer;

    public FlatIterator(ImmutableMultimap immutableMultimap) {
        this.outer = immutableMultimap.C00OM000OO0mo.values().V00Or0000bo_3();
        // Starting with an empty iterator makes the first next() pull the first collection from
        // outer.
        this.current = EmptyReadOnlyIterator.INSTANCE;
    }

    @Override
    public final boolean hasNext() {
        // Stays true while the open collection or any unread collection remains.
        return this.current.hasNext() || this.outer.hasNext();
    }

    @Override
    public final Object next() {
        if (!this.current.hasNext()) {
            this.current = ((ImmutableCollection) this.outer.next()).V00Or0000bo_3();
        }
        return this.current.next();
    }
}
