/*
 * Base of configs that carry an int type, copied from a Builder when the subclass's build creates
 * the config.
 */
package app.runtime.core;

/**
 * A config of some type, built by its Builder.
 */
public abstract class BaseConfig {

    public final int type;

    public BaseConfig(Builder<?> builder) {
        this.type = builder.type;
    }

    public int getType() {
        return type;
    }

    public abstract static class Builder<T extends BaseConfig> {
        /**
         * Stays 0 unless setType runs before build is called.
         */
        public int type;

        public Builder<T> setType(int type) {
            this.type = type;
            return this;
        }

        public abstract T build();
    }
}
