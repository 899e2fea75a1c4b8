/*
 * Builds a popup with four tool entries (timer, answerer, red packet, roll call) and passes taps
 * to a listener the caller sets. Each entry is enabled or disabled by position from
 * getEnableArray. The roll-call entry shows a dot while a roll call is running. Column width and
 * count depend on the room type.
 */
package com.baijiayun.live.ui.toolbox

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Toast
import com.baijiayun.live.ui.R
import com.baijiayun.live.ui.base.RouterViewModel
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.widgets.popupwindow.BaseAutoArrangePopupWindow

class ToolboxWindow @SuppressLint("ClickableViewAccessibility")
constructor(context: Context, val routerViewModel: RouterViewModel) : BaseAutoArrangePopupWindow(context) {

    companion object {
        /**
         * Returns one flag per entry, in the same order as the entries built in init. Timer is for
         * teachers only. Answerer and roll call are for rooms that are not one-on-one. Red packet
         * also needs enableRedPacket set to 1, a teacher user and a room that is not one-on-one. A
         * student in a group room gets false, true, false, true.
         */
        fun getEnableArray(liveRoom: LiveRoom): ArrayList<Boolean> {
            return arrayListOf(
                    liveRoom.currentUser.type == LPConstants.LPUserType.Teacher,
                    liveRoom.roomType != LPConstants.LPRoomType.OneOnOne,
                    liveRoom.partnerConfig.enableRedPacket == 1 && liveRoom.currentUser.type == LPConstants.LPUserType.Teacher && liveRoom.roomType != LPConstants.LPRoomType.OneOnOne,
                    liveRoom.roomType != LPConstants.LPRoomType.OneOnOne
            )
        }
    }

    interface OnClickListener {
        fun onTimerClick()
        fun onAnswererClick()
        fun onRedPacketClick()
        fun onRollCallClick()
    }

    /**
     * This stays null until setClickListener is called; while it is null, taps on entries do
     * nothing and the popup stays open.
     */
    private var clickListener: ToolboxWindow.OnClickListener? = null

    init {
        val sets = arrayOf(
                ResSet(
                        getDrawable(R.drawable.base_ic_timer),
                        context.getString(R.string.base_toolbox_timer),
                        View.OnClickListener {
                            clickListener?.let { it.onTimerClick(); dismiss() }
                        }
                ),
                ResSet(
                        getDrawable(R.drawable.base_ic_answerer),
                        context.getString(R.string.base_toolbox_answerer),
                        View.OnClickListener {
                            // Permission is checked before the listener is called: without the
                            // admin answer permission a long toast is shown and the popup is not
                            // dismissed.
                            if (!routerViewModel.adminAuthModel.answer) {
                                Toast.makeText(context, context.getString(R.string.bjy_live_answer_forbid), Toast.LENGTH_LONG).show()
                                return@OnClickListener
                            }
                            clickListener?.let { it.onAnswererClick(); dismiss() }
                        }
                ),
                ResSet(
                        getDrawable(R.drawable.live_ic_read_packet),
                        context.getString(R.string.base_toolbox_red_packet),
                        View.OnClickListener {
                            clickListener?.let { it.onRedPacketClick(); dismiss() }
                        }
                ),
                ResSet(
                        getDrawable(R.drawable.base_ic_roll_call),
                        context.getString(R.string.base_toolbox_roll_call),
                        DrawableBuilder()
                                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                                .oval()
                                .build(),
                        View.OnClickListener {
                            clickListener?.let { it.onRollCallClick(); dismiss() }
                        }
                )
        )
        // Flags are matched to entries by index, so getEnableArray and sets must keep the same
        // length and order; a longer flag list would throw here.
        for ((index, enable) in getEnableArray(routerViewModel.liveRoom).withIndex()) {
            sets[index].isEnable = enable
        }
        // Index 3 is the roll-call entry, and its dot reflects the status only at construction
        // time.
        sets[3].isShowDot = routerViewModel.rollCallStatus == RollCallStatus.Going
        // Enable flags, the dot and the direction mode are all applied before the entries are
        // passed to setResSets and createView.
        setDirectionMode(if (DisplayUtils.isPad(context)) 1 else 2)
        setResSets(sets)
        setContentPadding(0, 4, 0, 8)
        createView()
        isFocusable = true
    }

    fun setClickListener(clickListener: ToolboxWindow.OnClickListener?) {
        this.clickListener = clickListener
    }

    /**
     * One-on-one rooms get a single column of width 60, and other rooms get two columns of width
     * 110. Only one group is registered, under key -1.
     */
    override fun initViewDataHashMap() {
        val roomType = routerViewModel.liveRoom.roomType
        val width: Int
        val spanCount: Int
        if (roomType == LPConstants.LPRoomType.OneOnOne) {
            width = 60
            spanCount = 1
        } else {
            width = 110
            spanCount = 2
        }
        viewDataHashMap = HashMap<Int, GroupViewData>().apply {
            put(-1, GroupViewData(context, width, 60, 40, 60, spanCount))
        }

    }

    override fun show(anchor: View) {
        showWithViewOfDirection(anchor, if (DisplayUtils.isPad(context)) -2 else -1)
    }
}
