/*
 * Contract for fetching a course's questions, with the result reported through QuestionsListner.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.questions;

public interface QuestionsInteractor {
    void getQuestions(String appClientId, String userId, String privatekey, String appId, String courseID, String type, QuestionsListner questionsListner);
}
