package com.pollfish.interfaces;

/** Stand-in for Pollfish's PollfishClosedListener, which the activity that starts Pollfish implements. */
public interface PollfishClosedListener {
    void onPollfishClosed();
}
