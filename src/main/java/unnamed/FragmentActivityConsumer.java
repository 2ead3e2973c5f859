/*
 * Adapts a FragmentActivity to a Consumer. Kind 0 passes each accepted value as a Configuration to
 * one static FragmentActivity method, and every other kind passes it as an Intent to another. A
 * value of the wrong type for the kind throws ClassCastException.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

public final class FragmentActivityConsumer implements Consumer {
  public final int kind;
  public final FragmentActivity activity;

  public FragmentActivityConsumer(FragmentActivity fragmentActivity, int i) {
    this.kind = i;
    this.activity = fragmentActivity;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.kind) {
      case 0:
        FragmentActivity.Xl0OO00OoOoO(this.activity, (Configuration) obj);
        return;
      default:
        FragmentActivity.d0O00o0OuWoO(this.activity, (Intent) obj);
        return;
    }
  }
}
