/*
 * Builds one of three objects on every get() call, chosen by kind. The two stored constructor
 * arguments are cast to types that depend on kind, so a mismatch throws ClassCastException.
 */
package unnamed;

import android.content.Context;

public final class ValueSupplier implements ObjectProvider {
    public final int kind;
    public final Object first;
    public final Object second;

    public ValueSupplier(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                // With kind 0, the result is whatever the store's guard returns after running a
                // GuardedAction built from the store and the task.
                PendingTask owner = (PendingTask) this.first;
                GuardedStore wrapper = (GuardedStore) this.second;
                return wrapper.guard.runGuarded(new GuardedAction(wrapper, owner));
            }
            case 1: {
                // With kind 1, each call builds a new ContextStore from the context and name, so
                // results are never shared between calls.
                Context context = (Context) this.first;
                String name = (String) this.second;
                return new ContextStore(context, name);
            }
            default: {
                // With any other kind, the app's getKey() names a new KeyedContextStore bound to
                // the Context held in second.
                AppInstance app = (AppInstance) this.first;
                String name = app.getKey();
                AppComponent registry = (AppComponent) app.components.get(AppComponent.class);
                Context context = (Context) this.second;
                return new KeyedContextStore(context, name);
            }
        }
    }
}
