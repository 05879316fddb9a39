/*
 * Callback that receives either the fetched labels or an error message from the interactor.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.getlabel;

import com.TelleVan.TelleVanWithTroyBroussard.response.splash.labelsplash.LabelsResponse;

public interface LabelListner {
    void onSuccess(LabelsResponse body);

    void onError(String object);
}
