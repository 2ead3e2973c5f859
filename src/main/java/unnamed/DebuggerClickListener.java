/*
 * One click listener class serves four actions: the index given at construction picks which static
 * handler on a_2 receives the owner and the clicked view.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import com.applovin.impl.mediation.debugger.ui.testmode.a_2;

public final class DebuggerClickListener implements View.OnClickListener {

  public final a_2 mOwner;
  public final int mCaseIndex;

  public DebuggerClickListener(@NonNull final a_2 onlock,
      final int onlock_ver2) {
    mCaseIndex = onlock_ver2;
    mOwner = onlock;
  }

  @Override
  public final void onClick(@NonNull final View view) {
    switch(mCaseIndex) {
      case 0: {
        a_2.o00h0Os0000OoO(mOwner,view);
        break;
      }
      case 1: {
        a_2.V000O0b000GO0o(mOwner,view);
        break;
      }
      case 2: {
        a_2.Q000O00dr000oO(mOwner,view);
        break;
      }
      // Any index other than 0, 1 or 2, such as 3 or -1, lands here.
      default: {
        a_2.d000O0000jc0o0(mOwner, view);
        break;
      }
    }
  }

}
