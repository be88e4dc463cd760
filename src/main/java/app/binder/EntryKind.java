package app.binder;

/**
 * The property type under which a field's tag is kept in a descriptor's properties.
 */
public interface EntryKind {
}
