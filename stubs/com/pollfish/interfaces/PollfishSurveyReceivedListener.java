package com.pollfish.interfaces;

/** Stand-in for Pollfish's PollfishSurveyReceivedListener, which the activity that starts Pollfish implements. */
public interface PollfishSurveyReceivedListener {
    void onPollfishSurveyReceived(boolean playfulSurvey, int surveyPrice);
}
