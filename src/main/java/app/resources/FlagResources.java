/*
 * Holds int identifiers for boolean values as static final fields; five are literals one step
 * apart from 2130968576, and the sixth, a blank final, gets 2130968581 in the static block.
 */
package app.resources;

/**
 * Boolean resource IDs.
 */
public final class FlagResources {
    public static final int abc_action_bar_embed_tabs = 2130968576;

    public static final int abc_allow_stacked_button_bar = 2130968577;

    public static final int abc_config_actionMenuItemAllCaps = 2130968578;

    public static final int config_materialPreferenceIconSpaceReserved = 2130968579;

    public static final int contentsquare_isLandscape = 2130968580;

    public static final int contentsquare_isTablet;

    static {
        contentsquare_isTablet = 2130968581;
    }
}
