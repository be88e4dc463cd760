/*
 * Builds ContentProviderOperation batches for the Android contacts provider. insertOperations
 * turns a whole Contact into one raw-contact insert followed by data-row inserts in a fixed order,
 * asking an optional callback, through testAtCursor, about each row's position in the batch.
 * updateOperations diffs an old and a new Contact only for the property names in the given set,
 * handing each row kind to DiffHelper, and ends with at most one update of the contact's starred,
 * ringtone and voicemail flags. contactOperation writes those flags without any diff;
 * putTypeAndLabel and putIfPresent fill ContentValues.
 */
package app.binder;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.ContactsContract;

import accounts.AccountKey;
import app.camera.FieldExtractor;
import model.AndroidInfo;
import model.Contact;
import contacts.JsonFieldParser;
import app.coroutines.ContextFoldOperation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import model.AddressRow;
import model.ContactName;
import model.EmailRow;
import model.EventRow;
import model.NoteRow;
import model.OrganizationRow;
import model.PhoneRow;
import model.RelationRow;
import model.SocialMediaRow;
import model.WebsiteRow;
import contact.sync.EmailDeleteOperation;
import contact.sync.EmailUpdateOperation;
import contact.sync.EventDeleteOperation;
import contact.sync.EventUpdateOperation;
import contact.sync.NameDeleteCollector;
import contact.sync.NoteDeleteOperation;
import contact.sync.NoteUpdateOperation;
import contact.sync.OrganizationDeleteOperation;
import contact.sync.OrganizationUpdateOperation;
import contact.sync.PhoneDeleteOperation;
import contact.sync.PhoneUpdateOperation;
import contact.sync.RelationDeleteOperation;
import contact.sync.RelationUpdateOperation;
import contact.sync.SocialMediaDeleteOperation;
import contact.sync.SocialMediaUpdateOperation;
import contact.sync.ToDeleteOperation;
import contact.sync.ToUpdateOperation;
import contact.sync.WebsiteDeleteOperation;
import contact.sync.WebsiteUpdateOperation;

import java.util.ArrayList;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import java.util.Iterator;

public abstract class ContactOperations {

    /**
     * Rows are emitted in a fixed order: raw contact, name, phones, emails, addresses,
     * organizations, websites, social media, events, relations, notes. Before each callback query
     * idx equals baseRawContactIndex plus ops.size(), so the callback sees the index each row will
     * have if this list starts at baseRawContactIndex; contactIndex is passed unchanged to every
     * row builder.
     */
    public static ArrayList insertOperations(Contact contact, AccountKey account, int contactIndex,
                                                   int baseRawContactIndex, FieldExtractor fieldExtractor) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        ArrayList ops = new ArrayList();
        // A mutable counter holder, because testAtCursor reads the position through a Ref.IntRef.
        Ref.IntRef idx = new Ref.IntRef();
        idx.element = baseRawContactIndex;

        ContentProviderOperation.Builder rawContactInsert = ContentProviderOperation.newInsert(
                ContactsContract.RawContacts.CONTENT_URI);
        // With no account both columns are set to null rather than omitted.
        rawContactInsert.withValue("account_type", account != null ? account.type : null);
        rawContactInsert.withValue("account_name", account != null ? account.name : null);
        ContentProviderOperation rawContactOperation = rawContactInsert.build();
        Intrinsics.checkNotNullExpressionValue(rawContactOperation, "build(...)");
        ops.add(rawContactOperation);
        // Counts the raw-contact insert, so the first data row is tested at baseRawContactIndex +
        // 1.
        idx.element++;

        ContactName name = contact.name;
        if (name != null) {
            // One answer covers the whole name group, so the nickname row gets the display name's
            // flag even though it sits one position later.
            boolean hasCursor = testAtCursor(fieldExtractor, idx);
            ArrayList nameOps = new ArrayList();
            nameOps.add(name.buildOperation(null, contactIndex, hasCursor));
            // The nickname row is added only when nonBlank returns non-null.
            if (ContactName.nonBlank(name.nickname) != null) {
                nameOps.add(name.buildDataOperation(null, contactIndex, hasCursor));
            }
            ArrayList nameOperations = nameOps;
            // nameOps is appended whole, so the name row always precedes the nickname row.
            ops.addAll(nameOperations);
            // Advances by 1 or 2, depending on whether the nickname row was added.
            idx.element = idx.element + nameOps.size();
        }

