// Stand-in for the vendor player SDK's settings class (com.baijiayun.BJYPlayerSDK): the settings the playback code reads.
package com.baijiayun;

import com.baijiayun.playback.context.PBConstants;

public class BJYPlayerSDK {
    public static boolean enablePlaybackUserSignal = true;
    public static PBConstants.LPDeployType DEPLOY_TYPE = PBConstants.LPDeployType.Product;
    public static String CUSTOM_DOMAIN = "";
    public static String customAPIPrefix = "www";
    public static String customEnvironmentSuffix = "baijiayun.com";
}
