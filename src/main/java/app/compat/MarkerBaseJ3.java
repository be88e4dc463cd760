/*
 * Declares an empty abstract class that can be used only through subclasses.
 */
package app.compat;

public abstract class MarkerBaseJ3 {
}
