// Stands in for a library object with a flag.
package common;

public class FlagHolder {
    public boolean active = true;
}
