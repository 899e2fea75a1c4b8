/*
 * Holds the LPSDKContext given at construction and hands it to subclasses through a final getter.
 */
package com.baijiayun.playback.viewmodel.impl;

import com.baijiayun.playback.context.LPSDKContext;

public class LPBaseViewModel {
    private LPSDKContext sdkContext;

    public LPBaseViewModel(LPSDKContext sdkContext) {
        this.sdkContext = sdkContext;
    }

    public final LPSDKContext getLPSDKContext(){
        return sdkContext;
    }

}
