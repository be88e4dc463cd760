/*
 * Immutable pair of a SQL selection string and its argument array, compared and hashed by the
 * array's contents rather than its identity.
 */
package contact.sync;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;

public final class QuerySelection
{
    public final String selection;
    public final String[] selectionArgs;

    /**
     * Either field may be null; QuerySelections uses (null, null) when there is no filter.
     */
    public QuerySelection(String selection, String[] selectionArgs)
    {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    @Override
    public final boolean equals(Object other)
    {
        if (this == other)
            return true;
        if (!(other instanceof QuerySelection that))
            return false;
        if (!Intrinsics.areEqual(this.selection, that.selection))
            return false;
        // Compared by contents, to match Arrays.hashCode in hashCode.
        if (!Arrays.equals(this.selectionArgs, that.selectionArgs))
            return false;
        return true;
    }

    /**
     * Computes 31 × the selection hash + the contents hash of the args, using 0 for a null part;
     * for example, (null, null) hashes to 0.
     */
    @Override
    public final int hashCode()
    {
        String selection = this.selection;
        int result;
        if (selection == null) result = 0;
        else result = selection.hashCode();

        String[] args = this.selectionArgs;
        result = result * 31;

        int argsHash;
        if (args != null) argsHash = Arrays.hashCode(args);
        else argsHash = 0;

        return result + argsHash;
    }

    @Override
    public final String toString()
    {
        // Arrays.toString prints the argument values, not the array reference.
        String args = Arrays.toString(this.selectionArgs);
        String text = "QuerySelection(selection=" + this.selection + ", selectionArgs=" + args + ")";

        return text;
    }
}
