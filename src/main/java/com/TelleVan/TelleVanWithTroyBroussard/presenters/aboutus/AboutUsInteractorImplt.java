/*
 * Builds the about-us request from four identifying strings and sends it with getArticleAboutUs
 * through the shared RestClient. The callback then passes the parsed WebViewBean, or an error
 * message, to the supplied listener.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.aboutus;

import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.WebViewBean;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;
import java.util.Map;

public class AboutUsInteractorImplt implements AboutUsInteractor{



    @Override
    public void aboutUs(String appClientID, String userId, String userPrivateKey, String appId, final AboutUsListner aboutUsListner) {

        // The keys are the request parameter names the endpoint reads. The argument appClientID is
        // sent under the lowercase key 'appclientsId', so renaming a key changes the request
        // itself.
        HashMap<String,String> stringMap = new HashMap<String, String>();
        stringMap.put("appclientsId",appClientID);
        stringMap.put("userId",userId);
        stringMap.put("userPrivateKey",userPrivateKey);
        stringMap.put("appId",appId);




        RestClient.getInstance().
                getBaseUrl().getArticleAboutUs(stringMap).
                enqueue(new APICallBack<WebViewBean>() {
                    @Override
                    protected void success(WebViewBean webViewBean) {
                        aboutUsListner.onSuccess(webViewBean);
                    }

                    // Both failure callbacks end in onError with their message, so the listener
                    // sees a single error path and cannot tell the two apart.
                    @Override
                    protected void failure(String failurMessage) {
                            aboutUsListner.onError(failurMessage);
                    }

                    @Override
                    protected void onFailure(String error) {
                        aboutUsListner.onError(error);
                    }
                });

    }
}
