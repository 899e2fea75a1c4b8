/*
 * Gets SpeakViewModel from the fragment's own store, built once through a factory reading
 * routerViewModel, so it needs onViewCreated done.
 */
package com.baijiayun.live.ui.speakpanel

import androidx.lifecycle.ViewModelProvider

import com.baijiayun.live.ui.base.BaseViewModelFactory

internal class SpeakFragmentSpeakViewModelClosure(val fragment: SpeakFragment) : () -> SpeakViewModel {
    override fun invoke(): SpeakViewModel =
        ViewModelProvider(fragment, BaseViewModelFactory(SpeakFragmentSpeakViewModelFactoryClosure(this)))
            .get(SpeakViewModel::class.java)
}
