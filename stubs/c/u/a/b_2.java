// Stand-in for androidx's ViewPager (under its shrunk name): shows the current page of its adapter, filling the
// pager. A horizontal drag beyond the touch slop pages once, that way, unless a view under the finger can scroll
// that way (a(...)), which then gets the drag.
package c.u.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class b_2 extends ViewGroup {
    private final int touchSlop;
    private a adapter;
    private int currentItem;
    private Object currentPage;
    /** Where the pager's own drag starts. */
    private float startX;
    private boolean dragging;

    public b_2(Context context) {
        this(context, null);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(a adapter) {
        this.adapter = adapter;
        show(0);
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(item, adapter.a() - 1));
        if (item != currentItem) {
            show(item);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private void show(int item) {
        if (currentPage != null) {
            adapter.a(this, currentItem, currentPage);
        }
        currentItem = item;
        currentPage = adapter.a() > 0 ? adapter.a(this, item) : null;
    }

    /**
     * Whether v (when checkV) or a view of it under (x, y) can scroll horizontally by dx, a finger's move
     * (positive to the right).
     */
    protected boolean a(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) v;
            int left = x + v.getScrollX();
            int top = y + v.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (left >= child.getLeft() && left < child.getRight() && top >= child.getTop()
                        && top < child.getBottom()
                        && a(child, true, dx, left - child.getLeft(), top - child.getTop())) {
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
            if (a(this, false, (int) (ev.getX() - startX), (int) ev.getX(), (int) ev.getY())) {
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
