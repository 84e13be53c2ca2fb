/*
 * Predicate deciding whether a target view matches, judged against an anchor view.
 */
package app.runtime.core;

import android.view.View;

public interface ViewMatcher {
    boolean matches(View anchorView, View target);
}
