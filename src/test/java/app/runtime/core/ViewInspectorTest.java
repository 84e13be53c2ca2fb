/*
 * Runs the view inspector under Robolectric on a laid-out view tree and on lone views. It checks
 * the nested class-name hierarchy, the map of geometry and style, the id's entry name, and when
 * the snapshot builder is called. The builder returns text naming the view's class, so an
 * assertion can see whether a snapshot was taken. InspectOptions steers the result: targetOnly
 * with target limits snapshots to one view, and skipBackground drops the colour and alpha entries.
 */
package app.runtime.core;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewInspectorTest {

    /**
     * A stub builder that returns, for example, "snapshot of View". Its presence under the
     * "snapshot" key shows that the inspector asked for a snapshot.
     */
    private final ViewRendering.ViewBuilder builder = view -> "snapshot of " + view.getClass().getSimpleName();

    @Test
    public void inspectsGroupAndPlainView() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout group = new FrameLayout(context);
        // Making the group the content view gives it a parent, and the expected x and y are
        // measured from that parent's screen position.
        context.setContentView(group);
        // text1 is a framework id with a resource entry, so the inspector can report its entry
        // name "text1".
        group.setId(android.R.id.text1);
        group.setBackgroundColor(0xFF336699);
        group.setAlpha(0.5f);
        LinearLayout inner = new LinearLayout(context);
        inner.addView(new View(context));
        group.addView(new TextView(context));
        group.addView(inner);
        // EXACTLY specs of 200 by 100, followed by layout at (10,20)-(210,120), fix the width at
        // 200 and the height at 100 that the size map must show.
        group.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        group.layout(10, 20, 210, 120);
        int[] content = new int[2];
        ((View) group.getParent()).getLocationOnScreen(content);
        ViewNode node = ViewInspector.inspect(group, builder, new InspectOptions());

        // The root is level 0, and the hierarchy lists the children in add order: the TextView,
        // then the LinearLayout holding a plain View.
        assertEquals(Map.of("className", "FrameLayout", "level", 0, "hierarchy",
                Map.of("className", "FrameLayout", "children", List.of(
                        Map.of("className", "TextView"),
                        Map.of("className", "LinearLayout", "children", List.of(Map.of("className", "View")))))),
                node.info);
        // The colour set as 0xFF336699 comes back as the string "#FF336699" and the alpha as the
        // float that was set. With default options the group gets no "snapshot" entry.
        assertEquals(Map.of("height", 100, "width", 200, "x", content[0] + 10, "y", content[1] + 20, "visible", true,
                "backgroundColor", "#FF336699", "alpha", 0.5f), node.size);
        assertEquals("text1", node.id);

        View plain = new View(context);
        plain.setVisibility(View.GONE);
        node = ViewInspector.inspect(plain, builder, new InspectOptions());
        // A GONE view that was never laid out reports zeros and visible false. It gets a snapshot
        // but no backgroundColor or alpha entries.
        assertEquals(Map.of("height", 0, "width", 0, "x", 0, "y", 0, "visible", false,
                "snapshot", "snapshot of View"), node.size);
        // A view without an id is reported as the text "null", not as a null value.
        assertEquals("null", node.id);
    }

    @Test
    public void targetOnlyAndSkipBackground() {
        View target = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());
        InspectOptions opt = new InspectOptions();
        opt.targetOnly = true;
        opt.target = target;

        // With targetOnly set, the target view gets the snapshot entry.
        assertEquals("snapshot of View", ViewInspector.inspect(target, builder, opt).size.get("snapshot"));
        Map<String, Object> size = ViewInspector.inspect(other, builder, opt).size;
        // A view other than the target gets no snapshot but does get backgroundColor and alpha.
        assertEquals(Set.of("height", "width", "x", "y", "visible", "backgroundColor", "alpha"), size.keySet());
        // Without a background of its own, the view reports "#00FFFFFF" and alpha 1.
        assertEquals(List.of("#00FFFFFF", 1f), List.of(size.get("backgroundColor"), size.get("alpha")));

        // skipBackground removes the colour and alpha entries, which leaves only the five geometry
        // and visibility keys.
        opt.skipBackground = true;
        size = ViewInspector.inspect(other, builder, opt).size;
        assertEquals(Set.of("height", "width", "x", "y", "visible"), size.keySet());
    }
}
