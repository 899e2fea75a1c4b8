/*
 * Runs the host side of a roll call inside a non-cancelable dialog, rebuilding one panel in the
 * fragment's ll_user_container each time showRollCallState is called with a status. The panel is
 * one of three layouts: a picker for the answer window (10, 20, 30 or 60 seconds) that starts the
 * roll call through the router listener's toolBoxVM; a countdown tip; or a result view with
 * unanswered and answered tabs that list user names. The caller must set the router listener,
 * result model and duration before the view is created, because onViewCreated renders from them.
 * Later ticks go through setRollCallCountDown, which edits the current panel's text in place.
 * checkedIndex keeps the chosen time across rebuilds.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.baijiayun.livecore.models.LPRoomRollCallResultModel
import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.base.BaseDialogFragment
import com.baijiayun.liveuibase.base.RouterListener
import com.baijiayun.liveuibase.utils.DisplayUtils
import com.baijiayun.liveuibase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.utils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.widgets.common.StateTextView

class AdminRollCallDialogFragment : BaseDialogFragment() {

    /**
     * Supplies the current roll call status and the room view model, and receives close and status
     * changes; while it is null, nothing renders past the first status check and the close and
     * confirm buttons do nothing.
     */
    private var routerListener: RouterListener? = null
    /**
     * This and the drawables below are built on first use from the theme, so they need an attached
     * context; the first access after detaching would fail on context!!.
     */
    private val checkedTextColor: Int by lazy {
        ThemeDataUtil.getColorFromThemeConfigByAttrId(
            context!!,
            R.attr.base_theme_dialog_positive_text_color
        )
    }
    private val unCheckedTextColor: Int by lazy {
        ThemeDataUtil.getColorFromThemeConfigByAttrId(
            context!!,
            R.attr.base_theme_window_main_text_color
        )
    }
    /**
     * The selected time button gets a solid fill in the product color; unselected buttons get only
     * a 2px divider-colored outline.
     */
    private val checkedDrawable by lazy {
        DrawableBuilder().cornerRadius(
            context!!.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius)
        ).solidColor(
            ThemeDataUtil.getColorFromThemeConfigByAttrId(
                context!!, R.attr.base_theme_live_product_color
            )
        ).build()
    }
    private val unCheckedDrawable by lazy {
        DrawableBuilder().cornerRadius(
            context!!.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius)
        ).strokeColor(ContextCompat.getColor(context!!, R.color.base_divider_line))
            .strokeWidth(2)
            .build()
    }
    /**
     * Tab backgrounds round two corners and keep the other two square; the selected tab is filled
     * and the other is outlined.
     */
    private val unSelectDrawable by lazy {
        val radius = context!!.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius)
        DrawableBuilder().cornerRadii(radius, radius, 0, 0)
            .strokeColor(ContextCompat.getColor(context!!, R.color.base_divider_line))
            .strokeWidth(2)
            .build()
    }
    private val selectDrawable by lazy {
        val radius = context!!.resources.getDimensionPixelSize(R.dimen.base_common_bg_radius)
        DrawableBuilder().cornerRadii(radius, radius, 0, 0)
            .solidColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context!!, R.attr.base_theme_live_product_color
                )
            )
            .build()
    }
    /**
     * A single empty-state view is built once and reused by every result panel, so addEmptyList
     * must detach it from its old parent before adding it again.
     */
    private val emptyView by lazy {
        val container = ConstraintLayout(context!!)
        val img = ImageView(context!!).apply {
            id = View.generateViewId()
            setImageResource(R.drawable.base_ic_rollcall_empty)
        }
        val emptyText = TextView(context!!).apply {
            id = View.generateViewId()
            text = getString(R.string.base_live_roll_call_empty)
            setTextColor(
                ThemeDataUtil.getColorFromThemeConfigByAttrId(
                    context!!,
                    R.attr.base_theme_window_assistant_text_color
                )
            )
        }
        val imgParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = emptyText.id
            // The packed vertical chain keeps the image and text together as a group centered in
            // the container.
            verticalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED
        }
        val textParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToBottom = img.id
        }
        container.addView(img, imgParams)
        container.addView(emptyText, textParams)
        container
    }
    /**
     * Looked up once from the fragment's root view, so showRollCallState and setRollCallCountDown
     * may only run after onViewCreated.
     */
    private val container by lazy {
        view!!.findViewById<LinearLayout>(R.id.ll_user_container)
    }
    /**
     * The time button index, 0 to 3; it is not reset between panels, so a repeat roll call starts
     * with the last chosen time.
     */
    private var checkedIndex = 0
    /**
     * The result tab index: 0 shows the unanswered list and 1 shows the answered list.
     */
    private var selectResultIndex = 0
    /**
     * Read only for the CoolDown and End panels; without it those statuses render nothing.
     */
    var lpRoomRollCallResultModel: LPRoomRollCallResultModel? = null
    /**
     * Seconds passed to the first render in onViewCreated; later renders take the duration as a
     * parameter.
     */
    var duration: Int = 0

    override fun getLayoutId() = R.layout.uibase_dialog_roll_call_admin

    override fun init(savedInstanceState: Bundle?, arguments: Bundle?) {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideTitleBar()
        requireView().findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            routerListener?.onDismissRollCall()
        }
        // A null listener yields a null status, which matches no branch, so the container is only
        // cleared.
        showRollCallState(routerListener?.rollCallStatus, duration)
    }

    fun setRouterListener(routerListener: RouterListener) {
        this.routerListener = routerListener
    }

    /**
     * Clears the container first, so each call fully replaces the previous panel and the listeners
     * bound to it.
     */
    fun showRollCallState(rollCallStatus: RollCallStatus?, duration: Int = 0) {
        container.removeAllViews()

        when (rollCallStatus) {
            //发起点名只可以选择点名时间，点确认发送点名
            RollCallStatus.None, RollCallStatus.Start -> {
                val view =
                    View.inflate(container.context, R.layout.uibase_layout_roll_call_start, null)
                container.addView(view)
                // Resets all four buttons and highlights checkedIndex, so the label and highlight
                // match the time confirm will send.
                setDefaultStyle(view)
                val rollCall10S = view.findViewById<TextView>(R.id.tv_10s)
                rollCall10S.setOnClickListener { clickRollCallTime(view, 0) }
                view.findViewById<TextView>(R.id.tv_20s).setOnClickListener { clickRollCallTime(view, 1) }
                view.findViewById<TextView>(R.id.tv_30s).setOnClickListener { clickRollCallTime(view, 2) }
                view.findViewById<TextView>(R.id.tv_60s).setOnClickListener { clickRollCallTime(view, 3) }
                view.findViewById<StateTextView>(R.id.tv_confirm).setOnClickListener {
                    // Sends the seconds for the current checkedIndex; this panel does not change
                    // itself, and the next status arrives through a later showRollCallState call.
                    routerListener?.liveRoom?.toolBoxVM?.startRollCall(rollCallTime)
                }
            }
            //点名倒计时中只显示文字提示
            RollCallStatus.Going -> {
                val view =
                    View.inflate(container.context, R.layout.uibase_layout_roll_call_going, null)
                container.addView(view)
                val spannableString =
                    SpannableString(getString(R.string.base_live_roll_call_count_down_result, duration))
                // Colors the first one or two characters in the warning color, chosen by whether
                // duration has two digits; for 25 the span covers indices 0 to 2.
                spannableString.setSpan(
                    ForegroundColorSpan(
                        ContextCompat.getColor(
                            container.context,
                            R.color.base_warning_color
                        )
                    ), 0, if (duration >= 10) 2 else 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                )
                view.findViewById<TextView>(R.id.tv_countdown_tip).text = spannableString
            }
            //点名冷却中和点名结束显示学生点名情况
            RollCallStatus.CoolDown, RollCallStatus.End -> {
                if (lpRoomRollCallResultModel == null) {
                    return
                }
                // Each result render opens on the unanswered tab.
                selectResultIndex = 0
                val view =
                    View.inflate(container.context, R.layout.uibase_layout_roll_call_result, null)
                val ackCount = lpRoomRollCallResultModel?.ackList?.size ?: 0
                val nAckCount = lpRoomRollCallResultModel?.nackList?.size ?: 0
                view.findViewById<TextView>(R.id.tv_roll_call_ack_count).text =
                    getString(R.string.base_live_roll_call_result_answer_count, ackCount)
                view.findViewById<TextView>(R.id.tv_roll_call_nack_count).text =
                    getString(R.string.base_live_roll_call_result_not_answer_count, nAckCount)
                view.findViewById<TextView>(R.id.tv_roll_call_nack_count).background =
                    selectDrawable
                view.findViewById<TextView>(R.id.tv_roll_call_ack_count).background =
                    unSelectDrawable
                view.findViewById<TextView>(R.id.tv_roll_call_nack_count).setTextColor(
                    checkedTextColor
                )
                view.findViewById<TextView>(R.id.tv_roll_call_ack_count).setTextColor(
                    unCheckedTextColor
                )
                // These locals are captured by the click lambdas and the posted runnable, so
                // values assigned later in this call are visible when those run.
                var nAckUserView: ViewGroup? = null
                var ackUserView: ViewGroup? = null
                var emptyListView: ViewGroup? = null
                // During cooldown with time left, the repeat button is disabled and shows the
                // remaining seconds; at zero or in End it is enabled.
                if (rollCallStatus == RollCallStatus.CoolDown && duration != 0) {
                    view.findViewById<StateTextView>(R.id.tv_roll_call).text =
                        getString(R.string.base_live_roll_call_again_count_down, duration)
                    view.findViewById<StateTextView>(R.id.tv_roll_call).isEnabled = false
                } else {
                    view.findViewById<StateTextView>(R.id.tv_roll_call).text =
                        getString(R.string.base_live_roll_call_again)
                    view.findViewById<StateTextView>(R.id.tv_roll_call).isEnabled = true
                }
                view.findViewById<StateTextView>(R.id.tv_roll_call).setOnClickListener {
                    //点击重新点名，切换到未开始的界面
                    routerListener?.rollCallStatus = RollCallStatus.Start
                    showRollCallState(RollCallStatus.Start)
                }
                view.findViewById<TextView>(R.id.tv_roll_call_nack_count).setOnClickListener {
                    // A click on the tab that is already selected does nothing.
                    if (selectResultIndex == 0) {
                        return@setOnClickListener
                    }
                    selectResultIndex = 0
                    view.findViewById<TextView>(R.id.tv_roll_call_nack_count).background =
                        selectDrawable
                    view.findViewById<TextView>(R.id.tv_roll_call_ack_count).background =
                        unSelectDrawable
                    view.findViewById<TextView>(R.id.tv_roll_call_nack_count).setTextColor(
                        checkedTextColor
                    )
                    view.findViewById<TextView>(R.id.tv_roll_call_ack_count).setTextColor(
                        unCheckedTextColor
                    )
                    // With no unanswered users, addUserList returned null, so the empty view is
                    // shown in place of a list.
                    if (nAckUserView != null) {
                        nAckUserView?.visibility = View.VISIBLE
                        ackUserView?.visibility = View.GONE
                        emptyListView?.visibility = View.GONE
                    } else {
                        ackUserView?.visibility = View.GONE
                        nAckUserView?.visibility = View.GONE
                        emptyListView?.visibility = View.VISIBLE
                    }
                }
                view.findViewById<TextView>(R.id.tv_roll_call_ack_count).setOnClickListener {
                    if (selectResultIndex == 1) {
                        return@setOnClickListener
                    }
                    selectResultIndex = 1
                    view.findViewById<TextView>(R.id.tv_roll_call_ack_count).background =
                        selectDrawable
                    view.findViewById<TextView>(R.id.tv_roll_call_nack_count).background =
                        unSelectDrawable
                    view.findViewById<TextView>(R.id.tv_roll_call_nack_count).setTextColor(
                        unCheckedTextColor
                    )
                    view.findViewById<TextView>(R.id.tv_roll_call_ack_count).setTextColor(
                        checkedTextColor
                    )
                    if (ackUserView != null) {
                        nAckUserView?.visibility = View.GONE
                        ackUserView?.visibility = View.VISIBLE
                        emptyListView?.visibility = View.GONE
                    } else {
                        nAckUserView?.visibility = View.GONE
                        ackUserView?.visibility = View.GONE
                        emptyListView?.visibility = View.VISIBLE
                    }
                }
                // With no users on either list, no list views are made and the panel keeps its
                // default size; the empty view is then the only content on both tabs.
                if (ackCount == 0 && nAckCount == 0) {
                    container.addView(view)
                    // Deferred until after layout, because addEmptyList sizes the empty view from
                    // its parent's measured height, which is zero before measuring; the posted
                    // block returns if the fragment has lost its context by then.
                    view.post {
                        context ?: return@post
                        emptyListView = addEmptyList(view.findViewById(R.id.ll_user_container))
                    }
                } else {
                    // Gives the panel a fixed height: on a pad, 450/768 of the screen, so 900px on
                    // a 1536px-high screen; otherwise screen height minus 100dp.
                    val height = if (DisplayUtils.isPad(container.context)) {
                        val screenHeight = DisplayUtils.getScreenHeightPixels(container.context)
                        (screenHeight * 450.0 / 768).toInt()
                    } else {
                        DisplayUtils.getScreenHeightPixels(container.context) - DisplayUtils.dip2px(
                            container.context,
                            100f
                        )
                    }

                    val params =
                        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height)
                    container.addView(view, params)
                    // This runs after both lists below have been added, so it can pick the visible
                    // view: the unanswered list if it exists, otherwise the empty view.
                    view.post {
                        context ?: return@post
                        emptyListView = addEmptyList(view.findViewById(R.id.ll_user_container))
                        if (nAckUserView != null) {
                            nAckUserView?.visibility = View.VISIBLE
                            ackUserView?.visibility = View.GONE
                            emptyListView?.visibility = View.GONE
                        } else {
                            ackUserView?.visibility = View.GONE
                            nAckUserView?.visibility = View.GONE
                            emptyListView?.visibility = View.VISIBLE
                        }
                    }
                    // Adds each non-empty list to the result layout's own ll_user_container and
                    // keeps it for the tab switches; an empty list adds nothing and leaves the
                    // variable null.
                    nAckUserView = addUserList(lpRoomRollCallResultModel!!.nackList)?.let {
                        view.findViewById<LinearLayout>(R.id.ll_user_container).addView(
                            it,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                        it
                    }
                    ackUserView = addUserList(lpRoomRollCallResultModel!!.ackList)?.let {
                        view.findViewById<LinearLayout>(R.id.ll_user_container).addView(
                            it,
                            LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                        )
                        it
                    }
                }
            }
            null -> {}
        }
    }

    /**
     * Makes the shared empty view as tall as the list container's parent so its content sits
     * centered in the panel; the parent's measured height is only valid after layout.
     */
    private fun addEmptyList(container: ViewGroup): ViewGroup {
        val parent = container.parent as ViewGroup
        val height = parent.measuredHeight
        val params =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height).apply {
                gravity = Gravity.CENTER
            }
        // A view can have only one parent, so the empty view is detached from an earlier panel
        // before being added here.
        removeViewFromParent(emptyView)
        container.addView(emptyView, params)
        return emptyView
    }

    private fun removeViewFromParent(view: View) {
        view.parent?.let {
            (it as ViewGroup).removeView(view)
        }
    }

    /**
     * Returns null for an empty list, which callers take as a sign to show the empty view;
     * otherwise one vertical layout with a centered, padded row per user name.
     */
    private fun addUserList(list: List<LPRoomRollCallResultModel.User>): ViewGroup? {
        if (list.isNullOrEmpty()) {
            return null
        }
        val parent = LinearLayout(context!!).apply {
            orientation = LinearLayout.VERTICAL
        }
        for (user in list) {
            TextView(parent.context).apply {
                text = user.name
                setTextColor(
                    ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        parent.context,
                        R.attr.base_theme_window_main_text_color
                    )
                )
                gravity = Gravity.CENTER
                val paddingVer = DisplayUtils.dip2px(parent.context, 4f)
                setPadding(0, paddingVer, 0, paddingVer)
            }.also {
                parent.addView(
                    it,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
        return parent
    }

    /**
     * Updates the visible panel without rebuilding it. Each lookup is null-safe, so a tick meant
     * for a different panel changes nothing, and the method returns at once once the fragment is
     * detached.
     */
    fun setRollCallCountDown(duration: Int, isRollCallStatusGoing: Boolean = true) {
        if (isDetached || context == null) {
            return
        }
        // Going updates the countdown tip with the same one- or two-character highlight used when
        // the panel is built.
        if (isRollCallStatusGoing) {
            val spannableString =
                SpannableString(getString(R.string.base_live_roll_call_count_down_result, duration))
            spannableString.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        container.context,
                        R.color.base_warning_color
                    )
                ), 0, if (duration >= 10) 2 else 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            view?.findViewById<TextView>(R.id.tv_countdown_tip)?.text = spannableString
        } else {
            // Outside Going, the tick is the cooldown of the repeat button: zero enables it with
            // the plain label, and any other value disables it and shows the seconds left.
            if (duration == 0) {
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.isEnabled = true
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.text =
                    getString(R.string.base_live_roll_call_again)
            } else {
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.isEnabled = false
                view?.findViewById<StateTextView>(R.id.tv_roll_call)?.text =
                    getString(R.string.base_live_roll_call_again_count_down, duration)
            }
        }
    }

    /**
     * Unhighlights the current button before highlighting the new one; a second click on the
     * current one does nothing.
     */
    private fun clickRollCallTime(view: View, index: Int) {
        if (checkedIndex == index) {
            return
        }
        switchCheckedRollCallTime(checkedIndex, view, false)
        switchCheckedRollCallTime(index, view)
    }

    /**
     * Unchecks all four buttons and then checks only checkedIndex, so exactly one button ends up
     * highlighted.
     */
    private fun setDefaultStyle(view: View) {
        switchCheckedRollCallTime(0, view, false)
        switchCheckedRollCallTime(1, view, false)
        switchCheckedRollCallTime(2, view, false)
        switchCheckedRollCallTime(3, view, false)
        switchCheckedRollCallTime(checkedIndex, view, true)
    }

    /**
     * Maps checkedIndex to seconds: 1 is 20, 2 is 30, 3 is 60, and 0 or any other value is 10.
     */
    private val rollCallTime: Int
        get() = when (checkedIndex) {
            1 -> 20
            2 -> 30
            3 -> 60
            else -> 10
        }

    /**
     * Styles one time button; checking a button also stores its index and rewrites the time label,
     * so checkedIndex changes only through this method.
     */
    private fun switchCheckedRollCallTime(
        index: Int,
        view: View,
        checked: Boolean = true
    ) {
        val textColor = if (checked) checkedTextColor else unCheckedTextColor
        val drawable = if (checked) {
            checkedDrawable
        } else {
            unCheckedDrawable
        }
        // An index outside 0 to 3 styles no button, but checking it still sets checkedIndex, and
        // rollCallTime then falls back to 10.
        when (index) {
            0 -> {
                view.findViewById<TextView>(R.id.tv_10s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_10s).background = drawable
            }
            1 -> {
                view.findViewById<TextView>(R.id.tv_20s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_20s).background = drawable
            }
            2 -> {
                view.findViewById<TextView>(R.id.tv_30s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_30s).background = drawable
            }
            3 -> {
                view.findViewById<TextView>(R.id.tv_60s).setTextColor(textColor)
                view.findViewById<TextView>(R.id.tv_60s).background = drawable
            }
        }
        if (checked) {
            checkedIndex = index
            // Uses rollCallTime after checkedIndex is set, so the label shows the new choice; for
            // index 2 it is built from 30.
            view.findViewById<TextView>(R.id.tv_roll_call_time).text =
                getString(R.string.base_live_roll_call_count_down_setting, rollCallTime)
        }
    }

    override fun onStart() {
        super.onStart()
        // Outside touches and the back key do not close the dialog, so it closes only through the
        // close icon via the router listener.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Replaces the window background with a rounded rectangle in the theme's window color,
        // using the same radius as the inner panels.
        dialog?.window?.setBackgroundDrawable(
            DrawableBuilder()
                .rectangle()
                .solidColor(
                    ThemeDataUtil.getColorFromThemeConfigByAttrId(
                        context,
                        R.attr.base_theme_window_bg_color
                    )
                )
                .cornerRadius(resources.getDimensionPixelSize(R.dimen.base_common_bg_radius))
                .build()
        )
    }

    /**
     * Fixes the width from a dimension resource and lets the height follow the panel, so the pad
     * and phone heights set for the result panel set the dialog's height.
     */
    override fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        super.setWindowParams(windowParams)
        windowParams.width =
            resources.getDimensionPixelSize(R.dimen.base_live_roll_call_width)
        windowParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT
        windowParams.gravity = Gravity.CENTER
    }

    /**
     * Returns false, so the dialog shows and hides without a window animation.
     */
    override fun hasWindowAnim(): Boolean {
        return false
    }
}
