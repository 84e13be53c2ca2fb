package com.brivato.imageViewer;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Full-screen viewer of the image URLs in the "Images" extra, one zoomable page each, opened at the page of the
 * "selected" extra.
 */
public class ImageViewerView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("Images");
        ExtendedViewPager pager = new ExtendedViewPager(this);
        pager.setAdapter(new ImagePagerAdapter(this, images));
        pager.setCurrentItem(getIntent().getIntExtra("selected", 0));
        setContentView(pager);
    }
}
