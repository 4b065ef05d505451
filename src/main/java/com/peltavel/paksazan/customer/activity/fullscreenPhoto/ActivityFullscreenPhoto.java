/*
 * Shows one image full screen in a gesture-capable image view, loading it through
 * AppUtils.glideWith from the "image_uri" string extra of the launching intent. The toolbar's up
 * arrow is routed to the normal back handling, so both leave the screen the same way.
 */
package com.peltavel.paksazan.customer.activity.fullscreenPhoto;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.util.AppUtils;

import butterknife.ButterKnife;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.peltavel.paksazan.customer.R;

import app.image.BaseActivity;

public class ActivityFullscreenPhoto extends BaseActivity {

    /**
     * Filled by the generated binding during ButterKnife.bind, so it is null until onCreate has
     * run that call.
     */
    public GestureImageView mFullscreenPhotoImg;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_photo);
        // Must run before the image load below, because it is what assigns mFullscreenPhotoImg.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // The URI arrives as a plain string extra and is passed to the loader unchanged; this
        // activity does no check of its own when the extra is absent.
        String imageUri = getIntent().getStringExtra("image_uri");
        AppUtils.glideWith(this).load(imageUri).into(mFullscreenPhotoImg);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The up arrow in the toolbar takes the same path as the system back key.
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
