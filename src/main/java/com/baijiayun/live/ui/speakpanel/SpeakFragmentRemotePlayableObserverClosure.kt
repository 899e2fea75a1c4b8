/*
 * Builds the observer passing each media change, null included, to notifyRemotePlayableChange,
 * which ignores null.
 */
package com.baijiayun.live.ui.speakpanel

import androidx.lifecycle.Observer

import com.baijiayun.livecore.models.imodels.IMediaModel

internal class SpeakFragmentRemotePlayableObserverClosure(val fragment: SpeakFragment) : () -> Observer<IMediaModel?> {
    override fun invoke(): Observer<IMediaModel?> = Observer {
        fragment.notifyRemotePlayableChange(it)
    }
}
