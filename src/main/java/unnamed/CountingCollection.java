package unnamed;

import java.util.Collection;
import java.util.Set;

/**
 * A {@link Collection} that also exposes its distinct elements as a set.
 *
 * @param <E> Element data type
 */
public interface CountingCollection<E> extends Collection<E> {

    /**
     * Duplicates in the collection appear only once here, because a set cannot repeat elements.
     */
    Set<E> elementSet();
}
