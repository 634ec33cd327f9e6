package com.pollfish.main;

import android.app.Activity;

import com.pollfish.interfaces.PollfishClosedListener;
import com.pollfish.interfaces.PollfishOpenedListener;
import com.pollfish.interfaces.PollfishSurveyCompletedListener;
import com.pollfish.interfaces.PollfishSurveyReceivedListener;

import standin.PlaceholderAd;

/**
 * Stand-in for Pollfish: no network. Starting it on an activity reports a survey received and
 * opens the placeholder survey, once per activity; a tap completes it. The activity's own
 * Pollfish listener interfaces get the callbacks.
 */
public class PollFish {

    public static class Params {
    }

    public static class ParamsBuilder {

        public ParamsBuilder(String apiKey) {
        }

        public Params build() {
            return new Params();
        }
    }

    private static Activity surveyed;

    public static void initWith(final Activity activity, Params params) {
        if (activity == surveyed) {
            return;
        }
        surveyed = activity;
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                ((PollfishSurveyReceivedListener) activity).onPollfishSurveyReceived(false, 0);
                PlaceholderAd.show(activity, "Survey", PlaceholderAd.SURVEY, new Runnable() {
                    @Override
                    public void run() {
                        ((PollfishSurveyCompletedListener) activity).onPollfishSurveyCompleted(false, 0);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        ((PollfishClosedListener) activity).onPollfishClosed();
                    }
                });
                ((PollfishOpenedListener) activity).onPollfishOpened();
            }
        });
    }
}