        // Example with baseRawContactIndex 5 and a nickname: raw contact at 5, name rows at 6 and
        // 7 (both using the answer for 6), so the first phone is tested at 8; with no name it
        // would be 6.
        for (PhoneRow phone : contact.phones) {
            // Queried before the add and the increment, so the answer belongs to the index this
            // phone row takes.
            boolean hasCursor = testAtCursor(fieldExtractor, idx);
            // A null element in the list throws here before any row is built for it.
            Intrinsics.checkNotNullParameter(phone, "phone");
            ops.add(PhoneRow.buildPhoneOperation(phone, null, contactIndex, hasCursor, 1));
            idx.element++;
        }

        for (EmailRow email : contact.emails) {
            boolean hasCursor = testAtCursor(fieldExtractor, idx);
            Intrinsics.checkNotNullParameter(email, "email");
            ops.add(EmailRow.buildEmailOperation(email, null, contactIndex, hasCursor, 1));
            idx.element++;
        }

        for (AddressRow addr : contact.addresses) {
            boolean hasCursor = testAtCursor(fieldExtractor, idx);
            Intrinsics.checkNotNullParameter(addr, "address");
            ops.add(AddressRow.buildAddressOperation(addr, null, contactIndex, hasCursor, 1));
            idx.element++;
        }

        for (OrganizationRow org : contact.organizations) {
            boolean hasCursor = testAtCursor(fieldExtractor, idx);
            Intrinsics.checkNotNullParameter(org, "org");
            ops.add(OrganizationRow.buildOrgOperation(org, null, contactIndex, hasCursor, 1));
            idx.element++;
        }

        for (WebsiteRow site : contact.websites) {
            boolean hasCursor = testAtCursor(fieldExtractor, idx);
            Intrinsics.checkNotNullParameter(site, "website");
            ops.add(WebsiteRow.buildWebsiteOperation(site, null, contactIndex, hasCursor, 1));
            idx.element++;
        }

        for (SocialMediaRow sm : contact.socialMedia) {
            boolean hasCursor = testAtCursor(fieldExtractor, idx);
            Intrinsics.checkNotNullParameter(sm, "social");
            ops.add(SocialMediaRow.buildSocialOperation(sm, null, contactIndex, hasCursor, 1));
            idx.element++;
        }

        for (EventRow event : contact.events) {
            boolean hasCursor = testAtCursor(fieldExtractor, idx);
            Intrinsics.checkNotNullParameter(event, "event");
            ops.add(EventRow.buildOperation(event, null, contactIndex, hasCursor, 1));
            idx.element++;
        }

        for (RelationRow rel : contact.relations) {
            boolean hasCursor = testAtCursor(fieldExtractor, idx);
            Intrinsics.checkNotNullParameter(rel, "relation");
            ops.add(RelationRow.buildOperation(rel, null, contactIndex, hasCursor, 1));
            idx.element++;
        }

        Iterable<NoteRow> notesIterable = contact.notes;
        Intrinsics.checkNotNullParameter(notesIterable, "<this>");
        // Notes go through a lazy sequence, so the JsonFieldParser transform runs for each note
        // just before its row is built, interleaved with the callback calls.
        Sequence sequence = CollectionsKt.asSequence(notesIterable);
        JsonFieldParser transform = new JsonFieldParser(10);
        Sequence mappedSequence = SequencesKt.map(sequence, transform);
        Iterator iterator = mappedSequence.iterator();
        while (iterator.hasNext()) {
            // The mapped value is cast back to NoteRow, so the transform must yield a NoteRow for
            // each note.
            NoteRow note = (NoteRow) iterator.next();
            boolean hasCursor = testAtCursor(fieldExtractor, idx);
            ops.add(NoteRow.buildOperation(note, null, contactIndex, hasCursor, 1));
            idx.element++;
        }

