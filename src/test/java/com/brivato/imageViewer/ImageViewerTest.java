/*
 * Covers the image viewer and its Glide helpers. launchImageViewer, called through the bridge,
 * starts the viewer activity, which shows the images on a pager of zoomable image views. Touch
 * sequences show that a zoomed image takes horizontal drags before the pager changes page. The
 * loader, the Glide module's decode format and the request manager's option handling are checked
 * directly. Every picture is a blank PNG that ImageIO writes into a temporary folder and that is
 * referred to by its file URI.
 */
package com.brivato.imageViewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.brivato.Js;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.landmarkgroup.homeboxstores.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerTest {
    /**
     * JUnit gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void launchOpensTheViewerOnTheSelectedImageAndAnUnreadableOneKeepsThePlaceholder() throws Exception {
        Js.start();
        // Two images with index 1 selected: the pager opens on page 1, and a width of 60 shows
        // that the first child holds the second image.
        ExtendedViewPager pager = launch("[\"" + png(40, 30) + "\", \"" + png(60, 20) + "\"]", 1);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(60, bitmap(image(pager)).getWidth());

        // A path to a file that does not exist fails to load, so the view keeps the loading_150
        // placeholder.
        pager = launch("[\"file:" + folder.getRoot() + "/missing.png\"]", 0);
        assertEquals(R.drawable.loading_150, shadowOf(image(pager).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aZoomedImagePansBeforeThePagerPages() throws Exception {
        Js.start();
        ExtendedViewPager pager = launch("[\"" + png(40, 30) + "\", \"" + png(60, 20) + "\"]", 1);
        TouchImageView image = image(pager);
        // Pinch: a first finger at x 110, then a second at 210. The second moves to 310, which
        // widens the gap from 100 to 200, and both lift.
        touch(pager, MotionEvent.ACTION_DOWN, 110);
        // ACTION_POINTER_DOWN combined with index 1 shifted by ACTION_POINTER_INDEX_SHIFT marks
        // the second finger as the one going down.
        touch(pager, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 210);
        touch(pager, MotionEvent.ACTION_MOVE, 110, 310);
        touch(pager, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 110, 310);
        touch(pager, MotionEvent.ACTION_UP, 110);
        // After zooming, the image can be dragged both ways.
        assertTrue(image.canDrag(-1) && image.canDrag(1));

        drag(pager, 50, 300); // pans the image to its left edge
        // The image took the drag, so the page stays at 1, and only one drag direction remains.
        assertEquals(1, pager.getCurrentItem());
        assertFalse(image.canDrag(-1));
        assertTrue(image.canDrag(1));
        // A further rightward drag can no longer move the image that way, so the pager takes it
        // and goes to page 0.
        drag(pager, 100, 200);
        assertEquals(0, pager.getCurrentItem());

        assertFalse(image(pager).canDrag(1)); // normal zoom: the pager pages
        // A leftward drag from 200 to 100 on an unzoomed image pages forward to 1.
        drag(pager, 200, 100);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void glideImageLoaderLoadsAtTheGivenSizeUnlessTheActivityIsFinishing() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView view = new ImageView(activity);
        String url = png(40, 30);
        // The source is 40x30. A width of 10 with height 0 gives "10x30" and 0 by 20 gives
        // "40x20", so a 0 side keeps the source's size on that side.
        GlideImageLoader.loadImage(activity, url, 10, 0, view);
        assertEquals("10x30", size(bitmap(view)));
        GlideImageLoader.loadImage(activity, url, 0, 20, view);
        assertEquals("40x20", size(bitmap(view)));

        // After finish, loadImage sets nothing. Clearing the drawable first lets the null check
        // prove that.
        activity.finish();
        view.setImageDrawable(null);
        GlideImageLoader.loadImage(activity, url, 10, 20, view);
        assertNull(view.getDrawable());
    }

    @Test
    public void glideDecodesAsArgb8888AfterTheGlideModule() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // A plain Glide.with load, not the app's own manager, still decodes ARGB_8888, so the
        // Glide module's setting applies to all loads.
        Glide.with(view.getContext()).load(png(4, 4)).into(view);
        assertEquals(Bitmap.Config.ARGB_8888, bitmap(view).getConfig());
    }

    @Test
    public void imageRequestManagerGivesImageRequestBuildersAndKeepsImageRequestOptions() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manager is built with null for the two middle arguments.
        ImageRequestManager manager = new ImageRequestManager(Glide.get(context), null, null, context);
        assertTrue(manager.getDefaultRequestOptions() instanceof ImageRequestOptions);
        manager.asBitmap(); // the casts of these overrides throw unless the builders are ImageRequestBuilders
        manager.asGif();

        RequestOptions other = new RequestOptions();
        other.b(10);
        // A plain RequestOptions set on the manager is still reported as an ImageRequestOptions.
        manager.setRequestOptions(other);
        assertTrue(manager.getDefaultRequestOptions() instanceof ImageRequestOptions);
        ImageView view = new ImageView(context);
        ImageRequestBuilder<Drawable> builder = manager.load(png(40, 30));
        builder.into(view);
        // The options set above shape this load: the 40x30 picture arrives as 10x30.
        assertEquals("10x30", size(bitmap(view)));

        ImageRequestOptions own = new ImageRequestOptions();
        manager.setRequestOptions(own);
        // An ImageRequestOptions given to the manager is kept as the very same instance.
        assertSame(own, manager.getDefaultRequestOptions());
    }

    private ExtendedViewPager launch(String images, int selected) throws Exception {
        // The bridge call only starts an activity. Robolectric records the intent, and the next
        // lines build the viewer activity from it.
        Js.call("RNImageViewer.launchImageViewer({\"images\": " + images + "}, " + selected + ", \"token\", 0, 0)");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity viewer = Robolectric.buildActivity(ImageViewerView.class, intent).setup().get();
        // Lets posted work such as the image loads run before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager is the first child of the activity's content view.
        return (ExtendedViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static TouchImageView image(ViewGroup pager) {
        return (TouchImageView) pager.getChildAt(0);
    }

    private static Bitmap bitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static String size(Bitmap bitmap) {
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    private static void drag(ViewGroup pager, float fromX, float toX) {
        // A single move between down and up. The idle afterwards lets any scroll or page settling
        // queued by the pager finish.
        touch(pager, MotionEvent.ACTION_DOWN, fromX);
        touch(pager, MotionEvent.ACTION_MOVE, toX);
        touch(pager, MotionEvent.ACTION_UP, toX);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One touch event with a finger at each x (all at y 200). */
    private static void touch(ViewGroup target, int action, float... xs) {
        // One PointerProperties and one PointerCoords per finger; pointer ids run from 0 in the
        // order the xs are given.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 200;
        }
        // Both times are 0, meta state 0, and precision 1 on both axes. The pointer count is the
        // number of xs given.
        MotionEvent event = MotionEvent.obtain(0, 0, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        target.dispatchTouchEvent(event);
        // Dispatch has already finished, so the event can go back to MotionEvent's pool.
        event.recycle();
    }

    private String png(int width, int height) throws Exception {
        File file = folder.newFile();
        // Writes a blank TYPE_INT_ARGB image of the given size and returns its file: URI as a
        // string.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB), "png", file);
        return file.toURI().toString();
    }
}
