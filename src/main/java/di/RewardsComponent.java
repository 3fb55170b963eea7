package di;

/** The rewards module's injector, built on the app's core component. */
public interface RewardsComponent {
}