        // A contact with no name and empty lists still yields the single raw-contact insert.
        return ops;
    }

    /**
     * Only property names present in changedProperties produce row operations, and the order of
     * the checks fixes their order in the batch: name, phone, email, address, organization,
     * website, social media, event, relation, note, then the contact flags. Row operations use
     * rawContactId, while the flag update targets the contact id parsed from oldContact.id.
     */
    public static ArrayList updateOperations(ContentResolver resolver, Contact oldContact,
                                                  Contact newContact, Set changedProperties,
                                                  long rawContactId) {
        AndroidInfo oldAndroidInfo = oldContact.androidInfo;

        Intrinsics.checkNotNullParameter(changedProperties, "properties");
        ArrayList ops = new ArrayList();

        // Built up front but run only when "name" is listed; it is handed the shared ops list, and
        // running it first puts whatever it adds ahead of the other rows.
        Function0 nameAction = new NameDeleteCollector(newContact, oldContact, rawContactId, ops);
        if (changedProperties.contains("name")) {
            nameAction.invoke();
        }

        if (changedProperties.contains("phone")) {
            // DiffHelper is given ops with both phone lists, rawContactId, a parser, a fold
            // operation and the update and delete factories; each row kind below repeats the call
            // with its own arguments.
            DiffHelper.diff(ops, oldContact.phones, newContact.phones, rawContactId,
                    new JsonFieldParser(24), new ContextFoldOperation(17),
                    PhoneUpdateOperation.INSTANCE, PhoneDeleteOperation.INSTANCE);
        }

        if (changedProperties.contains("email")) {
            DiffHelper.diff(ops, oldContact.emails, newContact.emails, rawContactId,
                    new JsonFieldParser(19), new ContextFoldOperation(11),
                    EmailUpdateOperation.INSTANCE, EmailDeleteOperation.INSTANCE);
        }

        if (changedProperties.contains("address")) {
            DiffHelper.diff(ops, oldContact.addresses, newContact.addresses, rawContactId,
                    new JsonFieldParser(17), new ContextFoldOperation(9),
                    ToUpdateOperation.TO_UPDATE_OPERATION, ToDeleteOperation.TO_DELETE_OPERATION);
        }

        if (changedProperties.contains("organization")) {
            DiffHelper.diff(ops, oldContact.organizations, newContact.organizations, rawContactId,
                    new JsonFieldParser(18), new ContextFoldOperation(10),
                    OrganizationUpdateOperation.INSTANCE, OrganizationDeleteOperation.INSTANCE);
        }

        if (changedProperties.contains("website")) {
            DiffHelper.diff(ops, oldContact.websites, newContact.websites, rawContactId,
                    new JsonFieldParser(23), new ContextFoldOperation(16),
                    WebsiteUpdateOperation.INSTANCE, WebsiteDeleteOperation.INSTANCE);
        }

        if (changedProperties.contains("socialMedia")) {
            DiffHelper.diff(ops, oldContact.socialMedia, newContact.socialMedia, rawContactId,
                    new JsonFieldParser(20), new ContextFoldOperation(12),
                    SocialMediaUpdateOperation.INSTANCE, SocialMediaDeleteOperation.INSTANCE);
        }

        if (changedProperties.contains("event")) {
            DiffHelper.diff(ops, oldContact.events, newContact.events, rawContactId,
                    new JsonFieldParser(21), new ContextFoldOperation(14),
                    EventUpdateOperation.INSTANCE, EventDeleteOperation.INSTANCE);
        }

        if (changedProperties.contains("relation")) {
            DiffHelper.diff(ops, oldContact.relations, newContact.relations, rawContactId,
                    new JsonFieldParser(16), new ContextFoldOperation(13),
                    RelationUpdateOperation.INSTANCE, RelationDeleteOperation.INSTANCE);
        }

        if (changedProperties.contains("note")) {
            DiffHelper.diff(ops, oldContact.notes, newContact.notes, rawContactId,
                    new JsonFieldParser(22), new ContextFoldOperation(15),
                    NoteUpdateOperation.INSTANCE, NoteDeleteOperation.INSTANCE);
        }

        // This runs whatever changed. A null contact id throws NullPointerException and a
        // non-numeric one throws NumberFormatException, even when the set is empty.
        String contactIdStr = oldContact.id;
        Intrinsics.checkNotNull(contactIdStr);
        long contactId = Long.parseLong(contactIdStr);
        ContentProviderOperation.Builder androidInfoUpdate = ContentProviderOperation.newUpdate(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, contactId));
        Intrinsics.checkNotNullExpressionValue(androidInfoUpdate, "newUpdate(...)");

        AndroidInfo newAndroidInfo = newContact.androidInfo;
        Boolean newStarred = newAndroidInfo != null ? newAndroidInfo.starred : null;
        Boolean oldStarred = oldAndroidInfo != null ? oldAndroidInfo.starred : null;
        // Set by any of the three checks below; the update is built only when at least one column
        // was written.
        boolean hasAndroidUpdate = false;

        // A flag is written only when listed, changed and non-null, so clearing a value (new null,
        // old true) adds nothing. Example: favorite listed, old false, new true gives starred = 1.
        if (changedProperties.contains("favorite") && !Intrinsics.areEqual(newStarred, oldStarred) && newStarred != null) {
            androidInfoUpdate.withValue("starred", newStarred.booleanValue() ? 1 : 0);
            hasAndroidUpdate = true;
        }

        String newRingtone = newAndroidInfo != null ? newAndroidInfo.ringtone : null;
        String oldRingtone = oldAndroidInfo != null ? oldAndroidInfo.ringtone : null;
        // The ringtone string is written as given, with no trimming.
        if (changedProperties.contains("ringtone") && !Intrinsics.areEqual(newRingtone, oldRingtone) && newRingtone != null) {
            androidInfoUpdate.withValue("custom_ringtone", newRingtone);
            hasAndroidUpdate = true;
        }

        Boolean newSendToVoicemail = newAndroidInfo != null ? newAndroidInfo.sendToVoicemail : null;
        Boolean oldSendToVoicemail = oldAndroidInfo != null ? oldAndroidInfo.sendToVoicemail : null;
        if (changedProperties.contains("sendToVoicemail") && !Intrinsics.areEqual(newSendToVoicemail, oldSendToVoicemail) && newSendToVoicemail != null) {
            androidInfoUpdate.withValue("send_to_voicemail", newSendToVoicemail.booleanValue() ? 1 : 0);
            hasAndroidUpdate = true;
        }

        if (hasAndroidUpdate) {
            ContentProviderOperation androidInfoOperation = androidInfoUpdate.build();
            Intrinsics.checkNotNullExpressionValue(androidInfoOperation, "build(...)");
            ops.add(androidInfoOperation);
        }

        // With nothing listed this returns an empty list, after the id parse has still run.
        return ops;
    }

    /**
     * Unlike updateOperations, this writes every non-null flag without comparing it to a
     * previous state. It returns null when no flag is set, so callers must check before adding the
     * result to a batch.
     */
    public static ContentProviderOperation contactOperation(long rawContactId, Contact contact) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(
                ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, rawContactId));
        Intrinsics.checkNotNullExpressionValue(builder, "newUpdate(...)");

        AndroidInfo info = contact.androidInfo;
        boolean hasChange = false;

        Boolean starred = info != null ? info.starred : null;
        if (starred != null) {
            // Booleans are stored as 1 or 0.
            builder.withValue("starred", starred.booleanValue() ? 1 : 0);
            hasChange = true;
        }

        String ringtone = info != null ? info.ringtone : null;
        if (ringtone != null) {
            builder.withValue("custom_ringtone", ringtone);
            hasChange = true;
        }

        Boolean sendToVoicemail = info != null ? info.sendToVoicemail : null;
        if (sendToVoicemail != null) {
            builder.withValue("send_to_voicemail", sendToVoicemail.booleanValue() ? 1 : 0);
            hasChange = true;
        }

        if (hasChange) {
            return builder.build();
        }
        return null;
    }

    // Asks the optional callback about the operation index the cursor is currently at.
    public static final boolean testAtCursor(Function1 callback, Ref.IntRef idx) {
        // With no callback every row is built with a false flag.
        if (callback == null) {
            return false;
        }
        // The result is cast to Boolean and unboxed, so a null answer throws NullPointerException
        // and a non-Boolean one ClassCastException.
        return (Boolean) callback.invoke(idx.element);
    }

    /**
     * data2 always receives typeValue; data3 gets the label only when it is non-empty and
     * primaryType is null or equal to typeValue. Example: type 0, primaryType 0, label "Gym"
     * stores both; type 2 with the same primaryType drops the label. A null label throws on
     * length().
     */
    public static void putTypeAndLabel(ContentValues values, int typeValue, String label, Integer primaryType) {
        values.put("data2", typeValue);
        if (label.length() > 0) {
            if (primaryType == null || typeValue == primaryType.intValue()) {
                values.put("data3", label);
            }
        }
    }

    /**
     * Trims the value and stores it only if something remains: " a " becomes "a", while null, ""
     * and "   " leave values untouched.
     */
    public static void putIfPresent(ContentValues values, String key, String value) {
        if (value != null) {
            String normalized = StringsKt.trim(value).toString();
            if ((normalized != null ? normalized.length() : 0) > 0) {
                values.put(key, normalized);
            }
        }
    }
}
