package com.pollfish.interfaces;

/** Stand-in for Pollfish's PollfishUserNotEligibleListener, which the activity that starts Pollfish implements. */
public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
