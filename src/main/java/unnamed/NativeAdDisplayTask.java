/*
 * After a native ad loads, schedules a delayed step on the ad's container that empties and hides
 * it, destroys the ad and calls a method on a host object. One mode value, fixed at construction,
 * picks the delay in onAdLoaded and, in run, the type the host reference is cast to and the method
 * called on it. The ad passes from onAdLoaded to run through the nativeAd field. Container and
 * host are held through SoftReferences, so a queued task does not keep them from being collected;
 * once cleared, get returns null and the steps needing them are skipped.
 */
package unnamed;

import app.audio.convert.AudioConvertFormatActivity;
import app.download.ui.TaskResultActivity;
import app.video.AudioConvertActivity;
import app.video.VideoConvertActivity;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;

import java.lang.ref.SoftReference;

public final class NativeAdDisplayTask implements AdCallback, Runnable {
    /**
     * Modes 0 to 8 each have their own case, and every other value, negatives included, takes the
     * default case: a 1000 ms delay and an AudioConvertActivity host.
     */
    public final int delayMode;
    /**
     * The referent must match the type run casts to for delayMode, such as TaskResultActivity for
     * 0 and ParseFailedBottomSheet for 1; a mismatch throws ClassCastException when run fires.
     */
    public final SoftReference listenerRef;
    /**
     * Set by every onAdLoaded case and cleared by run after the ad is destroyed, so it is non-null
     * only between a load and the teardown that follows it.
     */
    public NativeAd nativeAd;
    /**
     * Container the teardown is posted on and then emptied; it also supplies the thread run
     * executes on, since postDelayed queues onto the view.
     */
    public final SoftReference viewRef;

    /**
     * Modes 1 to 5 and 8 tolerate null references; modes 0, 6, 7 and the default call get on both
     * in run, so callers using those modes must pass non-null references.
     */
    public NativeAdDisplayTask(SoftReference softRefView, SoftReference softRefListener, int delayMode) {
        this.delayMode = delayMode;
        this.viewRef = softRefView;
        this.listenerRef = softRefListener;
    }

    @Override
    public final void onAdImpression() {
        // No mode takes any action on an impression; the switch holds only an empty case 0.
        switch (this.delayMode) {
            case 0:
                break;
        }
    }

