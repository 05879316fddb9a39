/*
 * Connects a SubmitGoalsView to a SubmitGoalsInteractorImplt, passing itself as listener and
 * forwarding each overloaded onSuccess and the shared onError to the view after hiding progress.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.submitgoals;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.submitgoal.GoalPerformanceResponse;

public class SubmitGoalsPresenterImplt implements SubmitGoalsPresenter, SubmitGoalsListener {

    SubmitGoalsView submitGoalsView;
    SubmitGoalsInteractor submitGoalsInteractor;
    /**
     * Creates its own interactor; only the view reference is supplied by the caller.
     */
    public SubmitGoalsPresenterImplt(SubmitGoalsView submitGoalsView){
        this.submitGoalsView=submitGoalsView;
        submitGoalsInteractor=new SubmitGoalsInteractorImplt();
    }
    @Override
    public void onSuccess(GoalPerformanceResponse goalPerformanceResponse) {
        submitGoalsView.hideProgress();
        submitGoalsView.onSuccess(goalPerformanceResponse);
    }

    /**
     * Reached for submitGoal results; the GoalPerformanceResponse overload above handles
     * getPerformance.
     */
    @Override
    public void onSuccess(SuccessBean successBean) {
        submitGoalsView.hideProgress();
        submitGoalsView.onSuccess(successBean);
    }

    /**
     * Errors from both requests land here and reach the view as a plain message.
     */
    @Override
    public void onError(String errorMsg) {
        submitGoalsView.hideProgress();
        submitGoalsView.onError(errorMsg);
    }

    @Override
    public void getPerformance(String goal_id, String goal_tenure, String user_id, String appId, String product_component_id) {
        // Only forwards the arguments and this listener; the result arrives later through one of
        // the callbacks above.
        submitGoalsInteractor.getPerformance(goal_id,goal_tenure,user_id,appId,product_component_id,this);

    }

    @Override
    public void submitGoal(String goal_id, String apps_id, String user_id, String product_component_id, String goal_type, String goal_value) {
        submitGoalsInteractor.submitGoal(goal_id, apps_id, user_id, product_component_id, goal_type, goal_value,this);

    }
}
