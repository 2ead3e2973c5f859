/*
 * Defers one of thirty static calls until run, storing a selector, a first value and two further
 * values so the call can be handed to an executor or handler as a plain Runnable. A constructor
 * records kind, target, argument and payload, and run later switches on kind, casts the three
 * stored objects to the types that branch expects and passes them in a fixed order. Nothing is
 * computed here, so whoever picks the kind must also supply objects of matching types.
 */
package unnamed;

import android.app.Activity;

import androidx.browser.customtabs.CustomTabsSession;
import androidx.media3.common.Format;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.video.VideoRendererEventListener;
import androidx.room.QueryInterceptorDatabase;

import com.applovin.impl.be;
import com.applovin.impl.c5;
import com.applovin.impl.fc;
import com.applovin.impl.fe;
import com.applovin.impl.fi;
import com.applovin.impl.fm;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.a_2;
import com.applovin.impl.mediation.d_2;
import com.applovin.impl.mediation.g_2;
import com.applovin.impl.sdk.AppLovinAdServiceImpl;
import com.applovin.impl.sdk.AppLovinError;
import com.applovin.impl.sdk.c_2;
import com.applovin.impl.sdk.network.b_2;
import com.applovin.impl.td;
import com.applovin.impl.yj;
import com.applovin.impl.zj;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.common.collect.ImmutableMap;
import com.vungle.ads.internal.downloader.AssetDownloadListener$DownloadError;
import com.vungle.ads.internal.downloader.DownloadRequest;

import java.io.File;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Runs one of several deferred callbacks, chosen by {@code kind}.
 */
public final class CallbackRunnable implements Runnable {
    /**
     * Selector for run: each value from 0 to 28 has its own branch, and any other value, negative
     * or larger, goes to the default branch.
     */
    public final int kind;
    /**
     * Passed as the first parameter of the chosen call in every branch; nothing here checks it for
     * null.
     */
    public final Object target;
    /**
     * Third parameter in most branches, but kinds 0 and 1 pass it second, ahead of argument; for
     * kind 1 it holds the error given to the first constructor.
     */
    public final Object payload;
    /**
     * Second parameter in most branches; kinds 0 and 1 pass it last, which is where the load
     * listener stored by the first constructor ends up.
     */
    public final Object argument;

