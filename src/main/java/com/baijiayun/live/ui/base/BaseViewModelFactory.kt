package com.baijiayun.live.ui.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes a view model with the creator, so that it may take arguments. */
class BaseViewModelFactory<VM : ViewModel>(private val creator: () -> VM) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = creator() as T
}
