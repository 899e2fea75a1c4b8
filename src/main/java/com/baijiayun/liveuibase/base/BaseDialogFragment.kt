/*
 * Inflates the layout from getLayoutId, then calls init with the saved state and arguments once
 * the view exists. At each onStart it lets setWindowParams edit the dialog window's attributes,
 * wrap-content by default, and turns window animations off when hasWindowAnim returns false.
 */
package com.baijiayun.liveuibase.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

/** A dialog made of the layout getLayoutId names; setWindowParams sizes its window. */
abstract class BaseDialogFragment : DialogFragment() {

    abstract fun getLayoutId(): Int

    abstract fun init(savedInstanceState: Bundle?, arguments: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(savedInstanceState, arguments)
    }

    /** Hides the window's title, if its theme gives it one. */
    fun hideTitleBar() {
        // Does nothing while there is no dialog or no title view.
        dialog?.window?.decorView?.findViewById<View>(android.R.id.title)?.visibility = View.GONE
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            window.attributes = window.attributes.also { setWindowParams(it) }
            if (!hasWindowAnim()) window.setWindowAnimations(0)
        }
    }

    open fun setWindowParams(windowParams: WindowManager.LayoutParams) {
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
    }

    open fun hasWindowAnim() = true
}
