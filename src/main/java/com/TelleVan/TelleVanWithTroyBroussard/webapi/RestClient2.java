package com.TelleVan.TelleVanWithTroyBroussard.webapi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Same setup as RestClient, but with its own base URL, its own shared instance and its own
 * Retrofit.
 */
public class RestClient2 {
    private static RestClient2 RestClient;

    /**
     * Handle whole project REST APIs Url From This Object
     */
    public final String webHost = System.getProperty("tellevan.api2", "https://cms.app-portal.example/index.php/api/");

    /**
     * Used for all Webservice Calls
     */
    public Retrofit retrofit = null;

    public RestClient2() {
    }

    /**
     * This is Singleton Method
     *
     * @return the shared instance of this class, created on first use
     */
    public static RestClient2 getInstance() {
        if (RestClient == null)
            RestClient = new RestClient2();
        return RestClient;
    }

    /**
     * @return Retrofit object with BaseUrl and GsonConverterFactory
     */
    public WebApi getBaseUrl() {
        // Built on the first call only. Later calls reuse it and return a new WebApi proxy each
        // time.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(webHost)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getClient())
                    .build();
        }
        // The base URL ends with "/", as Retrofit requires.
        return retrofit.create(WebApi.class);
    }

    private OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // NONE keeps request and response bodies and headers out of the log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);
        // 20-second connect and read limits, matching RestClient.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        return builder.build();
    }
}
