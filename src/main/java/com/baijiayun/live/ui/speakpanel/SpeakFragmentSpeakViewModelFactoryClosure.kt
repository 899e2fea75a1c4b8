package com.baijiayun.live.ui.speakpanel

/** Makes the speakers' panel's view model from its fragment's room. */
internal class SpeakFragmentSpeakViewModelFactoryClosure(val closure: SpeakFragmentSpeakViewModelClosure) : () -> SpeakViewModel {
    override fun invoke() = SpeakViewModel(closure.fragment.routerViewModel)
}
