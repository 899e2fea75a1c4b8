/*
 * Records the latest published media per user id and forwards each to notifyRemotePlayableChanged;
 * a presenter change goes out with that user's recorded media. subscribe makes the subscriptions,
 * and they are disposed when the view model is cleared.
 */
package com.baijiayun.live.ui.speakpanel

import androidx.lifecycle.ViewModel
import com.baijiayun.live.ui.base.RouterViewModel
import com.baijiayun.livecore.models.imodels.IMediaModel
import io.reactivex.disposables.CompositeDisposable

/** Hands the room's published audio/video and presenter changes to the speakers' panel. */
class SpeakViewModel(private val routerViewModel: RouterViewModel) : ViewModel() {
    private val disposables = CompositeDisposable()
    private val medias = HashMap<String, IMediaModel>()

    fun subscribe() {
        val liveRoom = routerViewModel.liveRoom
        disposables.add(liveRoom.observableOfMediaPublish.subscribe { media ->
            medias[media.user.userId] = media
            routerViewModel.notifyRemotePlayableChanged.value = media
        })
        disposables.add(liveRoom.observableOfPresenterChange.subscribe { userId ->
            medias[userId]?.let { routerViewModel.notifyPresenterChange.value = userId to it }
        })
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
