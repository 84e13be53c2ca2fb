// Stand-in for Glide's BaseRequestOptions: the options of a load. The size to load at, the placeholder and error
// images and the decode format take effect; the other options are only kept, as nothing this app shows rests on them.
package com.bumptech.glide.request;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import java.util.HashMap;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {
    /** A width or height not set: the image's own is kept. */
    protected static final int UNSET = -1;

    protected int overrideWidth = UNSET;
    protected int overrideHeight = UNSET;
    protected int placeholderId;
    protected int errorId;
    protected DecodeFormat format;
    /** The options kept without effect (by method), and the values set for named options. */
    private HashMap<Object, Object> values = new HashMap<>();

    /** Loads at this width. */
    public T b(int overrideWidth) {
        this.overrideWidth = overrideWidth;
        return self();
    }

    /** Loads at this height. */
    public T a(int overrideHeight) {
        this.overrideHeight = overrideHeight;
        return self();
    }

    public T override(int overrideWidth, int overrideHeight) {
        this.overrideWidth = overrideWidth;
        this.overrideHeight = overrideHeight;
        return self();
    }

    /** Shown while loading. */
    public T placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return self();
    }

    /** Shown when the image can't be loaded. */
    public T error(int resourceId) {
        this.errorId = resourceId;
        return self();
    }

    public T format(DecodeFormat format) {
        this.format = format;
        return self();
    }

    public <Y> T set(Option<Y> option, Y value) {
        return keep(option, value);
    }

    public T useAnimationPool(boolean useAnimationPool) {
        return keep("useAnimationPool", useAnimationPool);
    }

    public T b(boolean value) {
        return keep("b(boolean)", value);
    }

    public T c(boolean value) {
        return keep("c(boolean)", value);
    }

    public T sizeMultiplier(float sizeMultiplier) {
        return keep("sizeMultiplier", sizeMultiplier);
    }

    public T diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return keep("diskCacheStrategy", diskCacheStrategy);
    }

    public T priority(Priority priority) {
        return keep("priority", priority);
    }

    public T a(Drawable drawable) {
        return keep("a(Drawable)", drawable);
    }

    public T signature(Key signature) {
        return keep("signature", signature);
    }

    public T decode(Class<?> decodeClass) {
        return keep("decodeClass", decodeClass);
    }

    public T downsample(DownsampleStrategy downsampleStrategy) {
        return keep("downsampleStrategy", downsampleStrategy);
    }

    public T transform(Transformation<Bitmap> transformation) {
        return keep("transformation", transformation);
    }

    public T a() {
        return keep("a()", true);
    }

    public T b() {
        return keep("b()", true);
    }

    public T c() {
        return keep("c()", true);
    }

    public T D() {
        return keep("D()", true);
    }

    public T E() {
        return keep("E()", true);
    }

    public T F() {
        return keep("F()", true);
    }

    public T G() {
        return keep("G()", true);
    }

    /** Takes every value set in the given options. */
    public T apply(BaseRequestOptions<?> o) {
        if (o.overrideWidth != UNSET) overrideWidth = o.overrideWidth;
        if (o.overrideHeight != UNSET) overrideHeight = o.overrideHeight;
        if (o.placeholderId != 0) placeholderId = o.placeholderId;
        if (o.errorId != 0) errorId = o.errorId;
        if (o.format != null) format = o.format;
        values.putAll(o.values);
        return self();
    }

    @Override
    @SuppressWarnings("unchecked")
    public T clone() {
        try {
            BaseRequestOptions<T> copy = (BaseRequestOptions<T>) super.clone();
            copy.values = new HashMap<>(values);
            return (T) copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private T keep(Object key, Object value) {
        values.put(key, value);
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
