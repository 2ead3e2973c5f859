/*
 * Lookup contract for dependencies keyed by Qualified. Implementors supply the provider, deferred
 * and set-provider lookups, and the default methods build Class-keyed and direct-value shortcuts
 * on top of them.
 */
package unnamed;

import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Deferred;

import java.util.Set;

public interface DependencyContainer {
    default Provider getProvider(Class type) {
        return getProvider(Qualified.unqualified(type));
    }

    default Set setOf(Qualified qualified) {
        return (Set) setOfProvider(qualified).get();
    }

    default Object get(Qualified qualified) {
        Provider provider = getProvider(qualified);
        // When no provider is registered, get returns null instead of throwing.
        if (provider == null) {
            return null;
        }
        return provider.get();
    }

    default Object get(Class type) {
        return get(Qualified.unqualified(type));
    }

    Provider getProvider(Qualified qualified);

    Deferred getDeferred(Qualified qualified);

    Provider setOfProvider(Qualified qualified);
}
