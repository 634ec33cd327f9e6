/*
 * Shows one StartApp full-screen ad on request and reports what happened to the calling screen.
 * onCreate initialises the SDK and wires two buttons. Pressing show calls loadStartAppAd, which
 * builds a new StartAppAd, loads it and shows it from the receive callback. The display callbacks
 * update the shared flag fields. The go-back button copies the flags and the view time into an
 * Intent, sets result code 2 and finishes.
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

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Calendar;

public class FullScreenStartappActivity extends AppCompatActivity {

    TextView tv;
    Button btn1, btn2;

    private StartAppAd startAppAd = null;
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

        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);

        btn1 = findViewById(R.id.btn_Show_Ad);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stays off while the ad loads and shows; adNotDisplayed and onFailedToReceiveAd
                // turn it back on.
                btn1.setEnabled(false);
                Toast.makeText(getApplicationContext(), "Please wait for few seconds", Toast.LENGTH_SHORT).show();
                loadStartAppAd();

                // Stamped after the load starts; if show is never pressed, t1 stays 0 for the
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

    private void loadStartAppAd() {

        // Each press replaces the field with a fresh StartAppAd, so a retry after a failure does
        // not reuse the failed object.
        startAppAd = new StartAppAd(this);
        startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Ad loaded successfully
                Log.e("Start App Activity", "Loading Ad : "+ad.getErrorMessage());

                // Showing from the receive callback makes one press both load and display the ad.
                startAppAd.showAd(new AdDisplayListener() {
                    // Hiding changes no flag, because adDisplayed has already set isAdViewed.
                    @Override
                    public void adHidden(Ad ad) {
                    }
                    // Ad Displayed
                    @Override
                    public void adDisplayed(Ad ad) {

                        Toast.makeText(getApplicationContext(), "Display Ad", Toast.LENGTH_SHORT).show();
                        btn1.setEnabled(false);
                        isAdViewed = "Yes";
                    }

                    @Override
                    // Ad Clicked
                    public void adClicked(Ad ad) {

                        Toast.makeText(getApplicationContext(), "Ad Clicked", Toast.LENGTH_SHORT).show();
                        isAdClicked = "Yes";

                        // Appending "" gives the decimal string of the click time in epoch
                        // milliseconds, replacing "-1"; a later click overwrites it.
                        appInstallStartTime = Calendar.getInstance().getTimeInMillis()+"";
                    }

                    @Override
                    // Ad Not Displayed
                    public void adNotDisplayed(Ad ad) {
                        // The ad did not get displayed when calling startAppAd.showAd()
                        isAdViewed = "No";
                        // The ad loaded but could not be shown, so the flag is reset and the user
                        // may press again.
                        btn1.setEnabled(true);

                    }
                });

            }
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                // Ad failed to load
                Toast.makeText(getApplicationContext(), "Ad failed to load, Try again", Toast.LENGTH_SHORT).show();
                Log.e("Start App Activity", "Failed to load ad with reason: "+ad.getErrorMessage());

                // A load failure leaves the flag "No" and re-enables show, so the next press
                // builds a new ad.
                btn1.setEnabled(true);
                isAdViewed = "No";
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only shows a message and go-back is the way
        // out.
        String msg = getString(R.string.backPressedMsg);
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
