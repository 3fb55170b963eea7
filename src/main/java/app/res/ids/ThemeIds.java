/*
 * Holds one fixed int constant, themeId, written as a literal.
 */
package app.res.ids;

public final class ThemeIds {
  public static final int themeId = 2132017464;
}
