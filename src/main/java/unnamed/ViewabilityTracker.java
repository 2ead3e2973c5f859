/*
 * Singleton that walks Android views and writes per-view JSON results for ad sessions.
 * collectViewInfo classifies a view as parent, underlying or obstruction from the shared
 * AdViewCache and skips views that have a visibility reason or are underlying. It appends the rest
 * to the results and tags a view that owns an ad session with its session id, focus and
 * picture-in-picture state. scheduleFlush lazily creates a main-thread handler and posts the flush
 * and cleanup tasks.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.iab.omid.library.vungle.walking.c_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewabilityTracker {
    public final ArrayList mPendingViews;
    public final ArrayList mPendingSessions;
    public long mLastRunMillis;
    public final AdViewCache mViewState;
    public final GenericWorker mMeasureCache;
    public final GenericWorker mViewCache;
    public static final ViewabilityTracker INSTANCE;
    public static final Handler MAIN_HANDLER;
    public static Handler sFlushHandler;
    public static final TrackerTask sFlushTask;
    public static final TrackerTask sCleanupTask;

    static {
        INSTANCE = new ViewabilityTracker();
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
        sFlushHandler = null;
        sFlushTask = new TrackerTask(2);
        sCleanupTask = new TrackerTask(3);
    }

    public ViewabilityTracker() {
        super();
        this.mPendingViews = new ArrayList();
        this.mPendingSessions = new ArrayList();
        this.mViewState = new AdViewCache();
        this.mMeasureCache = new GenericWorker(15);
        this.mViewCache = new GenericWorker(new RemoteDataFetcher(), 16);
    }

    /**
     * Only a call made while sFlushHandler is null does work: it queues the flush task at once and
     * the cleanup task 200 ms later, and later calls return immediately.
     */
    public static void scheduleFlush() {
        if(ViewabilityTracker.sFlushHandler == null) {
            ViewabilityTracker.sFlushHandler = new Handler(Looper.getMainLooper());
            Handler handler = ViewabilityTracker.sFlushHandler;
            handler.post(ViewabilityTracker.sFlushTask);
            ViewabilityTracker.sFlushHandler.postDelayed(ViewabilityTracker.sCleanupTask, 200);
        }
    }

    public final void collectViewInfo(View rootView, MultiModeAdapter driver, JSONObject results, boolean hasWindowFocus) {
        // A non-null reason means the view is not counted, so nothing is appended for it.
        if(AbstractEncoder.getViewVisibilityReason(rootView) != null) {
            return;
        }

        AdViewCache viewState = this.mViewState;
        c_2 underlyingView = c_2.UNDERLYING_VIEW;
        c_2 parentView = c_2.PARENT_VIEW;
        c_2 viewType = c_2.OBSTRUCTION_VIEW;
        // Parent views win. Otherwise, before any ad view has been found a view is underlying, and
        // after one is found it counts as an obstruction.
        if(viewState.parentViews.contains(rootView)) {
            viewType = parentView;
        }
        else if(!viewState.adViewFound) {
            viewType = underlyingView;
        }

        if(viewType == underlyingView) {
            return;
        }

        JSONObject viewInfo = driver.getViewInfo(rootView);
        JsonHelper.appendChild(results, viewInfo);
        HashMap sessionIds = viewState.adSessionIdsByView;
        String sessionId;
        // Each view's session id is removed once read, so a second pass over the same view finds
        // none; an empty map skips the lookup entirely.
        if(sessionIds.size() == 0) {
            sessionId = null;
        }
        else {
            sessionId = (String) sessionIds.get(rootView);
            if(sessionId != null) {
                sessionIds.remove(rootView);
            }
        }

        boolean windowFocus = false;
        if(sessionId != null) {
            try {
                viewInfo.put("adSessionId", sessionId);
            }
            catch(JSONException ignored) {
            }

            WeakHashMap focusViews = viewState.windowFocusViews;
            if(focusViews.containsKey(rootView)) {
                focusViews.put(rootView, Boolean.TRUE);
            }
            else {
                windowFocus = true;
            }

            try {
                viewInfo.put("hasWindowFocus", Boolean.valueOf(windowFocus));
            }
            catch(JSONException ignored) {
            }

            if(viewState.pipActiveSessionIds.contains(sessionId)) {
                try {
                    viewInfo.put("isPipActive", Boolean.TRUE);
                }
                catch(JSONException ignored) {
                }
            }

            // From this point, views outside parentViews are classed as obstructions instead of
            // being skipped as underlying.
            viewState.adViewFound = true;
        }
        else {
            if(viewState.obstructionsByView.get(rootView) != null) {
                throw new ClassCastException();
            }
            // Views without a session are handed on with a flag saying whether they were classed
            // as parent views, along with the caller's focus state.
            driver.dispatchViewTree(rootView, viewInfo, this, viewType == parentView, hasWindowFocus);
        }
    }
}
