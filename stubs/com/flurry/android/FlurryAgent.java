package com.flurry.android;

import android.content.Context;

/** Stand-in for Flurry's analytics agent: no session is recorded or sent. */
public class FlurryAgent {

    public static class Builder {

        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withContinueSessionMillis(long millis) {
            return this;
        }

        /**
         * build ignores the key and sets nothing up, whereas Flurry's builder starts the agent.
         */
        public void build(Context context, String apiKey) {
        }
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }
}
