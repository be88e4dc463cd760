/*
 * Queues operations that replace a raw contact's name and nickname data rows with ones built from
 * the old contact's name, appending them to a list the caller owns when invoked. Nothing is queued
 * when the old contact has no name.
 */
package contact.sync;

import model.ContactName;
import model.DataId;
import model.Contact;

import android.content.ContentProviderOperation;
import android.provider.ContactsContract;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.text.StringsKt;

public final class NameDeleteCollector implements kotlin.jvm.functions.Function0
{
    public final Contact oldRawContact;
    public final Contact newRawContact;
    public final long rawContactId;
    public final ArrayList operations;

    /**
     * defaultRawContactId is the target unless the new contact's name carries a numeric secondary
     * id.
     */
    public NameDeleteCollector(Contact oldRawContact, Contact newRawContact, long defaultRawContactId, ArrayList operations)
    {
        this.oldRawContact = oldRawContact;
        this.newRawContact = newRawContact;
        this.rawContactId = defaultRawContactId;
        this.operations = operations;
    }

    @Override
    public final Object invoke()
    {
        ContactName oldName = this.oldRawContact.name;
        if (oldName != null)
        {
            ContactName newName = this.newRawContact.name;
            // For example, secondaryId "42" makes the target 42, while a null dataId or a
            // non-numeric id such as "a1" keeps the default.
            long rawContactId = this.rawContactId;

            if (newName != null)
            {
                DataId id = newName.dataId;
                if (id != null)
                {
                    String secondaryId = id.secondaryId;
                    if (secondaryId != null)
                    {
                        Long longId = StringsKt.toLongOrNull(secondaryId);
                        if (longId != null)
                            rawContactId = longId.longValue();
                    }
                }
            }

            // The delete is placed ahead of the operations built from oldName. When the list is
            // applied in order, it therefore removes the existing name and nickname rows without
            // removing the ones this call adds.
            ArrayList ops = new ArrayList();

            ContentProviderOperation op = ContentProviderOperation.newDelete(ContactsContract.Data.CONTENT_URI)
                    .withSelection(
                            "raw_contact_id = ? AND (mimetype = ? OR mimetype = ?)",
                            new String[]{
                                    String.valueOf(rawContactId),
                                    "vnd.android.cursor.item/name",
                                    "vnd.android.cursor.item/nickname"
                            }
                    )
                    .build();

            Intrinsics.checkNotNullExpressionValue(op, "build(...)");
            ops.add(op);

            ArrayList add = new ArrayList();
            // The name operation is always added for a non-null old name, whatever the nickname
            // holds.
            add.add(oldName.buildOperation(Long.valueOf(rawContactId), 0, false));
            // The nickname row is written only when nonBlank finds content in the nickname.
            if (ContactName.nonBlank(oldName.nickname) != null)
                add.add(oldName.buildDataOperation(Long.valueOf(rawContactId), 0, false));

            ops.addAll(add);
            // Operations are appended to whatever the shared list already holds; nothing is
            // cleared.
            this.operations.addAll(ops);
        }

        return Unit.INSTANCE;
    }
}
