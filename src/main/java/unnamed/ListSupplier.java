/*
 * An RxJava Supplier that returns a new, empty ArrayList on each get, pre-sized to the stored
 * capacity.
 */
package unnamed;

import io.reactivex.rxjava3.functions.Supplier;

import java.util.ArrayList;

public final class ListSupplier implements Supplier<Object> {

    public final int capacity;

    /**
     * A negative capacity makes each get throw IllegalArgumentException from the ArrayList
     * constructor.
     */
    public ListSupplier(int i) {
        this.capacity = i;
    }

    @Override // io.reactivex.rxjava3.functions.Supplier
    public final Object get() {
        return new ArrayList(this.capacity);
    }
}
