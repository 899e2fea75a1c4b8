/*
 * Builds the observer that detaches an item sent back from the main screen and re-adds it at its
 * ranked position only while it has something to show: a local item with video, a remote item with
 * audio, video or keep-alive, any other item always.
 */
package com.baijiayun.live.ui.speakpanel

import androidx.lifecycle.Observer

import com.baijiayun.live.ui.removeSwitchableFromParent
import com.baijiayun.live.ui.speakerlist.item.LocalItem
import com.baijiayun.live.ui.speakerlist.item.RemoteItem
import com.baijiayun.live.ui.speakerlist.item.SpeakItem
import com.baijiayun.live.ui.speakerlist.item.Switchable

internal class SpeakFragmentSwitch2SpeakObserverClosure(val fragment:SpeakFragment): ()-> Observer<Switchable> {
    override fun invoke(): Observer<Switchable> = Observer { t ->
        if (t != null && fragment.context != null) {
            //先去除
            removeSwitchableFromParent(t)

            // An item left out stays in speakItems, off screen.
            val position = fragment.positionHelper.getItemSwitchBackPosition(t as SpeakItem)
            if (t is LocalItem) {
                if (t.hasVideo()) {
                    fragment.addSwitchable(t, position)
                }
            } else if (t is RemoteItem) {
                if (t.hasAudio() || t.hasVideo() || t.isKeepAlive()) {
                    fragment.addSwitchable(t, position)
                }
            } else {
                fragment.addSwitchable(t, position)
            }
        }
    }
}
