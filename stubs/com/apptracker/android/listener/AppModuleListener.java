package com.apptracker.android.listener;

/** Stand-in for Leadbolt's module listener: the callbacks the AppTracker stand-in makes. */
public interface AppModuleListener {
    void onModuleCached(String location);

    void onModuleClicked(String location);

    void onModuleClosed(String location, boolean finished);

    void onModuleFailed(String location, String errorMessage, boolean cached);

    void onModuleLoaded(String location);
}
