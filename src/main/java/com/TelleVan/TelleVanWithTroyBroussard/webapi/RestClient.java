package com.TelleVan.TelleVanWithTroyBroussard.webapi;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton Class
 */
public class RestClient {
    /**
     * Created on first getInstance call and shared afterwards.
     */
    private static RestClient RestClient;

    /**
     * Handle whole project REST APIs Url From This Object
     */
    public final String webHost = System.getProperty("tellevan.api", "https://api1.app-backend.example/mapi/v1/");
    public final String socketURL = "https://cms.app-portal.example/";
    /**
     * Used for all Webservice Calls
     */
    public Retrofit retrofit = null;

    public RestClient() {
    }

    /**
     * This is Singleton Method
     *
     * @return the shared instance of this class, created on first use
     */
    public static RestClient getInstance() {
        if (RestClient == null)
            RestClient = new RestClient();
        return RestClient;
    }

    /**
     * @return Retrofit object with BaseUrl and GsonConverterFactory
     */
    public WebApi getBaseUrl() {
        // Retrofit is built once and reused. Each call still returns a new WebApi proxy from it.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(webHost)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(getClient())
                    .build();
        }
        // Retrofit requires the base URL to end with "/", which webHost does.
        return retrofit.create(WebApi.class);
    }

    private OkHttpClient getClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // NONE keeps request URLs, headers and bodies out of the device log.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(interceptor);
        // A connect or read past 20 seconds surfaces in APICallBack.onFailure as a
        // SocketTimeoutException.
        builder.connectTimeout(20, TimeUnit.SECONDS);
        builder.readTimeout(20, TimeUnit.SECONDS);
        return builder.build();
    }
}
