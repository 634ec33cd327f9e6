package com.appnext.core.callbacks;

/** Stand-in for Appnext's OnVideoEnded callback. */
public interface OnVideoEnded {
    void videoEnded();
}
