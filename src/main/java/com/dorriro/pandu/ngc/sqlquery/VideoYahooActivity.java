package com.dorriro.pandu.ngc.sqlquery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryAdTargeting;

import java.util.Calendar;

/**
 * Screen that fetches and shows one Flurry interstitial ad on request and returns what happened to
 * the caller as string extras.
 */
public class VideoYahooActivity extends AppCompatActivity {
    private FlurryAdInterstitial mFlurryAdInterstitial = null;
    // Flurry Ad Interstitial Ad Space name
    private String mAdSpaceName = "FVideo";
    FlurryAdTargeting adTargeting = null;

    TextView tv;
    Button btn1, btn2;
    String title = "";
    long t1 = 0, t2 = 0;

    String totalViewTime = "0";
    /**
     * Flags hold "Yes" or "No"; appInstallStartTime stays "-1" unless the ad is clicked, and then
     * holds epoch milliseconds as text.
     */
    String isAdViewed = "No", isAdClicked = "No", isVideoAdCompleted = "No", appInstallStartTime = "-1", isSurveyStarted = "No", isSurveyCompleted = "No";

    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video);

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(20000)
                .build(this, "YOUR_FLURRY_API_KEY");

        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");

        adTargeting = new FlurryAdTargeting();
        adTargeting.setEnableTestAds(false);

        // Null when the caller sets no "title" extra.
        title = getIntent().getStringExtra("title");
        setTitle(title);

        btn1 = findViewById(R.id.btn_Show_Ad);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Disabled before the fetch so repeated taps cannot start several ads; only
                // onError enables it again.
                btn1.setEnabled(false); //Disable button immediatly

                Toast.makeText(getApplicationContext(), "Please wait for few seconds", Toast.LENGTH_SHORT).show();
                //Call yahoo video
                loadYahooAd();

                //calculate time
                // Taken after the fetch is started, so view time counts from the tap. If the ad is
                // never requested, t1 stays 0 when Go Back passes it on.
                t1 = Calendar.getInstance().getTimeInMillis();
            }
        });


        btn2 = findViewById(R.id.btn_Go_Back);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // return result to the calling activity

                Intent i = new Intent();
                i.putExtra("isAdViewed", isAdViewed);
                i.putExtra("isAdClicked", isAdClicked);
                i.putExtra("isVideoAdCompleted", isVideoAdCompleted);
                i.putExtra("appInstallStartTime", appInstallStartTime);
                i.putExtra("isSurveyStarted", isSurveyStarted);
                i.putExtra("isSurveyCompleted", isSurveyCompleted);

                //Calculate the total view time before going back
                totalViewTime = AppUtil.getViewTime(t1) + "";
                //Send it back with the result
                i.putExtra("totalViewTime", totalViewTime);

                // The caller must check for result code 2; this button is the only path that sets
                // a result.
                setResult(2, i);
                finish();
            }
        });
    }

    private void loadYahooAd() {
        // Initialize a new ad listener to handle video callback events.
        FlurryAdInterstitialListener interstitialAdListener = new FlurryAdInterstitialListener() {
            /**
             * Called when the ad is clicked.
             * @param adInterstitial Reference to the ad that has been clicked.
             */
            @Override
            public void onClicked(FlurryAdInterstitial adInterstitial) {
                Toast.makeText(getApplicationContext(), "Ad Video Clicked", Toast.LENGTH_LONG).show();
                isAdClicked = "Yes";

                //we can simulate "app install start time here
                appInstallStartTime = Calendar.getInstance().getTimeInMillis() + "";
            }


            /**
             * Called when the video for a rewarded video ad has completed.
             * @param adInterstitial Reference to the ad for which the video has completed.
             */
            @Override
            public void onVideoCompleted(FlurryAdInterstitial adInterstitial) {
                isVideoAdCompleted = "Yes";
                Toast.makeText(getApplicationContext(), "Ad Video Completed", Toast.LENGTH_LONG).show();
                btn1.setEnabled(false);
            }

            /**
             * Called when the ad has rendered.
             * @param adInterstitial Reference to the rendered ad.
             */
            @Override
            public void onRendered(FlurryAdInterstitial adInterstitial) {
            }

            /**
             * Called when the ad is clicked and an application is launched
             * which may return the app to the background.
             * @param adInterstitial Reference to the ad that has taken the user out of the app.
             */
            @Override
            public void onAppExit(FlurryAdInterstitial adInterstitial) {

            }


            /**
             * Called when the fullscreen ad display is closed.
             * @param adInterstitial Reference to the ad that has been closed.
             */
            @Override
            public void onClose(FlurryAdInterstitial adInterstitial) {
                btn1.setEnabled(false);
                isAdViewed = "Yes";
            }

            /**
             * Called when the ad has been fetched from the server.
             * @param adInterstitial Reference to the ad that has been fetched for display.
             */
            @Override
            public void onFetched(FlurryAdInterstitial adInterstitial) {

                // Shown as soon as it arrives, with no separate show step.
                adInterstitial.displayAd();

            }

            /**
             * Called when the fullscreen ad has rendered onscreen.
             * @param adInterstitial Reference to the ad that has been displayed.
             */
            @Override
            public void onDisplay(FlurryAdInterstitial adInterstitial) {
                Toast.makeText(getApplicationContext(), "Ad Display", Toast.LENGTH_SHORT).show();
                btn1.setEnabled(false);
                // Both onDisplay and onClose mark the ad as viewed, so either callback is enough.
                isAdViewed = "Yes";
            }

            /**
             * Called when an error was encountered for an ad.
             * <p>
             * @param adInterstitial - Reference to the ad that encountered an error
             * @param adErrorType - Specific ad timing error that triggered the failure. Generic typically represents some runtime exception, and the incorrect usage of the API.
             * @param errorCode - Explicit error code for the given adErrorType
             */
            @Override
            public void onError(FlurryAdInterstitial adInterstitial, FlurryAdErrorType adErrorType, int errorCode) {
                Toast.makeText(getApplicationContext(), "Ad failed to load, Try again", Toast.LENGTH_SHORT).show();
                Log.e("Ad Error: ", errorCode + " - " + adErrorType.name() + " , " + adErrorType.toString());

                // The failed ad is discarded; the next tap builds a new instance through
                // loadYahooAd.
                adInterstitial.destroy();
                btn1.setEnabled(true);
                // Reverts any viewed mark so the result matches the failed attempt.
                isAdViewed = "No";
            }
        };

        // Create an ad using the ad space name from the flurry.com publisher portal.
        // A new interstitial per request; the previous reference is overwritten.
        mFlurryAdInterstitial = new FlurryAdInterstitial(this, mAdSpaceName);
        mFlurryAdInterstitial.setTargeting(adTargeting);
        mFlurryAdInterstitial.setListener(interstitialAdListener); // Apply the listener to the ad.
        mFlurryAdInterstitial.fetchAd();   // Request a new interstitial ad.
    }

    /**
     * super is not called, so Back never closes the screen and the result is only returned through
     * Go Back.
     */
    @Override
    public void onBackPressed() {
        String msg = getString(R.string.backPressedMsg);
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with onEndSession in onStop so each visible period counts as one analytics
        // session.
        FlurryAgent.onStartSession(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The interstitial and its listener hold this screen, so they are released with it.
        if (mFlurryAdInterstitial != null) {
            mFlurryAdInterstitial.destroy();
        }
    }
}
