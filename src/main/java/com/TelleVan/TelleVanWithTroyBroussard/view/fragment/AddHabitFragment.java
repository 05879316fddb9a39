/*
 * Builds the add/edit habit form: in edit mode it fills the time, title, weekday chips and icon
 * from the "habit" and "habit_data" arguments, and otherwise it shows the current time. Each
 * weekday chip keeps a boolean flag and a day-number string, and rl_save joins these strings into
 * the frequency sent to the server. Picking an icon adds SelectIconFragment on top of this one,
 * and the choice comes back as a HabitIconModel over EventBus, so the subscription is held from
 * onStart to onDestroy. rl_save checks title, frequency and icon, then calls saveNewHabit or
 * editHabit on the presenter, and onSuccess pops the back stack when the status is 1.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.fragment;

import android.app.TimePickerDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.models.HabitIconModel;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.savenewhabit.SaveHabitPresenter;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.savenewhabit.SaveHabitPresenterImplt;
import com.TelleVan.TelleVanWithTroyBroussard.presenters.savenewhabit.SaveHabitView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.savenewresponse.SaveNewHabitResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ProgressDialog;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HabitActivity;
import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the SaveHabitView for its own SaveHabitPresenterImplt, so the presenter reports progress
 * and results back through the four callbacks at the end of the class.
 */
