/*
 * Holds one BuildInfo, fixed at construction and never replaced afterwards.
 */
package app.runtime.core;

/**
 * Wraps the build's BuildInfo.
 */
public class BuildConfigWrapper {

    public final BuildInfo buildInfo;

    public BuildConfigWrapper(BuildInfo buildInfo) {
        this.buildInfo = buildInfo;
    }
}
