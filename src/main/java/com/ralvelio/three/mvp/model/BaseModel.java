/*
 * Builds one Retrofit service shared by all models and tracks each model's RxJava subscriptions.
 * Every model instance takes the current service when it is created. It adds its request
 * subscriptions through addSubscribe so that unSubscribe can cancel them together.
 */
package com.ralvelio.three.mvp.model;

import com.ralvelio.three.api.IApiService;
import com.ralvelio.three.api.interceptor.HeaderInterceptor;
import com.ralvelio.three.constant.MyConstants;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Gives each model the one {@link IApiService} and keeps the model's subscriptions, so that
 * {@link #unSubscribe()} ends them all.
 */
public class BaseModel implements IModel {
    private static IApiService sApi;
    private static String sBaseUrl;

    /**
     * Read once at construction, so a model made before the base URL changed keeps the service
     * built for the old URL.
     */
    protected IApiService mApi = getApi();
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * The service is built once, and again only when MyConstants.BASE_URL is aimed elsewhere.
     */
    private static synchronized IApiService getApi() {
        // Comparing with the stored URL makes a changed MyConstants.BASE_URL apply to models
        // created afterwards; synchronized stops two threads building the service at once.
        if (sApi == null || !MyConstants.BASE_URL.equals(sBaseUrl)) {
            sBaseUrl = MyConstants.BASE_URL;
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new HeaderInterceptor())
                    .build();
            sApi = new Retrofit.Builder()
                    .baseUrl(sBaseUrl)
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(IApiService.class);
        }
        return sApi;
    }

    @Override
    public void addSubscribe(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    @Override
    public void unSubscribe() {
        // clear cancels the held subscriptions but leaves the composite usable, so the model can
        // take new ones after a later attach.
        mSubscriptions.clear();
    }
}
