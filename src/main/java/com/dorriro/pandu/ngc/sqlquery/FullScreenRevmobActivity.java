/*
 * Shows one RevMob interstitial and returns its outcome to the caller with result code 2. The SDK
 * is initialised in onCreate before the buttons are wired. Pressing show stamps t1 and calls
 * cacheInterstitial, whose success callback calls showInterstitial at once, so caching and display
 * form one chain per press. The show listener updates the shared flag fields, and the go-back
 * button copies them and the view time into an Intent before finishing.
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

import java.util.Calendar;

import rm.com.android.sdk.Rm;
import rm.com.android.sdk.RmListener;

public class FullScreenRevmobActivity extends AppCompatActivity {

    TextView tv;
    Button btn1, btn2;

    String appid = "YOUR_REVMOB_APP_ID";
    String placementid = "YOUR_REVMOB_PLACEMENT_ID";
    String title = "";
    long t1 = 0, t2 = 0;
    String totalViewTime = "0";

    /**
     * isVideoAdCompleted, isSurveyStarted and isSurveyCompleted are never assigned here, so they
     * always go back as "No".
     */
    String isAdViewed = "No", isAdClicked = "No", isVideoAdCompleted = "No", appInstallStartTime = "-1",
            isSurveyStarted = "No", isSurveyCompleted = "No";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fullscreen);

        title = getIntent().getStringExtra("title");
        setTitle(title);

        Rm.init(this, appid);

        btn1 = findViewById(R.id.btn_Show_Ad);
        // Nothing disables this button up front, so it is usable from the start; the first press
        // turns it off.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stays off for the whole cache-then-show chain; only a receive failure or a show
                // failure turns it back on.
                btn1.setEnabled(false);
                Toast.makeText(getApplicationContext(), "Please wait for few seconds", Toast.LENGTH_SHORT).show();

                t1 = Calendar.getInstance().getTimeInMillis();

                cacheInterstitial();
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

                // Taken at go-back time from t1, which is still 0 if show was never pressed.
                totalViewTime = AppUtil.getViewTime(t1) + "";
                returnIntent.putExtra("totalViewTime", totalViewTime);

                // finish is called only here, so leaving through this screen's own code always
                // returns code 2 with these seven extras.
                setResult(2, returnIntent);
                finish();
            }
        });

    }

    public void cacheInterstitial() {
        Rm.cacheInterstitial(placementid, new RmListener.Cache() {
            @Override
            public void onRmAdReceived() {
                Log.i("Revmob", "Interstitial Ready to be Displayed");
                Toast.makeText(getApplicationContext(), "Ad Received", Toast.LENGTH_LONG).show();
                // A received ad is shown right away instead of waiting for another press.
                showInterstitial();
            }

            @Override
            public void onRmAdNotReceived(String caller) {
                Log.i("Revmob", "Interstitial NotReceived with error: ");
                Toast.makeText(getApplicationContext(), "Ad Not Received", Toast.LENGTH_LONG).show();
                btn1.setEnabled(true);
                isAdViewed = "No";
            }
        });
    }

    public void showInterstitial() {
        // If the placement is not reported as loaded, nothing is shown and no callback turns btn1
        // back on.
        if (Rm.isInterstitialLoaded(placementid)) {
            Rm.showInterstitial(this, placementid, new RmListener.Show() {

                @Override
                public void onRmAdDisplayed() {
                    Log.i("Revmob", "Interstitial Displayed");
                    Toast.makeText(getApplicationContext(), "Ad Displayed", Toast.LENGTH_LONG).show();
                    btn1.setEnabled(false);
                    isAdViewed = "Yes";
                }

                @Override
                public void onRmAdFailed(String caller) {
                    Log.i("Revmob", "Interstitial Not Failed to Load");
                    Toast.makeText(getApplicationContext(), "Ad Failed - "+caller, Toast.LENGTH_LONG).show();
                    btn1.setEnabled(true);
                    isAdViewed = "No";
                }

                @Override
                public void onRmAdDismissed() {
                    Log.i("Revmob", "Interstitial Dismissed");
                    Toast.makeText(getApplicationContext(), "Ad Dismissed", Toast.LENGTH_LONG).show();
                    btn1.setEnabled(false);
                    // Dismissal also sets the flag to "Yes", so the result is "Yes" even when
                    // onRmAdDisplayed did not fire first.
                    isAdViewed = "Yes";
                }
                @Override
                public void onRmAdClicked() {
                    Log.i("Revmob", "Interstitial Clicked");
                    Toast.makeText(getApplicationContext(), "Ad Clicked", Toast.LENGTH_LONG).show();
                    isAdClicked = "Yes";

                    // Appending "" gives the decimal string of the click time in epoch
                    // milliseconds, replacing "-1"; a later click overwrites it.
                    appInstallStartTime = Calendar.getInstance().getTimeInMillis()+"";
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only shows a message and go-back is the way
        // out.
        String msg = getString(R.string.backPressedMsg);
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
