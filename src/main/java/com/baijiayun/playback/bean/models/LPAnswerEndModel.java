package com.baijiayun.playback.bean.models;

/**
 * Read from the room's signals as a whole (data); playback uses no field of it.
 */
public class LPAnswerEndModel extends LPJsonModel {
}
