/*
 * What a screen calls to load the questions for one course.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.questions;

public interface QuestionsPresenter {

    void getQuestions(String appClientId, String userId, String privatekey, String appId, String courseID, String type);
}
