/*
 * Reacts to a delivered broadcast by restarting the app at its home screen when a user id is held.
 * When no id is held, it clears two saved preference entries and opens the login screen instead.
 * Which broadcasts arrive depends on how the receiver is registered.
 */
package com.TelleVan.TelleVanWithTroyBroussard.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HomeActivity;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.LoginActivity;
import com.pixplicity.easyprefs.library.Prefs;

public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent)
    {

        // Skips the sticky broadcast replayed at registration time, so only broadcasts sent after
        // registration cause navigation.
        if (!isInitialStickyBroadcast())
        {
                // A blank user id from Constant is treated as logged out and routes to the else
                // branch.
                if (!Utility.getInstance().isBlankString(Constant.getInstance().getUserID())) {
                    Intent newIntent = new Intent(context, HomeActivity.class);
                    // CLEAR_TOP drops activities above an existing instance of the target.
                    // NEW_TASK is needed because a receiver's context is not necessarily an
                    // activity, and starting one from such a context requires it.
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newIntent);
                } else {
                    // The saved DataModal and LOGIN entries are removed before the login screen
                    // opens, so that screen starts without them.
                    Prefs.remove("DataModal");
                    Prefs.remove("LOGIN");
                    Intent newIntent = new Intent(context, LoginActivity.class);
                    newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(newIntent);
                }
        }
    }

}
