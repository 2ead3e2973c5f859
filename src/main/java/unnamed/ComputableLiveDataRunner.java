/*
 * Runnable that, when run, passes its held ComputableLiveData to one of two static
 * ComputableLiveData methods, chosen by the integer kind given at construction.
 */
package unnamed;

import androidx.lifecycle.ComputableLiveData;

public final class ComputableLiveDataRunner implements Runnable {
    public final int kind;
    public final ComputableLiveData liveData;

    public ComputableLiveDataRunner(ComputableLiveData computableLiveData, int i) {
        this.kind = i;
        this.liveData = computableLiveData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Only kind 0 selects the first method; any other value, including a negative one, runs
        // the second.
        switch (this.kind) {
            case 0:
                ComputableLiveData.d000O0000jc0o0(this.liveData);
                return;
            default:
                ComputableLiveData.Q000O00dr000oO(this.liveData);
                return;
        }
    }
}
