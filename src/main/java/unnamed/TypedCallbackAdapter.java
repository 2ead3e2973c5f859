/*
 * One adapter class serves four callback interfaces, and the type set at construction picks which
 * static call apply or the Bundle-taking a makes. apply casts its argument to tl and maps types 0
 * to 9 and 14 to 18 to their own calls, with every other type going to one default call. The
 * Bundle method does the same for 11 to 13 and 20 to 27. The five-int a and the Object a ignore
 * type.
 */
package unnamed;

import android.os.Bundle;

import androidx.arch.core.util.Function;

import com.applovin.impl.cl;
import com.applovin.impl.co;
import com.applovin.impl.e9;
import com.applovin.impl.fe;
import com.applovin.impl.fh;
import com.applovin.impl.fo;
import com.applovin.impl.gc;
import com.applovin.impl.ki;
import com.applovin.impl.l1;
import com.applovin.impl.l6;
import com.applovin.impl.ma;
import com.applovin.impl.nf;
import com.applovin.impl.o2;
import com.applovin.impl.qh;
import com.applovin.impl.sdk.ad.b_2;
import com.applovin.impl.tl;
import com.applovin.impl.wa;

// Dispatches to one of several callbacks selected by the type index.
public final class TypedCallbackAdapter implements Function, gc.a_2, o2.a_2, wa.a_2 {
    /**
     * Fixed at construction. A value with no case in a switch goes to that switch's default
     * instead of failing.
     */
    public final int type;

    public TypedCallbackAdapter(int type) {
        this.type = type;
    }

    @Override // androidx.arch.core.util.Function
    public Object apply(Object obj) {
        // The cast throws ClassCastException for any argument that is not a tl, before type is
        // looked at.
        tl value = (tl) obj;
        switch (this.type) {
            case 0:
                return b_2.N0aS0O0000o0o(value);
            case 1:
                return b_2.Yu00O0000ouo0(value);
            case 2:
                return b_2.d000O0000jc0o0(value);
            case 3:
                return b_2.L00O0i00O0OKO(value);
            case 4:
                return b_2.Q000O00dr000oO(value);
            case 5:
                return b_2.z00O000go0c00(value);
            case 6:
                return b_2.AT00O000BOoo(value);
            case 7:
                return b_2.w00O0MO00OoO(value);
            case 8:
                return b_2.p000Ox0x00OoOO(value);
            case 9:
                return b_2.a00O00k00Ooon(value);
            case 14:
                return fe.V00Or0000bo(value);
            case 15:
                return fe.y00uO0000HoO0(value);
            case 16:
                return fe.Q000O00dr000oO(value);
            case 17:
                return fe.V000O0b000GO0o(value);
            case 18:
                return fe.o00h0Os0000OoO(value);
            // Reached for 10 to 13, for 19 and above, and for negative values; for example, type
            // 11 here calls fe.N0aS0O0000o0o.
            default:
                return fe.N0aS0O0000o0o(value);
        }
    }

    @Override // com.applovin.impl.wa.a_2
    public boolean a(int i2, int i3, int i4, int i5, int i6) {
        // Passes all five ints through unchanged, whatever the type.
        return nf.Q000O00dr000oO(i2, i3, i4, i5, i6);
    }

    @Override // com.applovin.impl.o2.a_2
    public o2 a(Bundle bundle) {
        switch (this.type) {
            case 11:
                return cl.Q000O00dr000oO(bundle);
            case 12:
                return co.Q000O00dr000oO(bundle);
            case 13:
                return e9.d000O0000jc0o0(bundle);
            case 20:
                return fh.Q000O00dr000oO(bundle);
            case 21:
                return fo.d000O0000jc0o0(bundle);
            case 22:
                return fo.b_2.d000O0000jc0o0(bundle);
            case 23:
                return fo.d_2.d000O0000jc0o0(bundle);
            case 24:
                return ki.d000O0000jc0o0(bundle);
            case 25:
                return l1.d000O0000jc0o0(bundle);
            case 26:
                return l6.d_2.Q000O00dr000oO(bundle);
            case 27:
                return l6.f.d000O0000jc0o0(bundle);
            // Reached for types outside 11 to 13 and 20 to 27; for example, type 0 returns
            // ma.Q000O00dr000oO(bundle).
            default:
                return ma.Q000O00dr000oO(bundle);
        }
    }

    /**
     * Casts the argument to qh.c_2 and calls its b method; any other argument type throws
     * ClassCastException.
     */
    @Override // com.applovin.impl.gc.a_2
    public void a(Object obj) {
        ((qh.c_2) obj).b();
    }
}
