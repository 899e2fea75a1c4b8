/*
 * Wraps one GradientDrawable whose setters return the builder for chaining; build returns that
 * same instance, so later calls still change it.
 */
package com.baijiayun.liveuibase.utils.drawable

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/** Builds a shape drawable: rectangle or oval, fill, outline and corners (px). */
class DrawableBuilder {
    private val drawable = GradientDrawable()

    fun rectangle() = apply { drawable.shape = GradientDrawable.RECTANGLE }

    fun oval() = apply { drawable.shape = GradientDrawable.OVAL }

    fun solidColor(color: Int) = apply { drawable.setColor(color) }

    private var strokeColor = 0
    private var strokeWidth = 0

    /**
     * setStroke needs width and colour together, so each setter keeps its half and reapplies it
     * with the other's last value, 0 until set.
     */
    fun strokeColor(color: Int) = apply { strokeColor = color; drawable.setStroke(strokeWidth, color) }

    fun strokeWidth(width: Int) = apply { strokeWidth = width; drawable.setStroke(width, strokeColor) }

    fun cornerRadius(radius: Int) = apply { drawable.cornerRadius = radius.toFloat() }

    fun cornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) = apply {
        // Each corner gets equal x and y radii, in the order top-left, top-right, bottom-right,
        // bottom-left.
        drawable.cornerRadii = intArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            .map { it.toFloat() }.toFloatArray()
    }

    fun build(): Drawable = drawable
}
