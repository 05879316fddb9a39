/*
 * Builds a string-keyed parameter map for each of three home-screen requests, hands it to the
 * shared RestClient endpoint and forwards the typed reply to the given listener. Every method
 * follows the same shape: fill the map, enqueue the call, then route success to the matching
 * onSuccess overload and both failure callbacks to onError. The class holds no state, so one
 * instance can serve repeated calls. Results arrive only through the listener, never as a return
 * value.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.homedata;

import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.AllMenuItemListCountBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.homedata.PercentageBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.APICallBack;
import com.TelleVan.TelleVanWithTroyBroussard.webapi.RestClient;

import java.util.HashMap;

public class GetHomedataInteractorImplt implements GetHomedataInteractor {
    @Override
    public void uisetting(String appclientsId, String userId, String userPrivateKey, String appId, String menuId, String datetime, GetHomedataListner getHomedataListner) {
        // The map keys are the field names the endpoint receives. HashMap accepts null values, so
        // a null argument is put into the map as is.
        HashMap<String,String> map=new HashMap<>();
        map.put("appclientsId",appclientsId);
        map.put("userId",userId);
        map.put("userPrivateKey",userPrivateKey);
        map.put("appId",appId);
        map.put("menuId",menuId);
        map.put("datetime",datetime);

        // Both failure and onFailure route to onError, so the listener gets only a message string
        // and cannot tell which of the two paths produced it.
        RestClient.getInstance().getBaseUrl().getHomemenuList(map).enqueue(new APICallBack<HomeListBean>() {
            @Override
            protected void success(HomeListBean s) {
                // Because s is typed HomeListBean, the compiler picks the HomeListBean overload of
                // onSuccess. Changing the callback's type parameter changes which overload runs.
                getHomedataListner.onSuccess(s);
            }

            @Override
            protected void failure(String e) {
                getHomedataListner.onError(e);
            }

            @Override
            protected void onFailure(String result) {
                getHomedataListner.onError(result);
            }
        });

    }

    @Override
    public void getpercentage(String appclientsId, String userId, String userPrivateKey, String appId, String courseId, GetHomedataListner getHomedataListner) {
        // Unlike uisetting and setcount, this request sends courseId and no menuId or datetime.
        HashMap<String,String> map=new HashMap<>();
        map.put("appclientsId",appclientsId);
        map.put("userId",userId);
        map.put("userPrivateKey",userPrivateKey);
        map.put("appId",appId);
        map.put("courseId",courseId);
        RestClient.getInstance().getBaseUrl().getCoursePercentage(map).enqueue(new APICallBack<PercentageBean>() {
            @Override
            protected void success(PercentageBean s) {
                getHomedataListner.onSuccess(s);
            }

            @Override
            protected void failure(String e) {
                getHomedataListner.onError(e);
            }

            @Override
            protected void onFailure(String result) {
                getHomedataListner.onError(result);
            }
        });

    }

    @Override
    public void setcount(String appclientsId, String userId, String userPrivateKey, String appId, String menuId, String datetime, GetHomedataListner getHomedataListner) {
        // Uses the same six keys as uisetting; only the endpoint and the reply type differ.
        HashMap<String,String> map=new HashMap<>();
        map.put("appclientsId",appclientsId);
        map.put("userId",userId);
        map.put("userPrivateKey",userPrivateKey);
        map.put("appId",appId);
        map.put("menuId",menuId);
        map.put("datetime",datetime);
        RestClient.getInstance().getBaseUrl().getallmenuitemListCount(map).enqueue(new APICallBack<AllMenuItemListCountBean>() {
            @Override
            protected void success(AllMenuItemListCountBean s) {
                getHomedataListner.onSuccess(s);
            }

            @Override
            protected void failure(String e) {
                getHomedataListner.onError(e);
            }

            @Override
            protected void onFailure(String result) {
                getHomedataListner.onError(result);
            }
        });
    }
}
