package com.baijiayun.live.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baijiayun.live.ui.pptpanel.MyPadPPTView
import com.baijiayun.live.ui.speakerlist.item.Switchable
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.liveuibase.toolbox.rollcall.RollCallStatus

/** The room screen's state, shared by its panels: the room and what happens in it. */
class RouterViewModel(val liveRoom: LiveRoom) : ViewModel() {
    var rollCallStatus = RollCallStatus.None
    val adminAuthModel = AdminAuthModel()
    /** true once the room is entered. */
    val actionNavigateToMain = MutableLiveData<Boolean>()
    val classEnd = MutableLiveData<Unit>()
    val kickOut = MutableLiveData<Unit>()
    val pptViewReady = MutableLiveData<MyPadPPTView>()
    /** The presenter's user id and media. */
    val notifyPresenterChange = MutableLiveData<Pair<String, IMediaModel>>()
    val notifyRemotePlayableChanged = MutableLiveData<IMediaModel?>()
    /** A switchable sent back from the main screen to the speakers' panel. */
    val switch2SpeakList = MutableLiveData<Switchable>()

    /** The tools an assistant may use; a teacher may use all. */
    class AdminAuthModel {
        var answer = true
    }
}
