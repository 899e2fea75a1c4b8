package com.baijiayun.live.ui.speakpanel

/** Makes the speakers' panel's view model from its fragment's room. */
internal class SpeakFragmentSpeakViewModelClosure2x1(val closure: SpeakFragmentSpeakViewModelClosure2) : () -> SpeakViewModel {
    override fun invoke() = SpeakViewModel(closure.fragment.routerViewModel)
}
