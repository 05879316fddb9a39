/*
 * Screen-side contract: toggle a progress indicator and receive labels or an error string.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel;

import com.TelleVan.TelleVanWithTroyBroussard.response.splash.labelsplash.LabelsResponse;

public interface LabelView {
    void showProgress();

    void hideProgress();

    void onSuccess(LabelsResponse body);

    void onError(String body);
}
