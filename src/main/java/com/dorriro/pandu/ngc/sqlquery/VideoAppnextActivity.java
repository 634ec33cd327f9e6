/*
 * Shows an Appnext full-screen video ad and reports what happened back to the caller. onCreate
 * initialises Appnext, then loadAppNextAd registers the callbacks and starts a load; the callbacks
 * toggle the show button and set string flags. The show button plays the ad if it is loaded,
 * otherwise reloads it, and stamps the start time t1. The go-back button returns the flags and the
 * view time with result code 2, and it is the only way out, since back only shows a message.
 */
package com.dorriro.pandu.ngc.sqlquery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.fullscreen.FullScreenVideo;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

import java.util.Calendar;

public class VideoAppnextActivity extends AppCompatActivity {
    Button btn1,btn2;
    TextView tv;
    String PLACEMENT_ID = "YOUR_APPNEXT_PLACEMENT_ID";
    String title = "";
    /**
     * t1 holds the epoch milliseconds of the latest show-button press and stays 0 until the first
     * press; the go-back handler turns it into the view time.
     */
    long t1 = 0,t2 = 0;
    String totalViewTime = "0";
    String isAdViewed = "No";
    String isAdClicked = "No";
    String isVideoAdCompleted = "No";
    /**
     * Keeps "-1" until an ad click stores the click time in milliseconds as text.
     */
    String appInstallStartTime = "-1";
    String isSurveyStarted = "No";
    String isSurveyCompleted = "No";
    FullScreenVideo interstitial_Ad;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video);
        // The "title" extra becomes the screen title; it is null when the launching Intent lacks
        // it.
        title = getIntent().getStringExtra("title");
        setTitle(title);
        btn1 = findViewById(R.id.btn_Show_Ad);
        btn2 = findViewById(R.id.btn_Go_Back);

        // Appnext is initialised before loadAppNextAd creates the ad object and starts the first
        // load.
        Appnext.init(this);

        loadAppNextAd();

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                Toast.makeText(getApplicationContext(),"Please wait for few seconds",Toast.LENGTH_SHORT).show();

                showAd();

                // The start time is taken after showAd returns, on every press, so a retry after a
                // failed load restarts the timing.
                t1 = Calendar.getInstance().getTimeInMillis();
            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("isAdViewed",isAdViewed);
                intent.putExtra("isAdClicked",isAdClicked);
                intent.putExtra("isVideoAdCompleted",isVideoAdCompleted);
                intent.putExtra("appInstallStartTime",appInstallStartTime);
                intent.putExtra("isSurveyStarted",isSurveyStarted);
                intent.putExtra("isSurveyCompleted",isSurveyCompleted);
                // The view time is derived from t1 by AppUtil.getViewTime at the moment of
                // leaving, not when the video ends.
                totalViewTime = ""+AppUtil.getViewTime(t1);
                intent.putExtra("totalViewTime",totalViewTime);
                setResult(2, intent);
                VideoAppnextActivity.this.finish();
            }
        });
    }

    /**
     * Builds the ad for PLACEMENT_ID, attaches every callback, and only then calls loadAd.
     */
    private void loadAppNextAd() {
        interstitial_Ad = new FullScreenVideo(this, PLACEMENT_ID);
        interstitial_Ad.setOnAdLoadedCallback(new OnAdLoaded() {
            @Override
            public void adLoaded(String placementID) {
                Toast.makeText(getApplicationContext(),"Video Loaded",Toast.LENGTH_SHORT).show();
                btn1.setEnabled(true);
            }
        });

        interstitial_Ad.setOnAdOpenedCallback(new OnAdOpened() {
            @Override
            public void adOpened() {
                Toast.makeText(getApplicationContext(),"Video Opened",Toast.LENGTH_SHORT).show();
                btn1.setEnabled(false);
                // Both opening and closing mark the ad as viewed, so a closed ad counts as viewed
                // even if it didn't play to the end; full playback is tracked only by videoEnded.
                isAdViewed = "Yes";
            }
        });

        interstitial_Ad.setOnAdClickedCallback(new OnAdClicked() {
            @Override
            public void adClicked() {
                Toast.makeText(getApplicationContext(),"Video Clicked",Toast.LENGTH_SHORT).show();
                isAdClicked = "Yes";
                // Each click overwrites the stored time, so the result holds the latest click.
                appInstallStartTime = ""+Calendar.getInstance().getTimeInMillis();
            }
        });

        interstitial_Ad.setOnAdClosedCallback(new OnAdClosed() {
            @Override
            public void onAdClosed() {
                Toast.makeText(getApplicationContext(),"Video Closed",Toast.LENGTH_SHORT).show();
                isAdViewed = "Yes";
                btn1.setEnabled(false);
            }
        });

        interstitial_Ad.setOnAdErrorCallback(new OnAdError() {
            @Override
            public void adError(String error) {
                Toast.makeText(getApplicationContext(),"Video Failed to load, Try again",Toast.LENGTH_SHORT).show();
                // A load error re-enables the button, which allows a retry, as a finished load does.
                // Every other callback keeps it disabled.
                btn1.setEnabled(true);
                isAdViewed = "No";
            }
        });

        interstitial_Ad.setOnVideoEndedCallback(new OnVideoEnded() {
            @Override
            public void videoEnded() {
                Toast.makeText(getApplicationContext(),"Video Completed", Toast.LENGTH_SHORT).show();
                isVideoAdCompleted = "Yes";
                btn1.setEnabled(false);
            }
        });

        interstitial_Ad.loadAd();

    }

    /**
     * Always runs with the button already disabled by its click handler.
     */
    private void showAd() {
        if(interstitial_Ad.isAdLoaded()) {
            interstitial_Ad.showAd();
        }
        else {
            Toast.makeText(getApplicationContext(),"Video not load",Toast.LENGTH_SHORT).show();
            // When nothing is loaded yet, this starts a new load; the button stays disabled until
            // the loaded or error callback re-enables it.
            interstitial_Ad.loadAd();
        }
    }

    @Override
    public void onBackPressed() {
        String msg = getString(R.string.backPressedMsg);
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }

}
