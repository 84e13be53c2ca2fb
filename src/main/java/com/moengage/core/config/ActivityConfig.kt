/*
 * Holds a status-bar flag and a set of opted-out activity class names. The set is seeded at
 * construction from the given classes plus the built-in defaults, and more names can be added
 * later.
 */
package com.moengage.core.config

/**
 * Class to store config for Activity Config.
 */
class ActivityConfig(

    val shouldHideStatusBar: Boolean = true,
    private val optOutActivities: Set<Class<out Any>>? = setOf()
) {
    private val activityNames: MutableSet<String> = mutableSetOf()
    /**
     * Exposes the same backing set typed as read-only, so names added later through
     * addActivityNames also appear here.
     */
    internal val optedOutActivityNames: Set<String> get() = activityNames

    init {
        initializeActivityNames()
    }

    fun addActivityNames(screenNames: Set<String>) {
        activityNames.addAll(screenNames)
    }

    private fun initializeActivityNames() {
        // A null class set is skipped, but the default names below are still added.
        optOutActivities?.forEach {
            activityNames.add(it.name)
        }
        activityNames.addAll(DefaultOptOutActivities.defaultActivityNames)
    }

    override fun toString(): String =
        "(shouldHideStatusBar=$shouldHideStatusBar, optOutActivities=$optOutActivities, activityNames=$activityNames)"
}
