/*
 * Builds a new Retrofit instance over a new OkHttp client on each getRetrofit call, from the
 * static provider, which must be registered first or client throws IllegalStateException; the
 * handler's interceptor is added first, then the provider's interceptors, then the logging one,
 * and configHttps gets the builder last.
 */
package com.xiaochao.lcrapiddeveloplibrary.net;

import com.xiaochao.lcrapiddeveloplibrary.log.XLog;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Stand-in for the network library's entry point (the library is not served): Retrofit with Gson
 * and the RxJava 1 call adapter over an OkHttp client built from the registered NetProvider, and
 * the transformers the presenters compose.
 */
public class XApi {
    private static NetProvider provider;
    private static XApi instance;

    public static void registerProvider(NetProvider netProvider) {
        provider = netProvider;
    }

    public static NetProvider getCommonProvider() {
        return provider;
    }

    public static synchronized XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    public Retrofit getRetrofit(String baseUrl, boolean useRx) {
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(baseUrl).client(client(provider))
                .addConverterFactory(GsonConverterFactory.create());
        if (useRx) {
            builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        }
        return builder.build();
    }

    private static OkHttpClient client(NetProvider provider) {
        if (provider == null) {
            throw new IllegalStateException("Register a NetProvider with XApi.registerProvider first");
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(provider.configConnectTimeoutMills(), TimeUnit.MILLISECONDS)
                .readTimeout(provider.configReadTimeoutMills(), TimeUnit.MILLISECONDS);
        if (provider.configCookie() != null) {
            builder.cookieJar(provider.configCookie());
        }
        final RequestHandler handler = provider.configHandler();
        if (handler != null) {
            builder.addInterceptor(chain -> handler.onAfterRequest(chain.proceed(handler.onBeforeRequest(chain.request(), chain)), chain));
        }
        if (provider.configInterceptors() != null) {
            for (Interceptor interceptor : provider.configInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        if (provider.configLogEnable()) {
            builder.addInterceptor(chain -> {
                Response response = chain.proceed(chain.request());
                XLog.d("XApi", "%s %s -> %d", chain.request().method(), chain.request().url(), response.code());
                return response;
            });
        }
        provider.configHttps(builder);
        return builder.build();
    }

    /** Turns a reply that is null, an auth error or a business error into a NetError. */
    public static <T extends IModel> Observable.Transformer<T, T> getApiTransformer() {
        return observable -> observable.flatMap(model -> {
            if (model == null || model.isNull()) {
                return Observable.<T>error(new NetError(model == null ? "" : model.getErrorMsg(), NetError.NoDataError));
            } else if (model.isAuthError()) {
                return Observable.<T>error(new NetError(model.getErrorMsg(), NetError.AuthError));
            } else if (model.isBizError()) {
                return Observable.<T>error(new NetError(model.getErrorMsg(), NetError.BusinessError));
            }
            return Observable.just(model);
        });
    }

    /** Requests run on the io scheduler, replies arrive on the main thread. */
    public static <T> Observable.Transformer<T, T> getScheduler() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
