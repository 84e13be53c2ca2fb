package app.runtime.core;

import android.content.res.Resources;
import android.view.View;

/**
 * Names a view by its id's resource entry name.
 */
public class ViewIdResolver {

    /**
     * The entry name of the view's id, or fallback when the view has no id or the id is no
     * resource.
     */
    public static String resolve(View view, String fallback) {
        int id = view.getId();
        if (id == View.NO_ID) {
            return fallback;
        }
        try {
            return view.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return fallback;
        }
    }
}
