/*
 * Captures one view as a ViewNode. The node holds the class name, a hierarchy built by
 * ViewTreeBuilder, level 0, the on-screen position, the size and the visibility, plus an id from
 * ViewIdResolver. Views chosen by shouldInspect get a snapshot rendered by the supplied builder.
 * Other views get only background colour and alpha, unless the options skip backgrounds.
 */
package app.runtime.core;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public class ViewInspector {

    public static ViewNode inspect(
            View rootView,
            ViewRendering.ViewBuilder builder,
            InspectOptions opt) {
        ViewNode node = new ViewNode();
        int[] location = new int[2];
        // Fills location with the view's screen x and y, used below for the size record.
        rootView.getLocationOnScreen(location);
        ViewTreeBuilder treeBuilder = new ViewTreeBuilder(new ViewSerializer());
        ViewInfo viewInfo = new ViewInfo();
        viewInfo.setClassName(rootView.getClass().getSimpleName());
        viewInfo.setHierarchy(treeBuilder.build(rootView));
        viewInfo.setLevel(0);
        ViewSize viewSize = new ViewSize();
        viewSize.setHeight(rootView.getHeight());
        viewSize.setWidth(rootView.getWidth());
        viewSize.setX(location[0]);
        viewSize.setY(location[1]);
        viewSize.setVisible(rootView.getVisibility() == View.VISIBLE);
        // Snapshot and background data exclude each other: a rendered view gets no colour or
        // alpha.
        if (shouldInspect(rootView, opt))
            viewSize.setSnapshot(builder.render(rootView));
        else if (!opt.skipBackground) {
            viewSize.setBackgroundColor(backgroundColor(rootView));
            viewSize.setAlpha(effectiveAlpha(rootView));
        }
        node.setSize(viewSize.build());
        node.setInfo(viewInfo.build());
        node.setId(ViewIdResolver.resolve(rootView, "null"));
        return node;
    }

    public static String toHexColor(int color) {
        // Eight upper-case hex digits in ARGB order; opaque red 0xFFFF0000 gives "#FFFF0000".
        return String.format("#%08X", color);
    }

    public static String backgroundColor(View view) {
        Drawable background = view.getBackground();
        // Any background that is not a plain colour, including none at all, reports transparent
        // white "#00FFFFFF".
        return background instanceof ColorDrawable
                ? toHexColor(((ColorDrawable) background).getColor())
                : "#00FFFFFF";
    }

    public static boolean shouldInspect(View view, InspectOptions opt) {
        // In target-only mode, only the exact target instance qualifies. Otherwise plain
        // ViewGroups are skipped unless they have a layered background or are WebViews, and every
        // other view qualifies.
        if (opt.targetOnly) {
            if (view != opt.target)
                return false;
        } else if (view instanceof ViewGroup && !hasLayerBackground(view) && !(view instanceof WebView))
            return false;
        return true;
    }

    public static float effectiveAlpha(View view) {
        Drawable background = view.getBackground();
        // Only a ViewGroup with a plain colour background reports its own alpha; every other view
        // counts as fully opaque, 1.
        return view instanceof ViewGroup && (background instanceof ColorDrawable)
                ? view.getAlpha()
                : 1F;
    }

    public static boolean hasLayerBackground(View view) {
        return view.getBackground() instanceof LayerDrawable;
    }
}
