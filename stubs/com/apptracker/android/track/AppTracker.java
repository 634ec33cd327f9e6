package com.apptracker.android.track;

import android.content.Context;

import com.apptracker.android.listener.AppModuleListener;

import standin.PlaceholderAd;

/**
 * Stand-in for Leadbolt's AppTracker: no session or network. Caching a module answers at once and
 * loading it shows the placeholder ad.
 */
public class AppTracker {

    private static AppModuleListener listener;

    public static void setModuleListener(AppModuleListener moduleListener) {
        listener = moduleListener;
    }

    public static void startSession(Context context, String apiKey) {
    }

    public static void destroyModule() {
    }

    /**
     * Caching always reports onModuleCached and never onModuleFailed, whereas Leadbolt reports
     * failed caching through onModuleFailed.
     */
    public static void loadModuleToCache(Context context, final String location) {
        PlaceholderAd.post(new Runnable() {
            @Override
            public void run() {
                listener.onModuleCached(location);
            }
        });
    }

    public static void loadModule(Context context, final String location) {
        PlaceholderAd.show(context, "Ad", PlaceholderAd.AD, new Runnable() {
            @Override
            public void run() {
                listener.onModuleClicked(location);
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onModuleClosed(location, true);
            }
        });
        listener.onModuleLoaded(location);
    }
}
