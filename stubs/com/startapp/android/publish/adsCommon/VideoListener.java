package com.startapp.android.publish.adsCommon;

/** Stand-in for StartApp's video listener. */
public interface VideoListener {
    void onVideoCompleted();
}
