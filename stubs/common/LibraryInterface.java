// Stands in for a library interface that common.LibrarySubinterface extends; no member of it is used.
package common;

public interface LibraryInterface {
}
