/*
 * Shows one Leadbolt full-screen ad on request and hands its outcome back to the calling screen.
 * onCreate wires two buttons and then calls initLeadboltAd, which registers a listener and asks
 * the SDK to cache the "inapp" module. The show button stays disabled until onModuleCached reports
 * that module. A press calls loadLeadboltAd and stamps t1, and the listener callbacks then
 * overwrite the shared flag fields. The go-back button packs those fields and the view time into
 * an Intent, sets result code 2 and finishes.
 */
package com.dorriro.pandu.ngc.sqlquery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;

import java.util.Calendar;

/**
 * Hosts one Leadbolt full-screen ad and reports what happened to it. Every flag is the string
 * "Yes" or "No". appInstallStartTime stays "-1" unless the ad is clicked, and then holds the click
 * time in epoch milliseconds.
 */
public class FullScreenLeadboldActivity extends AppCompatActivity {

    TextView tv;
    Button btn1, btn2;

    long t1 = 0, t2 = 0;
    String totalViewTime = "0", title = "";

    /**
     * isVideoAdCompleted, isSurveyStarted and isSurveyCompleted are never assigned in this class,
     * so they always go back as "No".
     */
    String isAdViewed = "No", isAdClicked = "No", isVideoAdCompleted = "No", appInstallStartTime = "-1",
            isSurveyStarted = "No", isSurveyCompleted = "No";

    private static final String APP_API_KEY = "YOUR_LEADBOLT_API_KEY";
    /**
     * Used for every load call, while the listener callbacks compare against the literal "inapp",
     * so both must change together.
     */
    private static final String LOCATION_CODE = "inapp";


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fullscreen);

        title = getIntent().getStringExtra("title");
        setTitle(title);

        btn1 = findViewById(R.id.btn_Show_Ad);
        // Kept disabled until onModuleCached sees the "inapp" location, so a press never asks to
        // display a module that was not cached.
        btn1.setEnabled(false);

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stays off while the module loads; only onModuleFailed turns it back on, and
                // loaded or closed keep it off.
                btn1.setEnabled(false);
                Toast.makeText(getApplicationContext(), "Please wait for few seconds", Toast.LENGTH_SHORT).show();
                loadLeadboltAd();

                // Stamped after the load is requested; if show is never pressed, t1 is still 0
                // when go-back reads it.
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

                // finish is called only here, so every exit this screen makes on its own carries
                // result code 2 and these seven extras.
                setResult(2, returnIntent);
                finish();
            }
        });

        initLeadboltAd();
    }

    private void toast(String msg)
    {
        Toast.makeText(FullScreenLeadboldActivity.this, msg, Toast.LENGTH_SHORT).show();
    }

    private void loadLeadboltAd() {

        // Displaying the cached module.
        AppTracker.loadModule(getApplicationContext(), LOCATION_CODE);
    }

    private void initLeadboltAd() {

        AppModuleListener leadboltListener = new AppModuleListener() {

            // This callback will be triggered if module has been cached successfully.
            @Override
            public void onModuleCached(final String location) {

                // Enabling the button touches a view, so the cached callback posts its work to the
                // UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast("Module " + location + " cached successfully");
                        if (location.equals("inapp")) {
                            btn1.setEnabled(true);
                        }
                    }
                });

            }

            // This callback will be triggered if module has been clicked.
            @Override
            public void onModuleClicked(String location) {
                toast("Ad clicked");
                isAdClicked = "Yes";
                // Appending "" turns the epoch-millisecond long into its decimal string (1234
                // becomes "1234"), replacing the "-1" default; a later click overwrites the
                // earlier time.
                appInstallStartTime = Calendar.getInstance().getTimeInMillis() + "";
            }

            // This callback will notify that a module has been closed.
            @Override
            public void onModuleClosed(final String location, boolean finished) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (location.equals("inapp")) {
                            toast("Ad closed");
                            isAdViewed = "Yes";
                            btn1.setEnabled(false);
                        }
                    }
                });
            }

            // This callback will notify that a module has attempted to cache/load but failed.
            @Override
            public void onModuleFailed(String location, String errorMessage, boolean cached) {

                // cached separates a failed cache request from a failed display; only the cache
                // case resets isAdViewed, but both paths re-enable show so the user can retry.
                if (cached) {
                    toast("Ad failed to cache - " + errorMessage);
                    isAdViewed = "No";
                }
                else
                    toast("Ad failed to load - " + errorMessage);

                btn1.setEnabled(true);
            }

            // This callback will notify that module has been loaded successfully.
            @Override
            public void onModuleLoaded(String location) {

                if (location.equals("inapp")) {
                    isAdViewed = "Yes";
                    toast("Ad displayed");
                    btn1.setEnabled(false);
                }
            }
        };

        // Attach the listener to our module.
        AppTracker.setModuleListener(leadboltListener);

        // The listener is attached before the session starts and the cache request goes out, so
        // onModuleCached for this request reaches it and can enable the show button.
        AppTracker.startSession(getApplicationContext(), APP_API_KEY);
        AppTracker.destroyModule();
        AppTracker.loadModuleToCache(getApplicationContext(), LOCATION_CODE);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the back key only shows a message and the user
        // leaves through go-back, which sets the result.
        String msg = getString(R.string.backPressedMsg);
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
