// Stand-in for the vendor networking library's Rx request manager: plain GET calls through OkHttp.
package com.baijiahulian.networkv2_rx;

import com.baijiahulian.common.networkv2.BJNetCall;
import com.baijiahulian.common.networkv2.BJNetRequestManager;
import com.baijiahulian.common.networkv2.BJNetworkClient;

public class BJRxNetRequestManager {
    private final BJNetRequestManager manager;

    public BJRxNetRequestManager(BJNetworkClient client) {
        manager = new BJNetRequestManager(client);
    }

    public BJNetCall newGetCall(String url) {
        return manager.newGetCall(url, null);
    }
}
