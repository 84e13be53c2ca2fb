package app.runtime.core;

import android.view.View;

/**
 * How ViewInspector treats a view: targetOnly renders only target; skipBackground leaves out the
 * colour data of a view that is not rendered.
 */
public class InspectOptions {
    public View target;
    public boolean targetOnly;
    public boolean skipBackground;
}
