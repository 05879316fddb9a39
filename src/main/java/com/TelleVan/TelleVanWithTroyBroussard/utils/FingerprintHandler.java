/*
 * A caller builds it with a CancellationSignal and a listener, then calls startAuth, which
 * registers this object as the FingerprintManager callback. Each callback becomes one
 * onSendMessage call, always with EnumClicks.CELL_CLICK first and 0 last.
 */
package com.TelleVan.TelleVanWithTroyBroussard.utils;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnSendMSGListener;

/**
 * Runs one fingerprint scan and reports the outcome through OnSendMSGListener: true on success,
 * false with the message on an error, a help hint or a failed match.
 */
public class FingerprintHandler extends FingerprintManager.AuthenticationCallback {

    /**
     * Passed to authenticate; cancelling it on the caller's side stops the scan.
     */
    private final CancellationSignal cancellationSignal;
    private final OnSendMSGListener onSendMSGListener;

    public FingerprintHandler(Context context, CancellationSignal cancellationSignal, OnSendMSGListener onSendMSGListener) {
        this.cancellationSignal = cancellationSignal;
        this.onSendMSGListener = onSendMSGListener;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject) {
        // The flags are 0 and the handler is null, so the framework delivers callbacks on the main
        // looper.
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // An error ends the scan, so trying again needs another startAuth.
        onSendMSGListener.onSendMessage(EnumClicks.CELL_CLICK, "Fingerprint Authentication error\n" + errString, false, 0);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        onSendMSGListener.onSendMessage(EnumClicks.CELL_CLICK, "Fingerprint Authentication help\n" + helpString, false, 0);
    }

    @Override
    public void onAuthenticationFailed() {
        // A finger that did not match. The sensor keeps listening, so this can fire several times
        // before a success.
        onSendMSGListener.onSendMessage(EnumClicks.CELL_CLICK, "Fingerprint Authentication failed.", false, 0);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        onSendMSGListener.onSendMessage(EnumClicks.CELL_CLICK, "Fingerprint Authentication succeeded.", true, 0);
    }
}
