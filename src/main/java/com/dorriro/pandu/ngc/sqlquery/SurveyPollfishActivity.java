/*
 * Hosts a Pollfish survey and reports its outcome back to the caller. The activity registers
 * itself with Pollfish in onCreate and again in onResume, and the listener callbacks it implements
 * record survey start and completion in string flags. The go-back button packs every flag into an
 * Intent, returns it with result code 2 and finishes. The extra names match those of the video
 * activities, so the caller reads one shape of result from all of them.
 */
package com.dorriro.pandu.ngc.sqlquery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyNotAvailableListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;
import com.pollfish.interfaces.PollfishUserNotEligibleListener;
import com.pollfish.main.PollFish;

import java.util.Calendar;

public class SurveyPollfishActivity  extends AppCompatActivity  implements
        PollfishOpenedListener,
        PollfishSurveyReceivedListener,
        PollfishSurveyNotAvailableListener,
        PollfishSurveyCompletedListener,
        PollfishUserNotEligibleListener,
        PollfishClosedListener {

    Button btn1, btn2;
    String API_Key = "YOUR_POLLFISH_API_KEY";
    String title = "";
    long t1 = 0,t2 = 0;
    /**
     * totalViewTime and the ad flags never change in this activity, so the result carries "0",
     * "No" and "-1" for them.
     */
    String totalViewTime = "0";
    String isAdViewed = "No";
    String isAdClicked = "No";
    String isVideoAdCompleted = "No";
    String appInstallStartTime = "-1";
    /**
     * Each survey flag starts at "No", and the callbacks below only ever set it to "Yes", never
     * back.
     */
    String isSurveyStarted = "No";
    String isSurveyCompleted = "No";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_survey);
        t1 = Calendar.getInstance().getTimeInMillis();
        btn1 = findViewById(R.id.btn_Show_Ad);
        // This button only disables itself and shows a wait message; it starts nothing in
        // Pollfish.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn1.setEnabled(false);
                Toast.makeText(getApplicationContext(),"Please wait for few seconds",Toast.LENGTH_SHORT).show();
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
                intent.putExtra("totalViewTime",totalViewTime);
                // The caller gets result code 2 with these extras. Back is not overridden here, so
                // leaving by the back key finishes without these extras.
                setResult(2, intent);
                SurveyPollfishActivity.this.finish();
            }
        });

        PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder(API_Key);
        PollFish.initWith(this, paramsBuilder.build());

    }

    @Override
    public void onPollfishOpened() {
        isSurveyStarted = "Yes";
    }

    @Override
    public void onPollfishClosed() {

    }

    @Override
    public void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice) {
        isSurveyCompleted = "Yes";
    }

    @Override
    public void onPollfishSurveyNotAvailable() {
        String msg = "Pollfish - Survey not available";
        Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice) {
    }

    @Override
    public void onUserNotEligible() {
        String msg = "Pollfish - User not eligible";
        Toast.makeText(getApplicationContext(),msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pollfish is initialised again on every resume, including the first resume right after
        // onCreate.
        PollFish.ParamsBuilder paramsBuilder = new PollFish.ParamsBuilder(API_Key);
        PollFish.initWith(this, paramsBuilder.build());
    }
}
