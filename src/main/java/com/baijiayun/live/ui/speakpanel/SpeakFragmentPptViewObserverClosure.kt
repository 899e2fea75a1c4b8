/*
 * Builds the observer that, when the main screen is ready and the host is LiveRoomBaseActivity,
 * gives positionHelper the activity's router listener so it can rank the current user's item.
 */
package com.baijiayun.live.ui.speakpanel

import androidx.lifecycle.Observer

import com.baijiayun.live.ui.activity.LiveRoomBaseActivity
import com.baijiayun.live.ui.pptpanel.MyPadPPTView

internal class SpeakFragmentPptViewObserverClosure(val fragment: SpeakFragment) :
    () -> Observer<MyPadPPTView> {
    override fun invoke(): Observer<MyPadPPTView> = Observer {
        if (it != null) {
            val activity = fragment.activity
            if (activity is LiveRoomBaseActivity) {
                fragment.positionHelper.routerListener = activity.routerListener
            }
        }
    }
}
