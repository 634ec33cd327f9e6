package com.pollfish.interfaces;

/** Stand-in for Pollfish's PollfishSurveyCompletedListener, which the activity that starts Pollfish implements. */
public interface PollfishSurveyCompletedListener {
    void onPollfishSurveyCompleted(boolean playfulSurvey, int surveyPrice);
}
