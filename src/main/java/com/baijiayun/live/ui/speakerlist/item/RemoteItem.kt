/*
 * Shows another user's name as a panel item, styled on only while the observed lifecycle is
 * started and the current media has video; audio-only media shows as off. Setting media
 * re-renders, and a tap asks the router listener to show it on the main screen.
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
import com.baijiayun.livecore.models.imodels.IMediaModel
import kotlin.reflect.KProperty0

/** Another user's audio/video; it is not played while the screen is stopped. A tap shows it on the main screen. */
class RemoteItem(context: Context, media: IMediaModel, private val routerListener: KProperty0<*>) :
    SpeakItem, LifecycleEventObserver {
    /**
     * Replaced by notifyRemotePlayableChange; hasAudio and hasVideo read the latest value.
     */
    var media = media
        set(value) {
            field = value
            render()
        }
    /** The presenter's item stays in the panel when its audio and video are off. */
    var keepAlive = false
    private var playing = true
    /**
     * Taken from the constructor's media and kept when media is replaced.
     */
    override val identity: String = media.user.userId
    override val view = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        view.setOnClickListener { (routerListener.get() as LiveRoomRouterListener?)?.switchToMainScreen(this) }
        render()
    }

    fun hasAudio() = media.isAudioOn

    fun hasVideo() = media.isVideoOn

    fun isKeepAlive() = keepAlive

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_START || event == Lifecycle.Event.ON_STOP) {
            // A newly added observer gets ON_START at once when the lifecycle is already started.
            playing = event == Lifecycle.Event.ON_START
            render()
        }
    }

    private fun render() {
        val on = playing && hasVideo()
        view.text = if (on) media.user.name else view.context.getString(R.string.live_speak_item_off, media.user.name)
        view.setBackgroundColor(ContextCompat.getColor(view.context, if (on) R.color.live_item_video_on else R.color.live_item_video_off))
    }
}
