/*
 * Wraps one fragment's routerListener in a property object. get and set cast the bound receiver
 * back to SpeakFragment and use its current field, while name, owner and signature describe that
 * property to Kotlin reflection.
 */
package com.baijiayun.live.ui.speakpanel

import com.baijiayun.live.ui.activity.LiveRoomRouterListener

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

/**
 * Bound reference to the fragment's routerListener property.
 */
internal class SpeakFragmentCreateLocalPlayableItemClosure(fragment: SpeakFragment) :
    MutablePropertyReference0(fragment) {

    override fun get(): Any? = (receiver as SpeakFragment).routerListener

    /**
     * Any non-null value that is not a LiveRoomRouterListener throws ClassCastException, and the
     * field stays unchanged.
     */
    override fun set(value: Any?) {
        (receiver as SpeakFragment).routerListener = value as LiveRoomRouterListener?
    }

    override val name: String get() = "routerListener"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(SpeakFragment::class.java)

    override fun getSignature(): String =
        "getRouterListener()Lcom/baijiayun/live/ui/activity/LiveRoomRouterListener;"

}
