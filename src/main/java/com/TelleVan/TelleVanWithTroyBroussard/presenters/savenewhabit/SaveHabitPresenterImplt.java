/*
 * Links a SaveHabitView to a SaveHabitInteractorImplt: each request first shows progress, then
 * hands the fields to the interactor with this object as the listener. When the callback fires,
 * onSuccess or onError hides progress before passing the result on, so the indicator shown at the
 * start is dismissed on either outcome.
 */
package com.TelleVan.TelleVanWithTroyBroussard.presenters.savenewhabit;

import com.TelleVan.TelleVanWithTroyBroussard.response.savenewresponse.SaveNewHabitResponse;

public class SaveHabitPresenterImplt implements SaveHabitListner, SaveHabitPresenter {

    SaveHabitView saveHabitView;
    SaveHabitInteractor saveHabitInteractor;

    /**
     * The interactor is created here rather than passed in, so each presenter owns its own
     * instance.
     */
    public SaveHabitPresenterImplt(SaveHabitView saveHabitView){
        this.saveHabitView=saveHabitView;
        saveHabitInteractor=new SaveHabitInteractorImplt();
    }

    @Override
    public void onSuccess(SaveNewHabitResponse saveNewHabitResponse) {
        // Progress is hidden before the view receives the result, so the view's handler runs with
        // the indicator already dismissed.
        saveHabitView.hideProgress();
        saveHabitView.onSuccess(saveNewHabitResponse);
    }

    @Override
    public void onError(String errorMessage) {
        saveHabitView.hideProgress();
        saveHabitView.onError(errorMessage);
    }

    @Override
    public void saveNewHabit(String appId, String appclientsId, String check_in_time, String habit_icon, String habit_component_id, String title, String user_id, String frequencyString) {
        // showProgress comes first; the matching hideProgress runs later in onSuccess or onError.
        saveHabitView.showProgress();
        saveHabitInteractor.saveNewHabit(appId,appclientsId,check_in_time,habit_icon,habit_component_id,title,user_id,frequencyString,this);
    }

    @Override
    public void editHabit(String appId, String appclientsId, String check_in_time, String habit_icon, String habit_component_id, String title, String user_id, String frequencyString,String habitID) {
        saveHabitView.showProgress();
        saveHabitInteractor.editHabit(appId,appclientsId,check_in_time,habit_icon,habit_component_id,title,user_id,frequencyString,habitID,this);
    }
}
