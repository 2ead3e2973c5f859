/*
 * A Condition that casts its argument to String, so other types throw, and tests it with
 * HttpDataSource.d000O0000jc0o0.
 */
package unnamed;

import androidx.media3.datasource.HttpDataSource;

public final class HttpUrlPredicate implements Condition {
    @Override
    public final boolean apply(Object obj) {
        return HttpDataSource.d000O0000jc0o0((String) obj);
    }
}
