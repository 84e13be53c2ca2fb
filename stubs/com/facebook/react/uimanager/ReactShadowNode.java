// Stand-in for React Native's ReactShadowNode: the layout node type of a ViewManager.
package com.facebook.react.uimanager;

public interface ReactShadowNode<T extends ReactShadowNode> {
}
