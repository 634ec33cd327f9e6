/*
 * Loads and plays a StartApp video ad on demand and reports the outcome to the caller. The SDK is
 * initialised in onCreate. Each press of the show button stamps the start time and calls
 * loadStartAppAd, which builds a new ad, loads a video and displays it as soon as it arrives.
 * Display and click callbacks set the string flags, and the go-back button returns them with the
 * view time under result code 2.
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
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.Calendar;

public class VideoStartappActivity extends AppCompatActivity {
    /**
     * A new instance replaces this on every show-button press; it is null until the first press.
     */
    private StartAppAd startAppAd = null;
    Button btn1,btn2;
    TextView tv;
    String title = "";
    long t1 = 0,t2 = 0;
    String totalViewTime = "0";
    String isAdViewed = "No";
    String isAdClicked = "No";
    String isVideoAdCompleted = "No";
    String appInstallStartTime = "-1";
    String isSurveyStarted = "No";
    String isSurveyCompleted = "No";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video);
        title = getIntent().getStringExtra("title");
        setTitle(title);
        // The SDK is initialised on each creation of the activity, before the show button can
        // start any load.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        btn1 = findViewById(R.id.btn_Show_Ad);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                Toast.makeText(getApplicationContext(),"Please wait for few seconds",Toast.LENGTH_SHORT).show();
                // t1 marks the press before loading begins, and it is the value the go-back
                // handler passes to AppUtil.getViewTime.
                t1 = Calendar.getInstance().getTimeInMillis();
                loadStartAppAd();
            }
        });
        btn2 = findViewById(R.id.btn_Go_Back);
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
                totalViewTime = ""+AppUtil.getViewTime(t1);
                intent.putExtra("totalViewTime",totalViewTime);
                setResult(2, intent);
                VideoStartappActivity.this.finish();
            }
        });

    }

    private void loadStartAppAd() {
        startAppAd = new StartAppAd(this);
        // The video listener is set before loadAd, and it is the only place where
        // isVideoAdCompleted becomes "Yes".
        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                Toast.makeText(VideoStartappActivity.this,"Video Completed",Toast.LENGTH_LONG).show();
                isVideoAdCompleted = "Yes";
            }
        });

        startAppAd.loadAd(StartAppAd.AdMode.VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                Log.e("Start App Activity", "Loading Ad : " + ad.getErrorMessage());
                // The ad is shown straight from the load callback, so a successful load plays
                // without a second press.
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(Ad ad) { }
                    @Override
                    public void adDisplayed(Ad ad) {
                        Toast.makeText(getApplicationContext(),"Display Video",Toast.LENGTH_SHORT).show();
                        btn1.setEnabled(false);
                        isAdViewed = "Yes";
                    }
                    @Override
                    public void adClicked(Ad ad) {
                        Toast.makeText(getApplicationContext(),"Video Clicked",Toast.LENGTH_SHORT).show();
                        isAdClicked = "Yes";
                        appInstallStartTime = ""+Calendar.getInstance().getTimeInMillis();
                    }

                    @Override
                    public void adNotDisplayed(Ad ad) {
                        isAdViewed = "No";
                        btn1.setEnabled(true);
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Toast.makeText(getApplicationContext(),"Ad failed to load, Try again",Toast.LENGTH_SHORT).show();
                Log.e("Start App Activity", "Failed to load ad with reason: " + ad.getErrorMessage());
                btn1.setEnabled(true);
                isAdViewed = "No";
            }
        });
    }

    @Override
    public void onBackPressed() {
        String msg = getString(R.string.backPressedMsg);
        Toast.makeText(getApplicationContext(),msg,Toast.LENGTH_SHORT).show();
    }
}
