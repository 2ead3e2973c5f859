/*
 * Adapts four different operations to a single java.util.function.Function, chosen by an integer
 * case fixed at construction together with a captured target object. The target's expected type
 * depends on the case: a TonalPalette, an Hct, a Class or a TemperatureCache.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;

import java.util.function.Function;

import org.jsoup.nodes.Node;

public final class DynamicColorFunction implements Function {
    public final int caseIndex;
    public final Object target;

    public DynamicColorFunction(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    // The case index decides how the captured target is interpreted and applied.
    @Override
    public final Object apply(Object obj) {
        switch (this.caseIndex) {
            case 0:
                return DynamicColor.Q000O00dr000oO((TonalPalette) this.target, (DynamicScheme) obj);
            case 1:
                return DynamicColor.d000O0000jc0o0((Hct) this.target, (DynamicScheme) obj);
            case 2:
                // Class.cast throws ClassCastException if the argument is not an instance of the
                // captured class.
                return ((Class) this.target).cast((Node) obj);
            default:
                // Any case index other than 0, 1 or 2 ends up here.
                return TemperatureCache.d000O0000jc0o0((TemperatureCache) this.target, (Hct) obj);
        }
    }
}
