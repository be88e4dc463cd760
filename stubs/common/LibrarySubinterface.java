// Stands in for a library interface, a kind of common.LibraryInterface; no member of it is used.
package common;

public interface LibrarySubinterface extends LibraryInterface {
}
