/*
 * Feeds a RecyclerView with one row per HomeListBean.HomeList entry of the menu list. Rows of type
 * "I" show only a full-width image whose height follows the bitmap's aspect ratio. All other rows
 * show an icon, title, description, notification bubble, purchase badge, progress bar and
 * background colour. Their styling comes from UI settings JSON that is read from preferences under
 * "estateproperties" on every bind. A tap on any row goes to the OnListClick as CELL_CLICK with
 * the row's position.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;

public class AdapterMenuManager extends RecyclerView.Adapter<AdapterMenuManager.RecyclerViewHolder> {

    LayoutInflater inflater;
    Context context;
    /**
     * Held by reference as passed in, so getItemCount and every bind read the caller's current
     * list contents.
     */
    private ArrayList<HomeListBean.HomeList> list;
    private OnListClick click;
    /**
     * Overwritten at the start of each onBindViewHolder and read by the set* helpers. Those
     * helpers must therefore run only after that parse in the same bind.
     */
    UiSettingResponse uiSettingResponse;

    public AdapterMenuManager(Context context, OnListClick click, ArrayList<HomeListBean.HomeList> list) {
        this.context = context;
        this.click = click;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = inflater.inflate(R.layout.adapter_home, viewGroup, false);
        return new RecyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
        // Re-reads the stored settings on every bind, so a change to the saved JSON shows on rows
        // bound afterwards. The helpers below walk getData() down to nested settings without null
        // checks, so they expect all of it to be present.
        uiSettingResponse = new Gson().fromJson(Prefs.getString("estateproperties", ""), UiSettingResponse.class);
        // The comparison ignores case, so "i" also selects the image layout. Only the first media
        // entry is used, so these rows need at least one element in getMediaData().
        if (list.get(position).getType().equalsIgnoreCase("I")) {
            // With a null path nothing in the row is touched, so a recycled holder keeps whatever
            // its previous binding showed.
            if (list.get(position).getMediaData().get(0).getImagePath() != null) {
                holder.ll_main.setVisibility(View.GONE);
                holder.rl_fulfilment.setVisibility(View.VISIBLE);
                // Restores a full-width, wrap-content size because the non-image branch shrinks
                // this layout to 0 by 0.
                holder.rl_fulfilment.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Memory and disk caching are both off, so the image is fetched again on every
                // bind. The placeholder shows while loading and on failure.
                Glide.with(context)
                        .asBitmap()
                        .load(list.get(position).getMediaData().get(0).getImagePath())
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder))
                        .addListener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
                                ViewGroup.LayoutParams layoutParams = holder.iv_fulfilment_bg.getLayoutParams();
                                // Scales the height so the image spans the screen width at its own
                                // aspect ratio. For example, on a 1080-pixel-wide display an
                                // 800×600 bitmap gives 1080*600/800 = 810 pixels. The
                                // multiplication runs before the integer division, so precision is
                                // kept until the end.
                                layoutParams.height = displayWidth * bitmap.getHeight() / bitmap.getWidth();
                                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                holder.iv_fulfilment_bg.setLayoutParams(layoutParams);
                                // Returning false lets Glide go on and place the bitmap into
                                // iv_fulfilment_bg after these params are set.
                                return false;
                            }

                        })
                        .into(holder.iv_fulfilment_bg);
            }

        } else {
            holder.rl_fulfilment.setVisibility(View.GONE);
            // Zero size as well as GONE keeps the hidden image block from taking any room in the
            // row.
            holder.rl_fulfilment.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
            holder.ll_main.setVisibility(View.VISIBLE);

            // A null or blank icon falls back to the placeholder drawable, so a recycled row never
            // keeps an earlier row's icon.
            if (list.get(position).getIcon() != null && !Utility.getInstance().isBlankString(list.get(position).getIcon())) {
                Glide.with(context).load(list.get(position).getIcon()).apply(new RequestOptions()
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .dontAnimate()).into(holder.circle_image);
            } else {
                holder.circle_image.setImageResource(R.drawable.placeholder);
            }
            holder.circle_image.setCornerRadius(35f);

            // Only the value 1 shows the purchased badge; any other value hides it.
            if (list.get(position).getAlreadyPurchase() == 1) {
                holder.rl_purchased.setVisibility(View.VISIBLE);
            } else {
                holder.rl_purchased.setVisibility(View.GONE);
            }

            // All five helpers read uiSettingResponse as parsed above, and each one sets or resets
            // its own views for both outcomes.
            setProgressBar(holder, position);
            setTitle(holder, position);
            setDescription(holder, position);
            setNotificationCount(holder, position);
            setBackgroundColor(holder, position);
        }
        // A new listener replaces the old one on every bind. The position it reports is the one
        // captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onButtonClick(EnumClicks.CELL_CLICK, v, position);
            }
        });
    }

    private void setProgressBar(RecyclerViewHolder holder, int position) {
        // Only rows of type "T" with a non-null, non-blank completion value show the bar.
        if (list.get(position).getType().equalsIgnoreCase("T") && list.get(position).getViewComlplete() != null && (!Utility.getInstance().isBlankString(list.get(position).getViewComlplete()))) {
            // The value is parsed as a float and then truncated, so "45.9" becomes 45. Text that
            // is not a number makes Float.valueOf throw NumberFormatException.
            float progress = Float.valueOf(list.get(position).getViewComlplete());
            holder.progressbar.setProgress((int) progress);
            holder.progressbar.setVisibility(View.VISIBLE);

            // setProgressTintList exists only from API 21, so older devices keep the default bar
            // colour.
            if (Build.VERSION.SDK_INT >= 21) {
                holder.progressbar.setProgressTintList(ColorStateList.valueOf(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getHighlight_status().getBgcolor())));
            }
        } else {
            // Reset to 0 so a recycled holder does not carry over the previous row's progress.
            holder.progressbar.setProgress(0);
            holder.progressbar.setVisibility(View.GONE);
        }
    }

    private void setTitle(RecyclerViewHolder holder, int position) {
        // Colour, size and font all come from the title settings. Color.parseColor and
        // Float.parseFloat throw if those stored strings are malformed.
        holder.title.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getTitle().getTxtcolorHex()));
        holder.title.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getTitle().getSize()));
        Utility.getInstance().setFontStyle(context, holder.title, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getTitle().getFontstyle());
        holder.title.setText(list.get(position).getTitle());
    }

    private void setDescription(RecyclerViewHolder holder, int position) {
        holder.description.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getSubtitle().getTxtcolorHex()));
        holder.description.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getSubtitle().getSize()));
        Utility.getInstance().setFontStyle(context, holder.description, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getSubtitle().getFontstyle());
        // The description is rendered as HTML. A null value sets empty text so a recycled row does
        // not show old content.
        if (list.get(position).getDescription() != null) {
            holder.description.setText(Html.fromHtml(list.get(position).getDescription()));
        } else {
            holder.description.setText("");
        }
    }

    private void setNotificationCount(RecyclerViewHolder holder, int position) {
        holder.notification_count_2.setTextColor(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getNotification_bubble().getTxtcolorHex()));
        holder.notification_count_2.setTextSize(Float.parseFloat(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getNotification_bubble().getSize()));
        Utility.getInstance().setFontStyle(context, holder.notification_count_2, uiSettingResponse.getData().getCommon_element().getGeneral_settings().getNotification_bubble().getFontstyle());
        // The bubble image is tinted with the configured background colour, and the count text
        // sits on top of it.
        holder.img_count.setColorFilter(Color.parseColor(uiSettingResponse.getData().getCommon_element().getGeneral_settings().getNotification_bubble().getBgcolor()));

        // The bubble shows only for a non-null, non-blank count other than "0". INVISIBLE, unlike
        // GONE, keeps its space in the layout, so rows stay aligned.
        if (list.get(position).getNotificationcount() != null && (!Utility.getInstance().isBlankString(list.get(position).getNotificationcount())) && (!list.get(position).getNotificationcount().equalsIgnoreCase("0"))) {
            holder.rel_notification_2.setVisibility(View.VISIBLE);
            holder.notification_count_2.setText(list.get(position).getNotificationcount());
        } else {
            holder.rel_notification_2.setVisibility(View.INVISIBLE);
        }
    }

    private void setBackgroundColor(RecyclerViewHolder holder, int position) {
        if (!Utility.getInstance().isBlankString(list.get(position).getColorcode())) {
            // The colour code is stored without a leading '#', so "FF0000" is parsed as "#FF0000".
            // A blank code gives a transparent background.
            holder.ll_main.setBackgroundColor(Color.parseColor("#" + list.get(position).getColorcode()));
        } else {
            holder.ll_main.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Its fields are package-private so the ViewBinding class can assign and clear them. All of
     * them are filled in the constructor before any bind.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder {
        // for menu

        @BindView(R.id.ll_main)
        RelativeLayout ll_main;

        @BindView(R.id.rel_notification_2)
        RelativeLayout rel_notification_2;

        @BindView(R.id.rl_fulfilment)
        RelativeLayout rl_fulfilment;

        @BindView(R.id.rl_purchased)
        RelativeLayout rl_purchased;

        @BindView(R.id.circle_image)
        RoundedImageView circle_image;

        @BindView(R.id.title)
        CustomTextView title;

        @BindView(R.id.img_count)
        ImageView img_count;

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
            // Must run in the constructor, because onBindViewHolder reads these fields with no
            // null checks.
            ButterKnife.bind(this, itemView);
        }
    }
}
