/*
 * Application subclass that, when the process starts, stores itself and a new SingletonPojo in
 * static fields for global access, then initialises DiscreteScrollViewOptions, the Prefs wrapper
 * over shared preferences, and Rollbar.
 */
package com.TelleVan.TelleVanWithTroyBroussard;

import android.app.Application;
import android.content.Context;

import com.TelleVan.TelleVanWithTroyBroussard.utils.DiscreteScrollViewOptions;
import com.TelleVan.TelleVanWithTroyBroussard.utils.SingletonPojo;
import com.pixplicity.easyprefs.library.Prefs;
import com.rollbar.android.Rollbar;

public class ApplicationISMaster extends Application {
    private static ApplicationISMaster instance;
    private static SingletonPojo singletonpojo;


    public static ApplicationISMaster getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance and getSingleton return null until this point, so nothing may call them
        // before the application has been created.
        instance = this;
        singletonpojo = new SingletonPojo();
        DiscreteScrollViewOptions.init(this);

        new Prefs.Builder()
                .setContext(this)
                .setMode(MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();

        Rollbar.init(this);

    }

    public static SingletonPojo getSingleton() {
        return singletonpojo;
    }

    public Context getContext() {
        return getApplicationContext();
    }
}
