/*
 * Applies content provider operations to the Android contacts provider in batches of at most 200
 * and returns every batch's results concatenated in input order.
 */
package app.binder;

import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import collections.CollectionUtils;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public abstract class ContactBatchApplier {
    public static List apply(ContentResolver contentResolver, List operations) throws OperationApplicationException, RemoteException {
        checks.NullChecks.checkParameter(contentResolver, "contentResolver");
        checks.NullChecks.checkParameter(operations, "operations");
        // An empty list returns the shared empty list without calling the resolver.
        if (operations.isEmpty()) {
            return collections.EmptyListValue.INSTANCE;
        }
        // the contacts provider is fed at most 200 operations per batch
        ArrayList batches = CollectionUtils.chunked(operations, 200);
        ArrayList results = new ArrayList();
        Iterator it = batches.iterator();
        while (it.hasNext()) {
            // Each chunk is copied into a new ArrayList because applyBatch takes an ArrayList; if
            // a later batch throws, earlier batches stay applied, so the whole call is not
            // all-or-nothing.
            ContentProviderResult[] applyBatch = contentResolver.applyBatch("com.android.contacts", new ArrayList((Collection) it.next()));
            checks.NullChecks.checkValue(applyBatch, "applyBatch(...)");
            // Appends this batch's results, keeping the same order as the operations that produced
            // them.
            CollectionsKt.toCollection(ArraysKt.asList(applyBatch), results);
        }
        return results;
    }
}
