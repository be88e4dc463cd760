package app.compat;

/**
 * The second part of a group entry, as ResolvedGroupConfig keeps it.
 */
public class SecondPartConfig {
}
