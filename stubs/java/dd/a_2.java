/*
 * Stand-in for Play Core's internal logger (its classes carry minified names in the published
 * library, which no registry here serves). splitinstall.SplitInstallInfoProvider makes one with its tag.
 */
package dd;

public class a_2 {
    private final String tag;

    public a_2(String tag) {
        this.tag = tag;
    }
}
