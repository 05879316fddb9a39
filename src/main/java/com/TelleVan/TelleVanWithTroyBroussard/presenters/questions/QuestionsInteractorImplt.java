/*
 * Builds a parameter map for a course-questions request and sends it with getQuestions on the
 * shared RestClient. The resulting QuestionsBean or error text goes to the QuestionsListner.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.questions;

import com.TelleVan.TelleVanWithTroyBroussard.response.courses.QuestionsBean;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class QuestionsInteractorImplt implements QuestionsInteractor {
    @Override
    public void getQuestions(String appClientId, String userId, String privatekey, String appId, String courseID, String type,final QuestionsListner questionsListner) {
        // Several keys differ from the parameter names: type is sent under flag, privatekey under
        // userPrivateKey, and appClientId under appclientsId.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("appclientsId", appClientId);
        map.put("userId", userId);
        map.put("userPrivateKey", privatekey);
        map.put("appId", appId);
        map.put("courseId", courseID);
        map.put("flag", type);
        RestClient.getInstance().getBaseUrl().getQuestions(map).enqueue(new APICallBack<QuestionsBean>() {
            @Override
            protected void success(QuestionsBean questionsResponse) {
                questionsListner.onSuccess(questionsResponse);
            }

            // failure and onFailure both land in onError, so the listener cannot tell them apart.
            @Override
            protected void failure(String failureMessage) {
                questionsListner.onError(failureMessage);
            }

            @Override
            protected void onFailure(String message) {
                questionsListner.onError(message);
            }
        });
    }
}
