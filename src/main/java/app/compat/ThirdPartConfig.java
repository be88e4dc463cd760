package app.compat;

/**
 * The third part of a group entry, as ResolvedGroupConfig keeps it.
 */
public class ThirdPartConfig {
}
