/*
 * Receives an s0 result through gc.a_2 and forwards it, together with the stored listener, index
 * and position, to one of two static r0 methods.
 */
package unnamed;

import com.applovin.impl.gc;
import com.applovin.impl.r0;
import com.applovin.impl.s0;

public final class MediaEventAdapter implements gc.a_2 {
    // Selects which r0 callback a() forwards to; set by the chosen constructor.
    public final int mode;
    public final s0.a_2 listener;
    public final long position;
    public final int index;

    public MediaEventAdapter(s0.a_2 listener, int index, long position) {
        this.mode = 0;
        this.listener = listener;
        this.index = index;
        this.position = position;
    }

    /**
     * The swapped parameter order selects this overload: (l, 5, 100L) matches only the first
     * constructor and sets mode 0, while (l, 100L, 5) lands here with mode 1.
     */
    public MediaEventAdapter(s0.a_2 listener2, long position, int index2) {
        this.mode = 1;
        this.listener = listener2;
        this.position = position;
        this.index = index2;
    }

    @Override
    public final void a(Object result) {
        int i = this.mode;
        // A result that is not an s0 throws ClassCastException before either branch runs.
        s0 event = (s0) result;
        switch (i) {
            case 0: {
                r0.r0O00OON0oQ(this.listener, index, position, event);
                break;
            }
            default: {
                s0.a_2 listener = this.listener;
                long pos = position;
                r0.U0O00OoWOo0d(listener, index, pos, event);
                break;
            }
        }
    }
}
