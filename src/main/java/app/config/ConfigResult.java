package app.config;

/**
 * The result a ConfigListener is given.
 */
public class ConfigResult {
}
