/*
 * Contract of the chat view model: messages are read by index up to the count, a stream reports
 * list changes, and the expressions and the message pool size are set through it.
 */
package com.baijiayun.playback.viewmodel;

import com.baijiayun.playback.bean.models.LPExpressionModel;
import com.baijiayun.playback.bean.models.imodels.IMessageModel;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

public interface ChatVM {
    void destroy();

    HashMap<String, String> getExpressions();

    IMessageModel getMessage(int index);

    int getMessageCount();

    Observable<List<IMessageModel>> getObservableOfNotifyDataChange();

    void setExpressions(List<LPExpressionModel> expressions);

    void setMessagePoolSize(int messagePoolSize);
}
