// Stand-in for androidx's PagerAdapter: the pages a pager shows.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /** The number of pages. */
    public abstract int getCount();

    /** Whether the view is the one of the page object. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Adds the page at the position to the container; returns its page object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page at the position from the container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
