/*
 * Shows a fullscreen layout and then, on the next pass of the main message loop, opens
 * SplashActivity and closes itself, so every launch of this screen is sent on to the splash
 * screen.
 */
package lv.meldenia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import lv.meldenia.base.BaseActivity;

public class AppLinksActivity extends BaseActivity implements Runnable {
    @Override
    public boolean isFullscreen() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_links);

        // Posting to a Handler delays run() until onCreate has returned, so the layout is already
        // set when navigation starts.
        new Handler().post(this);
    }

    @Override
    public void run() {
        Intent intent = new Intent(this, SplashActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a SplashActivity already in the task and
        // removes the activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }
}
