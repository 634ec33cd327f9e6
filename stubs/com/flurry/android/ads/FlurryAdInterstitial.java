package com.flurry.android.ads;

import android.content.Context;

import standin.PlaceholderAd;

/**
 * Stand-in for Flurry's interstitial: no network. Fetching answers at once, and displaying opens
 * the placeholder ad, whose closing ends its video.
 */
public class FlurryAdInterstitial {

    private final Context context;
    private FlurryAdInterstitialListener listener;

    public FlurryAdInterstitial(Context context, String adSpace) {
        this.context = context;
    }

    public void setTargeting(FlurryAdTargeting targeting) {
    }

    public void setListener(FlurryAdInterstitialListener adListener) {
        listener = adListener;
    }

    /**
     * Fetching always ends in onFetched, never onError, whereas Flurry reports failed fetches
     * through onError.
     */
    public void fetchAd() {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onFetched(FlurryAdInterstitial.this);
            }
        });
    }

    public void displayAd() {
        PlaceholderAd.show(context, "Ad", PlaceholderAd.AD, new Runnable() {
            @Override
            public void run() {
                listener.onClicked(FlurryAdInterstitial.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onVideoCompleted(FlurryAdInterstitial.this);
                listener.onClose(FlurryAdInterstitial.this);
            }
        });
        listener.onDisplay(this);
    }

    public void destroy() {
    }
}
