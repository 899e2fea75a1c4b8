package com.baijiayun.playback.bean.models.roomresponse;

import com.baijiayun.playback.bean.models.LPJsonModel;

/**
 * Read from the room's signals as a whole (data); playback uses no field of it.
 */
public class LPMockClearCacheModel extends LPJsonModel {
}
