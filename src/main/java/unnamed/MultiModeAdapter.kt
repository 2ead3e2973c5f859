package unnamed

import app.video.list.CallbackHost
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardItem
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdInteractionListener
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.iab.omid.library.vungle.adsession.DeviceCategory
import com.iab.omid.library.vungle.adsession.OutputDeviceStatus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import java.lang.reflect.Field
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min
import org.json.JSONException
import org.json.JSONObject

/**
 * One class serves many unrelated callback roles. `mode` picks the branch, and `target` is cast to
 * the type that branch expects, so a target of the wrong type throws ClassCastException on its
 * first use. The modes used here are 0, 1, 3 and others for ad callbacks, 4 for a reward item, 7
 * for search JSON, 9 for a field, 16 for a download list, 17 for a page, 18 for root views or
 * device info, and 19 for view geometry.
 */
class MultiModeAdapter : PAGAppOpenAdInteractionListener, PAGInterstitialAdInteractionListener,
    BiddingTokenCallback, PAGNativeAdInteractionListener, RewardItem, PAGRewardedAdInteractionListener,
    EmitterSource<Any>, OnCompleteListener<Any?>, Mapper<Any, Any>, SimpleCallback, ValueProvider {

    @JvmField
    val mode: Int

    @JvmField
    val target: Any

    constructor(target: Any, mode: Int) {
        this.mode = mode
        this.target = target
    }

    /**
     * Mode 19 gets a two-slot buffer that `getViewInfo` reuses for screen coordinates. Every other
     * mode gets an empty deque.
     */
    constructor(mode: Int) : this(
        if (mode == 19) IntArray(2)
        else LinkedBlockingDeque<Any>(),
        mode
    )

    constructor(bridge: HostSearchState) : this(bridge, 7)

    constructor(info: TextData) : this(info, 16)

    constructor(bean: TransformData) : this(bean, 17)

    /**
     * Access is enabled once, at construction, so later reflective reads of a non-public field
     * don't throw IllegalAccessException.
     */
    constructor(field: Field) : this(field, 9) {
        field.isAccessible = true
    }

    private fun clearState() {
        // no-op
    }

    fun getViewInfo(view: View?): JSONObject {
        when (mode) {
            18 -> {
                val root: JSONObject = OmidStateUtils.createState(0, 0, 0, 0)

                // Determine the device category from the current UI mode type
                val manager = AppUtils.uiModeManager
                // A null `uiModeManager` gives a null mode type, which lands in OTHER.
                val deviceCategory: DeviceCategory = when (manager?.currentModeType) {
                    Configuration.UI_MODE_TYPE_TELEVISION -> {
                        DeviceCategory.CTV
                    }
                    Configuration.UI_MODE_TYPE_NORMAL -> {
                        DeviceCategory.MOBILE
                    }
                    else -> {
                        DeviceCategory.OTHER
                    }
                }

                // The output status is queried only on a TV. So `noOutputDevice` is true only when
                // the category is CTV and the status is NOT_DETECTED.
                val outputDeviceStatus: OutputDeviceStatus =
                    if (deviceCategory == DeviceCategory.CTV) SystemUtils.outputDeviceStatus
                    else OutputDeviceStatus.UNKNOWN

                val noOutput = (outputDeviceStatus == OutputDeviceStatus.NOT_DETECTED)
                try {
                    root.put("noOutputDevice", noOutput)
                } catch (ignored: JSONException) {}
                return root
            }

            else -> {
                // A null view reports all-zero position and size.
                return if (view == null) {
                    OmidStateUtils.createState(0, 0, 0, 0)
                } else {
                    val w = view.width
                    val h = view.height
                    // The shared per-instance buffer is filled with [x, y] by the next call and
                    // read right after, so each call overwrites the previous coordinates.
                    val offset: IntArray = target as IntArray
                    view.getLocationOnScreen(offset)
                    OmidStateUtils.createState(offset[0], offset[1], w, h)
                }
            }
        }
    }

    fun setComponentDragOffset(component: SimpleComponent, i: Int) {
        val layout: SmartRefreshLayout = target as SmartRefreshLayout
        // The Paint is created lazily, on the first non-zero value. Zero never allocates one.
        if (layout.Hqu0O00ooooo == null && i != 0) {
            layout.Hqu0O00ooooo = Paint()
        }
        // Only the header or footer component is recorded. Any other component is ignored.
        if (component == layout.P0O0Q0ooVo0) {
            layout.Y0e0O0tOO0Oo = i
        } else if (component == layout.i0O00oyoo0Wo) {
            layout.ypP00O0OO0o0 = i
        }
    }

    fun dispatchViewTree(
        view: View?,
        viewabilityTracker: JSONObject,
        omEnv: ViewabilityTracker,
        z: Boolean,
        z2: Boolean
    ) {
        when (mode) {
            18 -> {
                // Collect the distinct root views of the visible tracked views, ordered by elevation.
                val candidates = ArrayList<View>()
                val session = SessionRegistry.instance

                if (session != null) {
                    val friendly = Collections.unmodifiableCollection(session.sessions)
                    // The identity map dedupes roots by reference rather than `equals`. Its
                    // capacity is sized from the session count so it won't need to rehash.
                    val seen = IdentityHashMap<View, View>(friendly.size * 2 + 3)

                    outer@ for (evt in friendly) {
                        val anchor = evt.viewReference.get() as? View ?: continue
                        if (!anchor.isAttachedToWindow) continue
                        if (!anchor.isShown) continue

                        var hiddenCheck: View? = anchor
                        while (hiddenCheck != null) {
                            // A fully transparent ancestor hides the whole subtree, so
                            // `continue@outer` drops this session entirely, not just this
                            // ancestor. The walk ends at the first parent that is not a View.
                            if (hiddenCheck.alpha == 0f) continue@outer
                            hiddenCheck = hiddenCheck.parent as? View
                        }

                        val root = anchor.rootView ?: continue
                        if (seen.containsKey(root)) continue

                        seen[root] = root
                        val elevation = root.z

                        // This is an insertion sort that keeps the list ascending by z. A new root
                        // goes after every root with z <= its own, so equal elevations keep their
                        // discovery order. Example: for z values [0, 2], a new root with z 1 stops
                        // at idx 1 and gives [0, 1, 2].
                        var idx = candidates.size
                        while (idx > 0) {
                            val previousElevation = candidates[idx - 1].z
                            if (previousElevation <= elevation) break
                            idx--
                        }
                        candidates.add(idx, root)
                    }
                }

                for (candidate in candidates) {
                    // In mode 18 the target must itself be a MultiModeAdapter. That adapter is
                    // what gets passed on for each root, not this instance.
                    omEnv.processView(candidate, target as MultiModeAdapter, viewabilityTracker, z2)
                }
            }

            else -> {
                // A view that is not a ViewGroup has no children, so nothing is visited.
                if (view is ViewGroup) {
                    // Children are bucketed by elevation and the buckets are visited in ascending
                    // z, with index order inside a bucket. Example: for child z values [2, 0, 2],
                    // the order is child 1, then child 0, then child 2.
                    if (z) {
                        // Group children by elevation and traverse in ascending elevation order.
                        val groups = HashMap<Float, ArrayList<View>>()
                        for (i in 0 until view.childCount) {
                            val child = view.getChildAt(i)
                            var bucket = groups[child.z]
                            if (bucket == null) {
                                bucket = ArrayList()
                                groups[child.z] = bucket
                            }
                            bucket.add(child)
                        }

                        val keys = ArrayList<Float>(groups.keys)
                        keys.sort()
                        for (z3 in keys) {
                            val group = groups[z3] ?: continue
                            for (child in group) {
                                omEnv.processView(child, this, viewabilityTracker, z2)
                            }
                        }
                    } else {
                        // Visit the children in index order.
                        for (i in 0 until view.childCount) {
                            omEnv.processView(view.getChildAt(i), this, viewabilityTracker, z2)
                        }
                    }
                }
            }
        }
    }

    fun onRefreshMoved(oldOffset: Int, moved: Boolean) {
        val adapter: SmartRefreshLayout = target as SmartRefreshLayout
        // Skip only when the offset is unchanged and neither component reports true from
        // `y00uO0000HoO0()`. While either reports true, an unchanged offset is still processed.
        if (
            adapter.u00WO0000ooY == oldOffset &&
            (adapter.P0O0Q0ooVo0 == null || !(adapter.P0O0Q0ooVo0 as SimpleComponent).y00uO0000HoO0()) &&
            (adapter.i0O00oyoo0Wo == null || !(adapter.i0O00oyoo0Wo as SimpleComponent).y00uO0000HoO0())
        ) {
            return
        }

        // The old offset is kept before it is overwritten. Later steps compare against it to tell
        // which side the content is returning from.
        val prevOffset = adapter.u00WO0000ooY
        adapter.u00WO0000ooY = oldOffset
        if ((adapter.F000AO0RO0ooO.b00O00c0Ou0o || adapter.F000AO0RO0ooO.C00OM000OO0mo) && moved) {
            // A value below 10 is a ratio of `eX0O0x0oOOO`, and anything else is pixels. Example:
            // 2.5 with 100 gives 250, while 60 stays 60.
            val headerVisible = oldOffset > (
                adapter.l0O0H0oofOo0.let { value -> if (value < 10f) (value * adapter.eX0O0x0oOOO) else value }
            )
            val footerVisible = -oldOffset > (
                adapter.W0Ow00ooDOO0.let { value -> if (value < 10f) (value * adapter.I0FO0z0oOOo) else value }
            )

            // The order matters: header threshold, then footer threshold, then any negative
            // offset, then any positive one. An offset of exactly 0 dispatches nothing.
            if (headerVisible) {
                if (adapter.S0OV0OJ0OoO != RefreshState.cS00O000no0O) {
                    adapter.R0O0QiO0OO0.dispatchState(RefreshState.X00O000o00Yn)
                }
            } else if (footerVisible && !adapter.d0aO00Qo0OO) {
                adapter.R0O0QiO0OO0.dispatchState(RefreshState.ZU00OO000o00o)
            } else if (oldOffset < 0 && !adapter.d0aO00Qo0OO) {
                adapter.R0O0QiO0OO0.dispatchState(RefreshState.AT00O000BOoo)
            } else if (oldOffset > 0) {
                adapter.R0O0QiO0OO0.dispatchState(RefreshState.p000Ox0x00OoOO)
            }
        }

        val content = adapter.G0O00oooyoy
        val translateStyle = RefreshSpinnerStyle.TRANSLATE
        if (content != null) {
            var shouldMove = false
            var newOffset = oldOffset
            // An offset of 0 enters both branches, and the footer branch may overwrite what the
            // header branch chose.
            if (oldOffset >= 0) {
                if (adapter.C00OM000OO0mo(adapter.U0O00OoWOo0d, adapter.P0O0Q0ooVo0)) {
                    newOffset = oldOffset
                    shouldMove = true
                } else if (prevOffset >= 0) {
                    newOffset = 0
                    shouldMove = false
                } else {
                    newOffset = 0
                    shouldMove = true
                }
            }
            if (oldOffset <= 0) {
                if (adapter.C00OM000OO0mo(adapter.NvN0O00OoOo, adapter.i0O00oyoo0Wo)) {
                    shouldMove = true
                    newOffset = oldOffset
                } else if (prevOffset > 0) {
                    shouldMove = true
                    newOffset = 0
                }
            }
            if (shouldMove) {
                adapter.G0O00oooyoy.moveSpinner(
                    newOffset,
                    adapter.pY00BoooOoO,
                    adapter.S00OZ00oAOOoo
                )
                if (
                    adapter.d0aO00Qo0OO && adapter.d0O00o0OuWoO && adapter.Xl0OO00OoOoO &&
                    adapter.i0O00oyoo0Wo != null && adapter.i0O00oyoo0Wo.spinnerStyle === translateStyle &&
                    adapter.b00O00c0Ou0o(adapter.Ls0O00OoE0Oo)
                ) {
                    // The translation is clamped so it never goes below 0.
                    adapter.i0O00oyoo0Wo.view.translationY = max(0, newOffset).toFloat()
                }

                val fixedHeader = adapter.VG0O00pOo && adapter.P0O0Q0ooVo0 != null && adapter.P0O0Q0ooVo0.spinnerStyle === RefreshSpinnerStyle.FIXED
                val hasHeaderDrawable = adapter.Y0e0O0tOO0Oo != 0
                val fixedFooter = adapter.w0O00QOoOZ && adapter.i0O00oyoo0Wo != null && adapter.i0O00oyoo0Wo.spinnerStyle === RefreshSpinnerStyle.FIXED
                val hasFooterDrawable = adapter.ypP00O0OO0o0 != 0
                // Redraw only when a fixed or drawn header or footer is on the side the offset is
                // on now or was on before.
                if (
                    ((fixedHeader || hasHeaderDrawable) && (newOffset >= 0 || prevOffset > 0)) ||
                    ((fixedFooter || hasFooterDrawable) && (newOffset <= 0 || prevOffset < 0))
                ) {
                    adapter.invalidate()
                }
            }
        }

        if ((oldOffset >= 0 || prevOffset > 0) && adapter.P0O0Q0ooVo0 != null) {
            val maxDrag = max(oldOffset, 0)
            val headerHeight = adapter.H0O0z0ook0.let { value ->
                val maxHeader = adapter.eX0O0x0oOOO
                if (value < 10f) (value * maxHeader).toInt() else value.toInt()
            }
            val maxDragHeight = adapter.l0O0H0oofOo0.let { value ->
                val maxHeader = adapter.eX0O0x0oOOO
                if (value < 10f) value * maxHeader else value
            }
            val maxOffsetToUse = adapter.eX0O0x0oOOO
            // Example: 150 / 250 gives 0.6. If the threshold is 0, float division gives Infinity,
            // or NaN when the drag is also 0.
            val percent = maxDrag * 1.0f / maxDragHeight
            if (
                adapter.b00O00c0Ou0o(adapter.yi0O0b0OOOo) ||
                (adapter.S0OV0OJ0OoO == RefreshState.q00O00Oq0HOOo && !moved)
            ) {
                // Layout and callbacks run only when the offset actually changed.
                if (prevOffset != adapter.u00WO0000ooY) {
                    val header = adapter.P0O0Q0ooVo0
                    if (header.spinnerStyle === translateStyle) {
                        header.view.translationY = adapter.u00WO0000ooY.toFloat()
                        if (adapter.Y0e0O0tOO0Oo != 0 && adapter.Hqu0O00ooooo != null &&
                            !adapter.C00OM000OO0mo(adapter.U0O00OoWOo0d, adapter.P0O0Q0ooVo0)
                        ) {
                            adapter.invalidate()
                        }
                    } else if (header.spinnerStyle.scale) {
                        val view = header.view
                        val lp = view.layoutParams
                        // Views without margin params use the shared default params.
                        val mlp: ViewGroup.MarginLayoutParams =
                            (lp as? ViewGroup.MarginLayoutParams) ?: SmartRefreshLayout.k0O0Opo0L00
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(
                                max(adapter.u00WO0000ooY - mlp.bottomMargin - mlp.topMargin, 0),
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        val left = mlp.leftMargin
                        val top = mlp.topMargin + adapter.WI0O00PoOoO
                        view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
                    }
                    header.V00Or0000bo(moved, maxDrag, maxOffsetToUse, headerHeight, percent)
                }
                if (moved && (adapter.P0O0Q0ooVo0 as SimpleComponent).y00uO0000HoO0()) {
                    val offset = adapter.AT00O000BOoo.toInt()
                    val w = adapter.width
                    // A zero width is replaced by 1 so the division never divides by zero.
                    val percentX = adapter.AT00O000BOoo / (if (w == 0) 1 else w)
                    (adapter.P0O0Q0ooVo0 as SimpleComponent).R00O00k00oOOo(percentX, offset, w)
                }
            }
        }

        if ((oldOffset <= 0 || prevOffset < 0) && adapter.i0O00oyoo0Wo != null) {
            // This is the magnitude of a negative offset. For example, -80 gives 80, and any
            // positive offset gives 0.
            val footerMax = -min(oldOffset, 0)
            // The same below-10 ratio rule applies, scaled by `I0FO0z0oOOo` and truncated to Int.
            val footerStart = adapter.I0FO0z0oOOo.let { value ->
                val footerStartValue = adapter.S0O00owoI0o
                if (footerStartValue < 10f) (footerStartValue * value).toInt() else footerStartValue.toInt()
            }
            val footerMaxHeight = adapter.W0Ow00ooDOO0.let { value ->
                val maxFooter = adapter.I0FO0z0oOOo
                if (value < 10f) value * maxFooter else value
            }
            val maxOffsetToUse = adapter.I0FO0z0oOOo
            val percent = footerMax * 1.0f / footerMaxHeight
            if (
                adapter.b00O00c0Ou0o(adapter.Ls0O00OoE0Oo) ||
                (adapter.S0OV0OJ0OoO == RefreshState.B00O00O0Uou0O && !moved)
            ) {
                if (prevOffset != adapter.u00WO0000ooY) {
                    val footer = adapter.i0O00oyoo0Wo
                    if (footer.spinnerStyle === translateStyle) {
                        footer.view.translationY = adapter.u00WO0000ooY.toFloat()
                        if (adapter.ypP00O0OO0o0 != 0 && adapter.Hqu0O00ooooo != null &&
                            !adapter.C00OM000OO0mo(adapter.NvN0O00OoOo, adapter.i0O00oyoo0Wo)
                        ) {
                            adapter.invalidate()
                        }
                    } else if (footer.spinnerStyle.scale) {
                        val view = footer.view
                        val lp = view.layoutParams
                        val mlp: ViewGroup.MarginLayoutParams =
                            (lp as? ViewGroup.MarginLayoutParams) ?: SmartRefreshLayout.k0O0Opo0L00
                        view.measure(
                            View.MeasureSpec.makeMeasureSpec(view.measuredWidth, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(
                                max((-adapter.u00WO0000ooY) - mlp.bottomMargin - mlp.topMargin, 0),
                                View.MeasureSpec.EXACTLY
                            )
                        )
                        val left = mlp.leftMargin
                        // The footer's bottom edge is pinned at this `top` and it is laid out
                        // upward from there.
                        val top = mlp.topMargin + adapter.measuredHeight - adapter.h0O0a0oOzoo0
                        view.layout(left, top - view.measuredHeight, left + view.measuredWidth, top)
                    }
                    (adapter.i0O00oyoo0Wo as SimpleComponent).V00Or0000bo(
                        moved,
                        footerMax,
                        maxOffsetToUse,
                        footerStart,
                        percent
                    )
                }
                if (moved && (adapter.i0O00oyoo0Wo as SimpleComponent).y00uO0000HoO0()) {
                    val offset = adapter.AT00O000BOoo.toInt()
                    val w = adapter.width
                    val percentX = adapter.AT00O000BOoo / (if (w == 0) 1 else w)
                    (adapter.i0O00oyoo0Wo as SimpleComponent).R00O00k00oOOo(percentX, offset, w)
                }
            }
        }
    }

    /**
     * This branches on the enum ordinal, not on named constants, so reordering `RefreshState`
     * silently remaps every case. Ordinal 8 and any ordinal above 12 fall through to a direct
     * state set.
     */
    fun dispatchState(state: RefreshState) {
        when (state.ordinal) {
            0 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                // With the offset at 0, the state is set directly unless it is already set.
                // Otherwise the content is animated back to 0 first.
                if (adapter.S0OV0OJ0OoO != RefreshState.w00O0MO00OoO && adapter.u00WO0000ooY == 0) {
                    adapter.p000Ox0x00OoOO(RefreshState.w00O0MO00OoO)
                } else if (adapter.u00WO0000ooY != 0) {
                    animateOffset(0)
                }
            }

            1 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                // If the main state may change, it is set. Otherwise only the vice state is
                // recorded.
                if (!adapter.S0OV0OJ0OoO.C00OM000OO0mo && adapter.b00O00c0Ou0o(adapter.yi0O0b0OOOo)) {
                    adapter.p000Ox0x00OoOO(RefreshState.p000Ox0x00OoOO)
                } else {
                    adapter.setViceState(RefreshState.p000Ox0x00OoOO)
                }
            }

            2 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                // Unlike case 4, this case also refuses while `u00OA0y00OOOo` is set.
                if (adapter.b00O00c0Ou0o(adapter.Ls0O00OoE0Oo) &&
                    !adapter.S0OV0OJ0OoO.C00OM000OO0mo &&
                    !adapter.S0OV0OJ0OoO.u00OA0y00OOOo &&
                    (!adapter.d0aO00Qo0OO || !adapter.Xl0OO00OoOoO || !adapter.d0O00o0OuWoO)
                ) {
                    adapter.p000Ox0x00OoOO(RefreshState.AT00O000BOoo)
                } else {
                    adapter.setViceState(RefreshState.AT00O000BOoo)
                }
            }

            3 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                if (!adapter.S0OV0OJ0OoO.C00OM000OO0mo && adapter.b00O00c0Ou0o(adapter.yi0O0b0OOOo)) {
                    adapter.p000Ox0x00OoOO(RefreshState.h00O0f00OooEo)
                    // After the state is set, `w00O0MO00OoO` is dispatched immediately through
                    // this same method.
                    dispatchState(RefreshState.w00O0MO00OoO)
                } else {
                    adapter.setViceState(RefreshState.h00O0f00OooEo)
                }
            }

            4 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                if (adapter.b00O00c0Ou0o(adapter.Ls0O00OoE0Oo) &&
                    !adapter.S0OV0OJ0OoO.C00OM000OO0mo &&
                    (!adapter.d0aO00Qo0OO || !adapter.Xl0OO00OoOoO || !adapter.d0O00o0OuWoO)
                ) {
                    adapter.p000Ox0x00OoOO(RefreshState.z00O000go0c00)
                    // This re-enters this method the same way case 3 does.
                    dispatchState(RefreshState.w00O0MO00OoO)
                } else {
                    adapter.setViceState(RefreshState.z00O000go0c00)
                }
            }

            5 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                if (!adapter.S0OV0OJ0OoO.C00OM000OO0mo && adapter.b00O00c0Ou0o(adapter.yi0O0b0OOOo)) {
                    adapter.p000Ox0x00OoOO(RefreshState.X00O000o00Yn)
                } else {
                    adapter.setViceState(RefreshState.X00O000o00Yn)
                }
            }

            6 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                if (adapter.b00O00c0Ou0o(adapter.Ls0O00OoE0Oo) &&
                    !adapter.S0OV0OJ0OoO.C00OM000OO0mo &&
                    !adapter.S0OV0OJ0OoO.u00OA0y00OOOo &&
                    (!adapter.d0aO00Qo0OO || !adapter.Xl0OO00OoOoO || !adapter.d0O00o0OuWoO)
                ) {
                    adapter.p000Ox0x00OoOO(RefreshState.ZU00OO000o00o)
                } else {
                    adapter.setViceState(RefreshState.ZU00OO000o00o)
                }
            }

            7 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                if (!adapter.S0OV0OJ0OoO.C00OM000OO0mo && adapter.b00O00c0Ou0o(adapter.yi0O0b0OOOo)) {
                    adapter.p000Ox0x00OoOO(RefreshState.cS00O000no0O)
                } else {
                    adapter.setViceState(RefreshState.cS00O000no0O)
                }
            }

            9 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                if (!adapter.S0OV0OJ0OoO.C00OM000OO0mo && adapter.b00O00c0Ou0o(adapter.yi0O0b0OOOo)) {
                    adapter.p000Ox0x00OoOO(RefreshState.h00OL000o0oJ)
                } else {
                    adapter.setViceState(RefreshState.h00OL000o0oJ)
                }
            }

            10 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                if (!adapter.S0OV0OJ0OoO.C00OM000OO0mo && adapter.b00O00c0Ou0o(adapter.Ls0O00OoE0Oo)) {
                    adapter.p000Ox0x00OoOO(RefreshState.Q00O000OooJoO)
                } else {
                    adapter.setViceState(RefreshState.Q00O000OooJoO)
                }
            }

            11 -> {
                (target as SmartRefreshLayout).setStateRefreshing(true)
            }

            12 -> {
                (target as SmartRefreshLayout).setStateLoading(true)
            }

            else -> {
                (target as SmartRefreshLayout).p000Ox0x00OoOO(state)
            }
        }
    }

    override fun subscribe(emitter: Emitter<Any>) {
        val info = target as TextData

        try {
            // Failures, including these two preconditions, reach the emitter through `onError` and
            // are never thrown to the caller.
            if (ContextHolder.getAppContext() == null) {
                throw RuntimeException("a null context?")
            }

            val matrix = info.videoGroups ?: ArrayList()
            // Only the group list is checked for emptiness. Groups with no items pass and yield a
            // total of 0.
            if (matrix.isEmpty()) {
                throw RuntimeException("download video info empty?")
            }

            val videos = ArrayList<DownloadItem>()
            for (urlGroup in matrix) {
                for (m in urlGroup) {
                    videos.add(m)
                }
            }

            val total = videos.size
            val saved = saveVideos(info, videos)
            // The last field is the count that failed to insert. Example: 5 items with 3 saved
            // gives 2.
            val stats = TaskStats(total, saved, 0, 0, 0, 0, total, saved, total - saved)

            // The event is posted before `onNext`, so listeners see it before subscribers get the
            // stats.
            Analytics.logEvent(13, null)
            emitter.onNext(stats)
            emitter.onComplete()
        } catch (t: Throwable) {
            emitter.onError(t)
        }
    }

    override fun apply(response: Any): Any {
        val responseStr = response as String

        when (mode) {
            7 -> {
                if (DisplayUtils.isReleaseBuild()) {
                    AppUtils.writeDebugDump(ContextHolder.getAppContext(), responseStr)
                }

                val bridge = target as HostSearchState
                val webHost = bridge.host
                val result = ArrayList<VideoInfo3>()

                // A response without a "data" array is a parse failure.
                val data = JSONObject(responseStr).optJSONArray("data")
                    ?: throw RuntimeException("data error?")

                var k = 0
                val count = data.length()
                while (k < count) {
                    val obj = data.optJSONObject(k)
                    // Live entries are skipped and never reach the result.
                    if (obj.optBoolean("isLive", false)) {
                        k++
                        continue
                    }

                    val id = obj.optInt("id", 0)
                    obj.optString("uuid", "")
                    val shortUuid = obj.optString("shortUUID", "")
                    val title = obj.optString("name", "")
                    val durationSec = obj.optInt("duration", 0)
                    // The value is widened to Long before scaling from seconds to milliseconds, so
                    // long durations don't overflow Int. Example: 90 s gives 90000 ms.
                    val duration = durationSec.toLong() * 1000L
                    val views = obj.optInt("views", 0)

                    val account = obj.optJSONObject("account")
                    // The display name is preferred, with the account name as the fallback. A
                    // missing account gives an empty author.
                    var author = account?.optString("displayName", "") ?: ""
                    if (MediaUtils.isEmpty(author)) {
                        author = account?.optString("name", "") ?: ""
                    }

                    val thumbnailPath = obj.optString("thumbnailPath", "")
                    var coverPath = thumbnailPath
                    if (MediaUtils.isEmpty(coverPath)) {
                        coverPath = obj.optString("previewPath", "")
                    }
                    // One leading slash is removed before the path is joined to the host.
                    coverPath = if (coverPath.startsWith("/")) {
                        PathUtils.joinPath(webHost, coverPath.substring(1))
                    } else {
                        PathUtils.joinPath(webHost, coverPath)
                    }

                    val uiDesDuration = MediaUtils2.formatDurationCompact(duration)
                    val uiDesViews = CommonUtils2.formatViewCount(views)

                    val videoInfo = VideoInfo3()
                    videoInfo.id = id
                    videoInfo.shortUUID = shortUuid
                    videoInfo.name = title
                    videoInfo.author = author
                    videoInfo.thumbnailUrl = coverPath
                    videoInfo.playUrl = ""
                    videoInfo.duration = duration
                    videoInfo.views = views
                    videoInfo.host = webHost
                    videoInfo.srcType = 0
                    videoInfo.searchKey = bridge.searchKey
                    videoInfo.uiDesViews = uiDesViews
                    videoInfo.uiDesDuration = uiDesDuration
                    videoInfo.uiDesType = 0
                    result.add(videoInfo)

                    k++
                }

                return result
            }

            else -> {
                if (DisplayUtils.isReleaseBuild()) {
                    AppUtils.writeDebugDump(ContextHolder.getAppContext(), responseStr)
                }

                // The reluctant group stops at the first `</script>`. Without DOTALL, `.` does not
                // cross line breaks, so the embedded JSON must be on one line.
                val pattern = Pattern.compile(
                    "<script\\s+id=\"__NEXT_DATA__\"\\s+type=\"application/json\">(.*?)</script>"
                )
                val matcher = pattern.matcher(responseStr)

                var jsonSnapchat = ""
                // Only the first match is used. No match leaves the JSON empty, which leads to the
                // final throw.
                if (matcher.find()) {
                    jsonSnapchat = matcher.group(1) ?: ""
                }

                if (DisplayUtils.isReleaseBuild()) {
                    var needDump = true
                    if (jsonSnapchat.isEmpty()) {
                        needDump = false
                    }
                    if (needDump) {
                        CommonUtils2.sleepQuietly(100L)
                        AppUtils.writeDebugDump(ContextHolder.getAppContext(), jsonSnapchat)
                    }
                }

                val bean = target as TransformData
                if (!MediaUtils.isEmpty(jsonSnapchat)) {
                    val root = JSONObject(jsonSnapchat)
                    var videoJson: JSONObject? = null
                    val spotlightArray = root.optJSONObject("props")
                        ?.optJSONObject("pageProps")
                        ?.optJSONObject("spotlightFeed")
                        ?.optJSONArray("spotlightStories")

                    // Each exit has its own message: no JSON, no story array, no story matching
                    // the host, and no media URL.
                    if (spotlightArray != null && spotlightArray.length() != 0) {
                        val count = spotlightArray.length()
                        var i = 0
                        while (i < count) {
                            val candidate = spotlightArray.optJSONObject(i)
                            val storyId = candidate.optJSONObject("story")
                                ?.optJSONObject("storyId")
                                ?.optString("value")
                                ?: ""

                            // The first story whose non-empty storyId appears in `bean.host` is
                            // chosen.
                            if (MediaUtils.isEmpty(storyId) || !bean.host.contains(storyId)) {
                                i++
                                continue
                            }

                            videoJson = candidate
                            break
                        }

                        videoJson?.let {
                            if (DisplayUtils.isReleaseBuild()) {
                                CommonUtils2.sleepQuietly(100L)
                                AppUtils.writeDebugDump(ContextHolder.getAppContext(), it.toString())
                            }
                            val metadata = it.optJSONObject("metadata")
                            val story = it.optJSONObject("story")
                            val thumbnailUrl = metadata?.optJSONObject("videoMetadata")
                                ?.optString("thumbnailUrl")
                                ?: ""

                            var zeusThumb = thumbnailUrl
                            if (MediaUtils.isEmpty(zeusThumb)) {
                                zeusThumb = story?.optJSONObject("thumbnailUrl")
                                    ?.optString("value")
                                    ?: ""
                            }

                            val name = metadata?.optJSONObject("videoMetadata")
                                ?.optString("name")
                                ?: ""

                            // Without a video name, the current value of `CommonUtils3.formatTimestampName()` is
                            // used as the title source.
                            val id = if (MediaUtils.isEmpty(name)) {
                                CommonUtils3.formatTimestampName()
                            } else {
                                name
                            }

                            val parsedId = FormatUtils.chcTitle(id)
                            val slug = FormatUtils.subTitle(parsedId)
                            // The title is cut to at most 30 characters.
                            val ss = if (slug.length > 30) slug.substring(0, 30) else slug

                            var author = metadata?.optJSONObject("videoMetadata")
                                ?.optJSONObject("creator")
                                ?.optJSONObject("personCreator")
                                ?.optString("username")
                                ?: ""
                            if (MediaUtils.isEmpty(author)) {
                                author = "Unknown"
                            }

                            val duration = metadata?.optJSONObject("videoMetadata")
                                ?.optInt("durationMs", 0)
                                ?: 0
                            val durationMs = duration.toLong()
                            val durationCn = MediaUtils2.formatDurationCompact(durationMs)

                            var contentUrl = metadata?.optJSONObject("videoMetadata")
                                ?.optString("contentUrl")
                                ?: ""
                            // If the metadata has no content URL, the first snap's media URL is
                            // used.
                            if (MediaUtils.isEmpty(contentUrl)) {
                                val snapList = story?.optJSONArray("snapList")
                                if (snapList != null && snapList.length() > 0) {
                                    contentUrl = snapList.optJSONObject(0)
                                        .optJSONObject("snapUrls")
                                        ?.optString("mediaUrl")
                                        ?: ""
                                }
                            }

                            val w = metadata?.optJSONObject("videoMetadata")?.optInt("width") ?: 0
                            val h = metadata?.optJSONObject("videoMetadata")?.optInt("height") ?: 0
                            val item = VideoFormat()
                            item.size = 0L
                            item.codec = ""
                            item.quality = ""
                            item.mediaUrl = contentUrl
                            item.width = w
                            item.height = h
                            item.mimeType = "video/mp4"
                            // This overwrites the empty quality set above. Example: a width of 720
                            // gives "720P".
                            item.quality = "${w}P"
                            val mediaUrl = item.getUrl()

                            if (!mediaUrl.isEmpty()) {
                                val videos = ArrayList<VideoFormat>()
                                videos.add(item)
                                val mediaInfo = MediaInfo()
                                mediaInfo.duration = 0L
                                mediaInfo.durationText = ""
                                mediaInfo.pageUrl = ""
                                mediaInfo.formats = videos
                                mediaInfo.author = author
                                mediaInfo.isImage = false
                                mediaInfo.thumbnail = zeusThumb
                                mediaInfo.title = ss
                                mediaInfo.pageUrl = bean.playUrl
                                mediaInfo.duration = durationMs
                                mediaInfo.durationText = durationCn
                                return mediaInfo
                            } else {
                                throw RuntimeException(
                                    "snapchat webpage video info empty?! url: ${bean.playUrl}"
                                )
                            }
                        }

                        throw RuntimeException("snapchat video info json empty?! url: ${bean.playUrl}")
                    }

                    throw RuntimeException(
                        "snapchat webpage video array empty?! url: ${bean.playUrl}"
                    )
                }

                throw RuntimeException(
                    "snapchat webpage json info empty?! url: ${bean.playUrl}"
                )
            }
        }
    }

    override fun onCallback() {
        val listener = (target as CallbackHost).listener
        listener?.notifyChanged()
    }

    override fun getAmount(): Int {
        return (target as PAGRewardItem).rewardAmount
    }

    override fun getType(): String {
        return (target as PAGRewardItem).rewardName
    }

    fun animateOffset(to: Int): ValueAnimator {
        val l: SmartRefreshLayout = target as SmartRefreshLayout
        return l.V00Or0000bo(to, 0, l.l0Oi00O0oo0V, l.u00OA0y00OOOo)
    }

    override fun onAdClicked() {
        when (mode) {
            0 -> (target as Chapter).adCallback?.reportAdClicked()
            1 -> (target as PangleInterstitialAd).adCallback?.reportAdClicked()
            3 -> (target as PangleNativeAd).adCallback?.reportAdClicked()
            else -> (target as PangleRewardedAd).adCallback?.reportAdClicked()
        }
    }

    override fun onAdDismissed() {
        when (mode) {
            0 -> (target as Chapter).adCallback?.onAdClosed()
            1 -> (target as PangleInterstitialAd).adCallback?.onAdClosed()
            3 -> {} // no-op
            else -> (target as PangleRewardedAd).adCallback?.onAdClosed()
        }
    }

    override fun onAdShowed() {
        when (mode) {
            // Opened is reported before the impression, and neither is reported while no callback
            // is set.
            0 -> {
                val chap = target as Chapter
                chap.adCallback?.let { cb ->
                    cb.onAdOpened()
                    chap.adCallback!!.reportAdImpression()
                }
            }
            1 -> {
                val f = target as PangleInterstitialAd
                f.adCallback?.let { cb ->
                    cb.onAdOpened()
                    f.adCallback!!.reportAdImpression()
                }
            }
            // Native ads report only the impression, and their dismissal is a no-op.
            3 -> (target as PangleNativeAd).adCallback?.reportAdImpression()
            else -> {
                val ad = target as PangleRewardedAd
                ad.adCallback?.let { cb ->
                    cb.onAdOpened()
                    ad.adCallback!!.reportAdImpression()
                }
            }
        }
    }

    // BiddingTokenCallback
    override fun onBiddingTokenCollected(s: String) {
        (target as SignalCallbacks).onSuccess(s)
    }

    override fun onComplete(task: Task<Any?>) {
        val e = task.exception
        @Suppress("UNCHECKED_CAST")
        val cont = target as TaskContinuation<Any?>

        // The exception is checked first. A cancelled task without an exception cancels the
        // continuation, and the result is read only on success.
        if (e == null) {
            if (task.isCanceled) {
                cont.cancel()
            } else {
                val result = task.result
                cont.resumeWith(Result.success(result))
            }
        } else {
            cont.resumeWith(Result.failure(e))
        }
    }

    override fun onUserEarnedReward(item: PAGRewardItem) {
        // The reward is wrapped in a mode 4 adapter, so `getAmount` and `getType` read from the
        // Pangle item.
        val reward = MultiModeAdapter(item, 4)
        val callback = (target as PangleRewardedAd).adCallback
        callback?.onUserEarnedReward(reward)
    }

    override fun onUserEarnedRewardFail(i: Int, s: String) {
        val message = "Failed to reward user: $s"
        CommonUtils.createError(i, message).toString()
    }

    override fun getValue(): Any? {
        return (target as ValueHolder).value
    }

    companion object {
        @JvmStatic
        fun saveVideos(info: TextData, list: ArrayList<DownloadItem>): Int {
            // Returns how many items were inserted. An item whose insert fails is neither counted
            // nor started.
            var saved = 0
            for (videoInfo in list) {
                val cookie = videoInfo.getCookie()
                val pageUrl = info.pageUrl
                val url = videoInfo.getUrl()

                // The item's own file name and title win, with the shared info as the fallback.
                var fileName = videoInfo.getFileName()
                if (MediaUtils.isEmpty(fileName)) {
                    fileName = info.fileName
                }

                var title = videoInfo.getTitle()
                if (MediaUtils.isEmpty(title)) {
                    title = info.title
                }

                val size = videoInfo.getSize()
                val referer = info.referer

                val duration = videoInfo.getDuration()
                var durationToSave = duration
                // A non-positive duration is stored as -1.
                if (durationToSave <= 0L) {
                    durationToSave = -1L
                }

                val w = videoInfo.getWidth()
                val h = videoInfo.getHeight()

                val id = MediaUtils.insert(
                    pageUrl,
                    url,
                    fileName,
                    title,
                    size,
                    0,
                    referer,
                    durationToSave,
                    w,
                    h,
                    System.currentTimeMillis(),
                    0,
                    cookie,
                    videoInfo.getHeaders(),
                    videoInfo.getFormat()
                )

                // An id of 0 or less means the insert failed, so no download is queued.
                if (id <= 0L) {
                    videoInfo.toString()
                } else {
                    saved++
                    DownloadManager.startTask(id)
                }
            }
            return saved
        }
    }
}
