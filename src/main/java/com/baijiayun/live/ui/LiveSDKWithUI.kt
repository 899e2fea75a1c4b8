package com.baijiayun.live.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import com.baijiayun.live.ui.activity.LiveRoomBaseActivity
import com.baijiayun.live.ui.speakerlist.item.Switchable
import com.baijiayun.livecore.models.LPSignEnterRoomModel

object LiveSDKWithUI {
    /** Opens the live room screen and enters the room as the model's user. */
    @JvmStatic
    fun enterRoom(context: Context, model: LPSignEnterRoomModel) {
        val intent = Intent(context, LiveRoomBaseActivity::class.java).putExtra(LiveRoomBaseActivity.EXTRA_ENTER_ROOM, model)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** Takes the switchable's view out of the panel or screen that holds it. */
fun removeSwitchableFromParent(switchable: Switchable) {
    (switchable.view.parent as? ViewGroup)?.removeView(switchable.view)
}
