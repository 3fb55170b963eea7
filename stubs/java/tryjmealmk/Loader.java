/*
 * Stand-in for the code protector's runtime class tryjmealmk.Loader, which the published app ships
 * and this tree lacks. The protected classes call Loader.l(key) in their static initializers; the
 * real runtime restores their hidden code there. This stand-in restores nothing: it only lets those
 * classes initialize (see stubs/native/tryjmealmk.c). Their native bodies cannot run here.
 */
package tryjmealmk;

public final class Loader {
    private Loader() {
    }

    public static void l(int key) {
    }
}
