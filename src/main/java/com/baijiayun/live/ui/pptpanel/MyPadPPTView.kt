/*
 * Shows one switchable at a time over the main screen: switchToMain moves its view in, and a tap,
 * or moving the same one again, hands it back through switch2SpeakList for the speakers' panel to
 * re-add.
 */
package com.baijiayun.live.ui.pptpanel

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.baijiayun.live.ui.base.RouterViewModel
import com.baijiayun.live.ui.removeSwitchableFromParent
import com.baijiayun.live.ui.speakerlist.item.Switchable

/** The main screen of the room, where the courseware shows; one switchable may take its place until tapped. */
class MyPadPPTView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var routerViewModel: RouterViewModel? = null
    private var mainSwitchable: Switchable? = null

    init {
        setOnClickListener { switchBack() }
    }

    fun switchToMain(switchable: Switchable) {
        // Read before switchBack clears mainSwitchable, so moving the one already shown only sends
        // it back.
        val same = switchable === mainSwitchable
        switchBack()
        if (same) return
        // A view can have only one parent, so addView would throw without this.
        removeSwitchableFromParent(switchable)
        addView(switchable.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        mainSwitchable = switchable
    }

    private fun switchBack() {
        val switchable = mainSwitchable ?: return
        mainSwitchable = null
        routerViewModel?.switch2SpeakList?.value = switchable
    }
}
