package com.flurry.android.ads;

/** Stand-in for Flurry's ad targeting: the placeholder ads are the same for everyone. */
public class FlurryAdTargeting {

    public void setEnableTestAds(boolean enable) {
    }
}
