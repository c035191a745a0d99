/*
 * Holds one shared instance that builds a single OkHttpClient and a Retrofit. The Retrofit is
 * rebuilt whenever the base URL or the converter choice changes. getInstance must run before
 * getService or getServiceGet, because they create services from the static retrofit that
 * initClient builds. Each getInstance call therefore moves later service creation to its base URL.
 * execute subscribes on the IO scheduler and delivers results on the Android main thread.
 */
package com.renberix.topnews.net;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

import com.renberix.topnews.utils.AesCrypto;

public class RetrofitClient {

    private static OkHttpClient httpClient;
    private static Context context;
    private static Retrofit retrofit;
    private static PostApi apiService;
    private static GetApi apiGetService;
    private static RetrofitClient instance = new RetrofitClient();

    private File cacheDir;
    private boolean useScalars;
    private Cache cache = null;
    private String baseUrl = "";

    public static RetrofitClient getInstance(Context context, boolean useScalars, String baseUrl) {
        // A null context keeps the earlier one. The first call needs a non-null context, because
        // initClient reads its cache directory.
        if (context != null)
            RetrofitClient.context = context;
        instance.initClient(RetrofitClient.context, baseUrl,useScalars);
        return instance;
    }

    public static RetrofitClient getInstance(Context context, String baseUrl) {
        if (context != null)
            RetrofitClient.context = context;
        instance.initClient(RetrofitClient.context, baseUrl,true);
        return instance;
    }

    private RetrofitClient() {
    }

    /**
     * 初始化RetrofitClient
     *
     * @param context
     * @param baseUrl
     */
    private void initClient(Context context, String baseUrl,boolean useScalars) {
        // The HTTP client is built once and reused for every later base URL and converter.
        if (httpClient == null) {
            // 指定缓存路径,缓存大小10Mb
            if (cacheDir == null) {
                cacheDir = new File(RetrofitClient.context.getCacheDir(), "okhttp_cache");
            }
            try {
                // 指定缓存路径,缓存大小10Mb
                if (cache == null){
                    // The disk cache is 10 * 1024 * 1024 = 10485760 bytes inside the app cache
                    // directory.
                    cache = new Cache(cacheDir,
                            10 * 1024 * 1024);
                }
            } catch (Exception e) {
                Log.e("OKHttp", "Could not create http cache", e);
            }

            // The logger's log method is empty, so nothing is printed even at BODY level.
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                }
            });
            //设置 Debug Log 模式
            interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            // ContextInterceptor is added both as an application and a network interceptor, so it
            // sees both the call and each network request.
            httpClient = new OkHttpClient.Builder()
                    .addInterceptor(interceptor)
                    .cache(cache)
                    .addInterceptor(new HeaderInterceptor(null))
                    .addInterceptor(new ContextInterceptor(context))
                    .addNetworkInterceptor(new ContextInterceptor(context)) //Application Interceptors 和 Network Interceptors
                    .connectTimeout(30*1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30*1000, TimeUnit.MILLISECONDS)
                    .readTimeout(30*1000, TimeUnit.MILLISECONDS)
                    .connectionPool(new ConnectionPool(8, 30 * 1000, TimeUnit.SECONDS)) //用于回收http和https请求链接，最大空闲连接数为8
                    .build();
        }

        // useScalars starts false. The first getInstance(context, url) call therefore rebuilds
        // here, and it rebuilds again below because baseUrl "" differs from url.
        if(!(this.useScalars==useScalars)){
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(useScalars?ScalarsConverterFactory.create():GsonConverterFactory.create()) //增加返回值为字符串的支持
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(httpClient)
                    .baseUrl(baseUrl)
                    .build();
        }

        this.useScalars = useScalars;


        if (!this.baseUrl.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .addConverterFactory(useScalars?ScalarsConverterFactory.create():GsonConverterFactory.create()) //增加返回值为字符串的支持
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(httpClient)
                    .baseUrl(baseUrl)
                    .build();
        }
        this.baseUrl = baseUrl;
    }

    /**
     * Turns the percent-encoded forms %2B, %3D and %2F back into +, = and / before passing the
     * string to AesCrypto.decrypt.
     */
    private String decryptUrl(String url) {
        AesCrypto aesCrypto = new AesCrypto();
        //多次替换
        url = url.replaceAll("%2B", "\\+");
        url = url.replaceAll("%3D", "=");
        url = url.replaceAll("%2F", "/");
        return aesCrypto.decrypt(url);
    }

    /**
     * @param reqApi
     * @param <T>
     * @return
     */
    public static <T> T create(final Class<T> reqApi) {
        // Uses whichever Retrofit initClient built last, so the base URL of the latest getInstance
        // call applies.
        if (reqApi == null) {
            throw new RuntimeException("Api service is null!");
        }
        return retrofit.create(reqApi);
    }

    /**
     * 泛型方法
     *
     * @param reqApi
     * @param <T>
     * @return
     */
    public static <T> T createGet(final Class<T> reqApi) {
        if (reqApi == null) {
            throw new RuntimeException("Api service is null!");
        }

        return retrofit.create(reqApi);
    }

    /**
     * 返回服务接口
     *
     * @return
     */
    public static PostApi getService() {
        // Creates a fresh service proxy on every call; the field only keeps the latest one.
        apiService = create(PostApi.class);
        return apiService;
    }

    /**
     * 返回服务接口
     *
     * @return
     */
    public static GetApi getServiceGet() {
        apiGetService = createGet(GetApi.class);
        return apiGetService;
    }

    /**
     * @param observable
     * @param subscriber
     * @param dialog
     * @param <T>
     */
    public <T> void execute(Observable<T> observable, final Subscriber<T> subscriber, final LoadingDialog dialog) {
        // In RxJava 1, doOnSubscribe runs on the next downstream subscribeOn, here the main
        // thread, so dialog.show() happens there. The network call still runs on the IO scheduler
        // chosen first.
        if (dialog != null) {
            //显示加载框
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .doOnSubscribe(new Action0() {
                        @Override
                        public void call() {
                            dialog.show(); // 需要在主线程中执行
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            // Without a dialog there is no subscribe hook, so the network call goes straight to IO
            // and results arrive on the main thread.
            observable.subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        }
    }
}
