package rm.com.android.sdk;

import android.app.Activity;

import standin.PlaceholderAd;

/**
 * Stand-in for RevMob's Rm: no network. Caching an interstitial answers at once, and showing it
 * opens the placeholder ad.
 */
public class Rm {

    private static boolean loaded = false;

    public static void init(Activity activity, String appId) {
    }

    /**
     * Caching always ends in onRmAdReceived and never reports a failure, whereas RevMob's caching
     * can fail.
     */
    public static void cacheInterstitial(String placementId, final RmListener.Cache listener) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                listener.onRmAdReceived();
            }
        });
    }

    public static boolean isInterstitialLoaded(String placementId) {
        return loaded;
    }

    public static void showInterstitial(Activity activity, String placementId, final RmListener.Show listener) {
        loaded = false;
        PlaceholderAd.show(activity, "Ad", PlaceholderAd.AD, new Runnable() {
            @Override
            public void run() {
                listener.onRmAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onRmAdDismissed();
            }
        });
        listener.onRmAdDisplayed();
    }
}
