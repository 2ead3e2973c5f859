/*
 * A WebView that scales a target view down to nothing when the page scrolls down and back up when
 * it scrolls in the other direction. The listener is expected to be a BrowserTabController. From
 * it, onScrollChanged reaches the host BrowserActivity and its ScrollAnimator, whose targetRef
 * holds the view to scale. Hide and show each build a fresh 300 ms AnimatorSet scaling X and Y
 * together. Each set is stored on the ScrollAnimator so that a running one blocks a restart, and
 * each gets an end listener that is created once and then reused.
 */
package app.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bookmark.BrowserActivity;

import java.lang.ref.SoftReference;

import unnamed.OnCustomScrollChangeListener;
import unnamed.AnimatorEndListener;
import unnamed.BrowserTabController;
import unnamed.ScrollAnimator;

public final class ScrollWebView extends WebView {
    /**
     * Because this is a soft reference, the garbage collector may clear the listener under memory
     * pressure; after that, scroll callbacks do nothing.
     */
    public SoftReference scrollListenerRef = null;

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Each link in the chain (listener, host, animator state) may be missing, and any gap ends
        // the callback without animating.
        SoftReference listenerRef = this.scrollListenerRef;
        if (listenerRef != null) {
            OnCustomScrollChangeListener listener = (OnCustomScrollChangeListener) listenerRef.get();
            if (listener == null) {
                return;
            }

            // The listener must be a BrowserTabController, or this cast throws ClassCastException.
            BrowserTabController controller = (BrowserTabController) listener;
            BrowserActivity host = controller.host;
            if (host == null) {
                return;
            }

            ScrollAnimator transitionState = host.parseButtonAnimator;
            if (transitionState == null) {
                return;
            }

            // t and oldt are vertical scroll offsets. When they are equal, as in a horizontal-only
            // scroll, the show branch runs.
            ObjectAnimator anim1;
            ObjectAnimator anim2;
            AnimatorSet set;
            SoftReference targetRef;
            View target;
            // scrolling down shrinks the target view away, scrolling up brings it back
            if (t > oldt) {
                if (transitionState.isHideLocked()) {
                    return;
                }

                set = transitionState.outAnimator;
                // Returning while the hide set is still running stops the stream of scroll events
                // from restarting it.
                if (set != null && set.isRunning()) {
                    return;
                }

                targetRef = transitionState.targetRef;
                if (targetRef != null) {
                    target = (View) targetRef.get();
                } else {
                    target = null;
                }

                // If the target view was never set or has been collected, no set is built and
                // outAnimator keeps its previous value.
                if (target != null) {
                    anim1 = ObjectAnimator.ofFloat(target, "scaleX", new float[]{1.0F, 0.0F});
                    anim1.setDuration(300L);
                    anim1.setRepeatCount(0);
                    anim2 = ObjectAnimator.ofFloat(target, "scaleY", new float[]{1.0F, 0.0F});
                    anim2.setDuration(300L);
                    anim2.setRepeatCount(0);
                    // The hide listener, built with 1, is created once and reused for every hide
                    // set; the show listener is built with 0.
                    if (transitionState.hideListener == null) {
                        transitionState.hideListener = (new AnimatorEndListener(new SoftReference(transitionState), 1));
                    }

                    set = new AnimatorSet();
                    AnimatorSet.Builder hideBuilder = set.play(anim1);
                    if (hideBuilder != null) {
                        hideBuilder.with(anim2);
                    }

                    transitionState.outAnimator = set;
                    set.addListener(transitionState.hideListener);
                    set.start();
                }
            } else {
                if (transitionState.isShowLocked()) {
                    return;
                }

                set = transitionState.inAnimator;
                // Same guard as the hide branch: a running show set is left to finish.
                if (set != null && set.isRunning()) {
                    return;
                }

                targetRef = transitionState.targetRef;
                if (targetRef != null) {
                    target = (View) targetRef.get();
                } else {
                    target = null;
                }

                if (target != null) {
                    anim1 = ObjectAnimator.ofFloat(target, "scaleX", new float[]{0.0F, 1.0F});
                    anim1.setDuration(300L);
                    anim1.setRepeatCount(0);
                    anim2 = ObjectAnimator.ofFloat(target, "scaleY", new float[]{0.0F, 1.0F});
                    anim2.setDuration(300L);
                    anim2.setRepeatCount(0);
                    if (transitionState.showListener == null) {
                        transitionState.showListener = (new AnimatorEndListener(new SoftReference(transitionState), 0));
                    }

                    set = new AnimatorSet();
                    AnimatorSet.Builder showBuilder = set.play(anim1);
                    if (showBuilder != null) {
                        showBuilder.with(anim2);
                    }

                    transitionState.inAnimator = set;
                    set.addListener(transitionState.showListener);
                    set.start();
                }
            }

        }
    }

    /**
     * Any previous reference is cleared before it is replaced, and null simply detaches. Only a
     * soft reference is kept, so the listener stays reachable only while something else holds it
     * or while memory allows.
     */
    public void setOnCustomScrollChangeListener(@Nullable OnCustomScrollChangeListener listener) {
        if (listener == null) {
            SoftReference oldRef = this.scrollListenerRef;
            if (oldRef != null) {
                oldRef.clear();
            }

            this.scrollListenerRef = null;
        } else {
            SoftReference oldRef = this.scrollListenerRef;
            if (oldRef != null) {
                oldRef.clear();
            }

            this.scrollListenerRef = null;
            this.scrollListenerRef = new SoftReference(listener);
        }
    }

    public ScrollWebView(@NonNull Context context) {
        super(context);
    }

    public ScrollWebView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
