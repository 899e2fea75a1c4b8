/*
 * Gives the app one shared way to make network calls: callers get Retrofit service proxies from
 * getService and run the Observables those proxies return through commonRequest. Both paths depend
 * on getRetrofit. It builds one Retrofit instance and its OkHttp client, caches them and guards
 * them with the instance lock. The token interceptor and the converter factory are installed at
 * build time, so every service created from that instance shares them.
 */
package com.wb.baselib.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.wb.baselib.appconfig.BaseAppConfig;
import com.wb.baselib.bean.UserLoginBean;
import com.wb.baselib.helper.AppLoginUserInfoUtils;
import com.wb.baselib.http.exception.MyGsonResponseBodyConverter;
import com.wb.baselib.http.observer.BjyBaseObserver;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 网络请求: Retrofit 建在 BaseAppConfig 的服务器地址上 (地址变了就重建), 登录后每个请求带 zywxtoken 头;
 * 回复按 {status, msg, data} 解析, status 不是 200 时以 ApiException 交给观察者
 */
public class HttpManager {
    /**
     * Created when the class loads; newInstance always returns this same object.
     */
    private static final HttpManager INSTANCE = new HttpManager();
    private static final String TOKEN_HEADER = "zywxtoken";

    private final Gson mGson = new Gson();
    /**
     * Read and replaced only inside the synchronized getRetrofit.
     */
    private Retrofit mRetrofit;

    public static HttpManager newInstance() {
        return INSTANCE;
    }

    public <T> T getService(Class<T> service) {
        // Creates a fresh proxy on each call against the current Retrofit instance, so a proxy a
        // caller keeps stays bound to the base URL it was built with.
        return getRetrofit().create(service);
    }

    /**
     * io 线程请求, 主线程回调; BjyBaseObserver 先收到 onPreRequest
     */
    public <T> void commonRequest(Observable<T> observable, Observer<? super T> observer) {
        // Runs on the caller's thread before subscribing, so the observer can show a loading state
        // first.
        if (observer instanceof BjyBaseObserver) {
            ((BjyBaseObserver) observer).onPreRequest();
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    private synchronized Retrofit getRetrofit() {
        String baseUrl = BaseAppConfig.getBaseUrl();
        // Rebuilds when nothing is cached or when the configured address no longer equals the
        // cached one as a string, so a server switch takes effect on the next getService call.
        if (mRetrofit == null || !mRetrofit.baseUrl().toString().equals(baseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        Request request = chain.request();
                        // Login info is read on every request, so logging in or out changes the
                        // header without rebuilding the client.
                        UserLoginBean user = AppLoginUserInfoUtils.getInstance().getUserLoginInfo();
                        // A header the caller already set is kept, and no header is added without
                        // a logged-in user and a token.
                        if (user != null && user.getUserToken() != null && request.header(TOKEN_HEADER) == null) {
                            request = request.newBuilder().header(TOKEN_HEADER, "zywx" + user.getUserToken()).build();
                        }
                        return chain.proceed(request);
                    })
                    .build();
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(new ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return mRetrofit;
    }

    /**
     * String 回复原样返回, 其他回复经 MyGsonResponseBodyConverter 检查 status 后解析
     */
    private class ConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // A declared String result gets the raw body text, skipping Gson and any status check.
            if (type == String.class) {
                return ResponseBody::string;
            }
            return new MyGsonResponseBodyConverter<>(mGson, mGson.getAdapter(TypeToken.get(type)));
        }
    }
}
