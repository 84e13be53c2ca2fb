/*
 * Pager adapter that shows one zoomable `TouchImageView` per image URL. `instantiateItem` creates
 * the page, starts loading its image through `ImageLoader`, and returns the view itself as the
 * page key. `destroyItem` removes that same view from the container.
 */
package com.brivato.imageViewer;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.landmarkgroup.homeboxstores.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    private ArrayList imageUrls;
    private Context  context;

    /**
     * The context must be an `Activity`, because it is cast to one below; any other context throws
     * `ClassCastException`.
     */
    public ImagePagerAdapter(Context context, ArrayList imageUrls) {
        this.imageUrls = imageUrls;
        this.context = context;

        LayoutInflater layoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) this.context).getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
    }

    @Override
    public int getCount() {
        // The list must not be null, since its size is the page count.
        return imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are matched by identity because `instantiateItem` returns the view as its own key.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        TouchImageView imageView = new TouchImageView(container.getContext());
        // Each element is turned into a string with `toString`, and `loading_150` is passed for
        // both drawable arguments.
        ImageLoader.loadImage(this.context, imageUrls.get(position).toString(), R.drawable.loading_150, R.drawable.loading_150, imageView);
        // Both dimensions are `MATCH_PARENT`, so the image view fills the whole page.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added.
        container.removeView((View) object);
    }



}
