package app.runtime.core;

/**
 * An option known by its name, with an optional value.
 */
public class NamedOption {

    public final String name;
    public final Object value;

    public NamedOption(String name, Object value) {
        this.name = name;
        this.value = value;
    }
}
