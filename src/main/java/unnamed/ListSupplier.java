package unnamed;

import java.util.ArrayList;

public final class ListSupplier implements ListFactory {

    public final int capacity;

    public ListSupplier(int i) {
        this.capacity = i;
    }

    @Override // unnamed.ListFactory
    public final Object get() {
        // Each call returns a new empty list presized to capacity, and a negative capacity throws.
        return new ArrayList(this.capacity);
    }
}
