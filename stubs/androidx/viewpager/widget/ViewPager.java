// Stand-in for androidx's ViewPager: shows the current page of its adapter, filling the
// pager. A horizontal drag beyond the touch slop pages once, that way, unless a view under the finger can scroll
// that way (canScroll), which then gets the drag.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    private final int touchSlop;
    private PagerAdapter adapter;
    private int currentItem;
    private Object currentPage;
    /** Where the pager's own drag starts. */
    private float startX;
    private boolean dragging;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        // This stub only ever instantiates the current page; androidx's ViewPager also keeps the
        // pages next to it, one on each side by default.
        show(0);
    }

    public void setCurrentItem(int item) {
        // With no adapter set this throws, whereas androidx's ViewPager ignores setCurrentItem
        // while it has no adapter with pages.
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item != currentItem) {
            show(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void show(int item) {
        if (currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        currentItem = item;
        currentPage = adapter.getCount() > 0 ? adapter.instantiateItem(this, item) : null;
    }

    /**
     * Whether v (when checkV) or a view of it under (x, y) can scroll horizontally by dx, a finger's move
     * (positive to the right).
     */
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int left = x + v.getScrollX();
            int top = y + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (left >= child.getLeft() && left < child.getRight() && top >= child.getTop()
                        && top < child.getBottom()
                        && canScroll(child, true, dx, left - child.getLeft(), top - child.getTop())) {
                    return true;
                }
            }
        }
        return checkV && v.canScrollHorizontally(-dx);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging
                && Math.abs(ev.getX() - startX) > touchSlop) {
            if (canScroll(this, false, (int) (ev.getX() - startX), (int) ev.getX(), (int) ev.getY())) {
                startX = ev.getX();
            } else {
                dragging = true;
            }
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.abs(ev.getX() - startX) > touchSlop;
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && adapter != null) {
                    // A drag pages once on release, whatever its length or speed; androidx's
                    // ViewPager follows the finger and picks the page from the drag offset and
                    // fling velocity.
                    setCurrentItem(currentItem + (ev.getX() < startX ? 1 : -1));
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, r - l, b - t);
        }
    }
}
