/*
 * Adapts a Function call: casts the argument to lo and returns of.d000O0000jc0o0's result,
 * throwing ClassCastException otherwise.
 */
package unnamed;

import com.applovin.exoplayer2.common.base.Function;
import com.applovin.impl.lo;
import com.applovin.impl.of;

public final class AdResponseMapper implements Function {
    @Override
    public final Object apply(Object obj) {
        return of.d000O0000jc0o0((lo) obj);
    }
}
