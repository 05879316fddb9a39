/*
 * Connects a PerformanceView to PerformanceInteractorImplt. Each request shows progress and passes
 * this presenter as the listener. Each result hides progress before reaching the view's matching
 * method. Both requests share the one view, so two overlapping requests each call hideProgress
 * when their outcome arrives.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.performance;

import com.TelleVan.TelleVanWithTroyBroussard.response.performance.AllHabitRecordResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.performance.SelectedHabitResponse;

public class PerformancePresenterImplt implements PerformanceListener, PerformancePresenter {

    PerformanceView performanceView;
    PerformanceInteractor performanceInteractor;

    /**
     * The interactor is built here rather than passed in, so this presenter always talks to
     * PerformanceInteractorImplt.
     */
    public PerformancePresenterImplt(PerformanceView performanceView) {
        this.performanceView = performanceView;
        performanceInteractor = new PerformanceInteractorImplt();
    }

    /**
     * Both onSuccess overloads hide progress first and then pass the response through unchanged.
     */
    @Override
    public void onSuccess(SelectedHabitResponse selectedHabitResponse) {
        performanceView.hideProgress();
        performanceView.onSuccess(selectedHabitResponse);
    }

    @Override
    public void onSuccess(AllHabitRecordResponse allHabitResponse) {
        performanceView.hideProgress();
        performanceView.onSuccess(allHabitResponse);
    }

    @Override
    public void onError(String message) {
        performanceView.hideProgress();
        performanceView.onError(message);
    }

    @Override
    public void selectedHabit(String habitComponentId, String habitId, String appId, String userId, String todayDate) {
        performanceView.showProgress();
        performanceInteractor.selectedHabit(habitComponentId,habitId,appId, userId,todayDate,this);
    }

    @Override
    public void allHabit(String habitComponentId, String appId, String todayDate, String userId) {
        performanceView.showProgress();
        performanceInteractor.allHabit(habitComponentId,appId,todayDate,userId,this);
    }
}
