/*
 * Builds the observer that clears the speakers' panel and shows the class-end notice.
 */
package com.baijiayun.live.ui.speakpanel

import androidx.lifecycle.Observer

internal class SpeakFragmentClassEndObserverClosure(val fragment: SpeakFragment):()-> Observer<Unit> {
    override fun invoke(): Observer<Unit> = Observer {
        fragment.showClassEnd()
    }
}
