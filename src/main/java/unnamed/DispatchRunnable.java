/*
 * Runs one of three static x4 methods on a stored x4 instance, chosen by an integer code fixed at
 * construction, so one Runnable type can post any of the three.
 */
package unnamed;

import com.applovin.impl.x4;

public final class DispatchRunnable implements Runnable {
    // Selects which x4 callback run() invokes
    public final int taskType;
    public final x4 target;

    public DispatchRunnable(x4 adWebView, int taskType) {
        this.taskType = taskType;
        this.target = adWebView;
    }

    @Override
    public final void run() {
        x4 current;

        switch (this.taskType) {
            case 0:
                current = this.target;
                x4.Q000O00dr000oO(current);
                return;
            case 1:
                current = this.target;
                x4.V000O0b000GO0o(current);
                return;
            // Every code other than 0 or 1, negatives included, lands on this third method.
            default:
                current = this.target;
                x4.o00h0Os0000OoO(current);
        }

    }
}
