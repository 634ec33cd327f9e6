/*
 * Robolectric tests that drive each ad screen as a user would, then read the Yes/No flags and
 * numbers the screen returns in its result intent after Go Back. The ad classes these screens use
 * answer loads and caching through posted work, so a test runs idleMainLooper where an answer must
 * have arrived and uses create() alone when it must act before one. Failures and other callbacks
 * the ad classes never make on their own are forced by reading the listener a screen registered
 * out of a private field and calling it directly.
 */
package com.dorriro.pandu.ngc.sqlquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.apptracker.android.listener.AppModuleListener;
import com.apptracker.android.track.AppTracker;
import com.appnext.core.callbacks.OnAdError;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    /**
     * setup() takes the activity through create, start and resume. The "title" extra "Watch" is
     * what most screens show as their title.
     */
    private static <T extends Activity> T start(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("title", "Watch");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The value of a stand-in's or screen's field: the listener a screen handed over, say. */
    private static Object field(Object owner, Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields declared on that exact class, so the declaring class
        // is passed in rather than taken from the owner; a static field, such as AppTracker's
        // listener, is read with a null owner.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    /**
     * As a user does, on a screen started with the title "Watch": Show Ad, a tap on the placeholder
     * (its word checked), closing it, Go Back.
     * Returns the flags handed back with result code 2: viewed, clicked, video, survey started and
     * survey completed.
     */
    private static String watchTapAndGoBack(Class<? extends Activity> type, String title, String word) {
        Activity screen = start(type);
        // The title is a parameter because the Pollfish screen shows "SQL Query" rather than the
        // extra it was given.
        assertEquals(title, screen.getTitle().toString());
        Button show = screen.findViewById(R.id.btn_Show_Ad);
        show.performClick();
        // Lets posted work around the click run, so the ad dialog exists before getLatestDialog
        // reads it.
        idleMainLooper();
        Dialog ad = ShadowDialog.getLatestDialog();
        TextView placeholder = (TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(word, placeholder.getText().toString());
        placeholder.performClick();
        // Dismissing and then idling lets the close callbacks run before the checks; after a shown
        // ad, Show Ad stays disabled.
        ad.dismiss();
        idleMainLooper();
        assertFalse(show.isEnabled());

        screen.findViewById(R.id.btn_Go_Back).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        // The test runs in well under a second, so the whole-second view time is 0, e.g. 400 ms /
        // 1000 = 0.
        assertEquals("0", result.getStringExtra("totalViewTime"));
        boolean clicked = result.getStringExtra("isAdClicked").equals("Yes");
        // appInstallStartTime is above 0 exactly when the tap counted as a click.
        assertEquals(clicked, Long.parseLong(result.getStringExtra("appInstallStartTime")) > 0);
        return String.join(" ", result.getStringExtra("isAdViewed"), result.getStringExtra("isAdClicked"),
                result.getStringExtra("isVideoAdCompleted"), result.getStringExtra("isSurveyStarted"),
                result.getStringExtra("isSurveyCompleted"));
    }

    @Test
    public void leadboltShowsItsAdAndCountsTheClick() {
        assertEquals("Yes Yes No No No", watchTapAndGoBack(FullScreenLeadboldActivity.class, "Watch", "Ad"));
        assertTrue(ShadowToast.showedToast("Ad clicked"));
    }

    @Test
    public void revmobShowsItsAdAndCountsTheClick() {
        assertEquals("Yes Yes No No No", watchTapAndGoBack(FullScreenRevmobActivity.class, "Watch", "Ad"));
    }

    @Test
    public void startappShowsItsAdAndCountsTheClick() {
        assertEquals("Yes Yes No No No", watchTapAndGoBack(FullScreenStartappActivity.class, "Watch", "Ad"));
    }

    @Test
    public void flurryShowsItsAdAndCountsTheClickAndVideo() {
        // The video flag is Yes because closing FlurryAdInterstitial's dialog also calls
        // onVideoCompleted.
        assertEquals("Yes Yes Yes No No", watchTapAndGoBack(FullScreenYahooActivity.class, "Watch", "Ad"));
    }

    @Test
    public void appnextShowsItsVideoAndCountsTheClickAndEnd() {
        // Closing FullScreenVideo's dialog calls videoEnded before onAdClosed, so the video flag
        // is Yes.
        assertEquals("Yes Yes Yes No No", watchTapAndGoBack(VideoAppnextActivity.class, "Watch", "Video"));
    }

    @Test
    public void startappShowsItsVideoAndCountsTheClickAndEnd() {
        // The word is "Video" because this screen loads StartAppAd in VIDEO mode.
        assertEquals("Yes Yes Yes No No", watchTapAndGoBack(VideoStartappActivity.class, "Watch", "Video"));
    }

    @Test
    public void flurryVideoScreenShowsItsAdAndCountsTheClickAndVideo() {
        assertEquals("Yes Yes Yes No No", watchTapAndGoBack(VideoYahooActivity.class, "Watch", "Ad"));
    }

    @Test
    public void pollfishOpensItsSurveyAndATapCompletesIt() {
        // No ad is viewed or clicked here; the tap on the survey dialog calls
        // onPollfishSurveyCompleted, and showing it calls onPollfishOpened.
        assertEquals("No No No Yes Yes", watchTapAndGoBack(SurveyPollfishActivity.class, "SQL Query", "Survey"));
    }

    @Test
    public void pollfishSurveyReceivedButNeverOpenedIsNotStarted() {
        // Only a received survey is reported, with no opened call, so isSurveyStarted stays No:
        // receiving alone does not start it.
        SurveyPollfishActivity screen = Robolectric.buildActivity(SurveyPollfishActivity.class).create().get();
        screen.onPollfishSurveyReceived(false, 0);
        screen.findViewById(R.id.btn_Go_Back).performClick();
        assertEquals("No", shadowOf(screen).getResultIntent().getStringExtra("isSurveyStarted"));
    }

    @Test
    public void appnextShowTappedBeforeTheLoadCanShowTheReloadedVideo() {
        // create() alone leaves the posted load unanswered, so the first Show Ad tap finds no
        // video and shows a toast.
        Activity screen = Robolectric.buildActivity(VideoAppnextActivity.class).create().get();
        Button show = screen.findViewById(R.id.btn_Show_Ad);
        show.performClick();
        assertEquals("Video not load", ShadowToast.getTextOfLatestToast());
        idleMainLooper(); // the stand-in's answers: both loads done
        assertTrue(show.isEnabled());
        show.performClick();
        assertEquals("Video", ((TextView) ((ViewGroup) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
    }

    @Test
    public void goBackBeforeAnyAdHandsBackNothingViewed() {
        Activity screen = start(FullScreenRevmobActivity.class);
        screen.findViewById(R.id.btn_Go_Back).performClick();

        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("No", result.getStringExtra("isAdViewed"));
        // With no ad asked for, appInstallStartTime is -1 and the view time is 0, since
        // getViewTime returns 0 for a start time of 0.
        assertEquals("-1", result.getStringExtra("appInstallStartTime"));
        assertEquals("0", result.getStringExtra("totalViewTime"));
    }

    @Test
    public void backIsSwallowedOnTheAdScreens() {
        // The Pollfish screen is left out of this loop.
        for (Class<? extends Activity> type : java.util.Arrays.asList(FullScreenLeadboldActivity.class,
                FullScreenRevmobActivity.class, FullScreenStartappActivity.class, FullScreenYahooActivity.class,
                VideoAppnextActivity.class, VideoStartappActivity.class, VideoYahooActivity.class)) {
            Activity screen = start(type);
            screen.onBackPressed();
            assertFalse(type.getSimpleName(), screen.isFinishing());
            assertEquals("Please use the Go Back button", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void failedLoadReenablesShowAd() throws Exception {
        // The failure is raised by hand on AppTracker's static listener; AppTracker never reports
        // onModuleFailed itself.
        Activity leadbolt = start(FullScreenLeadboldActivity.class);
        leadbolt.findViewById(R.id.btn_Show_Ad).performClick();
        ((AppModuleListener) field(null, AppTracker.class, "listener")).onModuleFailed("inapp", "offline", false);
        assertTrue(leadbolt.findViewById(R.id.btn_Show_Ad).isEnabled());

        Activity flurry = start(FullScreenYahooActivity.class);
        flurry.findViewById(R.id.btn_Show_Ad).performClick();
        // FlurryAdInterstitial never calls onError by itself, so the screen's listener is reached
        // through two private fields.
        FlurryAdInterstitial ad = (FlurryAdInterstitial) field(flurry, FullScreenYahooActivity.class, "mFlurryAdInterstitial");
        ((FlurryAdInterstitialListener) field(ad, FlurryAdInterstitial.class, "listener")).onError(ad, FlurryAdErrorType.FETCH, 1);
        assertTrue(flurry.findViewById(R.id.btn_Show_Ad).isEnabled());

        VideoAppnextActivity appnext = start(VideoAppnextActivity.class);
        // interstitial_Ad is read as a field of the screen, and its own class is where the
        // onAdError field is declared.
        appnext.findViewById(R.id.btn_Show_Ad).performClick();
        ((OnAdError) field(appnext.interstitial_Ad, appnext.interstitial_Ad.getClass(), "onAdError")).adError("offline");
        assertTrue(appnext.findViewById(R.id.btn_Show_Ad).isEnabled());
    }

    @Test
    public void leadboltShowAdWaitsForTheInappModule() throws Exception {
        Activity screen = Robolectric.buildActivity(FullScreenLeadboldActivity.class).create().get();
        // A cache report for any location but "inapp" leaves Show Ad disabled; the posted cache
        // answer for "inapp" enables it.
        Button show = screen.findViewById(R.id.btn_Show_Ad);
        ((AppModuleListener) field(null, AppTracker.class, "listener")).onModuleCached("other");
        assertFalse(show.isEnabled());
        idleMainLooper(); // the stand-in's answer: "inapp" cached
        assertTrue(show.isEnabled());
    }
}
