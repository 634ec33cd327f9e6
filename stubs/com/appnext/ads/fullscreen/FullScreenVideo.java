package com.appnext.ads.fullscreen;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.appnext.core.callbacks.OnVideoEnded;

import standin.PlaceholderAd;

/**
 * Stand-in for Appnext's full-screen video: no network. Loading answers at once, and showing opens
 * the placeholder video, whose closing ends the video.
 */
public class FullScreenVideo {

    private final Context context;
    private final String placementId;
    private boolean loaded = false;
    private OnAdLoaded onAdLoaded;
    private OnAdOpened onAdOpened;
    private OnAdClicked onAdClicked;
    private OnAdClosed onAdClosed;
    private OnAdError onAdError;
    private OnVideoEnded onVideoEnded;

    public FullScreenVideo(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdOpenedCallback(OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void setOnAdClickedCallback(OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        onAdError = callback;
    }

    public void setOnVideoEndedCallback(OnVideoEnded callback) {
        onVideoEnded = callback;
    }

    /**
     * Loading here always ends in adLoaded, never in OnAdError, whereas Appnext reports failed
     * loads through that callback.
     */
    public void loadAd() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                onAdLoaded.adLoaded(placementId);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        loaded = false;
        PlaceholderAd.show(context, "Video", PlaceholderAd.VIDEO, new Runnable() {
            @Override
            public void run() {
                onAdClicked.adClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // Any close counts as the video ending; Appnext calls videoEnded only when
                // playback reaches the end.
                onVideoEnded.videoEnded();
                onAdClosed.onAdClosed();
            }
        });
        onAdOpened.adOpened();
    }
}
