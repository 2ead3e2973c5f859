/*
 * Joins RxJava's Disposable and Cancellable in one abstract type. Subclasses supply dispose,
 * isDisposed and cancel, and fix kind at construction.
 */
package unnamed;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Cancellable;

/**
 * Base of a handle that can be both cancelled and disposed; kind tells which role the subclass
 * plays.
 */
public abstract class CancellableBase implements Disposable, Cancellable {
    public final int kind;

    public CancellableBase(int kind) {
        this.kind = kind;
    }
}
