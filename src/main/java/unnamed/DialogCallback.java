/*
 * One class serves both as a dialog-dismiss listener and as an Observable source. kind selects
 * which target method onDismissed calls, and subscribe does the download-folder start work.
 * Targets sit behind a SoftReference, so each entry point resolves it first. Once the target has
 * been collected, onDismissed does nothing and subscribe reports an error.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.base.BaseActivity;
import app.dialog3.BaseProgressFragment;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import java.lang.ref.SoftReference;

/**
 * Callback holding its target (activity or fragment) only softly, chosen by kind:
 * 0 background start work of a BaseActivity (prepares the download folder and emits its path),
 * 1 the activity's message dialog was dismissed, 2 the activity's spinner was dismissed,
 * 3 a fragment's spinner or progress dialog was dismissed, 4 a holder of the fragment for a dialog.
 */
public final class DialogCallback implements DialogListener, ObservableOnSubscribe<Object> {
    public SoftReference<?> fragmentRef;
    public final int kind;

    public DialogCallback() {
        // The no-argument form is kind 3 with no reference, so its onDismissed returns early until
        // fragmentRef is set.
        this(null, 3);
    }

    public DialogCallback(SoftReference<?> ref, int kind) {
        this.fragmentRef = ref;
        this.kind = kind;
    }

    private Object target() {
        SoftReference<?> ref = fragmentRef;
        return ref == null ? null : ref.get();
    }

    @Override
    public void onDismissed() {
        Object target = target();
        if (target == null) {
            return;
        }
        switch (kind) {
            case 1:
                ((BaseActivity) target).onDialogDismissed();
                break;
            case 2:
                ((BaseActivity) target).onDialogCancelled();
                break;
            case 3:
                // Kind 3 checks the type first, so any other fragment is ignored rather than
                // failing.
                if (target instanceof BaseProgressFragment) {
                    ((BaseProgressFragment) target).onDialogCancelled();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void subscribe(@NonNull ObservableEmitter<Object> emitter) {
        Object target = target();
        // A collected, non-Activity or finishing target ends the stream with an error before the
        // folder is touched.
        if (!(target instanceof Activity) || ((Activity) target).isFinishing()) {
            emitter.onError(new IllegalStateException("activity gone"));
            return;
        }
        String dir = VideoCacheHelper.getDownloadDir();
        // The path is emitted once and is followed by completion.
        emitter.onNext(dir);
        emitter.onComplete();
    }
}
