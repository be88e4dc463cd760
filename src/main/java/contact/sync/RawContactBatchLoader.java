/*
 * Queries the raw contacts table for one batch of contact ids and records the results per contact
 * id in a map the caller owns, as a Function1 called once per batch. Mode 0 collects the accounts
 * of each contact, creating a set the first time an id is seen. Any other mode appends raw contact
 * ids to lists the caller must already have put in the map. Every batch merges into the same map,
 * so results build up over calls.
 */
package contact.sync;


import accounts.AccountKey;
import collections.CollectionUtils;
import contact.cursor.CursorUtils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class RawContactBatchLoader implements kotlin.jvm.functions.Function1
{
    public final int mode; // 0 = accounts, otherwise raw contact ids
    public final ContentResolver resolver;
    public final LinkedHashMap results;     // contact id -> account set (mode 0) or raw contact id list

    /**
     * mode is stored as given: only 0 selects the account query, and every other value selects the
     * raw contact id query.
     */
    public RawContactBatchLoader(ContentResolver resolver, LinkedHashMap results, int mode)
    {
        this.mode = mode;
        this.resolver = resolver;
        this.results = results;
    }

    @Override
    public final Object invoke(Object contactIds)
    {
        Unit result = Unit.INSTANCE;
        List batch = (List) contactIds;

        LinkedHashMap results = this.results;
        ContentResolver resolver = this.resolver;

        switch (this.mode)
        {
            case 0:
            {
                Intrinsics.checkNotNullParameter(batch, "batch");

                Uri contentUri = ContactsContract.RawContacts.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");

                // The selection matches only rows with both account columns set. Empty strings
                // still pass it and are filtered out in the loop below.
                String[] projection = new String[]{"contact_id", "account_type", "account_name"};

                // The IN list is built by FieldExtractor, and its arguments come from the batch
                // below, so the placeholder count must match the batch size.
                String selection = "contact_id IN (" +
                        CollectionUtils.joinToString(batch, ",", null, null,
                                new FieldExtractor(7), 30) +
                        ") AND account_type IS NOT NULL AND account_name IS NOT NULL";

                String[] selectionArgs = (String[]) batch.toArray(new String[0]);

                // A null cursor is skipped, leaving results unchanged for this batch.
                Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, null);

                if (cursor != null)
                {
                    try
                    {
                        if (cursor.moveToFirst())
                        {
                            do
                            {
                                String contactId = CursorUtils.getString(cursor, "contact_id");
                                if (contactId != null)
                                {
                                    String type = CursorUtils.getString(cursor, "account_type");
                                    String name = CursorUtils.getString(cursor, "account_name");

                                    // Rows whose account name or type is empty are skipped, so a
                                    // contact with only such rows gets no entry in results.
                                    if (name != null && name.length() != 0)
                                        if (type != null && type.length() != 0)
                                        {
                                            // LinkedHashSet keeps accounts in the order first
                                            // seen; whether a repeated account is merged depends
                                            // on AccountKey equality.
                                            Object set = results.get(contactId);
                                            if (set == null)
                                            {
                                                LinkedHashSet newSet = new LinkedHashSet();
                                                results.put(contactId, newSet);
                                                set = newSet;
                                            }

                                            ((Set) set).add(new AccountKey(type, name));
                                        }
                                }
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable e)
                    {
                        // On error the cursor is closed through closeFinally with the original exception
                        // attached, then that exception is rethrown.
                        try
                        {
                            throw e;
                        } finally
                        {
                            kotlin.io.CloseableKt.closeFinally(cursor, e);
                        }
                    }

                    // Reached only when the loop finishes without throwing; the error path closes
                    // the cursor itself.
                    cursor.close();
                }
                break;
            }

            default:
            {
                Intrinsics.checkNotNullParameter(batch, "batch");

                Uri contentUri = ContactsContract.RawContacts.CONTENT_URI;
                Intrinsics.checkNotNullExpressionValue(contentUri, "CONTENT_URI");

                // Same batch selection as mode 0 but without the account filter, so raw contacts
                // with no account are included.
                String[] projection = new String[]{"contact_id", "_id"};

                String selection = "contact_id IN (" +
                        CollectionUtils.joinToString(batch, ",", null, null,
                                new FieldExtractor(9), 30) +
                        ")";

                String[] selectionArgs = (String[]) batch.toArray(new String[0]);

                Cursor cursor = resolver.query(contentUri, projection, selection, selectionArgs, null);

                if (cursor != null)
                {
                    try
                    {
                        if (cursor.moveToFirst())
                        {
                            do
                            {
                                String contactId = CursorUtils.getString(cursor, "contact_id");
                                if (contactId != null)
                                {
                                    // Rows with a null _id are skipped.
                                    Number rawId = CursorUtils.getLong(cursor, "_id");
                                    if (rawId != null)
                                    {
                                        long rawContactId = rawId.longValue();
                                        // Precondition: results must already hold a list for each
                                        // contact id; ids without one are skipped, and no list is
                                        // created here. For example, results {"5": []} with rows
                                        // (5, 12), (5, 13) and (6, 20) end as {"5": [12, 13]}.
                                        List list = (List) results.get(contactId);
                                        if (list != null)
                                            list.add(Long.valueOf(rawContactId));
                                    }
                                }
                            } while (cursor.moveToNext());
                        }
                    } catch (Throwable e)
                    {
                        try
                        {
                            throw e;
                        } finally
                        {
                            kotlin.io.CloseableKt.closeFinally(cursor, e);
                        }
                    }

                    cursor.close();
                }
            }
        }

        return result;
    }
}
