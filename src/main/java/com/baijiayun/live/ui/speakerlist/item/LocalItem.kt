/*
 * Shows the current user's name as a panel item, labelled off and recoloured while the lifecycle
 * it observes is stopped; a tap asks the router listener to show it on the main screen.
 */
package com.baijiayun.live.ui.speakerlist.item

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.baijiayun.live.ui.R
import com.baijiayun.live.ui.activity.LiveRoomRouterListener
import kotlin.reflect.KProperty0

/** The current user's own camera; it is off while the screen is stopped. A tap shows it on the main screen. */
class LocalItem(context: Context, private val routerListener: KProperty0<*>) : SpeakItem, LifecycleEventObserver {
    /**
     * Reads the property on each use; null leaves the name empty and taps unhandled.
     */
    private val listener get() = routerListener.get() as LiveRoomRouterListener?
    private var videoOn = true
    /**
     * Fixed at construction; empty when no listener or room is there yet, and then it never ranks
     * as the current user's item.
     */
    override val identity = listener?.liveRoom?.currentUser?.userId ?: ""
    override val view = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        view.setOnClickListener { listener?.switchToMainScreen(this) }
        render()
    }

    /**
     * The switch-back observer re-adds this item only while this is true.
     */
    fun hasVideo() = videoOn

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
            videoOn = event == Lifecycle.Event.ON_START
            render()
        }
    }

    private fun render() {
        val name = listener?.liveRoom?.currentUser?.name ?: ""
        view.text = if (videoOn) name else view.context.getString(R.string.live_speak_item_off, name)
        view.setBackgroundColor(ContextCompat.getColor(view.context, if (videoOn) R.color.live_item_video_on else R.color.live_item_video_off))
    }
}
