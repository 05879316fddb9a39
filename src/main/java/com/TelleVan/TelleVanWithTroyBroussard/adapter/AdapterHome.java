/*
 * Binds a list of home-screen entries to RecyclerView rows in one of two shapes. Entries of type
 * "I" show only a full-width image whose height is scaled from the loaded bitmap's aspect ratio.
 * All other entries show a card with an icon, a purchased badge, an optional progress bar, a
 * styled title and description, a notification bubble and a background colour. Styling comes from
 * a UiSettingResponse that onBindViewHolder parses from the "estateproperties" preference before
 * any helper reads it. Row taps are reported to OnListClick as CELL_CLICK with the bound position.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.customview.CustomTextView;
import com.TelleVan.TelleVanWithTroyBroussard.helper.EnumClicks;
import com.TelleVan.TelleVanWithTroyBroussard.interfaces.OnListClick;
import com.TelleVan.TelleVanWithTroyBroussard.response.logindata.HomeListBean;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.UiSettingResponse;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.TelleVan.TelleVanWithTroyBroussard.utils.ViewUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

public class AdapterHome extends RecyclerView.Adapter<AdapterHome.RecyclerViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Receives every row tap; see the listener set at the end of onBindViewHolder.
     */
    private OnListClick click;
    /**
     * Rewritten on every bind and read by the set* helpers, so those helpers are only valid after
     * onBindViewHolder has parsed it.
     */
    UiSettingResponse uiSettingResponse;
    /**
     * Held by reference, so changes to the caller's list show here; getItemCount and every bind
     * read it directly.
     */
    private ArrayList<HomeListBean.HomeList> list;

    public AdapterHome(Context context, OnListClick click, ArrayList<HomeListBean.HomeList> list) {
        this.context = context;
        this.click = click;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout params resolve.
        View view = inflater.inflate(R.layout.adapter_home, parent, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Parsed again on each bind; the helpers below dereference this object and its nested
        // settings without null checks.
        uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);
        // Case-insensitive, so "i" also selects the image-only row; every other type takes the
        // card branch.
        if (list.get(position).getType().equalsIgnoreCase("I")) {
            // Only the first media entry is used; when its path is null this branch changes no
            // views.
            if (list.get(position).getMediaData().get(0).getImagePath() != null)
            {
                holder.ll_main.setVisibility(View.GONE);
                holder.rl_fulfilment.setVisibility(View.VISIBLE);
                // Restores real layout params, because a recycled holder may have had this
                // container collapsed to 0x0 by the card branch.
                holder.rl_fulfilment.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

                // Loaded as a Bitmap so the listener can read the pixel size before the image is
                // shown.
                Glide.with(context)
                        .asBitmap()
                        .load(list.get(position).getMediaData().get(0).getImagePath())
                        .addListener(new RequestListener<Bitmap>()
                        {
                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                            {
                                // use this bitmap to get the image properties like height and width
                                int height = resource.getHeight();
                                int width = resource.getWidth();

                                // get the image view's layout params
                                ViewGroup.LayoutParams layoutParams = holder.iv_fulfilment_bg.getLayoutParams();
                                // change layout params size
                                int phoneScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
                                // Keeps the image's aspect ratio at full screen width, e.g. screen
                                // 1080 px and bitmap 800x600 gives 1080*600/800 = 810 px;
                                // multiplying before dividing avoids losing precision to integer
                                // division.
                                layoutParams.height = (phoneScreenWidth * height) / width;
                                layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                // set back to imageview
                                holder.iv_fulfilment_bg.setLayoutParams(layoutParams);
                                // Returning false lets Glide still put the bitmap into the target
                                // view after the resize.
                                return false;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                            {
                                // Returning false leaves failure handling to Glide's default path.
                                return false;
                            }
                        }).into(holder.iv_fulfilment_bg);

            }

        } else {
            holder.rl_fulfilment.setVisibility(View.GONE);
            // Zero-size params collapse the image container so it takes no space in card rows.
            holder.rl_fulfilment.setLayoutParams(new RelativeLayout.LayoutParams(0,0));
            holder.ll_main.setVisibility(View.VISIBLE);
            final int radius = 35;
            // Loading item icon
            if (list.get(position).getIcon() != null && !Utility.getInstance().isBlankString(list.get(position).getIcon())) {
                Glide.with(context).load(list.get(position).getIcon()).apply(new RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).dontAnimate()).into(holder.circle_image);
            } else {
                holder.circle_image.setImageResource(R.drawable.placeholder);
            }
            holder.circle_image.setCornerRadius(radius);

            // Shows only IfAlreadyPurchased is 1
            if (list.get(position).getAlreadyPurchase() == 1) {
                holder.rl_purchased.setVisibility(View.VISIBLE);
            } else {
                holder.rl_purchased.setVisibility(View.GONE);
            }

            // Progress bar view indicator
            setProgressBar(holder, position);

            // Setting Title
            setTitle(holder, position);

            setDescription(holder, position);

            setNotificationCount(holder, position);

            // Sets background per item
            setBackgroundColor(holder, position);
        }
        // The listener is replaced on every bind and captures the position passed to this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                click.onButtonClick(EnumClicks.CELL_CLICK, view, position);
            }
        });
    }

    /**
     * Shows progress bar for items of type "T" that have a view completion value
     */
    private void setProgressBar(RecyclerViewHolder holder, int position) {
        // Progress appears only for type "T" entries whose completion value is non-null and
        // non-blank.
        if (list.get(position).getType().equalsIgnoreCase("T") && list.get(position).getViewComlplete() != null && !Utility.getInstance().isBlankString(list.get(position).getViewComlplete())) {
            // The value is parsed as a float and truncated, so "42.7" sets progress 42.
            float percentage = Float.valueOf(list.get(position).getViewComlplete());
            holder.progressbar.setProgress((int) percentage);
            holder.progressbar.setVisibility(View.VISIBLE);
            // setProgressTintList exists only from API 21, so older devices keep the default tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                holder.progressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getHighlight_status().getBgcolor())));
            }
        } else {
            // Resetting to 0 and hiding keeps a recycled row from showing a previous entry's
            // progress.
            holder.progressbar.setProgress(0);
            holder.progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the styled title of the item
     */
    private void setTitle(RecyclerViewHolder holder, int position) {
        // Colour, text size and font all come from the title block of the general settings; the
        // size is a numeric string parsed to a float.
        holder.title.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getTitle().getTxtcolorHex()));
        holder.title.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getTitle().getSize()));
        Utility.getInstance().setFontStyle(context, holder.title, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getTitle().getFontstyle());
        holder.title.setText(list.get(position).getTitle());
    }

    private void setDescription(RecyclerViewHolder holder,int position) {
        holder.description.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getSubtitle().getTxtcolorHex()));
        holder.description.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getSubtitle().getSize()));
        Utility.getInstance().setFontStyle(context, holder.description, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getSubtitle().getFontstyle());
        // A null description leaves the text view unchanged; otherwise the text is rendered as
        // HTML markup.
        if (list.get(position).getDescription() != null)
            holder.description.setText(Html.fromHtml(list.get(position).getDescription()));
    }

    /**
     * Sets the notification count bubble of the item
     */
    private void setNotificationCount(RecyclerViewHolder holder, int position) {
        holder.notification_count_2.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getNotification_bubble().getTxtcolorHex()));
        holder.notification_count_2.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getNotification_bubble().getSize()));
        Utility.getInstance().setFontStyle(context, holder.notification_count_2, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getNotification_bubble().getFontstyle());
        // Tints the bubble image with the configured background colour so it matches the count
        // text's styling.
        holder.img_count.setColorFilter(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getNotification_bubble().getBgcolor()));
        // The bubble shows only for a non-null, non-blank count other than "0"; a value such as
        // "00" would still show.
        if (list.get(position).getNotificationcount() != null && !Utility.getInstance().isBlankString(list.get(position).getNotificationcount()) && !list.get(position).getNotificationcount().equalsIgnoreCase("0")) {
            holder.rel_notification_2.setVisibility(View.VISIBLE);
            holder.notification_count_2.setText(list.get(position).getNotificationcount());
        } else {
            // INVISIBLE rather than GONE keeps the bubble's space in the layout.
            holder.rel_notification_2.setVisibility(View.INVISIBLE);
        }
    }

    private void setBackgroundColor(RecyclerViewHolder holder, int position) {
        if (!Utility.getInstance().isBlankString(list.get(position).getColorcode())) {
            // The colour code is stored without a leading '#', which is added here, e.g. "FF0000"
            // becomes "#FF0000" for Color.parseColor.
            holder.ll_main.setBackgroundColor(Color.parseColor("#" + list.get(position).getColorcode()));
        } else {
            // Blank codes reset to transparent, so recycled rows do not keep an earlier colour.
            holder.ll_main.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
    }


    @Override
    public int getItemCount() {
        // One row per list entry; both row shapes count the same.
        return list.size();
    }

    /**
     * Row views are injected by ButterKnife through the generated binding class, keyed by the ids
     * in the annotations.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_main)
        RelativeLayout ll_main;
        @BindView(R.id.rel_notification_2)
        RelativeLayout rel_notification_2;
        @BindView(R.id.rl_purchased)
        RelativeLayout rl_purchased;
        @BindView(R.id.circle_image)
        RoundedImageView circle_image;
        @BindView(R.id.title)
        CustomTextView title;
        @BindView(R.id.img_count)
        ImageView img_count;

        @BindView(R.id.rl_fulfilment)
        RelativeLayout rl_fulfilment;
        @BindView(R.id.iv_fulfilment_bg)
        ImageView iv_fulfilment_bg;
        @BindView(R.id.description)
        CustomTextView description;
        @BindView(R.id.notification_count_2)
        CustomTextView notification_count_2;
        @BindView(R.id.progressbar)
        ProgressBar progressbar;

        public RecyclerViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor fills every annotated field before onBindViewHolder can
            // use the holder.
            ButterKnife.bind(this, itemView);
        }
    }
}
