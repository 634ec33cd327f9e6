package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import standin.PlaceholderAd;

/**
 * Stand-in for StartApp's interstitial: no network. Loading answers at once, and showing opens the
 * placeholder ad, a video one in VIDEO mode.
 */
public class StartAppAd extends Ad {

    public enum AdMode {AUTOMATIC, VIDEO}

    private final Context context;
    private AdMode mode;
    private VideoListener videoListener;

    public StartAppAd(Context context) {
        this.context = context;
    }

    public void setVideoListener(VideoListener listener) {
        videoListener = listener;
    }

    /**
     * Loading always ends in onReceiveAd, never onFailedToReceiveAd, whereas StartApp reports
     * failed loads through that call.
     */
    public void loadAd(AdMode adMode, final AdEventListener listener) {
        mode = adMode;
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onReceiveAd(StartAppAd.this);
            }
        });
    }

    public void showAd(final AdDisplayListener listener) {
        boolean video = mode == AdMode.VIDEO;
        PlaceholderAd.show(context, video ? "Video" : "Ad", video ? PlaceholderAd.VIDEO : PlaceholderAd.AD,
                new Runnable() {
                    @Override
                    public void run() {
                        listener.adClicked(StartAppAd.this);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        if (videoListener != null) {
                            videoListener.onVideoCompleted();
                        }
                        listener.adHidden(StartAppAd.this);
                    }
                });
        listener.adDisplayed(this);
    }
}
