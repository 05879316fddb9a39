/*
 * Sorts Retrofit results into three subclass calls: success, failure with the server's error text,
 * and onFailure with a message from a transport error. Before either error call, one Rollbar entry
 * is sent. It holds the URL, client id, app name and version, OS release, the request body and the
 * response text.
 */
package com.TelleVan.TelleVanWithTroyBroussard.webapi;

import android.os.Build;

import com.TelleVan.TelleVanWithTroyBroussard.ApplicationISMaster;
import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.rollbar.android.Rollbar;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Request;

import okio.Buffer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base Retrofit callback. Only a non-null body with status 200 reaches success. Every other
 * response is logged to Rollbar and handed to failure; every transport failure is logged and
 * handed to onFailure(String).
 */
public abstract class APICallBack<M> implements Callback<M> {

    @Override
    public void onResponse(Call<M> call, Response<M> response) {
        // Retrofit leaves body() null for non-2xx responses and for empty ones such as 204.
        // Checking both keeps null out of success, and a 201 or 204 goes to failure.
        M model = response.body();
        Utility.getInstance().showLog("URL: " + response.raw().request().url());

        if (model != null && response.code() == 200) {
            success(model);
        } else {
            // Stays empty when there is no error body or reading it fails. string() consumes the
            // stream, so the text is read once and that copy is both logged and passed on.
            String body = "";
            if (response.errorBody() != null) {
                try {
                    body = response.errorBody().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The Exception field is left blank here because no throwable exists on this path.
            Rollbar.instance().log("Url:" + call.request().url().toString()
                    + "\nClientId: " + Constant.getInstance().getAppClientsId()
                    + "\nApp Name: " + ApplicationISMaster.getInstance().getContext().getString(R.string.app_name)
                    + "\nApp Version: " + "4.8.3"
                    + "\nPlatform: " + "Android"
                    + "\nOS Version: " + Build.VERSION.RELEASE
                    + "\nRequest: " + "\n" + bodyToString(call.request())
                    + "\nResponse: " + "\n" + body
                    + "\nException: "
            );
            failure(body);
        }
    }

    /**
     * Writes the request body into an okio Buffer and decodes it as UTF-8. A bodyless request such
     * as a GET yields an empty string, and an IOException yields the fixed text.
     */
    private static String bodyToString(final Request request) {
        try {
            final Request copy = request.newBuilder().build();
            final Buffer buffer = new Buffer();
            if (copy.body() != null) {
                copy.body().writeTo(buffer);
            }
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

    @Override
    public void onFailure(Call<M> call, Throwable t) {
        String errorMessage = "";
        // For timeouts, IO errors and illegal-state errors the cause is logged, or the localized
        // message when there is no cause. Other throwables log their localized message.
        if (t instanceof SocketTimeoutException) {
            // String.valueOf turns a cause into its toString. With no cause and a null message,
            // the text passed on is "null".
            errorMessage = String.valueOf(t.getCause() != null ? t.getCause() : t.getLocalizedMessage());
        } else if (t instanceof IOException) {
            errorMessage = String.valueOf(t.getCause() != null ? t.getCause() : t.getLocalizedMessage());
        } else if (t instanceof IllegalStateException) {
            errorMessage = String.valueOf(t.getCause() != null ? t.getCause() : t.getLocalizedMessage());
        } else {
            errorMessage = String.valueOf(t.getLocalizedMessage());
        }
        // Unlike the response path, this entry also records t.toString() as the exception.
        Rollbar.instance().log("Url:" + call.request().url().toString()
                + "\nClientId: " + Constant.getInstance().getAppClientsId()
                + "\nApp Name: " + ApplicationISMaster.getInstance().getContext().getString(R.string.app_name)
                + "\nApp Version: " + "4.8.3"
                + "\nPlatform: " + "Android"
                + "\nOS Version: " + Build.VERSION.RELEASE
                + "\nRequest: " + "\n" + bodyToString(call.request())
                + "\nResponse: " + "\n" + errorMessage
                + "\nException: " + t.toString()
        );
        onFailure(errorMessage);
    }

    /**
     * Called only from onResponse, with a non-null model and status 200.
     */
    protected abstract void success(M model);

    /**
     * Called for any other HTTP response, with the error body text or an empty string.
     */
    protected abstract void failure(String error);

    /**
     * Called from onFailure(Call, Throwable) after logging. It overloads that method by parameter
     * type, so subclasses implement this one and inherit the other.
     */
    protected abstract void onFailure(String error);
}
