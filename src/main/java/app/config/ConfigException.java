/*
 * Checked exception that has no message or fields of its own.
 */
package app.config;

public final class ConfigException extends Exception {
}
