package standin;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in, shared by the ad SDK stand-ins in stubs/: no ad is fetched from any network. An ad is
 * a plain placeholder, a full-screen dialog of one solid colour with a word on it.
 */
public class PlaceholderAd {

    public static final int AD = Color.rgb(21, 101, 192), VIDEO = Color.rgb(183, 28, 28),
            SURVEY = Color.rgb(27, 94, 32);

    /** Runs an SDK callback on the main thread, as a served answer would arrive. */
    public static void post(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** Shows the placeholder; a tap on it runs onTap, and closing it runs onClose. */
    public static void show(Context context, String word, int colour, final Runnable onTap,
                              final Runnable onClose) {
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextSize(48);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(colour);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTap.run();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                onClose.run();
            }
        });
        dialog.show();
    }
}
