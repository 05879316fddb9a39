/*
 * Connects a GoalPerformanceView to a GoalPerformanceInteractorImplt and wraps each request in a
 * progress indicator: showProgress before the call is started, hideProgress before any result or
 * error reaches the view.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.goalperformance;

import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.AllGoalResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.goalperformance.SelectedGoalResponse;

public class GoalPerformancePresenterImplt implements GoalPerformanceListener, GoalPerformancePresenter {
    GoalPerformanceView goalPerformanceView;
    GoalPerformanceInteractor goalPerformanceInteractor;

    public GoalPerformancePresenterImplt(GoalPerformanceView goalPerformanceView){
        this.goalPerformanceView = goalPerformanceView;
        // The interactor is built here, so each presenter owns one, and the presenter itself is
        // the listener it passes in.
        this.goalPerformanceInteractor = new GoalPerformanceInteractorImplt();
    }

    @Override
    public void onSuccess(SelectedGoalResponse selectedGoalResponse) {
        // Hiding first means the indicator is gone before the view reacts, even if the view's
        // onSuccess throws.
        goalPerformanceView.hideProgress();
        goalPerformanceView.onSuccess(selectedGoalResponse);
    }

    @Override
    public void onSuccess(AllGoalResponse allGoalResponse) {
        goalPerformanceView.hideProgress();
        goalPerformanceView.onSuccess(allGoalResponse);
    }

    @Override
    public void onError(String error) {
        goalPerformanceView.hideProgress();
        goalPerformanceView.onError(error);
    }

    @Override
    public void selectedGoal(String productionComponentId, String goalId, String appId, String userId) {
        // Progress is shown before enqueueing; with two requests in flight, the first reply hides
        // the indicator while the second is still pending.
        goalPerformanceView.showProgress();
        goalPerformanceInteractor.selectedGoal(productionComponentId,goalId,appId,userId,GoalPerformancePresenterImplt.this);
    }

    @Override
    public void allGoal(String productionComponentId, String appId, String todayDate, String userId) {
        goalPerformanceView.showProgress();
        goalPerformanceInteractor.allGoal(productionComponentId,appId,todayDate,userId,GoalPerformancePresenterImplt.this);
    }
}
