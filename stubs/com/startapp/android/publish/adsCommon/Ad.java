package com.startapp.android.publish.adsCommon;

/** Stand-in for StartApp's ad: the stand-in's ads carry no error. */
public class Ad {

    public String getErrorMessage() {
        return null;
    }
}
