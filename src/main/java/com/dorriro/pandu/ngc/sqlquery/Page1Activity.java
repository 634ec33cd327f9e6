/*
 * Shows one list item as a detail page: the position passed in the launching Intent picks the
 * item, and its title, image and HTML description fill the three views.
 */
package com.dorriro.pandu.ngc.sqlquery;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

public class Page1Activity extends AppCompatActivity {
    TextView title,desc;
    ImageView image;
    private static AssetManager am = null;
    int pos = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page1);
        // With no "pos" extra, the item at index 0 is shown.
        pos = getIntent().getIntExtra("pos",0);
        am = getAssets();
        title = findViewById(R.id.itemtitle);
        image = findViewById(R.id.itemimage);
        desc = findViewById(R.id.itemdesc);

        // Fonts are applied only after the views are looked up, because applyTextFont sets
        // typefaces on the title and desc fields.
        applyTextFont();
        MainItemList item = AppUtil.loadListItemOf(pos,am);
        title.setText(item.title);
        image.setImageBitmap(AppUtil.getImageAsBitmap(item.imageUrl,am));
        String descdata = "";
        // A failed read is ignored, which leaves descdata empty so the description view shows no
        // text.
        try {
            descdata = AppUtil.readFileData(item.pageUrl,am);
        } catch (Exception e) {

        }
        desc.setText(Html.fromHtml(descdata));
    }

    /**
     * If a font asset can't be loaded, the error is logged and both views keep their current
     * typeface.
     */
    private void applyTextFont() {
        try {
            Typeface titleTypeFace = Typeface.createFromAsset(getAssets(),"fonts/JosefinSans-Bold.ttf");
            title.setTypeface(titleTypeFace);
            Typeface subtitleTypeFace = Typeface.createFromAsset(getAssets(),"fonts/JosefinSans-SemiBoldItalic.ttf");
            desc.setTypeface(subtitleTypeFace);
        }
        catch (Exception e){
            Log.e("Font Error", e.getMessage());
        }
    }
}
