/*
 * Turns a bundled JSON asset into a list of item records for the app's list screens.
 * getItemsFromFile reads the text of the asset "listitems-sql.json" through loadJsonFromAsset,
 * takes its "items" array and copies four string keys of each entry into public fields. Nothing is
 * cached, so each call rereads and reparses the asset.
 */
package com.dorriro.pandu.ngc.sqlquery;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainItemList {
    public static final String TAG = MainItemList.class.getSimpleName();
    public String title;
    public String description;
    public String imageUrl;
    public String pageUrl;
    /**
     * Items are returned in array order. A JSON error stops the loop but still returns the list
     * built so far, so callers may get a partial or empty list.
     */
    public static ArrayList<MainItemList> getItemsFromFile(String filename, AssetManager am) {
        final ArrayList<MainItemList> itemList = new ArrayList<>();
        try {
            String jsonString = loadJsonFromAsset("listitems-sql.json", am);
            final JSONObject json = new JSONObject(jsonString);
            final JSONArray items = json.getJSONArray("items");
            for (int i = 0; i < items.length(); i++) {
                MainItemList item = new MainItemList();
                // Each entry needs the keys "title", "desc", "image" and "filename", because
                // org.json's getString throws JSONException when a key is missing.
                item.title = items.getJSONObject(i).getString("title");
                item.description = items.getJSONObject(i).getString("desc");
                item.imageUrl = items.getJSONObject(i).getString("image");
                item.pageUrl = items.getJSONObject(i).getString("filename");
                itemList.add(item);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /**
     * Returns the whole asset decoded as UTF-8, or null when opening or reading it throws
     * IOException.
     */
    private static String loadJsonFromAsset(String filename, AssetManager am) {
        String json = null;
        try {
            InputStream is = am.open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }
}
