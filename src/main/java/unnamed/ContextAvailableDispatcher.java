/*
 * Listener that runs when a context becomes available and forwards the held activity and that
 * context to a static ComponentActivity or FragmentActivity method, depending on kind.
 */
package unnamed;

import android.content.Context;

import androidx.activity.ComponentActivity;
import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;

public final class ContextAvailableDispatcher implements OnContextAvailableListener {
    public final int kind;
    public final ComponentActivity activity;

    public ContextAvailableDispatcher(ComponentActivity componentActivity, int i) {
        this.kind = i;
        this.activity = componentActivity;
    }

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        switch (this.kind) {
            case 0:
                ComponentActivity.TCR00O000Oo0(this.activity, context);
                return;
            default:
                // When kind is not 0, the held activity must be a FragmentActivity. If it is not,
                // this cast throws ClassCastException at the moment the context arrives, not at
                // construction.
                FragmentActivity.U0O00OoWOo0d((FragmentActivity) this.activity, context);
                return;
        }
    }
}