    @Override
    public final void onAdLoaded(NativeAd ad, long now) {
        // Every case stores the ad and posts this task on the container; only the delay differs:
        // 2000 ms for mode 0, 1500 ms for modes 3 and 5, 200 ms for mode 8, and 1000 ms for modes
        // 1, 2, 4, 6, 7 and the default.
        switch (this.delayMode) {
            case 0:
                this.nativeAd = ad;
                SoftReference softReference = this.viewRef;
                // If the reference or its referent is null, nothing is posted and run never fires
                // for this load, but the ad is still kept in nativeAd.
                if (softReference != null) {
                    FrameLayout frameLayout = (FrameLayout) softReference.get();
                    if (frameLayout != null) {
                        // This task is itself the Runnable, so run executes on the view's thread
                        // about 2000 ms later; each further load posts one more run.
                        frameLayout.postDelayed(this, 2000L);
                        break;
                    }
                }
                break;
            case 1:
                this.nativeAd = ad;
                SoftReference softReference2 = this.viewRef;
                if (softReference2 != null) {
                    FrameLayout frameLayout2 = (FrameLayout) softReference2.get();
                    if (frameLayout2 != null) {
                        frameLayout2.postDelayed(this, 1000L);
                        break;
                    }
                }
                break;
            case 2:
                this.nativeAd = ad;
                SoftReference softReference3 = this.viewRef;
                if (softReference3 != null) {
                    FrameLayout frameLayout3 = (FrameLayout) softReference3.get();
                    if (frameLayout3 != null) {
                        frameLayout3.postDelayed(this, 1000L);
                        break;
                    }
                }
                break;
            case 3:
                this.nativeAd = ad;
                SoftReference softReference4 = this.viewRef;
                if (softReference4 != null) {
                    FrameLayout frameLayout4 = (FrameLayout) softReference4.get();
                    if (frameLayout4 != null) {
                        // Mode 3 pairs this 1500 ms wait with a MediaPickerBottomSheet host in
                        // run.
                        frameLayout4.postDelayed(this, 1500L);
                        break;
                    }
                }
                break;
            case 4:
                this.nativeAd = ad;
                SoftReference softReference5 = this.viewRef;
                if (softReference5 != null) {
                    FrameLayout frameLayout5 = (FrameLayout) softReference5.get();
                    if (frameLayout5 != null) {
                        frameLayout5.postDelayed(this, 1000L);
                        break;
                    }
                }
                break;
            case 5:
                this.nativeAd = ad;
                SoftReference softReference6 = this.viewRef;
                if (softReference6 != null) {
                    FrameLayout frameLayout6 = (FrameLayout) softReference6.get();
                    if (frameLayout6 != null) {
                        // Mode 5 also waits 1500 ms before its ExitConfirmDialog host is reached.
                        frameLayout6.postDelayed(this, 1500L);
                        break;
                    }
                }
                break;
            case 6:
                this.nativeAd = ad;
                SoftReference softReference7 = this.viewRef;
                if (softReference7 != null) {
                    FrameLayout frameLayout7 = (FrameLayout) softReference7.get();
                    if (frameLayout7 != null) {
                        frameLayout7.postDelayed(this, 1000L);
                        break;
                    }
                }
                break;
            case 7:
                this.nativeAd = ad;
                SoftReference softReference8 = this.viewRef;
                if (softReference8 != null) {
                    FrameLayout frameLayout8 = (FrameLayout) softReference8.get();
                    if (frameLayout8 != null) {
                        frameLayout8.postDelayed(this, 1000L);
                        break;
                    }
                }
                break;
            case 8:
                this.nativeAd = ad;
                SoftReference softReference9 = this.viewRef;
                if (softReference9 != null) {
                    FrameLayout frameLayout9 = (FrameLayout) softReference9.get();
                    if (frameLayout9 != null) {
                        // Mode 8 has the shortest wait, 200 ms, before its ActivityHost is called.
                        frameLayout9.postDelayed(this, 200L);
                        break;
                    }
                }
                break;
            default:
                this.nativeAd = ad;
                SoftReference softReference10 = this.viewRef;
                if (softReference10 != null) {
                    FrameLayout frameLayout10 = (FrameLayout) softReference10.get();
                    if (frameLayout10 != null) {
                        frameLayout10.postDelayed(this, 1000L);
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public final void run() {
        // Local copies of the references; their referents are still read through get and may be
        // null.
        SoftReference listenerRef = this.listenerRef;
        SoftReference viewRef = this.viewRef;
        switch (this.delayMode) {
            // Mode 0 calls get on both references unchecked, so a null SoftReference throws
            // NullPointerException here.
            case 0:
                FrameLayout frameLayout = (FrameLayout) viewRef.get();
                // If the container has been collected, the whole teardown is skipped: the ad is
                // not destroyed, nativeAd still holds it and the host is not called.
                if (frameLayout != null) {
                    // Order matters: views are removed and the container hidden before the ad is
                    // destroyed, the field is cleared so a later run does not destroy the same ad
                    // again, and the host method runs last, seeing an empty, hidden container and
                    // a null nativeAd.
                    frameLayout.removeAllViews();
                    frameLayout.setVisibility(View.GONE);
                    NativeAdManager.destroyNativeAd(this.nativeAd);
                    this.nativeAd = null;
                    // If the host has been collected, the ad is still destroyed and the container
                    // left hidden; only the host call is lost.
                    TaskResultActivity taskResultActivity = (TaskResultActivity) listenerRef.get();
                    if (taskResultActivity != null) {
                        taskResultActivity.loadAd();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                // Modes 1 to 5 and 8 check each reference for null before use, so a missing
                // reference quietly ends the teardown at that point.
                if (viewRef != null) {
                    FrameLayout frameLayout2 = (FrameLayout) viewRef.get();
                    if (frameLayout2 != null) {
                        frameLayout2.removeAllViews();
                        frameLayout2.setVisibility(View.GONE);
                        NativeAdManager.destroyNativeAd(this.nativeAd);
                        this.nativeAd = null;
                        if (listenerRef != null) {
                            // Mode 1 ends with showAdIfNeeded rather than a load method; the
                            // teardown before it matches the other modes.
                            ParseFailedBottomSheet parseFailedBottomSheet = (ParseFailedBottomSheet) listenerRef.get();
                            if (parseFailedBottomSheet != null) {
                                parseFailedBottomSheet.showAdIfNeeded();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (viewRef != null) {
                    FrameLayout frameLayout3 = (FrameLayout) viewRef.get();
                    if (frameLayout3 != null) {
                        frameLayout3.removeAllViews();
                        frameLayout3.setVisibility(View.GONE);
                        NativeAdManager.destroyNativeAd(this.nativeAd);
                        this.nativeAd = null;
                        if (listenerRef != null) {
                            ExploreSheet exploreSheet = (ExploreSheet) listenerRef.get();
                            if (exploreSheet != null) {
                                exploreSheet.loadAd();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (viewRef != null) {
                    FrameLayout frameLayout4 = (FrameLayout) viewRef.get();
                    if (frameLayout4 != null) {
                        frameLayout4.removeAllViews();
                        frameLayout4.setVisibility(View.GONE);
                        NativeAdManager.destroyNativeAd(this.nativeAd);
                        this.nativeAd = null;
                        if (listenerRef != null) {
                            MediaPickerBottomSheet mediaPickerBottomSheet = (MediaPickerBottomSheet) listenerRef.get();
                            if (mediaPickerBottomSheet != null) {
                                mediaPickerBottomSheet.loadAd();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                if (viewRef != null) {
                    FrameLayout frameLayout5 = (FrameLayout) viewRef.get();
                    if (frameLayout5 != null) {
                        frameLayout5.removeAllViews();
                        frameLayout5.setVisibility(View.GONE);
                        NativeAdManager.destroyNativeAd(this.nativeAd);
                        this.nativeAd = null;
                        if (listenerRef != null) {
                            // Mode 4 ends with addLoggedView on its AdBottomSheet host instead of
                            // a load method; the teardown before it is the same as in the other
                            // modes.
                            AdBottomSheet nativeAdDialog = (AdBottomSheet) listenerRef.get();
                            if (nativeAdDialog != null) {
                                nativeAdDialog.addLoggedView();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                if (viewRef != null) {
                    FrameLayout frameLayout6 = (FrameLayout) viewRef.get();
                    if (frameLayout6 != null) {
                        frameLayout6.removeAllViews();
                        frameLayout6.setVisibility(View.GONE);
                        NativeAdManager.destroyNativeAd(this.nativeAd);
                        this.nativeAd = null;
                        if (listenerRef != null) {
                            ExitConfirmDialog exitConfirmDialog = (ExitConfirmDialog) listenerRef.get();
                            if (exitConfirmDialog != null) {
                                exitConfirmDialog.loadAd();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 6:
                // Modes 6 and 7 and the default, like mode 0, call get without null checks and
                // need both references non-null.
                FrameLayout frameLayout7 = (FrameLayout) viewRef.get();
                if (frameLayout7 != null) {
                    frameLayout7.removeAllViews();
                    frameLayout7.setVisibility(View.GONE);
                    NativeAdManager.destroyNativeAd(this.nativeAd);
                    this.nativeAd = null;
                    // Modes 6 and 7 call loadNativeAd, where the other activity hosts call loadAd.
                    VideoConvertActivity videoConvertActivity = (VideoConvertActivity) listenerRef.get();
                    if (videoConvertActivity != null) {
                        videoConvertActivity.loadNativeAd();
                        return;
                    }
                    return;
                }
                return;
            case 7:
                FrameLayout frameLayout8 = (FrameLayout) viewRef.get();
                if (frameLayout8 != null) {
                    frameLayout8.removeAllViews();
                    frameLayout8.setVisibility(View.GONE);
                    NativeAdManager.destroyNativeAd(this.nativeAd);
                    this.nativeAd = null;
                    AudioConvertFormatActivity audioConvertFormatActivity = (AudioConvertFormatActivity) listenerRef.get();
                    if (audioConvertFormatActivity != null) {
                        audioConvertFormatActivity.loadNativeAd();
                        return;
                    }
                    return;
                }
                return;
            case 8:
                if (viewRef != null) {
                    FrameLayout frameLayout9 = (FrameLayout) viewRef.get();
                    if (frameLayout9 != null) {
                        frameLayout9.removeAllViews();
                        frameLayout9.setVisibility(View.GONE);
                        NativeAdManager.destroyNativeAd(this.nativeAd);
                        this.nativeAd = null;
                        if (listenerRef != null) {
                            ActivityHost activityHost = (ActivityHost) listenerRef.get();
                            if (activityHost != null) {
                                activityHost.loadAd();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Any mode outside 0 to 8 lands here and needs an AudioConvertActivity host.
                FrameLayout frameLayout10 = (FrameLayout) viewRef.get();
                if (frameLayout10 != null) {
                    frameLayout10.removeAllViews();
                    frameLayout10.setVisibility(View.GONE);
                    NativeAdManager.destroyNativeAd(this.nativeAd);
                    this.nativeAd = null;
                    AudioConvertActivity audioConvertActivity = (AudioConvertActivity) listenerRef.get();
                    if (audioConvertActivity != null) {
                        audioConvertActivity.loadAd();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
