/*
 * Callback that receives either the fetched QuestionsBean or an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.questions;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.QuestionsBean;

public interface QuestionsListner {
    void onSuccess(QuestionsBean QuestionsResponse);

    void onError(String message);
}
