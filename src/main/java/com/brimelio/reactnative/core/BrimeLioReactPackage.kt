package com.brimelio.reactnative.core

import android.view.View
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ReactShadowNode
import com.facebook.react.uimanager.ViewManager

/**
 * Registers RNBrimeLioModule with React Native. It provides no native views, so createViewManagers
 * returns an empty list.
 */
class BrimeLioReactPackage : ReactPackage {

    override fun createNativeModules(context: ReactApplicationContext): List<NativeModule> {
        return listOf(
            RNBrimeLioModule(context)
        )
    }

    override fun createViewManagers(context: ReactApplicationContext): List<ViewManager<View, ReactShadowNode<*>>> {
        return emptyList()
    }
}
