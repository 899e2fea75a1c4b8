/*
 * Fetches a help or policy text by key from the server and opens it in WebViewActivity, with its
 * title and content as Intent extras. The singleton keeps no state of its own: each jumpToPrivancy
 * call makes a fresh request through HttpManager, and a failed request only shows a short retry
 * toast.
 */
package com.wb.baselib.helper;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.wb.baselib.api.CommonApiService;
import com.wb.baselib.bean.Result;
import com.wb.baselib.bean.UserHelpBean;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.ui.WebViewActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class PrivacyHelper {
    private static volatile PrivacyHelper sInstance;

    /**
     * Double-checked locking; the volatile field makes the new instance visible to other threads.
     */
    public static PrivacyHelper getInstance() {
        if (sInstance == null) {
            synchronized (PrivacyHelper.class) {
                if (sInstance == null) {
                    sInstance = new PrivacyHelper();
                }
            }
        }
        return sInstance;
    }

    public void jumpToPrivancy(final Context context, String key) {
        CommonApiService commonApiService = HttpManager.newInstance().getService(CommonApiService.class);
        Observable observable = commonApiService.getUserHelper(key);
        HttpManager.newInstance().commonRequest(observable, new Observer<Result<UserHelpBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Result<UserHelpBean> o) {
               Intent intent = new Intent(context, WebViewActivity.class);
                // Expects both getData and getHelpInfo to be non-null on a successful response.
                intent.putExtra("content", o.getData().getHelpInfo().getContent());
                intent.putExtra("title", o.getData().getHelpInfo().getTitle());
                context.startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {
                Toast.makeText(context, "加载失败，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onComplete() {

            }
        });

    }

}
