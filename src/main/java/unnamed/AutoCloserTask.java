/*
 * Runs one of two static AutoCloser routines on the stored closer as a Runnable: kind 0 selects
 * the first, any other value the second.
 */
package unnamed;

import androidx.room.AutoCloser;

public final class AutoCloserTask implements Runnable {

	public final int kind;
	public final AutoCloser closer;

	public AutoCloserTask(AutoCloser closer, int kind) {
		this.kind = kind;
		this.closer = closer;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0 -> AutoCloser.d000O0000jc0o0(closer);
			default -> AutoCloser.Q000O00dr000oO(closer);
		}
	}
}
