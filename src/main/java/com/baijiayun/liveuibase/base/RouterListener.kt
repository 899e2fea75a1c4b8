package com.baijiayun.liveuibase.base

import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus

/** What the room screen offers to its dialogs. */
interface RouterListener {
    val liveRoom: LiveRoom?
    var rollCallStatus: RollCallStatus?
    fun onDismissRollCall()
}
