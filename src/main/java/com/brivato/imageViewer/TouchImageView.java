package com.brivato.imageViewer;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that shows its whole image fitted in the view and zooms it with two fingers (up to MAX_ZOOM times);
 * one finger pans a zoomed image, within the image's edges.
 */
public class TouchImageView extends ImageView {
    private static final float MAX_ZOOM = 4f;

    private final Matrix imageMatrix = new Matrix();
    /** 1 shows the whole image. */
    private float zoom = 1f;
    /** The shown image's top-left corner in the view, and its shown width. */
    private float left, top, imageWidth;
    private float lastX, lastY;
    /** The distance between the fingers and the zoom when the second finger came down; 0 when not zooming. */
    private float startSpan, startZoom;

    public TouchImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Whether the image can still pan that way: a negative direction shows more of its left side, a positive one
     * more of its right side. At normal zoom the whole width shows, so it can't.
     */
    public boolean canDrag(int direction) {
        return direction < 0 ? left < 0 : direction > 0 && left > getWidth() - imageWidth;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        zoom = 1f;
        place();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        zoom = 1f;
        place();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    startSpan = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    startZoom = zoom;
                    // The fingers zoom: the pager must not take them to page.
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (startSpan > 0 && event.getPointerCount() >= 2) {
                    float span = (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
                    zoomTo(startZoom * span / startSpan,
                            (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                } else {
                    left += event.getX() - lastX;
                    top += event.getY() - lastY;
                    place();
                    lastX = event.getX();
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                startSpan = 0;
                // The finger left down goes on panning.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
        }
        return true;
    }

    /** Zooms to newZoom (kept within 1 and MAX_ZOOM), keeping the image point under (focusX, focusY) in place. */
    private void zoomTo(float newZoom, float focusX, float focusY) {
        newZoom = Math.max(1f, Math.min(newZoom, MAX_ZOOM));
        left = focusX - (focusX - left) * newZoom / zoom;
        top = focusY - (focusY - top) * newZoom / zoom;
        zoom = newZoom;
        place();
    }

    /**
     * Shows the image fitted in the view times the zoom: centred on a side where it is smaller than the view,
     * otherwise moved no further than its edges.
     */
    private void place() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            imageWidth = 0;
            left = 0;
            return;
        }
        float scale = zoom * Math.min((float) getWidth() / drawable.getIntrinsicWidth(),
                (float) getHeight() / drawable.getIntrinsicHeight());
        imageWidth = drawable.getIntrinsicWidth() * scale;
        float imageHeight = drawable.getIntrinsicHeight() * scale;
        left = imageWidth <= getWidth() ? (getWidth() - imageWidth) / 2
                : Math.max(getWidth() - imageWidth, Math.min(0, left));
        top = imageHeight <= getHeight() ? (getHeight() - imageHeight) / 2
                : Math.max(getHeight() - imageHeight, Math.min(0, top));
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(left, top);
        setImageMatrix(imageMatrix);
    }
}
