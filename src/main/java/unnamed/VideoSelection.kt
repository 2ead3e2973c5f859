package unnamed

import android.graphics.Path
import app.browser.BrowserBookmark

class VideoSelection : ItemSource, Producer, Mapper {

    @JvmField
    val type: Int
    @JvmField
    val items: ArrayList<Any>

    constructor() {
        this.type = 1
        this.items = ArrayList()
    }

    /**
     * Every branch keeps the caller's list itself, not a copy, so later changes by the caller show
     * up here.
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

    override fun getItems(): List<Any> {
        return items
    }

    override fun isSingleItem(): Boolean {
        // An empty list gives false rather than throwing; otherwise the first item must be a
        // SlotLocal.
        return items.size == 1 && (items[0] as SlotLocal).isSingleItem()
    }

    override fun accept(emitter: Emitter) {
        // Type 2 deletes each BrowserBookmark by id, then emits the same list; any failure, a bad
        // cast included, goes to onError. Other types wait 100 ms and emit a copy.
        when (type) {
            2 -> {
                try {
                    System.currentTimeMillis()
                    AppContext.get()
                    for (bx in items) {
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
            val video = it as VideoInfo3
            if (video.uiDesType == 99 || video.uiDesType == 80) {
                continue
            }
            if (video.sourceKey == loadKey) {
                if (video.searchKey > page) {
                    page = video.searchKey
                }
            }
        }
        // Next page to fetch: with no matching items this gives 1; a highest searchKey of 3 gives
        // 4.
        page++
        return page
    }

    override fun createPlan(): KeyframeAnimation {
        // The list must not be empty; the first element alone chooses static or moving animation
        // for all items.
        return if ((items[0] as SlotLocal).isSingleItem()) StaticKeyframeAnimation(
            items,
            1
        ) else MovingKeyframeAnimation(items)
    }

    fun drawArcs(path: Path?) {
        // Goes from last item to first, skipping nulls and static keyframes; values are divided by
        // 100, 100 and 360 before trimming, e.g. rotation 90 becomes 0.25.
        var i = items.size - 1
        while (i >= 0) {
            val shape = items[i] as Keyframe?
            if (shape != null && !shape.isStatic) {
                GraphicsUtils.trimPath(
                    path,
                    shape.opacity.value / 100f,
                    shape.scale.value / 100f,
                    shape.rotation.value / 360f
                )
            }
            i--
        }
    }
}
