// Stand-in for the vendor networking library's callback interface.
package com.baijiahulian.common.networkv2;

public interface BJNetCallback {
    void onFailure(HttpException e);

    void onResponse(BJResponse response);
}
