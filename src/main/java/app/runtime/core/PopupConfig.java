/*
 * Immutable popup settings built through a nested builder. The builder collects title and width,
 * and the PopupConfig constructor copies them after the base builder state.
 */
package app.runtime.core;

public class PopupConfig extends BaseConfig {

    public final int width;
    public final String title;

    public PopupConfig(Builder builder) {
        super(builder);
        this.width = builder.getWidth();
        this.title = builder.getTitle();
    }

    public int getWidth() {
        return width;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder extends BaseConfig.Builder<PopupConfig> {
        public String title;
        /**
         * Stays 0, and title stays null, if the setters are never called before build.
         */
        public int width;

        public Builder(){
            // Every popup builder starts with type 4.
            setType(4);
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        @Override
        public PopupConfig build() {
            // Each call creates a new PopupConfig from the builder's current values.
            return new PopupConfig(this);
        }

        public int getWidth() {
            return width;
        }

        public String getTitle() {
            return title;
        }
    }
}
