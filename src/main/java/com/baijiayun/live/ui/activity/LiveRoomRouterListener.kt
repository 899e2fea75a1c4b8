package com.baijiayun.live.ui.activity

import com.baijiayun.live.ui.speakerlist.item.Switchable
import com.baijiayun.liveuibase.base.RouterListener

/** What the live room screen offers to its panels. */
interface LiveRoomRouterListener : RouterListener {
    /** Shows the switchable on the main screen; the one there already goes back to its panel. */
    fun switchToMainScreen(switchable: Switchable)
}
