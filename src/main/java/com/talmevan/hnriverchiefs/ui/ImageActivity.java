/*
 * Builds its only view in code, a FIT_CENTER ImageView on black, and lets Glide load into it;
 * nothing is fetched when the extra is absent.
 */
package com.talmevan.hnriverchiefs.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the picture in extra "pic_path" (a path/URL or a resource id) full screen; a tap closes it.
 */
public class ImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setBackgroundColor(Color.BLACK);
        // Shared-element transitions that use the name "shareAnimTexView" can animate into this
        // view.
        ViewCompat.setTransitionName(image, "shareAnimTexView");
        setContentView(image);
        // An intent with no extras leaves pic null, so nothing loads.
        Object pic = getIntent().getExtras() == null ? null : getIntent().getExtras().get("pic_path");
        // An Integer loads as a resource id; any other object goes through toString(), so a File
        // or Uri loads by its string form.
        if (pic instanceof Integer) {
            Glide.with(this).load((Integer) pic).into(image);
        } else if (pic != null) {
            Glide.with(this).load(pic.toString()).into(image);
        }
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
