/*
 * Supplies the pages of a ViewPager onboarding flow from a list of Onboarding entries.
 * instantiateItem inflates one page, fills in its image, title, description and background, styles
 * its button from the shared UI settings held by Utility, and adds the page to the container;
 * destroyItem removes it again. The page view itself is the page key, which isViewFromObject
 * compares by identity. Each page's button calls the one OnGetStartedClick callback.
 */
package com.TelleVan.TelleVanWithTroyBroussard.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.Onboarding;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class AdapterOnboarding  extends PagerAdapter {
    List<Onboarding> onboardingList;
    Context context;
    private LayoutInflater layoutInflater;
    OnGetStartedClick onGetStartedClick;


    public AdapterOnboarding(Context context, List<Onboarding> onboardingList, OnGetStartedClick onGetStartedClick) {
        this.context= context;
        this.onboardingList=onboardingList;
        this.onGetStartedClick=onGetStartedClick;
        layoutInflater= (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return onboardingList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity check against the key returned by instantiateItem; the cast requires the
        // inflated page root to be a RelativeLayout.
        return (view==(RelativeLayout)object);

    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the page is added to the container once, explicitly, just
        // before it is returned.
        View view = layoutInflater.inflate(R.layout.adapter_onboarding, container,false);

        ImageView img_first = view.findViewById(R.id.iv);
        RoundedImageView img_other = view.findViewById(R.id.roundedIv);

        TextView title = view.findViewById(R.id.title);
        TextView sub_title = view.findViewById(R.id.sub_title);
        Button btn_getStarted =view.findViewById(R.id.btn_getStarted);
        RelativeLayout rl_main = view.findViewById(R.id.rl_main);

        // The first page always shows the launcher icon in the rounded view, whatever image its
        // entry holds; later pages load their entry's image through Glide, and only when it is
        // non-null.
        if (position==0){
            img_other.setVisibility(View.VISIBLE);
            img_first.setVisibility(View.GONE);
            img_other.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));
        }
        else {
            img_other.setVisibility(View.GONE);
            img_first.setVisibility(View.VISIBLE);
            if (onboardingList.get(position).getImage()!=null){
                // Both listener methods return false, which lets Glide go on and set the bitmap,
                // or its failure handling, on img_first itself.
                Glide.with(context).asBitmap().load(onboardingList.get(position).getImage()).addListener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                }).into(img_first);
            }
        }

        if (onboardingList.get(position).getTitle()!=null){
            title.setText(onboardingList.get(position).getTitle());
        }
        if (onboardingList.get(position).getShortDescription()!=null){
            sub_title.setText(onboardingList.get(position).getShortDescription());
        }

        // The first page is always white; a later page keeps the layout's own background when its
        // colour is null.
        if (position==0){
            rl_main.setBackgroundColor(Color.WHITE);
        }
        else {
            if (onboardingList.get(position).getBackgroundColor()!=null){
                // The colour is stored without its hash, so a value of FF8800 becomes #FF8800;
                // Color.parseColor throws on a malformed value.
                rl_main.setBackgroundColor(Color.parseColor("#"+onboardingList.get(position).getBackgroundColor()));
            }
        }

        //Setting Button UI
        Utility.getInstance().setButtonUI(context, btn_getStarted,
            Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getSize(),
                Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getTxtcolorHex(),
                Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getFontstyle() );
        // The button colours come from the article detail page's bottom button settings, so every
        // level of that chain must be non-null. bgcolor is passed as given, with no hash added, so
        // it must already be a string Color.parseColor accepts.
        btn_getStarted.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(Utility.getInstance().getUISettings().getArticles().getArticle_templates_detail_page().getBottom_button().getBgcolor())));
        btn_getStarted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGetStartedClick.onClick();
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the view that instantiateItem added, so this removes that same page.
        container.removeView((RelativeLayout)object);
    }

    /**
     * Called when any page's button is pressed; it carries no page position.
     */
    public interface OnGetStartedClick{
        void onClick();
    }
}