    /**
     * Fixes kind at 1, so run passes target, then the error, then the listener.
     */
    public CallbackRunnable(AppLovinAdServiceImpl target, AppLovinError payload, AppLovinAdLoadListener listener) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.argument = listener;
    }

    /**
     * Parameter order is target, argument, kind, payload, unlike the field order, so swapping
     * argument and payload at a call site sends them to the wrong parameter or fails a cast in
     * run.
     */
    public CallbackRunnable(Object target, Object argument, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 uses the same types as kind 1 except that payload is an ad rather than an
                // error; only the general constructor can set kind 0.
                AppLovinAdServiceImpl.V00Or0000bo((AppLovinAdServiceImpl) this.target, (AppLovinAd) this.payload, (AppLovinAdLoadListener) this.argument);
                return;
            case 1:
                AppLovinAdServiceImpl.V000O0b000GO0o((AppLovinAdServiceImpl) this.target, (AppLovinError) this.payload, (AppLovinAdLoadListener) this.argument);
                return;
            case 2:
                // From this branch on, the middle parameter comes from argument and the last from
                // payload.
                DownloadTaskManager.dispatchProgress((DownloadTaskManager) this.target, (DownloadRequest) this.argument, (DownloadProgress) this.payload);
                return;
            case 3:
                AudioRendererEventListener.EventDispatcher.y00uO0000HoO0((AudioRendererEventListener.EventDispatcher) this.target, (Format) this.argument, (DecoderReuseEvaluation) this.payload);
                return;
            case 4:
                BasePreloadManager.o00h0Os0000OoO((BasePreloadManager) this.target, (PreloadException) this.argument, (MediaSource) this.payload);
                return;
            case 5:
                RequestExecutor$Callbacks.deliverFailure((RequestExecutor) this.target, (Throwable) this.argument, (ExecutorRequest) this.payload);
                return;
            case 6:
                RequestExecutor$Callbacks.deliverResponse((RequestExecutor) this.target, (ExecutorRequest) this.argument, (ExecutorResponse) this.payload);
                return;
            case 7:
                DrmSessionEventListener.EventDispatcher.a00O00k00Ooon((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.argument, (Exception) this.payload);
                return;
            case 8:
                MaxAdViewImpl.V000O0b000GO0o((MaxAdViewImpl) this.target, (a_2.a_3) this.argument, (d_2.b_2) this.payload);
                return;
            case 9:
                // All three stored objects are Files here, so mixing them up still passes the
                // casts and only shows in the called code.
                FileDownloader$Callbacks.completeTransfer((File) this.target, (File) this.argument, (File) this.payload);
                return;
            case 10:
                FileDownloader$Callbacks.deliverError((AssetDownloadListener$DownloadError) this.target, (DownloadRequest) this.argument, (File) this.payload);
                return;
            case 11:
                // Kinds 11 and 12 share the target and string types and differ only in the
                // payload, an Object array here versus a List below.
                QueryInterceptorDatabase.V00Or0000bo((QueryInterceptorDatabase) this.target, (String) this.argument, (Object[]) this.payload);
                return;
            case 12:
                QueryInterceptorDatabase.o00h0Os0000OoO((QueryInterceptorDatabase) this.target, (String) this.argument, (List) this.payload);
                return;
            case 13:
                ServerSideAdInsertionMediaSource.d000O0000jc0o0((ServerSideAdInsertionMediaSource) this.target, (ImmutableMap) this.argument, (Timeline) this.payload);
                return;
            case 14:
                MessageDispatcher.dispatchMessage((MessageDispatcher) this.target, (String) this.argument, (String) this.payload);
                return;
            case 15:
                Util.V000O0b000GO0o((OutputFuture) this.target, (com.google.common.util.concurrent.V000O0b000GO0o) this.argument, (FutureFunction) this.payload);
                return;
            case 16:
                // Payload goes through uncast in this branch, so any object type is accepted for
                // it.
                Util.d000O0000jc0o0((com.google.common.util.concurrent.V000O0b000GO0o) this.target, (Runnable) this.argument, this.payload);
                return;
            case 17:
                VideoRendererEventListener.EventDispatcher.y00uO0000HoO0((VideoRendererEventListener.EventDispatcher) this.target, (Format) this.argument, (DecoderReuseEvaluation) this.payload);
                return;
            case 18:
                com.applovin.impl.adview.a_2.N0aS0O0000o0o((com.applovin.impl.adview.a_2) this.target, (String) this.argument, (String) this.payload);
                return;
            case 19:
                b_2.V000O0b000GO0o((b_2) this.target, (com.applovin.impl.sdk.network.d_2) this.argument, (AppLovinPostbackListener) this.payload);
                return;
            case 20:
                be.a_2.a00O00k00Ooon((be.a_2) this.target, (be) this.argument, (td) this.payload);
                return;
            case 21:
                c_2.d000O0000jc0o0((c_2) this.target, (com.applovin.impl.sdk.ad.b_2) this.argument, (c_2.b_2) this.payload);
                return;
            case 22:
                c5.V000O0b000GO0o((c5) this.target, (List) this.argument, (CustomTabsSession) this.payload);
                return;
            case 23:
                c5.d000O0000jc0o0((c5) this.target, (com.applovin.impl.sdk.ad.b_2) this.argument, (CustomTabsSession) this.payload);
                return;
            case 24:
                fc.R00O00k00oOOo((MaxAdReviewListener) this.target, (String) this.argument, (MaxAd) this.payload);
                return;
            case 25:
                fi.V000O0b000GO0o((fi) this.target, (Executor) this.argument, (fi.b_2) this.payload);
                return;
            case 26:
                fm.Q000O00dr000oO((fm) this.target, (zj) this.argument, (yj.a_2) this.payload);
                return;
            case 27:
                g_2.TCR00O000Oo0((g_2) this.target, (fe) this.argument, (Activity) this.payload);
                return;
            case 28:
                g_2.V000O0b000GO0o((g_2) this.target, (fe) this.argument, (Runnable) this.payload);
                return;
            default:
                // Reached for every kind outside 0 to 28, so an unset or mistyped kind lands here
                // and fails the cast unless target is a g_2.
                g_2.a00O00k00Ooon((g_2) this.target, (String) this.argument, (Runnable) this.payload);
                return;
        }
    }
}
