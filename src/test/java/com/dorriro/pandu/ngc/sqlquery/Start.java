/*
 * JUnitCore runs the launch test, so RobolectricTestRunner sets up an Android environment for a
 * plain command-line run. launch picks an activity, starts it and prints a text dump of its
 * visible views, of any dialog still showing, and of the latest toast. The exit status is 0 only
 * when launch finished without a failure.
 */
package com.dorriro.pandu.ngc.sqlquery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command, no test: it hosts the app in Robolectric, launches the manifest's launcher
 * activity or the screen named by -Dscreen (with -Dextra=pos=N or -Dextra=title=T), and prints
 * what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /**
     * Each failure's stack trace goes to standard error, so standard output holds only the dump.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String screen = System.getProperty("screen", "");
        Intent intent = screen.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent(app, Class.forName(getClass().getPackage().getName() + "." + screen));
        // The limit of 2 keeps any later "=" in the value, so title=a=b gives "a=b". No -Dextra
        // gives a single empty string, which matches neither branch.
        String[] extra = System.getProperty("extra", "").split("=", 2);
        if (extra[0].equals("pos")) {
            intent.putExtra("pos", Integer.parseInt(extra[1]));
        } else if (extra[0].equals("title")) {
            intent.putExtra("title", extra[1]);
        }
        // The class is read back from the intent's component, so the launcher and -Dscreen paths
        // share one start; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted during startup, such as ad or survey answers, before anything is
        // printed.
        ShadowLooper.idleMainLooper();

        System.out.println("Screen: " + type.getSimpleName());
        System.out.println("Title: " + activity.getTitle());
        print(activity.findViewById(android.R.id.content));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can return a dialog that was already dismissed, so only one still
        // showing is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            print(dialog.getWindow().getDecorView());
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view) {
        // A view that is GONE or INVISIBLE is skipped together with everything inside it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Button extends TextView, so it must be tested first. An ImageView without a drawable
        // prints nothing, and a ViewGroup is walked depth-first in child order.
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText() + (view.isEnabled() ? " (enabled)" : " (disabled)"));
        } else if (view instanceof TextView) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            System.out.println("Image: " + ((ImageView) view).getDrawable().getIntrinsicWidth() + "x"
                    + ((ImageView) view).getDrawable().getIntrinsicHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
