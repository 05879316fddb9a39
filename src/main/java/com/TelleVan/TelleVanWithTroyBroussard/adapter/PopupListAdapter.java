/*
 * Shows home menu entries in a popup list and routes taps to HomeActivity. Each bind reads the UI
 * settings and the user info from Prefs. It then loads the entry icon with a placeholder fallback,
 * styles the title from the general settings, and enables or disables the row based on the payment
 * flag. A tap posts the entry as a sticky EventBus event when HomeActivity is on top of the task;
 * otherwise it starts HomeActivity with the entry and finishes the current activity's affinity.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.LoginResponse;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Constant;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.TelleVan.TelleVanWithTroyBroussard.view.activity.HomeActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.Serializable;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PopupListAdapter extends RecyclerView.Adapter<PopupListAdapter.RecyclerViewHolder> {

    Activity context;
    LayoutInflater inflater;
    /**
     * Overwritten on every bind, so this holds only the values read during the latest bind.
     */
    LoginResponse loginResponse;
    UiSettingResponse uiSettingResponse;
    private ArrayList<HomeListBean.HomeList> list;

    public PopupListAdapter(Activity context, ArrayList<HomeListBean.HomeList> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View myView = inflater.inflate(R.layout.adapter_popuplist, parent, false);
        return new RecyclerViewHolder(myView);
    }

    @SuppressLint({"ResourceAsColor", "SetTextI18n", "Range"})
    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Both objects are parsed from their stored JSON strings on every bind. The null checks
        // below cover a missing or partial parse.
        uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);
        loginResponse = new Gson().fromJson(Prefs.getString("PREF_USER_INFO", ""), LoginResponse.class);

        // The icon must be non-null and not blank by isBlankString; otherwise the placeholder is
        // set directly without a Glide request.
        if (list.get(position).getIcon() != null && !Utility.getInstance().isBlankString(list.get(position).getIcon())) {
            // The placeholder also serves as the error image, so a failed load looks the same as a
            // missing icon.
            Glide.with(context).load(list.get(position).getIcon()).apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).dontAnimate()).into(holder.image);
        } else {
            holder.image.setImageResource(R.drawable.placeholder);
        }

        // The fixed 35f corner radius is applied on every bind whichever way the image was set.
        holder.image.setCornerRadius(35f);
        holder.tv_title.setText(list.get(position).getTitle());
        // Styling is skipped when the settings JSON did not yield data, so the title keeps its
        // layout defaults.
        if (uiSettingResponse != null && uiSettingResponse.getData() != null) {
            // The text size is the general "small" size parsed as a float, and Float.parseFloat
            // throws NumberFormatException on a non-numeric value.
            holder.tv_title.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_fontsize().getSmall()));
            holder.tv_title.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getTxtcolorHex()));
            Utility.getInstance().setFontStyle(context, holder.tv_title, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getGeneral_font().getFontstyle());
        }

        // A payment flag equal to FLAG_TRUE, ignoring case, disables the row so its click listener
        // does not fire; any other value enables it. With no flag, the enabled state from a
        // previous bind stays as it was.
        if (loginResponse != null && loginResponse.getPaymentFlag() != null) {
            if (loginResponse.getPaymentFlag().equalsIgnoreCase(Constant.getInstance().FLAG_TRUE))
                holder.ll_main.setEnabled(false);
            else holder.ll_main.setEnabled(true);
        }

        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                // Takes the top activity of the most recent task. getShortClassName drops the
                // package prefix, which is why the compared name starts with a dot.
                ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                String activityName = cn.getShortClassName();
                if (activityName.equalsIgnoreCase(".view.activity.HomeActivity"))
                    EventBus.getDefault().postSticky(list.get(position));
                else {
                    // Otherwise a new HomeActivity receives the entry under "itemType", and
                    // finishAffinity closes this activity and the ones below it in the task that
                    // share its affinity.
                    Intent intent = new Intent(context, HomeActivity.class);
                    intent.putExtra("itemType", (Serializable) list.get(position));
                    context.startActivity(intent);
                    context.finishAffinity();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        RoundedImageView image;
        @BindView(R.id.tv_title)
        CustomTextView tv_title;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Fills the three @BindView fields through the matching
            // PopupListAdapter$RecyclerViewHolder_ViewBinding constructor.
            ButterKnife.bind(this, itemView);
        }
    }
}
