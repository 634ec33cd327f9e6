package com.dorriro.pandu.ngc.sqlquery;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/**
 * Asset and timing helpers shared by the topic page and the ad screens.
 */
public class AppUtil {

    public static MainItemList loadListItemOf(int pos, AssetManager am) {
        return MainItemList.getItemsFromFile("listitems-sql.json", am).get(pos);
    }

    // Null when the image asset cannot be read.
    public static Bitmap getImageAsBitmap(String filename, AssetManager am) {
        try (InputStream is = am.open(filename)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readFileData(String filename, AssetManager am) throws IOException {
        try (InputStream is = am.open(filename)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = is.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        }
    }

    // Whole seconds from t1 to now; 0 when t1 is 0, as no ad was asked for.
    public static long getViewTime(long t1) {
        if (t1 == 0) {
            return 0;
        }
        return (Calendar.getInstance().getTimeInMillis() - t1) / 1000;
    }
}
