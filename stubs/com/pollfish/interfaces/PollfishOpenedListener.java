package com.pollfish.interfaces;

/** Stand-in for Pollfish's PollfishOpenedListener, which the activity that starts Pollfish implements. */
public interface PollfishOpenedListener {
    void onPollfishOpened();
}