public class AddHabitFragment extends Fragment implements SaveHabitView {

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tvSun)
    TextView tvSun;

    @BindView(R.id.tvMon)
    TextView tvMon;

    @BindView(R.id.tvTue)
    TextView tvTue;

    @BindView(R.id.tvWed)
    TextView tvWed;

    @BindView(R.id.tvThu)
    TextView tvThu;

    @BindView(R.id.tvFri)
    TextView tvFri;

    @BindView(R.id.tvSat)
    TextView tvSat;

    @BindView(R.id.tv_habitIcon)
    TextView tv_habitIcon;

    @BindView(R.id.card)
    RelativeLayout card;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.edt_title)
    EditText edt_title;

    @BindView(R.id.main_layout)
    RelativeLayout main_layout;

    /**
     * Per-day flags read by the chip handlers: a flag tells the next call of that day's handler
     * whether to paint the chip selected (true) or unselected (false), and the handler then
     * inverts it.
     */
    private boolean stateChangeSun, stateChangeMon, stateChangeTue, stateChangeWed, stateChangeThu, stateChangeFri, stateChangeSat;

    private SaveHabitPresenter saveHabitPresenter;
    /**
     * Habit category passed as "habit_data". It supplies the icon square, border and tint colours
     * and the id sent on save, and it is forwarded to SelectIconFragment, so it must be non-null
     * whenever an icon is styled or a habit is saved.
     */
    private HomeListBean.HomeList homeList;
    /**
     * Habit being edited, passed as "habit"; it is read only when isEdit is true.
     */
    HomeListBean.HomeList.Habit habitData;

    /**
     * Set from the "isEdit" argument and false when there are no arguments; it picks the screen
     * title and whether rl_save calls editHabit or saveNewHabit.
     */
    boolean isEdit;

    public static AddHabitFragment newInstance() {
        return new AddHabitFragment();
    }

    /**
     * Day tokens joined in Sunday-to-Saturday order by rl_save, and each becomes "" when its day
     * is deselected. All seven start included, so a new habit whose chips are never tapped is
     * saved with frequency "1,2,3,4,5,6,7".
     */
    String sun = "1,";
    String mon = "2,";
    String tue = "3,";
    String wed = "4,";
    String thu = "5,";
    String fri = "6,";
    String sat = "7,";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_add_habit, container, false);

        // Binding must happen before setUi, which writes to the bound views.
        ButterKnife.bind(this, view);

        // Without arguments the form runs as a new-habit form, with homeList and habitData left
        // null.
        if (getArguments() != null) {
            homeList = (HomeListBean.HomeList) getArguments().getSerializable("habit_data");

            habitData = (HomeListBean.HomeList.Habit) getArguments().getSerializable("habit");

            isEdit = getArguments().getBoolean("isEdit");
        }

        setUi();

        return view;
    }

    private void setUi() {
        saveHabitPresenter = new SaveHabitPresenterImplt(this);

        if (isEdit) {
          if(habitData != null){
              if(habitData.getCheckInTime() != null){
                  // The check-in time is read as "HH:mm..." text: characters 0-1 are the hour and
                  // 3-4 the minute, so "14:30:00" gives hour 14 and min 30.
                  int hour = Integer.valueOf(habitData.getCheckInTime().substring(0, 2));
                  int min = Integer.valueOf(habitData.getCheckInTime().substring(3, 5));

                  int hProgress = hour >= 12 ? 1 : 0;
                  // Converts 24-hour time to 12-hour time: 14:30 shows "02:30 PM", 0:05 shows
                  // "12:05 AM" and 12:00 shows "12:00 PM".
                  tv_time.setText(String.format("%02d:%02d %s", (hour == 12 || hour == 0) ? 12 : hour % 12, min, hProgress == 0 ? "AM" : "PM"));
              }

              if(habitData.getTitle() != null){
                  edt_title.setText(habitData.getTitle());
              }

              if(habitData.getFrequency() != null){
                  // A day counts as selected when its digit appears anywhere in the frequency
                  // text, so "1,4" selects Sunday and Wednesday. Each branch sets the flag and
                  // then calls the click handler, which paints the chip, sets the day token and
                  // inverts the flag, leaving it ready for the user's next tap.
                  if(habitData.getFrequency().contains("1")){
                      stateChangeSun = true;
                      tvSun();
                  }else{
                      stateChangeSun = false;
                      tvSun();
                  }

                  if(habitData.getFrequency().contains("2")){
                      stateChangeMon = true;
                      tvMon();
                  }else{
                      stateChangeMon = false;
                      tvMon();
                  }

                  if(habitData.getFrequency().contains("3")){
                      stateChangeTue = true;
                      tvTue();
                  }else{
                      stateChangeTue = false;
                      tvTue();
                  }

                  if(habitData.getFrequency().contains("4")){
                      stateChangeWed = true;
                      tvWed();
                  }else{
                      stateChangeWed = false;
                      tvWed();
                  }

                  if(habitData.getFrequency().contains("5")){
                      stateChangeThu = true;
                      tvThu();
                  }else{
                      stateChangeThu = false;
                      tvThu();
                  }

                  if(habitData.getFrequency().contains("6")){
                      stateChangeFri = true;
                      tvFri();
                  }else{
                      stateChangeFri = false;
                      tvFri();
                  }

                  if(habitData.getFrequency().contains("7")){
                      stateChangeSat = true;
                      tvSat();
                  }else{
                      stateChangeSat = false;
                      tvSat();
                  }
              }

              if(habitData.getHabitIcon() != null){
                  String[] names = habitData.getHabitIcon().split("/");
                  // Only the last path segment of the icon URL is shown, so a URL ending in
                  // "/run.png" shows "run.png"; rl_save later requires this text to end in ".png".
                  String imgName = names[names.length - 1];

                  tv_habitIcon.setText(imgName);

                  GradientDrawable shape = new GradientDrawable();
                  // Colours from homeList are stored as hex digits without the "#", and
                  // Color.parseColor throws IllegalArgumentException on malformed text.
                  shape.setColor(Color.parseColor("#" + homeList.getIconSquareColor()));
                  shape.setCornerRadius(25);
                  shape.setStroke(6, Color.parseColor("#" + homeList.getSquareBorderColor()));

                  card.setBackground(shape);

                  // Glide loads the remote icon into iv asynchronously, so the image can appear
                  // after the rest of the form.
                  Glide.with(getActivity())
                          .load(habitData.getHabitIcon())
                          .into(iv);

                  // The icon is tinted only when a colour is given; otherwise the image keeps its
                  // own colours.
                  if (homeList.getIconColor() != null) {
                      iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#" + homeList.getIconColor())));
                  }
              }
          }
        } else {
            // A new habit defaults to the device's current time, formatted the same way as the
            // edit case.
            Calendar c = Calendar.getInstance();
            int hour = c.get(Calendar.HOUR_OF_DAY);
            int min = c.get(Calendar.MINUTE);

            int hProgress = hour >= 12 ? 1 : 0;
            tv_time.setText(String.format("%02d:%02d %s", (hour == 12 || hour == 0) ? 12 : hour % 12, min, hProgress == 0 ? "AM" : "PM"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Writes to the host's tv_title and rv_menu, so the fragment must sit in a HabitActivity;
        // the cast throws ClassCastException otherwise.
        if (isEdit) {
            ((HabitActivity) getActivity()).tv_title.setText("Edit Habit");
        } else {
            ((HabitActivity) getActivity()).tv_title.setText("Add Habit");
        }
        ((HabitActivity) getActivity()).rv_menu.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.rl_time)
    void time() {
        // The picker opens at the current time, not at the time already shown, and runs in 12-hour
        // mode (false). The chosen 24-hour value is written back in the same "hh:mm AM/PM" form
        // that rl_save parses.
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                int hProgress = hourOfDay >= 12 ? 1 : 0;
                tv_time.setText(String.format("%02d:%02d %s", (hourOfDay == 12 || hourOfDay == 0) ? 12 : hourOfDay % 12, minute, hProgress == 0 ? "AM" : "PM"));
            }
        }, hour, min, false);

        timePickerDialog.setTitle("Select Time");
        timePickerDialog.show();
    }

    @OnClick(R.id.tvSun)
    void tvSun() {
        // Applies the current flag: true paints the chip black with white text and puts "1," back
        // into the frequency, and false paints it white with black text and drops the token. The
        // other six day handlers follow the same pattern with their own digit.
        if (stateChangeSun) {
            tvSun.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_black));
            tvSun.setTextColor(Color.WHITE);
            sun = "1,";
        } else {
            tvSun.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_white));
            tvSun.setTextColor(Color.BLACK);
            sun = "";
        }

        // The flag is inverted after painting, so it always names the state the next call will
        // apply, and successive taps alternate.
        stateChangeSun = !stateChangeSun;
    }

    @OnClick(R.id.tvMon)
    void tvMon() {
        // Same toggle as tvSun, for Monday's "2," token.
        if (stateChangeMon) {
            tvMon.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_black));
            tvMon.setTextColor(Color.WHITE);
            mon = "2,";
        } else {
            tvMon.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_white));
            tvMon.setTextColor(Color.BLACK);
            mon = "";
        }

        stateChangeMon = !stateChangeMon;
    }

    @OnClick(R.id.tvTue)
    void tvTue() {
        if (stateChangeTue) {
            tvTue.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_black));
            tvTue.setTextColor(Color.WHITE);
            tue = "3,";
        } else {
            tvTue.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_white));
            tvTue.setTextColor(Color.BLACK);
            tue = "";
        }

        stateChangeTue = !stateChangeTue;
    }

    @OnClick(R.id.tvWed)
    void tvWed() {
        if (stateChangeWed) {
            tvWed.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_black));
            tvWed.setTextColor(Color.WHITE);
            wed = "4,";
        } else {
            tvWed.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_white));
            tvWed.setTextColor(Color.BLACK);
            wed = "";
        }

        stateChangeWed = !stateChangeWed;
    }

    @OnClick(R.id.tvThu)
    void tvThu() {
        if (stateChangeThu) {
            tvThu.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_black));
            tvThu.setTextColor(Color.WHITE);
            thu = "5,";
        } else {
            tvThu.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_white));
            tvThu.setTextColor(Color.BLACK);
            thu = "";
        }

        stateChangeThu = !stateChangeThu;
    }

    @OnClick(R.id.tvFri)
    void tvFri() {
        if (stateChangeFri) {
            tvFri.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_black));
            tvFri.setTextColor(Color.WHITE);
            fri = "6,";
        } else {
            tvFri.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_white));
            tvFri.setTextColor(Color.BLACK);
            fri = "";
        }

        stateChangeFri = !stateChangeFri;
    }

    @OnClick(R.id.tvSat)
    void tvSat() {
        // Same toggle as tvSun, for Saturday's "7," token.
        if (stateChangeSat) {
            tvSat.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_black));
            tvSat.setTextColor(Color.WHITE);
            sat = "7,";
        } else {
            tvSat.setBackground(getActivity().getResources().getDrawable(R.drawable.background_edittext_white));
            tvSat.setTextColor(Color.BLACK);
            sat = "";
        }

        stateChangeSat = !stateChangeSat;
    }

    @OnClick(R.id.rl_select_icon)
    void rl_select_icon() {
        SelectIconFragment fragment = SelectIconFragment.newInstance();

        // The picker is added rather than swapped in, so this fragment and the values already
        // entered stay in place beneath it. The back-stack entry lets Back return here.
        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putSerializable("habit_data", homeList);
        fragment.setArguments(bundle);

        String backStateName = fragment.getClass().getSimpleName();

        transaction.add(R.id.fragmentHolder, fragment);
        transaction.addToBackStack(backStateName);
        transaction.commit();
    }

    @OnClick(R.id.card)
    void card() {
        SelectIconFragment fragment = SelectIconFragment.newInstance();

        FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                .beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putSerializable("habit_data", homeList);
        fragment.setArguments(bundle);

        String backStateName = fragment.getClass().getSimpleName();

        transaction.add(R.id.fragmentHolder, fragment);
        transaction.addToBackStack(backStateName);
        transaction.commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The isRegistered check matters because EventBus throws when a subscriber that is already
        // registered registers again, and onStart can run more than once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering in onDestroy rather than onStop keeps events arriving while the fragment
        // is stopped but not yet destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Receives the icon picked in SelectIconFragment on the main thread. The model's position is
     * used directly as an index into the listFiles() array of the app's internal "Habit Icons"
     * folder. The model's name becomes the icon value that rl_save validates and sends.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HabitIconModel habitIconModel) {
        ((HabitActivity) getActivity()).tv_title.setText("Add Habit");
        File fileNew = new File(getActivity().getFilesDir().getAbsolutePath(), "Habit Icons");
        File[] fileNames = fileNew.listFiles();

        tv_habitIcon.setText(habitIconModel.getIconName());

        // Same square styling as in setUi: fill and border colours come from homeList, with a 6 px
        // stroke and a corner radius of 25.
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#" + homeList.getIconSquareColor()));
        shape.setCornerRadius(25);
        shape.setStroke(6, Color.parseColor("#" + homeList.getSquareBorderColor()));

        card.setBackground(shape);

        Glide.with(getActivity())
                .load(fileNames[habitIconModel.getPosition()])
                .into(iv);

        if (homeList.getIconColor() != null) {
            iv.setImageTintList(ColorStateList.valueOf(Color.parseColor("#" + homeList.getIconColor())));
        }
    }

    /**
     * Validates the title, then the frequency, then the icon, and shows a snackbar for the first
     * failure without sending anything; the presenter is called only when all three pass.
     */
    @OnClick(R.id.rl_save)
    void rl_save() {

        // Converts the shown 12-hour time to the HH:mm:ss form sent to the server
        SimpleDateFormat inFormat = new SimpleDateFormat("h:mm a", Locale.US);
        SimpleDateFormat outFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
        String checkInTime = "";

        // If the text does not parse, checkInTime stays "". The parse uses English markers, matching
        // the "AM"/"PM" written to tv_time.
        try {
            Date date = inFormat.parse(tv_time.getText().toString());
            // For example, "02:30 PM" becomes "14:30:00" and "12:05 AM" becomes "00:05:00".
            checkInTime = outFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Comma-separated day numbers, 1 = Sunday ... 7 = Saturday
        String frequency = sun + mon + tue + wed + thu + fri + sat;
        // Strips the trailing comma that every token carries, so "1," + "4," gives "1,4," and is
        // sent as "1,4". With no day selected the string stays "" and the check below rejects it.
        if (frequency.endsWith(",")) {
            frequency = frequency.substring(0, frequency.length() - 1);
        }

        if (edt_title.getText().toString().isEmpty()) {
            Utility.getInstance().showSnackBar(main_layout, "Please enter habit title");
        } else if (frequency.isEmpty()) {
            Utility.getInstance().showSnackBar(main_layout, "Please select habit frequency");
        } else if (!tv_habitIcon.getText().toString().endsWith(".png")) {
            Utility.getInstance().showSnackBar(main_layout, "Please select habit icon");
        } else {
            if (isEdit) {
                // Edit also sends the existing habit's id as a string, so habitData must be
                // non-null here as well as homeList.
                saveHabitPresenter.editHabit(Constant.getInstance().getAppID(), Constant.getInstance().getAppClientsId(), checkInTime, tv_habitIcon.getText().toString(), homeList.getId(),
                        edt_title.getText().toString(), Constant.getInstance().getUserID(), frequency, habitData.getHabitId() + "");
            } else {
                saveHabitPresenter.saveNewHabit(Constant.getInstance().getAppID(), Constant.getInstance().getAppClientsId(), checkInTime, tv_habitIcon.getText().toString(), homeList.getId(),
                        edt_title.getText().toString(), Constant.getInstance().getUserID(), frequency);
            }
        }
    }

    @Override
    public void onSuccess(SaveNewHabitResponse saveNewHabitResponse) {
        if (saveNewHabitResponse != null) {
            if (saveNewHabitResponse.getStatus() == 1) {
                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction();

                getActivity().getSupportFragmentManager().popBackStackImmediate();
                transaction.commit();
            }
        }
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void showProgress() {
        // The null check skips the dialog when the presenter reports after the fragment has been
        // detached from its activity.
        if (getActivity() != null) {
            ProgressDialog.showDialog(getActivity());
        }
    }

    @Override
    public void hideProgress() {
        // Same guard as showProgress, so a late callback after detaching does nothing.
        if (getActivity() != null) {
            ProgressDialog.dismissDialog(getActivity());
        }
    }
}
