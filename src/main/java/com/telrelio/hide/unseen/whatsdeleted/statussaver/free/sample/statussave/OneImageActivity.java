/*
 * Loads the path from the intent extra into a full-screen ImageView using Glide, which loads in
 * the background. If the file is missing or cannot be decoded, the error drawable is shown
 * instead.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;

/**
 * Shows one status image full size; ImgViewFragment passes its path in the extra "StringIneed".
 */
public class OneImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.one_image);
        ImageView imageView = findViewById(R.id.iv_one_image);
        Glide.with(this).load(getIntent().getStringExtra("StringIneed"))
                .error(R.drawable.ic_image_black_24dp).into(imageView);
    }
}
