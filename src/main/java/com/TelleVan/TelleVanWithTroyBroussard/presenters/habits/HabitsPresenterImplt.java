/*
 * Connects a HabitsView to the habit network calls. Each of habits, dismiss and saveHabit shows
 * progress and passes this object as the listener, so every reply returns into one of its four
 * callbacks. Those callbacks always hide progress first and then forward the result unchanged to
 * the view's overload of the same type. No count of pending requests is kept, so with overlapping
 * calls the first reply hides the indicator while others are still running.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.habits;

import com.TelleVan.TelleVanWithTroyBroussard.models.SuccessBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.HabitsResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.habits.SaveHabitResponse;

public class HabitsPresenterImplt implements HabitsListener, HabitsPresenter {

    HabitsView habitsView;
    HabitsInteractor habitsInteractor;

    public HabitsPresenterImplt(HabitsView habitsView) {
        this.habitsView = habitsView;
        habitsInteractor=new HabitsInteractorImplt();
    }

    @Override
    public void onSuccess(HabitsResponse response) {
        // hideProgress runs before the view callback, so the view handles the data with progress
        // already cleared.
        habitsView.hideProgress();
        habitsView.onSuccess(response);
    }

    @Override
    public void onSuccess(SuccessBean response) {
        habitsView.hideProgress();
        habitsView.onSuccess(response);
    }

    @Override
    public void onSuccess(SaveHabitResponse response) {
        habitsView.hideProgress();
        habitsView.onSuccess(response);
    }

    @Override
    public void onError(String msg) {
        habitsView.hideProgress();
        habitsView.onError(msg);
    }

    @Override
    public void habits(String appId, String appClientsId, String userId, String habit_component_id, String today_date, String yesterday_date){
        habitsView.showProgress();
        habitsInteractor.habits(appId,appClientsId,userId,habit_component_id,today_date,yesterday_date,this);
    }

    @Override
    public void dismiss(String appId, String userId, String habit_component_id) {
        habitsView.showProgress();
        habitsInteractor.dismiss(appId,userId,habit_component_id,this);
    }

    @Override
    public void saveHabit(String appId, String appClientsId, String habitId, String habit_component_id, String perform_date, String perform_time,String userId,String frequency) {
        habitsView.showProgress();
        habitsInteractor.saveHabit(appId,appClientsId,habitId,habit_component_id,perform_date,perform_time,userId,frequency,this);
    }
}
