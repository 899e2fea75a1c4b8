/*
 * Extends the public room configuration with internal connection, identity, loss and interval
 * settings. The constructor copies the five base values and leaves every added field at its Java
 * default until it is set.
 */
package org.jaltavia.sdk.adapter;

import org.jaltavia.sdk.model.input.BRTCConfig;

public class BRTCInternalConfig extends BRTCConfig {
    public String apiUrl;
    public String uri;
    public String extraParams;
    public String services;
    public String userSign;
    public String userAppId;
    public String token;
    public String callId;
    public int tAppId;
    public int downVideoLoss;
    public int downAudioLoss;
    public int videoLoss;
    public int audioLoss;
    public int audioInterval;
    public int videoInterval;
    public int reportInterval;
    public int videoFrameRate;

    BRTCInternalConfig(BRTCConfig param) {
        super(param.appId, param.roomId, param.user, param.sign, param.context);
    }
}
