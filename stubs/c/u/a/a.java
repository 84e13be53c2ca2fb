// Stand-in for androidx's PagerAdapter (under its shrunk name): the pages a pager shows.
package c.u.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class a {
    /** The number of pages. */
    public abstract int a();

    /** Whether the view is the one of the page object. */
    public abstract boolean a(View view, Object object);

    /** Adds the page at the position to the container; returns its page object. */
    public abstract Object a(ViewGroup container, int position);

    /** Removes the page at the position from the container. */
    public abstract void a(ViewGroup container, int position, Object object);
}
