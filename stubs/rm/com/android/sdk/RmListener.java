package rm.com.android.sdk;

/** Stand-in for RevMob's listeners: the callbacks the Rm stand-in makes. */
public interface RmListener {

    interface Cache {
        void onRmAdReceived();

        void onRmAdNotReceived(String caller);
    }

    interface Show {
        void onRmAdDisplayed();

        void onRmAdFailed(String caller);

        void onRmAdDismissed();

        void onRmAdClicked();
    }
}
