/*
 * Builds the observer passing each presenter's user id and media to notifyPresenterChange, which
 * keeps that item alive and first.
 */
package com.baijiayun.live.ui.speakpanel

import androidx.lifecycle.Observer

import com.baijiayun.livecore.models.imodels.IMediaModel

internal class SpeakFragmentPresenterChangeObserverClosure(val fragment: SpeakFragment)
    : () -> Observer<Pair<String, IMediaModel>> {
    override fun invoke(): Observer<Pair<String, IMediaModel>> = Observer {
        fragment.notifyPresenterChange(it)
    }
}
