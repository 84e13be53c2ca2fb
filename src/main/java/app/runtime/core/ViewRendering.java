package app.runtime.core;

import android.view.View;

public interface ViewRendering {

    /**
     * Renders a view into a snapshot.
     */
    interface ViewBuilder {
        String render(View view);
    }
}
