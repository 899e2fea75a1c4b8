/*
 * Each setEnabled call sets alpha after the view's own handling: 1 when enabled, 0.4 when
 * disabled.
 */
package com.baijiayun.liveuibase.widgets.common

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text button that looks faded while disabled. */
class StateTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alpha = if (enabled) 1f else 0.4f
    }
}
