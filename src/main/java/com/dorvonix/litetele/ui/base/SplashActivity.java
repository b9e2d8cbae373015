/*
 * Shows the splash layout, then after a delay opens one of two screens and closes the task. One
 * Runnable on a main-looper Handler is posted in onResume and removed in onPause and onDestroy, so
 * the delay only counts while the screen is in front. When it fires, gotoNextScreen reads the
 * stored "Accepted" flag: true opens HomeActivity, false or unset opens AgreePolicyActivity. Back
 * presses are ignored while waiting.
 */
package com.dorvonix.litetele.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.dorvonix.litetele.HomeActivity;
import com.dorvonix.litetele.R;
import com.dorvonix.litetele.data.Prefs;

import common.telelitew.helper.SmartApplication;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds: 3000 ms is 3 s, counted again from each resume.
     */
    private final int TIME = 3000;
    private SmartApplication smartApplication;
    private Handler handler = new Handler(Looper.getMainLooper());

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other queued copy of this runnable, so the next screen opens only once.
            handler.removeCallbacks(this);
            gotoNextScreen();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        smartApplication = (SmartApplication) getApplication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posted on every resume; onPause removes it, so a pending jump never fires while this
        // screen is in the background, and the delay starts again when the user comes back.
        handler.postDelayed(runnable, TIME);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runnable);
    }

    private void gotoNextScreen() {
        boolean bAccepted = (Boolean) Prefs.getValue("Accepted", Boolean.valueOf(false));
        if (bAccepted) {
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, AgreePolicyActivity.class));
        }

        // Also finishes the activities below this one in the task, so pressing back on the next
        // screen cannot return here.
        this.finishAffinity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onBackPressed() {

    }
}
