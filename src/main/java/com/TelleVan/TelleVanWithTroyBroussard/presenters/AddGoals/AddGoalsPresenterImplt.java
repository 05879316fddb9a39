/*
 * Sits between an AddGoalView and an AddGoalInteractorImplt: each request shows progress, then
 * hands the fields to the interactor with this presenter as listener. When the interactor answers,
 * onSuccess or onError hides progress first and then forwards the result or message, so progress
 * is hidden on either outcome.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.AddGoals;

import com.TelleVan.TelleVanWithTroyBroussard.response.AddGoalPojo;

public class AddGoalsPresenterImplt implements AddGoalPresenter, AddGoalListener {
    AddGoalView addGoalView;
    AddGoalInteractor interactor;

    public AddGoalsPresenterImplt(AddGoalView addGoalView) {
        this.addGoalView = addGoalView;
        // The interactor is created here rather than passed in, so each presenter has its own.
        interactor = new AddGoalInteractorImplt();
    }

    @Override
    public void onSuccess(AddGoalPojo response) {
        // Progress is hidden before the view handles the result, so the view sees a finished state
        // when it reacts.
        addGoalView.hideProgress();
        addGoalView.onSuccess(response);
    }

    @Override
    public void onError(String error) {
        addGoalView.hideProgress();
        addGoalView.onError(error);
    }

    @Override
    public void addgoal(String apps_id, String user_id, String product_component_id, String goal_type,
                        String goal_tenure, String goal_title, String goal_value, String goal_icon)
    {

        // Progress is shown before the request is enqueued, so it is already visible if a callback
        // arrives quickly.
        addGoalView.showProgress();
        interactor.addgoal(apps_id, user_id, product_component_id, goal_type, goal_tenure, goal_title,
                goal_value,
                goal_icon, this);
    }

    @Override
    public void editgoal(String apps_id, String user_id, String product_component_id, String goal_type,
                         String goal_tenure, String goal_title, String goal_value, String goal_icon, String goal_id) {
        addGoalView.showProgress();
        interactor.editgoal(apps_id, user_id, product_component_id, goal_type, goal_tenure, goal_title,
                goal_value,
                goal_icon,goal_id, this);

    }
}
