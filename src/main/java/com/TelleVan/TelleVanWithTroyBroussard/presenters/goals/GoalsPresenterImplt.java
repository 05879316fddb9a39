/*
 * Connects a GoalsView to the goals network calls. Each request shows progress, then passes this
 * object as the listener, so replies come back into its own onSuccess and onError methods. Those
 * methods hide progress before passing the result to the view. No count of pending requests is
 * kept, so when two requests overlap the first reply hides the indicator.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goals;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.goals.GoalsResponse;

public class GoalsPresenterImplt implements GoalsListener, GoalsPresenter {

    GoalsView goalsView;
    GoalsInteractor goalsInteractor;

    public GoalsPresenterImplt(GoalsView goalsView) {
        this.goalsView = goalsView;
        // The interactor is built here, so every presenter instance uses GoalsInteractorImplt.
        goalsInteractor=new GoalsInteractorImplt();
    }

    @Override
    public void onSuccess(GoalsResponse response) {
        goalsView.hideProgress();
        goalsView.onSuccess(response);
    }


    @Override
    public void onSuccess(SuccessBean response) {
        goalsView.hideProgress();
        goalsView.onSuccess(response);
    }
    @Override
    public void onError(String msg) {
        goalsView.hideProgress();
        goalsView.onError(msg);
    }

    @Override
    public void goals(String appId, String appClientsId, String userId, String production_component_id) {
        goalsView.showProgress();
        goalsInteractor.goals(appId,appClientsId,userId,production_component_id,this);
    }

    @Override
    public void dismissVideo(String appId, String userId, String goal_component_id) {
        goalsView.showProgress();
        goalsInteractor.dismissVideo(appId,userId,goal_component_id,this);
    }


}
