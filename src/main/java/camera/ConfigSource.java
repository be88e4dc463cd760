package camera;

/**
 * Where the supported stream combinations come from.
 */
public enum ConfigSource {
    CAPTURE_SESSION_TABLES,
    FEATURE_COMBINATION_TABLE
}
