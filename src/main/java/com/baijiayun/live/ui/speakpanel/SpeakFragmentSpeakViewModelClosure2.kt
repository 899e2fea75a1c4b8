package com.baijiayun.live.ui.speakpanel

import androidx.lifecycle.ViewModelProvider

import com.baijiayun.live.ui.base.BaseViewModelFactory

internal class SpeakFragmentSpeakViewModelClosure2(val fragment: SpeakFragment) : () -> SpeakViewModel {
    override fun invoke(): SpeakViewModel =
        ViewModelProvider(fragment, BaseViewModelFactory(SpeakFragmentSpeakViewModelClosure2x1(this)))
            .get(SpeakViewModel::class.java)
}
