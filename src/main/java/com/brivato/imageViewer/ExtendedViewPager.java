package com.brivato.imageViewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager subclass that hands the drag check for TouchImageView children to that view.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    public ExtendedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Helper method for determining if the underlying {@link View} supports
     * dragging.
     *
     * <p>If v is a {@link TouchImageView}, its
     * {@link TouchImageView#canDrag(int)} method decides; otherwise the
     * default check is used.</p>
     *
     * @param v The {@link View} to check.
     * @param checkV Passed on to the default check.
     * @param dx The amount of pixels to attempt to drag.
     * @param x Used to check relative actual scroll position.
     * @param y Used to check relative actual scroll position.
     * @return Whether or not the underlying {@link View} can be scrolled.
     * @see TouchImageView#canDrag(int)
     */
    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // The sign of dx is flipped before canDrag sees it, so changing either side's sign
        // convention requires changing the other.
        return (v instanceof TouchImageView) ?
                ((TouchImageView) v).canDrag(-dx) :
                super.canScroll(v, checkV, dx, x, y);
    }
}
