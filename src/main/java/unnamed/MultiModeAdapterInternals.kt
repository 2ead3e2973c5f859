// Parked out of MultiModeAdapter.kt (never compiled): member methods of the many-role MultiModeAdapter
// that copy library internals under scrambled or other names that no served library has, and that no
// caller in the project uses: SmartRefreshLayout internals (setComponentDragOffset, onRefreshMoved,
// dispatchState, animateOffset read fields such as Hqu0O00ooooo, u00WO0000ooY that the real
// SmartRefreshLayout 3.0.0-alpha lacks), OMID tree-walker/viewability internals (getViewInfo,
// dispatchViewTree: OmidStateUtils, SessionRegistry, SystemUtils; their only caller is
// ViewabilityTracker, itself an OMID internal that nothing uses), the Pangle mediation adapter
// callbacks (onAdClicked/onAdDismissed/onAdShowed/onUserEarnedReward/onUserEarnedRewardFail,
// getAmount/getType, onBiddingTokenCollected: Chapter, PangleInterstitialAd, PangleNativeAd,
// PangleRewardedAd with adCallback), the play-services-tasks await continuation (onComplete:
// TaskContinuation) and the callback/value roles (onCallback: CallbackHost, getValue: ValueHolder)
// that no code constructs. The class header that implemented these roles read:
//   class MultiModeAdapter : PAGAppOpenAdInteractionListener, PAGInterstitialAdInteractionListener,
//       BiddingTokenCallback, PAGNativeAdInteractionListener, RewardItem, PAGRewardedAdInteractionListener,
//       EmitterSource<Any>, OnCompleteListener<Any?>, Mapper<Any, Any>, SimpleCallback, ValueProvider
// Kept verbatim (they were member methods of class MultiModeAdapter); no caller in the project uses them.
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
     * mode selects the result. With 18, a zero-geometry state gets a noOutputDevice flag.
     * Otherwise the state holds the view's screen position and size, or zeros for a null view.
     */
    fun MultiModeAdapter.getViewInfo(view: View?): JSONObject {
        when (mode) {
            18 -> {
                val root: JSONObject = OmidStateUtils.createState(0, 0, 0, 0)

                // Determine the device category from the current UI mode type
                val manager = AppUtils.uiModeManager
                // A null uiModeManager yields a null mode type and so DeviceCategory.OTHER, as
                // does any mode type other than television or normal.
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

                // Only CTV devices query SystemUtils.outputDeviceStatus, so noOutputDevice can be
                // true only for a television device whose status is NOT_DETECTED.
                val outputDeviceStatus: OutputDeviceStatus =
                    if (deviceCategory == DeviceCategory.CTV) SystemUtils.outputDeviceStatus
                    else OutputDeviceStatus.UNKNOWN

                val noOutput = (outputDeviceStatus == OutputDeviceStatus.NOT_DETECTED)
                // A JSONException from put is swallowed, and the state is returned without the
                // flag.
                try {
                    root.put("noOutputDevice", noOutput)
                } catch (ignored: JSONException) {}
                return root
            }

            else -> {
                return if (view == null) {
                    OmidStateUtils.createState(0, 0, 0, 0)
                } else {
                    val w = view.width
                    val h = view.height
                    // target serves as a reused IntArray buffer, which must have at least two
                    // slots for getLocationOnScreen. Example: a 300 by 200 view at screen position
                    // (40, 120) gives createState(40, 120, 300, 200).
                    val offset: IntArray = target as IntArray
                    view.getLocationOnScreen(offset)
                    OmidStateUtils.createState(offset[0], offset[1], w, h)
                }
            }
        }
    }
    /**
     * Stores i as the drag-offset value for whichever of the layout's two component slots holds
     * component; a component in neither slot changes nothing. The Paint is created the first time
     * a nonzero value arrives and is kept afterwards, even when later values are 0.
     */
    fun MultiModeAdapter.setComponentDragOffset(component: SimpleComponent, i: Int) {
        val layout: SmartRefreshLayout = target as SmartRefreshLayout
        if (layout.Hqu0O00ooooo == null && i != 0) {
            layout.Hqu0O00ooooo = Paint()
        }
        if (component == layout.P0O0Q0ooVo0) {
            layout.Y0e0O0tOO0Oo = i
        } else if (component == layout.i0O00oyoo0Wo) {
            layout.ypP00O0OO0o0 = i
        }
    }
    fun MultiModeAdapter.dispatchViewTree(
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
                // Only sessions whose view is still referenced, attached, shown and free of any
                // fully transparent ancestor count. A missing registry leaves the list empty, so
                // nothing is processed.
                val session = SessionRegistry.instance

                if (session != null) {
                    val friendly = Collections.unmodifiableCollection(session.sessions)
                    // Roots are deduplicated by identity, so several tracked views in one window
                    // add that window's root only once.
                    val seen = IdentityHashMap<View, View>(friendly.size * 2 + 3)

                    outer@ for (evt in friendly) {
                        val anchor = evt.viewReference.get() as? View ?: continue
                        if (!anchor.isAttachedToWindow) continue
                        if (!anchor.isShown) continue

                        var hiddenCheck: View? = anchor
                        while (hiddenCheck != null) {
                            // An alpha of 0 anywhere up the parent chain skips the whole session,
                            // not just this ancestor.
                            if (hiddenCheck.alpha == 0f) continue@outer
                            hiddenCheck = hiddenCheck.parent as? View
                        }

                        val root = anchor.rootView ?: continue
                        if (seen.containsKey(root)) continue

                        seen[root] = root
                        val elevation = root.z

                        // Insertion keeps candidates sorted by ascending z. A root with equal z
                        // goes after the existing ones, so ties keep discovery order. Example:
                        // roots found with z 4, 0, 4 end up ordered 0, then the first 4, then the
                        // second 4.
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
                    // Roots are handed to processView with target, not this, as the adapter
                    // argument.
                    omEnv.processView(candidate, target as MultiModeAdapter, viewabilityTracker, z2)
                }
            }

            else -> {
                // Views that are not ViewGroups have no children, so nothing is visited for them.
                if (view is ViewGroup) {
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
    /**
     * Moves the layout to a new spinner offset in four steps. It updates u00WO0000ooY, may
     * dispatch a drag state, and shifts the content. Then it repositions and notifies the
     * component in P0O0Q0ooVo0 for offsets at or above zero and the one in i0O00oyoo0Wo for
     * offsets at or below zero.
     */
    fun MultiModeAdapter.onRefreshMoved(oldOffset: Int, moved: Boolean) {
        val adapter: SmartRefreshLayout = target as SmartRefreshLayout
        // Nothing happens when the offset is unchanged, unless a present component reports
        // y00uO0000HoO0(); in that case the work below runs anyway.
        if (
            adapter.u00WO0000ooY == oldOffset &&
            (adapter.P0O0Q0ooVo0 == null || !(adapter.P0O0Q0ooVo0 as SimpleComponent).y00uO0000HoO0()) &&
            (adapter.i0O00oyoo0Wo == null || !(adapter.i0O00oyoo0Wo as SimpleComponent).y00uO0000HoO0())
        ) {
            return
        }

        // prevOffset is captured before the write, so later steps can tell when the offset has
        // crossed or returned across zero.
        val prevOffset = adapter.u00WO0000ooY
        adapter.u00WO0000ooY = oldOffset
        if ((adapter.F000AO0RO0ooO.b00O00c0Ou0o || adapter.F000AO0RO0ooO.C00OM000OO0mo) && moved) {
            // Sizes below 10 are treated as multipliers and larger ones as pixels. Example:
            // l0O0H0oofOo0 of 1.2 with eX0O0x0oOOO of 250 gives a threshold of 300, so an offset
            // of 320 dispatches X00O000o00Yn unless the state is already cS00O000no0O.
            val headerVisible = oldOffset > (
                adapter.l0O0H0oofOo0.let { value -> if (value < 10f) (value * adapter.eX0O0x0oOOO) else value }
            )
            val footerVisible = -oldOffset > (
                adapter.W0Ow00ooDOO0.let { value -> if (value < 10f) (value * adapter.I0FO0z0oOOo) else value }
            )

            // The first matching case decides. An offset past neither threshold gets AT00O000BOoo
            // when negative or p000Ox0x00OoOO when positive. d0aO00Qo0OO blocks both negative
            // cases.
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
            // At offset 0 both blocks run, and the second overrides the first whenever one of its
            // conditions holds.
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
                // The translate-style component in i0O00oyoo0Wo is lifted by max(0, newOffset)
                // only when all three flags and b00O00c0Ou0o(Ls0O00OoE0Oo) hold.
                if (
                    adapter.d0aO00Qo0OO && adapter.d0O00o0OuWoO && adapter.Xl0OO00OoOoO &&
                    adapter.i0O00oyoo0Wo != null && adapter.i0O00oyoo0Wo.spinnerStyle === translateStyle &&
                    adapter.b00O00c0Ou0o(adapter.Ls0O00OoE0Oo)
                ) {
                    adapter.i0O00oyoo0Wo.view.translationY = max(0, newOffset).toFloat()
                }

                val fixedHeader = adapter.VG0O00pOo && adapter.P0O0Q0ooVo0 != null && adapter.P0O0Q0ooVo0.spinnerStyle === RefreshSpinnerStyle.FIXED
                val hasHeaderDrawable = adapter.Y0e0O0tOO0Oo != 0
                val fixedFooter = adapter.w0O00QOoOZ && adapter.i0O00oyoo0Wo != null && adapter.i0O00oyoo0Wo.spinnerStyle === RefreshSpinnerStyle.FIXED
                val hasFooterDrawable = adapter.ypP00O0OO0o0 != 0
                // A redraw is requested only when a fixed-style component or a nonzero drag value
                // (Y0e0O0tOO0Oo, ypP00O0OO0o0) lies on the side the offset is on now or was on
                // before.
                if (
                    ((fixedHeader || hasHeaderDrawable) && (newOffset >= 0 || prevOffset > 0)) ||
                    ((fixedFooter || hasFooterDrawable) && (newOffset <= 0 || prevOffset < 0))
                ) {
                    adapter.invalidate()
                }
            }
        }

        // Runs while the offset is at or above 0, and once more when it has just come back from
        // positive, so the component is reset to zero. Example: offset 150 with l0O0H0oofOo0 of
        // 2.0 and eX0O0x0oOOO of 100 gives maxDragHeight 200 and percent 0.75.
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
            val percent = maxDrag * 1.0f / maxDragHeight
            if (
                adapter.b00O00c0Ou0o(adapter.yi0O0b0OOOo) ||
                (adapter.S0OV0OJ0OoO == RefreshState.q00O00Oq0HOOo && !moved)
            ) {
                // u00WO0000ooY already holds oldOffset, so this skips repositioning and
                // notification when the offset did not change.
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
                    // A width of 0 is replaced by 1 in the divisor, so percentX stays finite
                    // before the layout has a width.
                    val offset = adapter.AT00O000BOoo.toInt()
                    val w = adapter.width
                    val percentX = adapter.AT00O000BOoo / (if (w == 0) 1 else w)
                    (adapter.P0O0Q0ooVo0 as SimpleComponent).R00O00k00oOOo(percentX, offset, w)
                }
            }
        }

        // Mirrors the block above for negative offsets. Distances are negated, and a scale-style
        // component is laid out with its bottom edge at the top margin plus measuredHeight minus
        // h0O0a0oOzoo0.
        if ((oldOffset <= 0 || prevOffset < 0) && adapter.i0O00oyoo0Wo != null) {
            val footerMax = -min(oldOffset, 0)
            // Here the below-10 test is on S0O00owoI0o, which is multiplied by I0FO0z0oOOo, while
            // footerMaxHeight treats W0Ow00ooDOO0 the same way.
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
     * Maps the requested state by ordinal. Most branches set it as the main state through
     * p000Ox0x00OoOO when the current state's C00OM000OO0mo flag is off and the enabling check
     * passes, and otherwise only record it with setViceState. Ordinal 8 and any ordinal above 12
     * fall to the else branch and are set directly.
     */
    fun MultiModeAdapter.dispatchState(state: RefreshState) {
        when (state.ordinal) {
            0 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                // At offset 0 the state is set unless it is already w00O0MO00OoO. With a nonzero
                // offset, only the animation back to 0 is started here and the state is left
                // unchanged.
                if (adapter.S0OV0OJ0OoO != RefreshState.w00O0MO00OoO && adapter.u00WO0000ooY == 0) {
                    adapter.p000Ox0x00OoOO(RefreshState.w00O0MO00OoO)
                } else if (adapter.u00WO0000ooY != 0) {
                    animateOffset(0)
                }
            }

            1 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                if (!adapter.S0OV0OJ0OoO.C00OM000OO0mo && adapter.b00O00c0Ou0o(adapter.yi0O0b0OOOo)) {
                    adapter.p000Ox0x00OoOO(RefreshState.p000Ox0x00OoOO)
                } else {
                    adapter.setViceState(RefreshState.p000Ox0x00OoOO)
                }
            }

            2 -> {
                val adapter: SmartRefreshLayout = target as SmartRefreshLayout
                // Ordinals 2, 4 and 6 also require that d0aO00Qo0OO, Xl0OO00OoOoO and d0O00o0OuWoO
                // are not all set. Ordinals 2 and 6 additionally refuse when the current state's
                // u00OA0y00OOOo flag is set.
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
                    // After setting the state, the call repeats with w00O0MO00OoO, running the
                    // branch for that state's ordinal; ordinal 4 does the same.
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
                // Ordinal 10 tests Ls0O00OoE0Oo like ordinals 2, 4 and 6, but without the
                // three-flag condition.
                if (!adapter.S0OV0OJ0OoO.C00OM000OO0mo && adapter.b00O00c0Ou0o(adapter.Ls0O00OoE0Oo)) {
                    adapter.p000Ox0x00OoOO(RefreshState.Q00O000OooJoO)
                } else {
                    adapter.setViceState(RefreshState.Q00O000OooJoO)
                }
            }

            // Ordinals 11 and 12 skip the checks and call setStateRefreshing(true) or
            // setStateLoading(true).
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
    fun MultiModeAdapter.onCallback() {
        // A null listener is skipped; otherwise notifyChanged is called on the target's listener.
        val listener = (target as CallbackHost).listener
        listener?.notifyChanged()
    }

    /**
     * getAmount and getType read straight from target, which must be a PAGRewardItem.
     */
    fun MultiModeAdapter.getAmount(): Int {
        return (target as PAGRewardItem).rewardAmount
    }

    fun MultiModeAdapter.getType(): String {
        return (target as PAGRewardItem).rewardName
    }

    fun MultiModeAdapter.animateOffset(to: Int): ValueAnimator {
        val l: SmartRefreshLayout = target as SmartRefreshLayout
        // Delegates to the layout's V00Or0000bo with the target offset, 0, l0Oi00O0oo0V and
        // u00OA0y00OOOo, and returns the animator it gives.
        return l.V00Or0000bo(to, 0, l.l0Oi00O0oo0V, l.u00OA0y00OOOo)
    }

    fun MultiModeAdapter.onAdClicked() {
        // mode selects the target's class. Modes 0, 1 and 3 have their own cases, and every other
        // mode, 2 included, is treated as a PangleRewardedAd. A target of another class makes the
        // cast throw ClassCastException, and a null adCallback means nothing is reported.
        when (mode) {
            0 -> (target as Chapter).adCallback?.reportAdClicked()
            1 -> (target as PangleInterstitialAd).adCallback?.reportAdClicked()
            3 -> (target as PangleNativeAd).adCallback?.reportAdClicked()
            else -> (target as PangleRewardedAd).adCallback?.reportAdClicked()
        }
    }

    fun MultiModeAdapter.onAdDismissed() {
        when (mode) {
            0 -> (target as Chapter).adCallback?.onAdClosed()
            1 -> (target as PangleInterstitialAd).adCallback?.onAdClosed()
            // Mode 3 reports nothing on dismissal.
            3 -> {} // no-op
            else -> (target as PangleRewardedAd).adCallback?.onAdClosed()
        }
    }

    fun MultiModeAdapter.onAdShowed() {
        // onAdOpened is reported before reportAdImpression, and only when adCallback is non-null;
        // mode 3 reports only the impression.
        when (mode) {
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
    fun MultiModeAdapter.onBiddingTokenCollected(s: String) {
        (target as SignalCallbacks).onSuccess(s)
    }

    fun MultiModeAdapter.onComplete(task: Task<Any?>) {
        // The exception is checked first, then cancellation, and task.result is read only on the
        // remaining path, because reading the result of a failed or canceled task throws instead
        // of returning a value.
        val e = task.exception
        @Suppress("UNCHECKED_CAST")
        val cont = target as TaskContinuation<Any?>

        if (e == null) {
            if (task.isCanceled) {
                // A canceled task carries no exception, so it reaches this branch and cancels the
                // continuation instead of resuming it.
                cont.cancel()
            } else {
                val result = task.result
                cont.resumeWith(Result.success(result))
            }
        } else {
            cont.resumeWith(Result.failure(e))
        }
    }

    fun MultiModeAdapter.onUserEarnedReward(item: PAGRewardItem) {
        // The item is wrapped in a new MultiModeAdapter with mode 4 before it reaches the rewarded
        // ad's callback; a null callback drops it.
        val reward = MultiModeAdapter(item, 4)
        val callback = (target as PangleRewardedAd).adCallback
        callback?.onUserEarnedReward(reward)
    }

    fun MultiModeAdapter.onUserEarnedRewardFail(i: Int, s: String) {
        val message = "Failed to reward user: $s"
        CommonUtils.createError(i, message).toString()
    }

    fun MultiModeAdapter.getValue(): Any? {
        return (target as ValueHolder).value
    }
