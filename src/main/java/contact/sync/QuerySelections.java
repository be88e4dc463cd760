/*
 * Builds an _id IN selection for a list of string ids.
 */
package contact.sync;

import java.util.List;
import collections.CollectionUtils;


public final class QuerySelections
{
    public static QuerySelection buildIdSelection(List ids)
    {
        if (ids != null && !ids.isEmpty())
        {
            String selection = "_id IN (" +
                    CollectionUtils.joinToString(ids, ",", null, null,
                            new FieldExtractor(13), 30) +
                    ")";

            // The ids become the arguments in list order. A null or empty list yields a selection
            // with both parts null, which leaves queries unfiltered.
            String[] selectionArgs = (String[]) ids.toArray(new String[0]);
            return new QuerySelection(selection, selectionArgs);
        }

        return new QuerySelection(null, null);
    }
}
