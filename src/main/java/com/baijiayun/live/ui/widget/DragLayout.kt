/*
 * Lets the user drag this layout by tracking raw touch coordinates in onInterceptTouchEvent,
 * clamping the new frame to a bounding area and applying it with layout() plus matching margins.
 * The bounds are the display size (minus the status bar in portrait), refreshed on creation and on
 * configuration change. When userParentContainer is set, the bounds are instead the parent's
 * measured size, read at each touch-down.
 */
package com.baijiayun.live.ui.widget

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.baijiayun.live.ui.R
import kotlin.math.abs
import kotlin.math.max

class DragLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Per-move offset from the last raw touch position at which the view was placed.
     */
    private var dx = 0
    private var dy = 0
    /**
     * Raw coordinates where the view was last placed, updated only when a layout is applied.
     */
    private var lastX = 0
    private var lastY = 0

    private var statusBarHeight = 0
    private var screenWidth = 0
    private var screenHeight = 0

    private val threshold = 50

    /**
     * Reset on each ACTION_DOWN and set once a reposition is applied; after that, every move
     * repositions and ACTION_UP is intercepted.
     */
    private var hasMove = false


    private var useParentContainer = false

    init {
        attrs?.also {
            val typeArray = context.obtainStyledAttributes(it, R.styleable.DragLayout)
            useParentContainer = typeArray.getBoolean(R.styleable.DragLayout_userParentContainer, false)
            typeArray.recycle()
        }
        initScreenParam(context)
    }


    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        val newContext = context
        initScreenParam(newContext)

    }

    private fun initScreenParam(context: Context) {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        screenWidth = outMetrics.widthPixels
        screenHeight = outMetrics.heightPixels
        // If the status bar dimension is missing, statusBarHeight keeps its previous value, which
        // is zero at first.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
        val resources = context.resources
        val configuration = resources.configuration
        val ori = configuration.orientation
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            screenHeight -= statusBarHeight
        }
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                hasMove = false
                lastX = ev.rawX.toInt()
                lastY = ev.rawY.toInt()
                // Parent bounds are read again on every touch-down and override the display size
                // from initScreenParam.
                if (useParentContainer && parent is ViewGroup) {
                    val parent = parent as ViewGroup
                    screenWidth = parent.measuredWidth
                    screenHeight = parent.measuredHeight
                }
            }
            MotionEvent.ACTION_MOVE -> {
                dx = ev.rawX.toInt() - lastX
                dy = ev.rawY.toInt() - lastY
                var l = left + dx
                var t = top + dy
                var r = right + dx
                var b = bottom + dy
                // Each edge is clamped while the size is kept: with width 200, left 100 and dx
                // -130, l becomes 0 and r 200. If the view is wider or taller than the bounds, the
                // right or bottom clamp wins.
                if (l < 0) {
                    l = 0
                    r = 0 + width
                }
                if (r > screenWidth) {
                    r = screenWidth
                    l = r - width
                }
                if (t < 0) {
                    t = 0
                    b = t + height
                }
                if (b > screenHeight) {
                    b = screenHeight
                    t = b - height
                }
                // Jitter before a drag is ignored, and lastX/lastY stay unchanged, so the offset
                // keeps growing from the touch-down point until it passes threshold.
                if (checkNeedLayout(left, l, top, t)) {
                    layout(l, t, r, b)
                    // Margins mirror the new frame, so a parent that honors margins keeps this
                    // position on its next layout pass.
                    if (layoutParams is MarginLayoutParams) {
                        val params = layoutParams as MarginLayoutParams
                        params.leftMargin = l
                        params.topMargin = t
                        params.rightMargin = screenWidth - r
                        params.bottomMargin = screenHeight - b
                    }
                    lastX = ev.rawX.toInt()
                    lastY = ev.rawY.toInt()
                    hasMove = true
                }
            }
            MotionEvent.ACTION_UP -> {
                // Intercepting the up after a drag means children receive ACTION_CANCEL, so the
                // drag is not treated as a tap.
                return hasMove
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * True when either axis moved more than threshold, or when a drag is already under way.
     */
    private fun checkNeedLayout(left: Int, nLeft: Int, top: Int, nTop: Int): Boolean {
        return max(abs(left - nLeft), abs(top - nTop)) > threshold || hasMove
    }

}
