/*
 * Builds Retrofit instances with Gson conversion and RxJava 2 call adapters, and runs Rx requests
 * on IO threads with results delivered on the main thread. Two OkHttp clients share the same
 * interceptor setup: a fixed 3-second client for the CDN base URL, and a server client whose
 * timeouts come from the first createServer call. KuroHeaderInterceptor stamps each request with
 * headers.
 */
package com.norvovex.zennorio.retrofit;

import com.hjq.gson.factory.GsonFactory;
import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;
import com.norvovex.zennorio.retrofit.header.KuroHeaderInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Built by the first createServer call and then shared by every later server Retrofit.
     */
    private static OkHttpClient okHttpClient;

    //区分独立的cdn链接, 短时间使用
    private static final OkHttpClient okHttpClientCdn = new OkHttpClient.Builder()
            .addInterceptor(new KuroHeaderInterceptor())
            .addInterceptor(new LoggingInterceptor.
                    Builder()
                    .loggable(false)
                    .setLevel(Level.BASIC)
                    .log(4)
                    .request("knight 请求")
                    .response("knight 响应")
                    .build())
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .build();

    public static Retrofit createCdn(){
        // Each call builds a new Retrofit, but they all use the single CDN client.
        return new Retrofit.Builder()
                .baseUrl("https://config-cdn.example/placeholder/")
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClientCdn)
                .build();
    }


    public static Retrofit createServer(String baseUrl, int defaultTimeout){
        // After the first call, defaultTimeout is ignored. For example, createServer(url, 10)
        // followed by createServer(url, 30) gives 10-second timeouts for both.
        if(okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(new KuroHeaderInterceptor())
                    .addInterceptor(new LoggingInterceptor.
                            Builder()
                            .loggable(false)
                            .setLevel(Level.BASIC)
                            .log(4)
                            .request("knight 请求")
                            .response("knight 响应")
                            .build())
                    .connectTimeout(defaultTimeout, TimeUnit.SECONDS)
                    .readTimeout(defaultTimeout, TimeUnit.SECONDS)
                    .build();
        }

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .build();
    }


    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void Subscribe(Observable observable, Observer observer){
        // Subscribes and disposes on the IO scheduler, and delivers every callback on the main
        // thread so observers can update views.
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
