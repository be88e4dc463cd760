// Stand-in for AndroidX arch-core SafeIterableMap (a linked map appended at its end).
package collections;

public class LinkedEntryMap {
    public LinkedEntry start;
    public LinkedEntry end;
    public int size;

    public LinkedEntry get(Object key) {
        LinkedEntry entry = start;
        while (entry != null) {
            if (entry.key.equals(key)) {
                return entry;
            }
            entry = entry.next;
        }
        return null;
    }
}
