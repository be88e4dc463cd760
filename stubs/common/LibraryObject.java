// Stands in for a library object.
package common;

public class LibraryObject {
}
