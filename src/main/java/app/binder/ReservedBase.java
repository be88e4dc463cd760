/*
 * Declares an empty abstract base type with no members or behavior.
 */
package app.binder;

abstract public class ReservedBase {}
