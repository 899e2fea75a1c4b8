package com.baijiayun.live.ui.speakerlist.item

import android.view.View

/** A view that can move between the speakers' panel and the main screen. */
interface Switchable {
    val view: View
}

/** An item of the speakers' panel; identity is its user's id. */
interface SpeakItem : Switchable {
    val identity: String
}
