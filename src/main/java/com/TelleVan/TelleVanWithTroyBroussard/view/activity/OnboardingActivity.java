/*
 * Shows onboarding pages in a swipeable pager with dot indicators, taking page data from the app's
 * stored UI settings and putting an app-name intro page first; the get-started callback opens the
 * login screen and closes this one.
 */
package com.TelleVan.TelleVanWithTroyBroussard.view.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.TelleVan.TelleVanWithTroyBroussard.R;
import com.TelleVan.TelleVanWithTroyBroussard.adapter.AdapterOnboarding;
import com.TelleVan.TelleVanWithTroyBroussard.response.splash.splashdata.Onboarding;
import com.TelleVan.TelleVanWithTroyBroussard.utils.Utility;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class OnboardingActivity extends AppCompatActivity {
    List<Onboarding> onboardingList = new ArrayList<>();
    AdapterOnboarding adapterOnboarding;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.layoutDots)
    TabLayout layoutDots;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        ButterKnife.bind(this);
        // When the settings hold no onboarding list or an empty one, the pager gets no adapter and
        // no pages appear.
        onboardingList = Utility.getInstance().getUISettings().getOnboarding();
        if (onboardingList != null && onboardingList.size() > 0) {
            Onboarding onboarding = new Onboarding();
            onboarding.setTitle(getString(R.string.app_name));
            onboarding.setShortDescription(Utility.getInstance().getCustomLabel(getString(R.string.powered_by)));
            // Index 0 puts the intro page, titled with the app name, ahead of the configured
            // pages; three configured pages yield four.
            onboardingList.add(0, onboarding);
            adapterOnboarding = new AdapterOnboarding(OnboardingActivity.this, onboardingList, new AdapterOnboarding.OnGetStartedClick() {
                @Override
                public void onClick() {
                    Intent intent = new Intent(OnboardingActivity.this, LoginActivity.class);
                    startActivity(intent);
                    // finish removes onboarding from the back stack, so Back from login does not
                    // return here.
                    finish();
                }
            });
            // TabLayout watches for adapter changes, so the dots still fill in when the adapter is
            // set next.
            layoutDots.setupWithViewPager(viewPager);
            viewPager.setAdapter(adapterOnboarding);
        }

    }
}
