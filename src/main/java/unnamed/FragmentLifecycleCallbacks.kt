/*
 * Overrides only the resumed and destroyed callbacks, logging each at debug level. All other
 * lifecycle events keep the base class's empty bodies.
 */
package unnamed

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Registered by every BaseActivity (child fragments included): traces which fragment of the
 * screen comes to the front and which goes away, under the log tag "Fragments".
 */
class FragmentLifecycleCallbacks : FragmentManager.FragmentLifecycleCallbacks() {

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        // The runtime class's simple name is logged, so a subclass shows its own name.
        Log.d(TAG, "resumed ${f.javaClass.simpleName}")
    }

    override fun onFragmentDestroyed(fm: FragmentManager, f: Fragment) {
        Log.d(TAG, "destroyed ${f.javaClass.simpleName}")
    }

    companion object {
        const val TAG = "Fragments"
    }
}
