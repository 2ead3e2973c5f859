package app.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.abs

/**
 * Once a drag passes touch slop along the chosen axis, it stops ancestors from intercepting the
 * rest of the gesture.
 */
class TouchInterceptRefreshLayout : SmartRefreshLayout {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    private var isScrolling: Boolean = false
    private var downX = 0f
    private var downY = 0F
    private val verticalMode = 1
    /**
     * This is fixed to vertical, so the horizontal branch is never taken.
     */
    private val scrollMode = verticalMode

    constructor(context: Context) : super(context)

    constructor (context: Context, attes: AttributeSet) : super(context, attes)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y

                isScrolling = false
            }

            MotionEvent.ACTION_MOVE -> {
                // Once set, the decision holds until the next DOWN, UP or CANCEL.
                if (!isScrolling) {
                    val xDistance: Float = abs(ev.x - downX)
                    val yDistance: Float = abs(ev.y - downY)

                    when (scrollMode) {
                        0 -> {
                            isScrolling = xDistance > touchSlop && xDistance > yDistance
                        }

                        verticalMode -> {
                            isScrolling = yDistance > touchSlop && yDistance > xDistance
                        }
                    }
                }

                //只告诉父布局是否不拦截Touch事件
                this.parent.requestDisallowInterceptTouchEvent(isScrolling)
            }

            MotionEvent.ACTION_UP -> {
                isScrolling = false
                // This releases ancestors so they can intercept the next gesture again.
                this.parent.requestDisallowInterceptTouchEvent(false)
            }

            MotionEvent.ACTION_CANCEL -> {
                isScrolling = false
                this.parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The refresh layout's own interception is unchanged. This override only signals
        // ancestors.
        return super.onInterceptTouchEvent(ev)
    }
}
