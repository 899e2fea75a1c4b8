// Stand-in for the vendor networking library's web socket client; playback replays signals locally, so only the type is used.
package com.baijiahulian.common.networkv2_ws;

public class BJWebSocketClient {
}
