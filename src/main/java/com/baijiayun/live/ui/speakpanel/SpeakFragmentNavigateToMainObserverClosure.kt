/*
 * Builds the observer that, once the room is entered, adds a teacher's own item and starts
 * SpeakViewModel's subscriptions.
 */
package com.baijiayun.live.ui.speakpanel

import androidx.lifecycle.Observer

internal class SpeakFragmentNavigateToMainObserverClosure(val fragment: SpeakFragment) :
    () -> Observer<Boolean> {
    override fun invoke(): Observer<Boolean> = Observer {
        if (it == true) {
            with(fragment) {
                initSuccess()
                speakViewModel.subscribe()
            }
        }
    }
}
