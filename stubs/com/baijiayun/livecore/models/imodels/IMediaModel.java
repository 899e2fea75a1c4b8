// Stand-in for the vendor's live SDK media model (com.baijiayun.livecore.models.imodels.IMediaModel): a user's published audio/video.
package com.baijiayun.livecore.models.imodels;

import com.baijiayun.livecore.models.LPUserModel;

public interface IMediaModel {
    LPUserModel getUser();

    boolean isAudioOn();

    boolean isVideoOn();
}
