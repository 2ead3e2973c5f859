/*
 * Joins the mode request with offer, clear and isEmpty on one object.
 */
package unnamed;

/**
 * A queue that an observer may drain in place of receiving onNext calls: map asks for a fusion
 * mode and answers the mode granted (0 when none).
 */
public interface FuseableQueue {
    int map(int mode);

    boolean offer(Object value);

    void clear();

    boolean isEmpty();
}
