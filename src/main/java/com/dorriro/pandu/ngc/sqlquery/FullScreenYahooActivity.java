/*
 * Shows one Flurry interstitial on request and returns its outcome to the calling screen. onCreate
 * sets up the Flurry agent and one shared targeting object, then wires two buttons. Pressing show
 * calls loadYahooAd, which builds a new interstitial, attaches targeting and listener, and fetches
 * it; the fetch callback displays the ad at once. The listener updates the shared flag fields, and
 * go-back copies them and the view time into an Intent with result code 2. onStart and onStop open
 * and close the Flurry session, and onDestroy releases the last interstitial.
 */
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

public class FullScreenYahooActivity extends AppCompatActivity {

    TextView tv;
    Button btn1, btn2;

    private FlurryAdInterstitial mFlurryAdInterstitial = null;
    /**
     * Ad space name given to every interstitial that loadYahooAd creates.
     */
    private String mAdSpaceName = "FScreen";
    FlurryAdTargeting adTargeting = null;

    String title = "";
    long t1 = 0, t2 = 0;
    String totalViewTime = "0";

    /**
     * Only onVideoCompleted changes isVideoAdCompleted; isSurveyStarted and isSurveyCompleted are
     * never assigned, so they always go back as "No".
     */
    String isAdViewed = "No", isAdClicked = "No", isVideoAdCompleted = "No", appInstallStartTime = "-1",
            isSurveyStarted = "No", isSurveyCompleted = "No";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fullscreen);

        new FlurryAgent.Builder()
                .withLogEnabled(true)
                .withCaptureUncaughtExceptions(true)
                .withContinueSessionMillis(20000)
                .build(this, "YOUR_FLURRY_API_KEY");

        FlurryAgent.setLogEnabled(false);
        FlurryAgent.init(this, "YOUR_FLURRY_API_KEY");


        //Interstitial Ad
        adTargeting = new FlurryAdTargeting();
        // The same targeting object is attached to every interstitial in loadYahooAd, so test ads
        // stay off for each request.
        adTargeting.setEnableTestAds(false);

        title = getIntent().getStringExtra("title");
        setTitle(title);


        btn1 = findViewById(R.id.btn_Show_Ad);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stays off while the ad is fetched and shown; only onError turns it back on.
                btn1.setEnabled(false);
                Toast.makeText(getApplicationContext(), "Please wait for few seconds", Toast.LENGTH_SHORT).show();
                loadYahooAd();

                // Stamped after the fetch starts; if show is never pressed, t1 stays 0 for the
                // go-back calculation.
                t1 = Calendar.getInstance().getTimeInMillis();
            }
        });

        btn2 = findViewById(R.id.btn_Go_Back);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnIntent = new Intent();

                returnIntent.putExtra("isAdViewed", isAdViewed);
                returnIntent.putExtra("isAdClicked", isAdClicked);
                returnIntent.putExtra("isVideoAdCompleted", isVideoAdCompleted);
                returnIntent.putExtra("appInstallStartTime", appInstallStartTime);
                returnIntent.putExtra("isSurveyStarted", isSurveyStarted);
                returnIntent.putExtra("isSurveyCompleted", isSurveyCompleted);

                totalViewTime = AppUtil.getViewTime(t1) + "";
                returnIntent.putExtra("totalViewTime", totalViewTime);

                // finish is called only here, so leaving through this screen's own code always
                // returns code 2 and these seven extras.
                setResult(2, returnIntent);
                finish();
            }
        });

    }


    private void loadYahooAd() {

        // Interstitial ad callback
        FlurryAdInterstitialListener interstitialAdListener = new FlurryAdInterstitialListener() {
            @Override
            public void onFetched(FlurryAdInterstitial adInterstitial) {
                // Displaying from the fetch callback makes one press both load and show the ad.
                adInterstitial.displayAd();
            }

            @Override
            public void onRendered(FlurryAdInterstitial adInterstitial) {

            }

            @Override
            public void onDisplay(FlurryAdInterstitial adInterstitial) {
                Toast.makeText(getApplicationContext(), "Ad Display", Toast.LENGTH_SHORT).show();
                btn1.setEnabled(false);
                isAdViewed = "Yes";
            }

            @Override
            public void onClose(FlurryAdInterstitial adInterstitial) {
                btn1.setEnabled(false);
                // Closing also sets the flag to "Yes", so the result is "Yes" even if onDisplay
                // did not fire first.
                isAdViewed = "Yes";
            }

            @Override
            public void onVideoCompleted(FlurryAdInterstitial adInterstitial) {
                // This is the only screen of these that sets the video flag; it is reported as
                // "Yes" once any video finishes.
                isVideoAdCompleted = "Yes";
                Toast.makeText(getApplicationContext(), "Ad Video Completed", Toast.LENGTH_LONG).show();
                btn1.setEnabled(false);
            }

            @Override
            public void onAppExit(FlurryAdInterstitial adInterstitial) {

            }

            @Override
            public void onClicked(FlurryAdInterstitial adInterstitial) {
                Toast.makeText(getApplicationContext(), "Ad Video Clicked", Toast.LENGTH_LONG).show();
                isAdClicked = "Yes";

                // Appending "" gives the decimal string of the click time in epoch milliseconds,
                // replacing "-1"; a later click overwrites it.
                appInstallStartTime = Calendar.getInstance().getTimeInMillis()+"";
            }

            @Override
            public void onError(FlurryAdInterstitial adInterstitial, FlurryAdErrorType adErrorType,
                                int errorCode) {

                Toast.makeText(getApplicationContext(), "Ad failed to load, Try again", Toast.LENGTH_SHORT).show();
                Log.e("Ad Error: ", errorCode + " - " + adErrorType.name() + " , "+adErrorType.toString());
                // The failed interstitial is destroyed and show re-enabled, so the next press
                // builds a new object through loadYahooAd.
                adInterstitial.destroy();

                btn1.setEnabled(true);
                isAdViewed = "No";

            }
        };

        // Initialize and load the interstitial ad
        mFlurryAdInterstitial = new FlurryAdInterstitial(this, mAdSpaceName);

        // Targeting and listener are set before fetchAd, so the fetch uses this targeting and its
        // callbacks reach the listener.
        mFlurryAdInterstitial.setTargeting(adTargeting);
        mFlurryAdInterstitial.setListener(interstitialAdListener);
        mFlurryAdInterstitial.fetchAd();


    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only shows a message and go-back is the way
        // out.
        String msg = getString(R.string.backPressedMsg);
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The session is opened here and closed in onStop, so it follows the time the screen is
        // visible.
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
