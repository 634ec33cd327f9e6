package com.pollfish.interfaces;

/** Stand-in for Pollfish's PollfishSurveyNotAvailableListener, which the activity that starts Pollfish implements. */
public interface PollfishSurveyNotAvailableListener {
    void onPollfishSurveyNotAvailable();
}
