/*
 * Implemented by the questions screen to turn progress on and off and to receive the questions or
 * an error message.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.questions;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.QuestionsBean;

public interface QuestionsView {
    void showProgress();

    void hideProgress();

    void onSuccess(QuestionsBean questionsResponse);

    void onError(String message);
}
