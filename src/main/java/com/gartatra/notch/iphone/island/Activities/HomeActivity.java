/*
 * Main screen: it adds a banner view sized to the screen, shows a blocking loading dialog, and
 * after a fixed delay dismisses the dialog and fills the ViewPager2 with HomePagerAdapter. The
 * Handler created in onCreate is shared with onDestroy, which removes its pending task so the
 * delayed work does not run after the activity is destroyed. A background HomeAppsLoader starts
 * only when the CAMERA_PKG preference is empty or missing. Back press moves to StartHomeActivity
 * instead of returning to the previous screen.
 */
package com.gartatra.notch.iphone.island.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.gartatra.notch.iphone.island.R;
import com.gartatra.notch.iphone.island.StartHomeActivity;

import adapters.HomePagerAdapter;
import app.ui.listeners.EmptyCallback;
import app.ui.listeners.HomeAppsLoader;
import p5.e_2;
import p5.f_2;
import p5.g_2;

public class HomeActivity extends AppCompatActivity {

    public ProgressDialog loadingDialog;
    public ViewPager2 viewPager;
    public g_2 adView;
    public LinearLayout adContainer;
    public Handler handler;



    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_drawer);
        adContainer = findViewById(R.id.adsmultyViews);
        this.adView = new g_2(getApplicationContext());
        adView.setAdUnitId(getString(R.string.AdMob_Banner));
        adContainer.addView(this.adView);
        e_2 adRequest = new e_2(new e_2.a_2());

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        // Screen width in dp, truncated; e.g. 1080 px at density 2.625 gives 411.
        int adWidth = (int) (widthPixels / density);
        f_2 adSize = f_2.i;
        // Screen height in dp, or -1 if it cannot be read
        int adHeight;
        Context context = getApplicationContext();
        if (context == null) {
            context = this;
        }
        Resources resources = context.getResources();
        if (resources != null) {
            DisplayMetrics dm = resources.getDisplayMetrics();
            if (dm != null && resources.getConfiguration() != null) {
                adHeight =  Math.round(dm.heightPixels / dm.density);
            } else {
                adHeight = -1;
            }
        } else {
            adHeight = -1;
        }

        // With no readable height the fixed f_2.k is used; otherwise a width and height are
        // computed below.
        if (adHeight == -1) {
            adSize = f_2.k;
        } else {
            // Cap is 15% of screen height, at most 90 dp; an 891 dp tall screen gives min(90, 134)
            // = 90.
            int maxAdHeight = Math.min(90, Math.round(adHeight * 0.15f));
            int adSizeHeight;
            // Height steps with width: above 655 dp it scales 90 per 728, 633 to 655 gives 81, 527
            // to 632 scales 60 per 468, 433 to 526 gives 68, and up to 432 scales 50 per 320; e.g.
            // 411 dp gives round(64.22) = 64.
            if (adWidth > 655) {
                adSizeHeight = Math.round(90f * (adWidth / 728f));
            } else if (adWidth > 632) {
                adSizeHeight = 81;
            } else if (adWidth > 526) {
                adSizeHeight = Math.round(60f * (adWidth / 468f));
            } else if (adWidth > 432) {
                adSizeHeight = 68;
            } else {
                adSizeHeight = Math.round(50f * (adWidth / 320f));
            }
            adSizeHeight = Math.min(adSizeHeight, maxAdHeight);
            // The 50 dp floor comes after the cap, so it wins: on a 300 dp tall screen the cap is
            // 45 but the height becomes 50.
            adSizeHeight = Math.max(adSizeHeight, 50);
            adSize = new f_2(adWidth, adSizeHeight);
        }

        adSize.d_4 = true;
        this.adView.setAdSize(adSize);
        this.adView.a(adRequest);
        this.adView.setAdListener(new EmptyCallback());
        // Draws dark status bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        this.loadingDialog = new ProgressDialog(this);
        this.loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        this.loadingDialog.setMessage(" Please wait...");
        this.loadingDialog.setCancelable(false);
        this.loadingDialog.setTitle("Loading");
        // A failure to show the dialog is only logged; the delayed task below still runs.
        try {
            if (this.loadingDialog != null) {
                this.loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.viewPager = findViewById(R.id.viewpager);
        this.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageScrollStateChanged(int i) {
            }

            @Override
            public final void onPageScrolled(int i, float f, int i2) {
            }

            @Override
            public final void onPageSelected(int i) {
            }
        });
        // Keeps one page on each side of the current page created.
        this.viewPager.setOffscreenPageLimit(1);
        // The adapter is set only after 2000 ms, even when dismissing is skipped because the
        // activity is finishing; onDestroy drops the task if it has not run yet.
        this.handler = new Handler();
        this.handler.postDelayed(new Runnable() {
            public final void run() {

                try {
                    if (!(HomeActivity.this.loadingDialog == null || HomeActivity.this.isFinishing())) {
                        HomeActivity.this.loadingDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                HomeActivity.this.viewPager.setAdapter(new HomePagerAdapter(HomeActivity.this));
                // The pager keeps no saved state, so its page position is not restored when the
                // activity is recreated.
                HomeActivity.this.viewPager.setSaveEnabled(false);
            }
        }, 2000);
        // getString falls back to the empty string, so the loader starts both when the key is
        // absent and when it is stored empty; it runs on its own thread, off the main thread.
        if (PreferenceManager.getDefaultSharedPreferences(this).getString("CAMERA_PKG", "").equals("")) {
            new Thread(new HomeAppsLoader(HomeActivity.this)).start();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        // Neither the pending task nor the dialog outlives the activity.
        this.handler.removeCallbacksAndMessages(null);
        this.loadingDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // Back always opens StartHomeActivity and closes this screen, whatever started it.
        startActivity(new Intent(this, StartHomeActivity.class));
        finish();
    }


}
