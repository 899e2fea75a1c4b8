package com.baijiayun.liveuibase.widgets.popupwindow

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.baijiayun.liveuibase.utils.DisplayUtils

/**
 * A popup that arranges its enabled items (icon over text, with an optional dot) in a grid. createView sizes the
 * grid from viewDataHashMap[-1], filled by initViewDataHashMap at that time and not in the constructor, so that a
 * subclass may read its own fields there.
 */
open class BaseAutoArrangePopupWindow(val context: Context) : PopupWindow(context) {

    class ResSet(val drawable: Drawable, val text: String, val dot: Drawable?, val listener: View.OnClickListener) {
        constructor(drawable: Drawable, text: String, listener: View.OnClickListener) : this(drawable, text, null, listener)

        var isEnable = true
        var isShowDot = false
    }

    /** Sizes in dp: the grid's width, an item's height, its icon's size and its text's width; and the columns. */
    class GroupViewData(context: Context, width: Int, itemHeight: Int, iconSize: Int, textWidth: Int, val spanCount: Int) {
        val width = DisplayUtils.dip2px(context, width.toFloat())
        val itemHeight = DisplayUtils.dip2px(context, itemHeight.toFloat())
        val iconSize = DisplayUtils.dip2px(context, iconSize.toFloat())
        val textWidth = DisplayUtils.dip2px(context, textWidth.toFloat())
    }

    var viewDataHashMap = HashMap<Int, GroupViewData>()
    private var resSets = arrayOf<ResSet>()
    /** 1 fills the grid column by column, 2 row by row. */
    private var directionMode = 2
    private val padding = IntArray(4)

    fun getDrawable(id: Int): Drawable = ContextCompat.getDrawable(context, id)!!

    fun setDirectionMode(mode: Int) {
        directionMode = mode
    }

    fun setResSets(sets: Array<ResSet>) {
        resSets = sets
    }

    fun setContentPadding(left: Int, top: Int, right: Int, bottom: Int) {
        intArrayOf(left, top, right, bottom).forEachIndexed { i, dp -> padding[i] = DisplayUtils.dip2px(context, dp.toFloat()) }
    }

    open fun initViewDataHashMap() {
        viewDataHashMap[-1] = GroupViewData(context, 110, 60, 40, 60, 2)
    }

    fun createView() {
        initViewDataHashMap()
        val data = viewDataHashMap[-1] ?: return
        val items = resSets.filter { it.isEnable }
        val grid = GridLayout(context).apply {
            setPadding(padding[0], padding[1], padding[2], padding[3])
            val lines = (items.size + data.spanCount - 1) / data.spanCount
            if (directionMode == 1) {
                orientation = GridLayout.VERTICAL
                rowCount = maxOf(lines, 1)
            } else {
                columnCount = data.spanCount
            }
        }
        for (set in items) {
            val item = FrameLayout(context)
            item.addView(TextView(context).apply {
                text = set.text
                gravity = Gravity.CENTER
                maxWidth = data.textWidth
                set.drawable.setBounds(0, 0, data.iconSize, data.iconSize)
                setCompoundDrawables(null, set.drawable, null, null)
            }, FrameLayout.LayoutParams(-1, -1))
            if (set.isShowDot && set.dot != null) {
                val dotSize = DisplayUtils.dip2px(context, 8f)
                item.addView(View(context).apply { background = set.dot }, FrameLayout.LayoutParams(dotSize, dotSize, Gravity.END))
            }
            item.setOnClickListener(set.listener)
            grid.addView(item, GridLayout.LayoutParams().apply {
                width = data.width / data.spanCount
                height = data.itemHeight
            })
        }
        contentView = grid
        width = data.width + padding[0] + padding[2]
        height = -2
    }

    open fun show(anchor: View) {
        showWithViewOfDirection(anchor, -1)
    }

    /** -1 shows the popup above the anchor, -2 to its left; any other value below it. */
    fun showWithViewOfDirection(anchor: View, direction: Int) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val w = width
        val h = contentView.measuredHeight
        when (direction) {
            -1 -> showAsDropDown(anchor, 0, -anchor.height - h)
            -2 -> showAsDropDown(anchor, -w, -(anchor.height + h) / 2)
            else -> showAsDropDown(anchor)
        }
    }
}
