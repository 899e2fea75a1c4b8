package org.jaltavia.sdk.model.output;

/**
 * 进房后的房间信息
 */
public class BRTCRoomInfo {
}
