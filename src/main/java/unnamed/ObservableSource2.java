/*
 * When and on which thread the observer is told is left to implementations.
 */
package unnamed;

/**
 * A source of at most one result: subscribe hands it the observer of that result.
 */
public interface ObservableSource2 {
    void subscribe(ResultObserver observer);
}
