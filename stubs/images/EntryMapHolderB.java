// Stands in for a holder of an entry map.
package images;

public class EntryMapHolderB {
    public Object entries;
}
