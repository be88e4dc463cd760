package app.compat;

/**
 * The first part of a group entry, as ResolvedGroupConfig keeps it.
 */
public class FirstPartConfig {
}
