/*
 * Builds the observer that, on kick-out, stops every panel item observing the fragment's
 * lifecycle; their views and the item list stay as they are.
 */
package com.baijiayun.live.ui.speakpanel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer

internal class SpeakFragmentKickOutObserverClosure(val fragment: SpeakFragment) : () -> Observer<Unit> {
    override fun invoke(): Observer<Unit> = Observer {
        if (it != null) {
            fragment.also {
                it.positionHelper.speakItems.forEach { item ->
                    //清除监听器
                    if (item is LifecycleObserver) {
                        fragment.lifecycle.removeObserver(item)
                    }
                }
            }
        }
    }
}
