/*
 * Wraps a list of items whose type number selects the job. As an emitter source it either deletes
 * bookmarks or re-emits a copy of the list. As a function it computes the next page to load for a
 * search key. It also builds Lottie keyframe animations and applies trim paths from the same list.
 * The expected element type depends on the method used: BrowserBookmark, VideoInfo3, Keyframe or
 * TrimPathContent, and a mismatch throws ClassCastException. Lists passed to the constructors are
 * kept by reference, so later changes by the caller show through.
 */
package unnamed

import android.graphics.Path
import android.graphics.PointF
import com.airbnb.lottie.animation.content.TrimPathContent
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PathKeyframeAnimation
import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation
import com.airbnb.lottie.utils.Utils
import com.airbnb.lottie.value.Keyframe
import app.browser.BrowserBookmark

class VideoSelection : EmitterSource<Any>, io.reactivex.rxjava3.functions.Function<Any, Any> {

    @JvmField
    val type: Int
    @JvmField
    val items: ArrayList<Any>

    /**
     * With no arguments, the type is 1 and the list starts empty.
     */
    constructor() {
        this.type = 1
        this.items = ArrayList()
    }

    /**
     * Every branch stores the caller's list as is; the type alone decides behaviour later.
     */
    constructor(type: Int, path: String, cashOutItems: ArrayList<Any>) {
        this.type = type
        when (type) {
            4 -> {
                this.items = cashOutItems
            }
            else -> {
                this.items = cashOutItems
            }
        }
    }

    constructor(localVideoLibs: ArrayList<Any>, type: Int) {
        this.type = type
        when (type) {
            2 -> {
                this.items = localVideoLibs
            }
            5 -> {
                this.items = localVideoLibs
            }
            else -> {
                this.items = localVideoLibs
            }
        }
    }

    fun getItems(): List<Any> {
        return items
    }

    /**
     * Returns true only for exactly one item that is a static keyframe; the cast throws if that
     * item is not a Keyframe.
     */
    fun isSingleItem(): Boolean {
        return items.size == 1 && (items[0] as Keyframe<*>).isStatic
    }

    override fun subscribe(emitter: Emitter<Any>) {
        // Type 2 deletes each BrowserBookmark by id, then emits the same list; any failure, a bad
        // cast included, goes to onError. Other types wait 100 ms and emit a copy.
        when (type) {
            2 -> {
                try {
                    System.currentTimeMillis()
                    getAppContext()
                    for (bx in items) {
                        // The list is emitted only after every delete succeeds; one failure stops
                        // the loop, and earlier deletes are not undone.
                        AbstractEncoder.deleteRecordById((bx as BrowserBookmark).id)
                    }

                    System.currentTimeMillis()
                    emitter.onNext(items)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }

            }
            3 -> {
                try {
                    CommonUtils2.sleepQuietly(100L)
                    val deleteLibs = ArrayList<Any>()
                    // Downstream consumers get a copy, so changing it leaves items untouched.
                    deleteLibs.addAll(items)
                    emitter.onNext(deleteLibs)
                    emitter.onComplete()
                } catch (e: Throwable) {
                    emitter.onError(e)
                }

            }
            else -> try {
                CommonUtils2.sleepQuietly(100L)
                val deleteLibs = ArrayList<Any>()
                deleteLibs.addAll(items)
                emitter.onNext(deleteLibs)
                emitter.onComplete()
            } catch (e: Throwable) {
                emitter.onError(e)
            }

        }
    }

    override fun apply(o: Any): Any {
        var page = 0
        val loadKey = o as String
        // Highest page already loaded for this key, skipping entries of type 99 and 80
        for (it in items) {
            // Every item must be a VideoInfo3, including the skipped kinds, or the cast throws.
            val video = it as VideoInfo3
            if (video.uiDesType == 99 || video.uiDesType == 80) {
                continue
            }
            if (video.searchKey == loadKey) {
                if (video.belongPage > page) {
                    page = video.belongPage
                }
            }
        }
        // Next page to fetch: with no matching items this gives 1; a highest belongPage of 3 gives
        // 4.
        page++
        return page
    }

    /**
     * Chooses a point animation when the first keyframe is static and a path animation otherwise;
     * an empty list throws IndexOutOfBoundsException.
     */
    @Suppress("UNCHECKED_CAST")
    fun createPlan(): BaseKeyframeAnimation<*, *> {
        return if ((items[0] as Keyframe<*>).isStatic) PointKeyframeAnimation(
            items as List<Keyframe<PointF>>
        ) else PathKeyframeAnimation(items as List<Keyframe<PointF>>)
    }

    fun drawArcs(path: Path?) {
        // Goes from last item to first, skipping nulls and hidden trims; values are divided by
        // 100, 100 and 360 before trimming, e.g. an offset of 90 becomes 0.25.
        var i = items.size - 1
        while (i >= 0) {
            // Null entries are allowed here, unlike in the other methods, and are simply passed
            // over.
            val shape = items[i] as TrimPathContent?
            if (shape != null && !shape.isHidden) {
                Utils.applyTrimPathIfNeeded(
                    path,
                    shape.start.value / 100f,
                    shape.end.value / 100f,
                    shape.offset.value / 360f
                )
            }
            i--
        }
    }
}
