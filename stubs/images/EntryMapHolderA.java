// Stands in for a holder of an entry map.
package images;

public class EntryMapHolderA {
    public Object entries;
}
