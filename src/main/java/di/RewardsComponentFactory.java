package di;

import di2.AppComponent;

/** Builds the rewards module's component from the app's core component. */
public final class RewardsComponentFactory implements RewardsComponent {
    private final AppComponent tfCoreComponent;

    private RewardsComponentFactory(AppComponent tfCoreComponent) {
        this.tfCoreComponent = tfCoreComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppComponent tfCoreComponent;

        public Builder tfCoreComponent(AppComponent tfCoreComponent) {
            this.tfCoreComponent = tfCoreComponent;
            return this;
        }

        public RewardsComponent build() {
            if (tfCoreComponent == null) {
                throw new IllegalStateException("tfCoreComponent must be set");
            }
            return new RewardsComponentFactory(tfCoreComponent);
        }
    }
}
