// Stand-in for Firebase's FirebaseInstanceId: a token made once on the device and kept in its preferences.
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();
    private String mToken;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (mToken != null) return mToken;
        Context context = application();
        SharedPreferences prefs = context == null ? null : context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
        mToken = prefs == null ? null : prefs.getString("token", null);
        if (mToken == null) {
            // This stub makes a random local hex string, whereas Firebase's getToken returns a
            // server-issued token, or null until one is fetched.
            mToken = UUID.randomUUID().toString().replace("-", "");
            if (prefs != null) prefs.edit().putString("token", mToken).apply();
        }
        return mToken;
    }

    /** The running application, as Firebase finds it without being handed a Context. */
    private static Context application() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
