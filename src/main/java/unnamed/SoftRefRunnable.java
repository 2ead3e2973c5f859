/*
 * Task that fetches a PhotoControlLayout from a soft reference when run. If the reference is not
 * cleared, it cancels the layout's pending work and hides its controller. Equality and hash code
 * depend only on the SoftReference object, which uses identity equality. So two tasks are equal
 * only when they share the same reference instance.
 */
package unnamed;

import app.widget.PhotoControlLayout;

import java.lang.ref.SoftReference;
import java.util.Arrays;

public final class SoftRefRunnable implements Runnable {

    public final SoftReference reference;

    public SoftRefRunnable(SoftReference reference) {
        this.reference = reference;
    }

    @Override
    public final boolean equals(Object o) {
        if (null == o || o.getClass() != SoftRefRunnable.class) return false;
        return Arrays.equals(new Object[]{reference}, new Object[]{((SoftRefRunnable) o).reference});
    }

    @Override
    public final int hashCode() {
        return (31 * Arrays.hashCode(new Object[]{reference})) + SoftRefRunnable.class.hashCode();
    }

    @Override
    public final void run() {
        final PhotoControlLayout layout = (PhotoControlLayout) reference.get();
        // Once the reference has been cleared, for example under memory pressure, running the task
        // does nothing.
        if (layout == null) {
            return;
        }
        int mode = PhotoControlLayout.MODE;
        layout.cancelPending();
        layout.hideController();
    }

    @Override
    public final String toString() {
        // The string contains no ";", so the name list has one entry, matching the single value;
        // the output has the form SoftRefRunnable[name=reference].
        String[] names = "Yu00O0000ouo0".split(";");
        Object[] values = new Object[]{reference};
        StringBuilder sb = new StringBuilder();
        sb.append(SoftRefRunnable.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < names.length; i++) {
            sb.append(names[i]);
            sb.append("=");
            sb.append(values[i]);
            if (i != names.length - 1) sb.append(", ");
        }
        sb.append("]");
        return sb.toString();
    }
}
