/*
 * Option named "NONE" whose second constructor argument is null.
 */
package app.runtime.core;

public class NoneOption extends NamedOption {

    public NoneOption() {
        super("NONE", null);
    }
}
