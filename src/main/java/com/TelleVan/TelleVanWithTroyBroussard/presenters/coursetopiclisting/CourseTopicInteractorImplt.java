/*
 * Loads the module list of a course. Five identifying strings go into a parameter map, and
 * getModuleListing is called through the shared RestClient. The callback passes the
 * ModuleListBean, or an error message, to the listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.coursetopiclisting;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.ModuleListBean;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;
import java.util.Map;

public class CourseTopicInteractorImplt implements CourseTopicInteractor {


    @Override
    public void topic(String appClientsId, String userId, String userPrivateKey, String appId, String coursId, final CourseTopicListner courseTopicListner) {
        HashMap<String, String> stringMap = new HashMap<String, String>();
        stringMap.put("appclientsId", appClientsId);
        stringMap.put("userId", userId);
        stringMap.put("userPrivateKey", userPrivateKey);
        stringMap.put("appId", appId);
        // The argument coursId is sent under the key 'courseId'. The keys must match what the
        // endpoint reads, so only the values change from call to call.
        stringMap.put("courseId", coursId);

        RestClient.getInstance().
                getBaseUrl().getModuleListing(stringMap).
                enqueue(new APICallBack<ModuleListBean>() {
                    @Override
                    protected void success(ModuleListBean topic) {
                        courseTopicListner.onSuccess(topic);
                    }

                    // The two failure callbacks share one outcome: the listener's onError, called
                    // with the text each one supplies.
                    @Override
                    protected void failure(String failurMessage) {
                        courseTopicListner.onError(failurMessage);
                    }

                    @Override
                    protected void onFailure(String error) {
                        courseTopicListner.onError(error);
                    }
                });
    }
}
