// Stand-in for React Native's ViewManager: the type of native views a package offers (this app offers none).
package com.facebook.react.uimanager;

import android.view.View;

public abstract class ViewManager<T extends View, C extends ReactShadowNode> {
}
