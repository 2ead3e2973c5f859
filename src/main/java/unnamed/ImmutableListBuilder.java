/*
 * Collects elements in the inherited array and builds an ImmutableList from it; add returns the
 * builder so calls can chain.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public final class ImmutableListBuilder extends ArrayCollectionBuilder {
    // ArrayCollectionBuilder
    @Override
    public final ArrayCollectionBuilder add(Object obj) {
        addElement(obj);
        return this;
    }
    /**
     * Default starting capacity is four elements.
     */
    public ImmutableListBuilder() {super(4);}

    public final ImmutableList build() {
        // Flags the backing array as handed over before the array and current size go to the list
        // factory.
        super.arrayShared = true;
        return ImmutableList.y00uO0000HoO0(
                super.size,
                super.elements);
    }

    public ImmutableListBuilder(int initialCapacity) {super(initialCapacity);}
}
