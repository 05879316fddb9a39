/*
 * Shows progress on the QuestionsView and asks QuestionsInteractorImplt for questions, with itself
 * as the listener. On either outcome it hides progress before handing the questions or the error
 * to the view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.questions;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.QuestionsBean;

public class QuestionsPresenterImplt implements QuestionsListner, QuestionsPresenter {
    QuestionsView questionsView;
    QuestionsInteractor questionsInteractor;

    public QuestionsPresenterImplt(QuestionsView questionsView) {
        this.questionsView = questionsView;
        questionsInteractor = new QuestionsInteractorImplt();
    }

    @Override
    public void onSuccess(QuestionsBean QuestionsResponse) {
        // Progress is hidden before the view gets the data, so the view's own handler runs after
        // the indicator is already gone.
        questionsView.hideProgress();
        questionsView.onSuccess(QuestionsResponse);
    }

    @Override
    public void onError(String message) {
        questionsView.hideProgress();
        questionsView.onError(message);
    }

    @Override
    public void getQuestions(String appClientId, String userId, String privatekey, String appId, String courseID, String type) {
        questionsView.showProgress();
        questionsInteractor.getQuestions(appClientId,userId,privatekey,appId, courseID, type,this);
    }
}
