/*
 * Routes Flutter method-channel calls to Android's contacts provider and to the ringtone,
 * blocked-number, account and SIM services, using the operation index fixed when the instance is
 * built. execute switches on that index: short operations run inline and the larger ones live in
 * private helpers. Writes become ContentProviderOperation lists applied to the
 * "com.android.contacts" authority in chunks of at most 200, while ID lists in queries and deletes
 * are split into chunks of 900. Bulk insert and update build up pending operations in
 * ObjectHolders, flush them whenever the next contact would push the count past 200, and write
 * photos only after the operations are applied. A shared Callback flag records that an error was
 * already reported, so the caller stops and sends no success reply.
 */
package app.contacts;

import accounts.AccountKey;

import app.binder.BooleanFlags;
import app.binder.Closeables;
import app.binder.ContactAccountUtils;
import app.binder.ContactBatchApplier;
import app.binder.ContactJsonParser;
import app.binder.ContactOperations;
import app.binder.ContactRowReader;
import app.binder.ListFactory;
import app.binder.PhotoRemover;
import app.binder.RingtoneMaps;

import app.camera.FieldExtractor;
import camera.recorder.TaskRunnable;

import contact.builder.ContactBuilder;

import io.flutter.plugin.common.MethodChannel;

import collections.CollectionSizes;
import collections.CollectionUtils;
import collections.EmptyListValue;
import collections.EmptyMapValue;
import collections.EmptySetValue;
import collections.MapUtils;

import model.PhoneRow;
import model.Photo;

import functions.RawContactFactory;

import groupmodel.ContactGroup;
import app.compat.ContactGroupUtils;

import growable.ListAccumulator;
import growable.SetAccumulator;


import contact.sync.ContactDataBatchLoader;
import contact.sync.ContactLoader;
import contact.sync.ContactsProjections;
import contact.sync.RawContactBatchLoader;

import model.Contact;
import model.Metadata;

import plugin.BaseOperation;
import contact.cursor.CursorUtils;

import ref.Callback;
import ref.ObjectHolder;

import io.flutter.plugin.common.MethodCall;

import text.ParseUtils;

import tuple.MappedValues;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.provider.BlockedNumberContract;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * A {@link BaseOperation} for contacts operations.
 *
 * Each instance handles the single operation selected by its index.
 *
 * Supports operations like opening contact settings, reading and writing contacts and groups,
 * ringtone management, call blocking, and SIM contacts.
 */
public final class ContactsPlugin extends BaseOperation {

    /**
     * Chooses the branch of execute that runs. Indexes 0 to 28 have explicit cases, and any other
     * value falls through to the default single-group lookup. The value is final, so an instance
     * always performs the same operation.
     */
    public final int operation;

    /**
     * Passes context and executor to BaseOperation, which also supplies the context, handler,
     * success and error members used throughout execute, and then records the operation index.
     */
    public ContactsPlugin(Context context, ExecutorService executorService, int operation) {
        super(context, executorService);
        this.operation = operation;
    }

    /**
     * Applies the pending operations in batches of 200 and clears them.
     * On failure the error is reported and the batch is marked as failed.
     */
    public static final void flushOperations(ObjectHolder operations, Callback batchFailed, ContentResolver resolver,
            ContactsPlugin plugin, MethodChannel.Result result) {
        // Does nothing when nothing is pending or an earlier batch already failed, so callers can
        // invoke it unconditionally at the end of a loop. Each chunk is its own applyBatch call,
        // so chunks applied before a failure stay applied. The first failing chunk ends the loop,
        // reports the error once and sets batchFailed so the caller returns without replying
        // success. Example: 450 pending operations are applied as chunks of 200, 200 and 50.
        if (!((List) operations.value).isEmpty() && !batchFailed.flag) {
            try {
                List pending = (List) operations.value;
                if (!pending.isEmpty()) {
                    ArrayList batches = CollectionUtils.chunked((Iterable) pending, 200);
                    int size = batches.size();
                    int i = 0;
                    while (i < size) {
                        List<ContentProviderOperation> batch = (List<ContentProviderOperation>) batches.get(i);
                        i++;
                        // applyBatch takes an ArrayList, so each chunk returned by chunked is
                        // copied into one before it is passed to the contacts authority.
                        resolver.applyBatch("com.android.contacts", new ArrayList<>(batch));
                    }
                }
            } catch (Exception e) {
                plugin.error(result, "Failed to apply batch: " + e.getMessage());
                batchFailed.flag = true;
            }
            // The pending list is replaced after both success and failure, so a failed batch is
            // never retried and the holder starts empty for the next contact's operations.
            operations.value = new ArrayList<>();
        }
    }

    /**
     * Inserts the pending raw contacts, then applies the contact-level operations and photos,
     * and appends the IDs of the created contacts to {@code contactIds}.
     */
    public static final void insertContacts(ObjectHolder operations, Callback batchFailed, ContentResolver resolver,
            ObjectHolder rawContactIndexes, ContactsPlugin plugin, MethodChannel.Result result, ObjectHolder addedContacts,
            ObjectHolder photoContacts, ArrayList contactIds)
            throws OperationApplicationException, RemoteException, IOException {
        // Uses the same guard as flushOperations. Unlike it, exceptions from applying the
        // raw-contact operations, from the queries and from writing photos propagate to the
        // caller. Only raw contacts that have no resolvable contact ID are reported through error
        // and batchFailed.
        if (!((List) operations.value).isEmpty() && !batchFailed.flag) {
            List results = ContactBatchApplier.apply(resolver, (List) operations.value);
            Iterable indexes = (Iterable) rawContactIndexes.value;
            ArrayList<Long> rawContactIds = new ArrayList<>(CollectionSizes.sizeOrDefault(indexes));
            // rawContactIndexes holds, for each queued contact, the position of its raw-contact
            // insert in the pending list, so that entry in the apply results carries the new raw
            // contact's URI and parseId gives its ID. Example: contacts whose inserts sit at
            // positions 0 and 7 read results 0 and 7. The list keeps the order in which contacts
            // were queued.
            for (Object index : indexes) {
                Uri uri = ((ContentProviderResult) results.get(((Number) index).intValue())).uri;
                rawContactIds.add(Long.valueOf(ContentUris.parseId(uri)));
            }

            Map emptyMap = EmptyMapValue.INSTANCE;
            Map rawToContact;
            int missing;
            // One RawContacts query over every new raw ID maps each one to its aggregate contact
            // ID. With no raw IDs the query is skipped and the map is empty.
            if (rawContactIds.isEmpty()) {
                rawToContact = emptyMap;
                missing = 0;
            } else {
                Uri uri = ContactsContract.RawContacts.CONTENT_URI;
                String[] projection = {"_id", "contact_id"};
                String selection = "_id IN ("
                        + CollectionUtils.joinToString(rawContactIds, ",", null, null, new FieldExtractor(8), 30) + ")";
                ArrayList<String> args = new ArrayList<>(CollectionSizes.sizeOrDefault(rawContactIds));
                for (Long rawContactId : rawContactIds) {
                    args.add(String.valueOf(rawContactId.longValue()));
                }
                String[] selectionArgs = args.toArray(new String[0]);
                missing = 0;
                Cursor cursor = resolver.query(uri, projection, selection, selectionArgs, null);
                // Stays null when the resolver returns no cursor and then falls back to the empty
                // map, which makes every new raw contact count as missing in the check below.
                rawToContact = null;
                if (cursor != null) {
                    try {
                        Object rows;
                        if (!cursor.moveToFirst()) {
                            rows = EmptyListValue.INSTANCE;
                        } else {
                            ListAccumulator builder = ListFactory.newList();
                            // A row with a null _id or contact_id adds a null pair, and
                            // filterNotNull drops it before toMap. That raw contact is therefore
                            // absent from the map, not mapped to null.
                            do {
                                Long rawContactId = CursorUtils.getLong(cursor, "_id");
                                MappedValues pair;
                                if (rawContactId != null) {
                                    Long contactId = CursorUtils.getLong(cursor, "contact_id");
                                    if (contactId != null) {
                                        pair = new MappedValues(rawContactId, contactId);
                                    } else {
                                        pair = null;
                                    }
                                } else {
                                    pair = null;
                                }
                                builder.add(pair);
                            } while (cursor.moveToNext());
                            rows = ListFactory.build(builder);
                        }
                        rawToContact = MapUtils.toMap(CollectionUtils.filterNotNull((Iterable) rows));
                    } catch (Throwable t) {
                        // On the failure path the cursor is closed through closeFinally before the
                        // throwable is rethrown. The success path closes it after the try block,
                        // so the cursor is released on both paths.
                        Closeables.closeFinally(cursor, t);
                        throw t;
                    }
                    cursor.close();
                }
                if (rawToContact == null) {
                    rawToContact = emptyMap;
                }
            }

            // At the first raw ID that has no contact ID, the inner loop counts every missing ID
            // in the whole list, reports that total once, flags the batch and returns. No
            // contact-level operations or photos are then written, even though the raw contacts
            // were already inserted. Example: three new raw IDs with two unmapped produce "Failed
            // to get contact IDs for 2 raw contact(s)". The counter check throws if the count ever
            // wraps negative.
            if (!rawContactIds.isEmpty()) {
                for (Long rawContactId : rawContactIds) {
                    if (!rawToContact.containsKey(rawContactId.longValue())) {
                        if (!rawContactIds.isEmpty()) {
                            for (Long other : rawContactIds) {
                                if (!rawToContact.containsKey(other.longValue()) && ++missing < 0) {
                                    throw new ArithmeticException("Count overflow has happened.");
                                }
                            }
                        }
                        plugin.error(result, "Failed to get contact IDs for " + missing + " raw contact(s)");
                        batchFailed.flag = true;
                        return;
                    }
                }
            }

            // addedContacts and rawContactIds each gain one entry per queued contact in the same
            // order, so zipping them pairs each parsed contact with its own raw ID. The loop stops
            // at the end of the shorter list.
            Iterable contacts = (Iterable) addedContacts.value;
            Iterator contactIterator = contacts.iterator();
            Iterator rawIdIterator = rawContactIds.iterator();
            ArrayList pairs = new ArrayList<>(Math.min(CollectionSizes.sizeOrDefault(contacts),
                    CollectionSizes.sizeOrDefault(rawContactIds)));
            while (contactIterator.hasNext() && rawIdIterator.hasNext()) {
                Object contact = contactIterator.next();
                Object rawContactId = rawIdIterator.next();
                pairs.add(new MappedValues(contact, rawContactId));
            }

            // Contact-level operations address the aggregate contact, whose ID exists only after
            // the raw inserts above are applied, so they must run in this second pass. A null from
            // contactOperation means the contact needs no such operation.
            ArrayList<ContentProviderOperation> contactOperations = new ArrayList<>();
            for (Object item : pairs) {
                MappedValues pair = (MappedValues) item;
                Contact contact = (Contact) pair.first;
                Object contactId = rawToContact.get(((Number) pair.second).longValue());
                ContentProviderOperation operation = ContactOperations.contactOperation(((Number) contactId).longValue(), contact);
                if (operation != null) {
                    contactOperations.add(operation);
                }
            }
            // Applied in chunks of 200, each one a separate applyBatch call. An exception here
            // propagates, and the holders below are left unreset.
            if (!contactOperations.isEmpty()) {
                ArrayList batches = CollectionUtils.chunked(contactOperations, 200);
                int size = batches.size();
                int i = 0;
                while (i < size) {
                    List<ContentProviderOperation> batch = (List<ContentProviderOperation>) batches.get(i);
                    i++;
                    resolver.applyBatch("com.android.contacts", new ArrayList<>(batch));
                }
            }

            // Each photo entry holds an index into addedContacts. Because that list lines up with
            // rawContactIds, the same index selects the raw contact whose display_photo is opened
            // for read-write. Example: a photo on the third contact of the batch has index 2 and
            // goes to rawContactIds.get(2).
            for (Object item : (Iterable) photoContacts.value) {
                MappedValues pair = (MappedValues) item;
                int index = ((Number) pair.first).intValue();
                byte[] photoData = (byte[]) pair.second;
                long rawContactId = rawContactIds.get(index).longValue();
                AssetFileDescriptor fd = resolver.openAssetFileDescriptor(Uri.withAppendedPath(
                        ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId), "display_photo"), "rw");
                // A null descriptor skips that photo without an error. The output stream is closed
                // before the descriptor, and each is closed through closeFinally if the write
                // fails.
                if (fd != null) {
                    try {
                        FileOutputStream fos = fd.createOutputStream();
                        try {
                            fos.write(photoData);
                        } catch (Throwable t) {
                            Closeables.closeFinally(fos, t);
                            throw t;
                        }
                        fos.close();
                    } catch (Throwable t) {
                        Closeables.closeFinally(fd, t);
                        throw t;
                    }
                    fd.close();
                }
            }

            // Contact IDs are converted to strings in insertion order and appended to the caller's
            // list, so successive batches add up into one result in the same order as the request.
            ArrayList<String> newContactIds = new ArrayList<>(CollectionSizes.sizeOrDefault(rawContactIds));
            for (Long rawContactId : rawContactIds) {
                Object contactId = rawToContact.get(rawContactId.longValue());
                newContactIds.add(String.valueOf(((Number) contactId).longValue()));
            }
            contactIds.addAll(newContactIds);
            // All four holders are reset together. This keeps the recorded indexes relative to the
            // next batch's pending list, which starts again at position 0.
            operations.value = new ArrayList<>();
            rawContactIndexes.value = new ArrayList<>();
            photoContacts.value = new ArrayList<>();
            addedContacts.value = new ArrayList<>();
        }
    }

    /**
     * Get a single contact by ID.
     */
    private final void getContact(MethodCall request, MethodChannel.Result result) {
        // Entries that are not strings are dropped from the property list. A missing list becomes
        // an empty set, unlike the profile query in execute, which falls back to ALL_PROPERTIES.
        String contactId = (String) request.argument("id");
        List propertiesList = (List) request.argument("properties");
        ArrayList<String> propertyNames = null;
        if (propertiesList != null) {
            propertyNames = new ArrayList<>();
            for (Object item : propertiesList) {
                String property = item instanceof String ? (String) item : null;
                if (property != null) propertyNames.add(property);
            }
        }
        Set properties = propertyNames != null ? CollectionUtils.toSet(propertyNames) : EmptySetValue.INSTANCE;

        Map accountMap = (Map) request.argument("account");
        Object nameValue = accountMap != null ? accountMap.get("name") : null;
        Object typeValue = accountMap != null ? accountMap.get("type") : null;
        String name = null;
        String type = null;
        AccountKey account = null;
        if (nameValue instanceof String) {
            name = (String) nameValue;
        }
        if (typeValue instanceof String) {
            type = (String) typeValue;
        }
        // An account filter is built only when both name and type are non-empty strings. Any
        // partial or malformed account map leaves the filter null.
        if (name != null && !name.isEmpty() && type != null && !type.isEmpty()) {
            account = new AccountKey(type, name);
        }

        List rawContactIdsList = (List) request.argument("rawContactIds");
        ArrayList<Long> rawContactIds = null;
        if (rawContactIdsList != null) {
            rawContactIds = new ArrayList<>();
            for (Object item : rawContactIdsList) {
                // Only entries that arrive as Long are kept, so raw IDs delivered as any other
                // numeric type are dropped from the filter.
                Long rawContactId = item instanceof Long ? (Long) item : null;
                if (rawContactId != null) rawContactIds.add(rawContactId);
            }
        }

        Boolean lookupBool = (Boolean) request.argument("lookup");
        boolean lookup = lookupBool != null ? lookupBool.booleanValue() : false;

        ContentResolver contentResolver = context.getContentResolver();
        // lookup defaults to false when the argument is absent. A null result from loadContact
        // becomes an error naming the requested ID, not a null success.
        Contact contact = ContactLoader.loadContact(contentResolver, contactId, properties, account, rawContactIds, lookup);
        if (contact != null) {
            success(result, contact.toMap());
            return;
        }
        error(result, "Contact with ID " + contactId + " not found");
    }

    /**
     * Update several contacts; all of them must have been fetched with the same properties.
     */
    private final void updateContacts(MethodCall request, MethodChannel.Result result)
            throws OperationApplicationException, RemoteException, IOException {
        // Every map is parsed into a Contact first. Contacts without an id are left out of
        // contactIds, but they are still visited in the write loop, where a null id reports an
        // error and stops.
        List contactsList = (List) request.argument("contacts");
        ContentResolver resolver = context.getContentResolver();

        ArrayList<Contact> contacts = new ArrayList<>(CollectionSizes.sizeOrDefault(contactsList));
        for (Object item : contactsList) {
            contacts.add(ContactJsonParser.parse((Map) item));
        }

        ArrayList<String> contactIds = new ArrayList<>();
        for (Contact contact : contacts) {
            String id = contact.id;
            if (id != null) contactIds.add(id);
        }

        // When no contact carries an ID, success is sent with null before any metadata check or
        // query runs.
        if (contactIds.isEmpty()) {
            success(result, null);
            return;
        }

        // The first contact's metadata properties are the reference set. Every other contact must
        // also have non-empty metadata whose properties equal it, because one property set drives
        // the projections, the loaded existing contacts and the diffs for the whole request.
        // Violations throw IllegalStateException instead of replying through error.
        Set expectedProperties;
        if (contacts.isEmpty()) {
            expectedProperties = EmptySetValue.INSTANCE;
        } else {
            Contact firstContact = (Contact) CollectionUtils.first(contacts);
            Metadata firstMetadata = firstContact.metadata;
            if (firstMetadata == null) {
                throw new IllegalStateException("Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating.");
            }
            expectedProperties = firstMetadata.properties;
            if (expectedProperties.isEmpty()) {
                throw new IllegalStateException("Contact metadata contains no properties. Contact must be fetched with at least one property before updating.");
            }

            for (Object item : (List) CollectionUtils.tail(contacts)) {
                Contact contact = (Contact) item;
                Metadata metadata = contact.metadata;
                if (metadata == null) {
                    throw new IllegalStateException("Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating.");
                }
                Set currentProperties = metadata.properties;
                if (currentProperties.isEmpty()) {
                    throw new IllegalStateException("Contact metadata contains no properties. Contact must be fetched with at least one property before updating.");
                }

                if (!currentProperties.equals(expectedProperties)) {
                    throw new IllegalStateException("All contacts must have the same set of properties in metadata. All contacts must be fetched with the same properties parameter.");
                }
            }
        }

        Map emptyMap = EmptyMapValue.INSTANCE;
        Map rawContactsByContactId;
        if (contactIds.isEmpty()) {
            rawContactsByContactId = emptyMap;
        } else {
            // Each ID is seeded with an empty list, in request order, so the loader only appends
            // raw IDs. An ID with no raw contacts keeps its empty list and is caught by the check
            // below.
            LinkedHashMap<String, List> rawContactsById = new LinkedHashMap<>();
            for (String id : contactIds) {
                rawContactsById.put(id, new ArrayList<>());
            }

            RawContactBatchLoader rawContactLoader = new RawContactBatchLoader(resolver, rawContactsById, 1);
            if (!contactIds.isEmpty()) {
                // Queries are split into batches of 900 IDs
                ArrayList batches = CollectionUtils.chunked(contactIds, 900);
                int size = batches.size();
                int i = 0;
                while (i < size) {
                    Object batch = batches.get(i);
                    i++;
                    rawContactLoader.invoke(batch);
                }
            }

            rawContactsByContactId = rawContactsById;
        }

        // An ID is rejected when its key is absent or its list is empty. All rejected IDs are
        // reported together in one error before anything is written. Example: IDs 4, 9 and 12,
        // where 9 has no raw contacts, give "No raw contacts found for contact(s): 9".
        ArrayList<String> contactsWithoutRawContacts = new ArrayList<>();
        for (String contactId : contactIds) {
            if (rawContactsByContactId.containsKey(contactId)) {
                Object rawIds = rawContactsByContactId.get(contactId);
                if (!((List) rawIds).isEmpty()) {
                    continue;
                }
            }
            contactsWithoutRawContacts.add(contactId);
        }

        if (!contactsWithoutRawContacts.isEmpty()) {
            error(result, "No raw contacts found for contact(s): "
                    + CollectionUtils.joinToString(contactsWithoutRawContacts, ", ", null, null, null, 62));
            return;
        }


        Map existingContacts;
        if (contactIds.isEmpty()) {
            existingContacts = emptyMap;
        } else {
            LinkedHashMap loadedContacts = new LinkedHashMap<>();
            existingContacts = loadedContacts;

            // Contact columns, the photo-only flag and data columns are all derived from the
            // shared property set. When queryContacts returns an empty map, the data loader is
            // skipped and existingContacts stays empty, so every ID is then reported not found.
            SetAccumulator contactColumns = ContactsProjections.contactColumns(expectedProperties);
            boolean photoOnly = ContactLoader.isPhotoOnly(contactColumns);
            ListAccumulator dataColumns = ContactsProjections.dataColumns(expectedProperties);
            LinkedHashMap rawToContact = ContactLoader.queryContacts(resolver, contactIds, expectedProperties, photoOnly);
            if (rawToContact.isEmpty()) {
                existingContacts = emptyMap;
            } else {
                // The loader fills loadedContacts, which is the same map as existingContacts, one
                // 900-ID batch at a time.
                ContactDataBatchLoader dataLoader = new ContactDataBatchLoader(contactColumns, photoOnly, resolver,
                        expectedProperties, dataColumns, rawToContact, rawContactsByContactId, loadedContacts);
                if (!contactIds.isEmpty()) {
                    ArrayList batches = CollectionUtils.chunked(contactIds, 900);
                    int size = batches.size();
                    int i = 0;
                    while (i < size) {
                        Object batch = batches.get(i);
                        i++;
                        dataLoader.invoke(batch);
                    }
                }
            }
        }

        // Any requested ID missing from the loaded contacts ends the request with one error
        // listing them. No operation has been queued at this point.
        ArrayList<String> contactsNotFound = new ArrayList<>();
        for (String contactId : contactIds) {
            if (!existingContacts.containsKey(contactId)) {
                contactsNotFound.add(contactId);
            }
        }

        if (!contactsNotFound.isEmpty()) {
            error(result, "Contact(s) not found: "
                    + CollectionUtils.joinToString(contactsNotFound, ", ", null, null, null, 62));
            return;
        }

        // Operations build up in the holder that flushOperations empties. Photo writes and
        // removals are only recorded here and run after every batch has been applied. batchFailed
        // carries a flush failure back into this loop.
        ObjectHolder operations = new ObjectHolder();
        operations.value = new ArrayList<>();
        ArrayList batchPhotoInsertions = new ArrayList();
        ArrayList batchPhotoRawContactIds = new ArrayList();
        Callback batchFailed = new Callback();

        // The default account is looked up once. It is handed to targetRawContactId through a
        // RawContactFactory, together with the existing contact and its raw IDs, to pick the raw
        // contact that receives each contact's changes.
        AccountKey accountKeyForNewRawContacts = ContactAccountUtils.defaultAccount(resolver);

        for (Contact contact : contacts) {
            // A set flag means an error was already sent, so the method returns without a second
            // reply.
            if (batchFailed.flag) {
                return;
            }

            String contactId = contact.id;
            if (contactId == null) {
                error(result, "Contact ID is required for update");
                batchFailed.flag = true;
                return;
            }

            List rawContactIds = (List) rawContactsByContactId.get(contactId);
            Contact existingContact = (Contact) existingContacts.get(contactId);

            long rawContactId = ContactAccountUtils.targetRawContactId(resolver, existingContact, contactId, rawContactIds,
                    new RawContactFactory(2, accountKeyForNewRawContacts));

            // The operations come from comparing the existing contact with the incoming one over
            // the shared property set, and they target the chosen raw contact.
            ArrayList contactOperations = ContactOperations.updateOperations(resolver, existingContact, contact,
                    expectedProperties, rawContactId);
            // Pending operations are flushed before a contact's operations would push the total
            // past 200, so one contact's changes are not split between flushes. Example: 150
            // pending plus 60 new gives 210, so the 150 are applied first and the 60 start a fresh
            // list. A single contact with more than 200 operations is still queued whole and later
            // split by chunked.
            if (!((Collection) operations.value).isEmpty()) {
                int pending = ((List) operations.value).size();
                if (contactOperations.size() + pending > 200) {
                    flushOperations(operations, batchFailed, resolver, this, result);
                    if (batchFailed.flag) {
                        return;
                    }
                }
            }

            ((List) operations.value).addAll(contactOperations);

            // The full-size image wins over the thumbnail. A photo object whose two arrays are
            // both null yields null here and takes the removal path below.
            byte[] contactPhotoData;
            if (contact.photo != null && contact.photo.fullSize != null) {
                contactPhotoData = contact.photo.fullSize;
            } else if (contact.photo != null) {
                contactPhotoData = contact.photo.thumbnail;
            } else {
                contactPhotoData = null;
            }

            // With no new photo, removal is recorded only when the existing contact has a
            // thumbnail or a full-size image. The removal is keyed by the contact ID parsed as a
            // long, so a non-numeric ID throws NumberFormatException.
            if (contactPhotoData != null) {
                batchPhotoInsertions.add(new MappedValues(Long.valueOf(rawContactId), contactPhotoData));
            } else {
                // Remove the existing photo
                Photo existingPhoto = existingContact.photo;
                if ((existingPhoto != null ? existingPhoto.thumbnail : null) != null
                        || (existingPhoto != null ? existingPhoto.fullSize : null) != null) {
                    batchPhotoRawContactIds.add(new MappedValues(Long.valueOf(Long.parseLong(contactId)), rawContactIds));
                }
            }
        }

        // Applies whatever is still pending. This is a no-op when the list is empty or a flush
        // already failed.
        flushOperations(operations, batchFailed, resolver, this, result);

        // Photos are written or removed only when every batch succeeded, and success is sent only
        // in that case. On failure the error from flushOperations is the only reply.
        if (!batchFailed.flag) {
            for (Object mapped : batchPhotoInsertions) {
                MappedValues mappedValues = (MappedValues) mapped;
                long rawContactId = ((Number) mappedValues.first).longValue();
                byte[] photoData = (byte[]) mappedValues.second;

                AssetFileDescriptor fd = resolver.openAssetFileDescriptor(Uri.withAppendedPath(
                        ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId), "display_photo"), "rw");
                if (fd != null) {
                    try {
                        FileOutputStream fos = fd.createOutputStream();
                        try {
                            fos.write(photoData);
                        } catch (Throwable t) {
                            Closeables.closeFinally(fos, t);
                            throw t;
                        }
                        fos.close();
                    } catch (Throwable t) {
                        Closeables.closeFinally(fd, t);
                        throw t;
                    }
                    fd.close();
                }
            }

            for (Object mapped : batchPhotoRawContactIds) {
                MappedValues mappedValues = (MappedValues) mapped;
                // Removal gets both the aggregate contact ID and all of its raw contact IDs
                // recorded during the loop.
                PhotoRemover.removePhoto(resolver, ((Number) mappedValues.first).longValue(), (List) mappedValues.second);
            }

            success(result, null);
        }
    }

    /**
     * Update a single contact.
     */
    private final void updateContact(MethodCall request, MethodChannel.Result result)
            throws OperationApplicationException, RemoteException, IOException {
        Object contactData = request.argument("contact");
        // A missing id is reported through error, while missing or empty metadata throws, matching
        // the checks in updateContacts for a single contact.
        Contact contact = ContactJsonParser.parse((Map) contactData);
        String contactId = contact.id;

        if (contactId == null) {
            error(result, "Contact ID is required for update");
            return;
        }

        Metadata metadata = contact.metadata;
        if (metadata == null) {
            throw new IllegalStateException("Contact must have metadata. Contact must be fetched using getContact() or getAllContacts() before updating.");
        }

        Set updatedProperties = metadata.properties;
        if (updatedProperties.isEmpty()) {
            throw new IllegalStateException("Contact metadata contains no properties. Contact must be fetched with at least one property before updating.");
        }

        ContentResolver contentResolver = context.getContentResolver();

        // Raw contacts are fetched with a null account argument, unlike addContactsToGroup, which
        // passes the group's account. An empty result ends the call with an error before anything
        // is loaded.
        List rawContactIds = ContactAccountUtils.rawContactIds(contentResolver, null, contactId);

        if (rawContactIds.isEmpty()) {
            error(result, "No raw contacts found for contact: " + contactId);
            return;
        }

        // The existing contact is loaded with the same properties the update carries, restricted
        // to these raw IDs and with lookup off, so the diff compares like with like.
        Contact existingContact = ContactLoader.loadContact(contentResolver, contactId, updatedProperties, null, rawContactIds, false);
        if (existingContact == null) {
            error(result, "Contact not found: " + contactId);
            return;
        }

        // Unlike updateContacts, the factory here is built from the resolver, not from a default
        // account.
        long rawContactId = ContactAccountUtils.targetRawContactId(contentResolver, existingContact, contactId, rawContactIds,
                new RawContactFactory(3, contentResolver));

        // Operations are applied at once in chunks of 200. Any failure propagates as an exception,
        // because this path keeps no batchFailed flag. The photo step runs only after every chunk
        // has been applied.
        ArrayList operations = ContactOperations.updateOperations(contentResolver, existingContact, contact, updatedProperties, rawContactId);
        if (!operations.isEmpty()) {
            ArrayList batches = CollectionUtils.chunked(operations, 200);
            int size = batches.size();
            int i = 0;
            while (i < size) {
                List<ContentProviderOperation> batch = (List<ContentProviderOperation>) batches.get(i);
                i++;
                contentResolver.applyBatch("com.android.contacts", new ArrayList<>(batch));
            }
        }

        byte[] newPhotoData;
        if (contact.photo != null && contact.photo.fullSize != null) {
            newPhotoData = contact.photo.fullSize;
        } else if (contact.photo != null) {
            newPhotoData = contact.photo.thumbnail;
        } else {
            newPhotoData = null;
        }

        // Photo handling follows the same rules as updateContacts: full size first, then
        // thumbnail, and an existing photo is removed when no new image is given.
        if (newPhotoData != null) {
            Uri photoUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId);
            Uri displayPhotoUri = Uri.withAppendedPath(photoUri, "display_photo");

            AssetFileDescriptor fd = contentResolver.openAssetFileDescriptor(displayPhotoUri, "rw");
            if (fd != null) {
                try {
                    FileOutputStream fos = fd.createOutputStream();
                    try {
                        fos.write(newPhotoData);
                    } catch (Throwable t) {
                        Closeables.closeFinally(fos, t);
                        throw t;
                    }
                    fos.close();
                } catch (Throwable t) {
                    Closeables.closeFinally(fd, t);
                    throw t;
                }
                fd.close();
            }
        } else {
            Photo existingPhoto = existingContact.photo;
            if ((existingPhoto != null ? existingPhoto.thumbnail : null) != null
                    || (existingPhoto != null ? existingPhoto.fullSize : null) != null) {
                PhotoRemover.removePhoto(contentResolver, Long.parseLong(contactId), rawContactIds);
            }
        }

        success(result, null);
    }

    /**
     * Add contacts to a group (batch).
     */
    private final void addContactsToGroup(MethodCall request, MethodChannel.Result result) throws RemoteException, IOException {
        String groupId = (String) request.argument("groupId");
        Object contactIdsData = request.argument("contactIds");

        // Entries that are not strings are dropped. Iterating the argument directly means a
        // missing contactIds list throws, not treated as empty.
        List<String> contactIds = new ArrayList<>();
        for (Object item : (Iterable) contactIdsData) {
            String id = item instanceof String ? (String) item : null;
            if (id != null) contactIds.add(id);
        }

        ContentResolver contentResolver = context.getContentResolver();

        // An empty ID list replies success without checking that the group exists.
        if (!contactIds.isEmpty()) {
            ContactGroup group = ContactGroupUtils.findGroup(contentResolver, groupId, false);

            if (group == null) {
                throw new IllegalStateException("Group not found: " + groupId);
            }

            AccountKey groupAccount = group.account;

            if (groupAccount == null) {
                throw new IllegalStateException("Group has no account: " + groupId);
            }

            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (String contactId : contactIds) {
                // Only raw contacts of the group's own account are joined to the group. A contact
                // with none throws. All contacts are checked before any operation is applied, so
                // that failure writes nothing.
                List rawContactIds = ContactAccountUtils.rawContactIds(contentResolver, groupAccount, contactId);

                if (rawContactIds.isEmpty()) {
                    throw new IllegalStateException("No raw contacts found for contact: " + contactId
                            + " matching group account: " + groupAccount.type + "/" + groupAccount.name);
                }

                for (Object rawIdObj : rawContactIds) {
                    long rawContactId = ((Number) rawIdObj).longValue();
                    // One group-membership data row is inserted per raw contact, using the groupId
                    // string as the group row ID. Yielding lets the provider pause between these
                    // inserts within a long batch.
                    ContentProviderOperation operation = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                        .withValue(ContactsContract.Data.RAW_CONTACT_ID, rawContactId)
                        .withValue(ContactsContract.Data.MIMETYPE, "vnd.android.cursor.item/group_membership")
                        .withValue(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId)
                        .withYieldAllowed(true)
                        .build();

                    operations.add(operation);
                }
            }

            // Only OperationApplicationException is wrapped into IllegalStateException with its
            // message. RemoteException propagates through the method's throws clause. Chunks
            // applied before a failure remain applied.
            try {
                if (!operations.isEmpty()) {
                    ArrayList batches = CollectionUtils.chunked(operations, 200);
                    int size = batches.size();
                    int i = 0;
                    while (i < size) {
                        List<ContentProviderOperation> batch = (List<ContentProviderOperation>) batches.get(i);
                        i++;
                        contentResolver.applyBatch("com.android.contacts", new ArrayList<>(batch));
                    }
                }
            } catch (OperationApplicationException e) {
                throw new IllegalStateException("Failed to add contacts to group: " + e.getMessage(), e);
            }
        }

        success(result, null);
    }

    /**
     * Create a new group.
     */
    private final void createGroup(MethodCall request, MethodChannel.Result result) {
        String name = (String) request.argument("name");

        Map accountMap = (Map) request.argument("account");
        Object nameValue = accountMap != null ? accountMap.get("name") : null;
        Object typeValue = accountMap != null ? accountMap.get("type") : null;
        String accountName = null;
        String accountType = null;
        AccountKey account = null;
        if (nameValue instanceof String) {
            accountName = (String) nameValue;
        }
        if (typeValue instanceof String) {
            accountType = (String) typeValue;
        }
        if (accountName != null && !accountName.isEmpty() && accountType != null && !accountType.isEmpty()) {
            account = new AccountKey(accountType, accountName);
        }

        // Without a complete account in the request, the default account is used. If that is also
        // null, the group is inserted without account columns.
        if (account == null) {
            ContentResolver contentResolver = context.getContentResolver();
            account = ContactAccountUtils.defaultAccount(contentResolver);
        }

        ContentValues values = new ContentValues();
        values.put(ContactsContract.Groups.TITLE, name);
        // New groups are always created visible, which getGroups and getGroupsForContact require
        // when they list groups.
        values.put(ContactsContract.Groups.GROUP_VISIBLE, Integer.valueOf(1));
        if (account != null) {
            values.put(ContactsContract.Groups.ACCOUNT_TYPE, account.type);
            values.put(ContactsContract.Groups.ACCOUNT_NAME, account.name);
        }

        Uri uri = context.getContentResolver().insert(ContactsContract.Groups.CONTENT_URI, values);
        ContactGroup group = null;

        // The new group's ID is the last path segment of the returned URI, and its member count
        // starts at 0. Either failure sends an error and leaves group null, so the success branch
        // below is skipped.
        if (uri == null) {
            error(result, "Failed to create group");
        } else {
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment == null) {
                error(result, "Failed to get group ID");
            } else {
                group = new ContactGroup(lastPathSegment, name, account, 0);
            }
        }

        if (group != null) {
            success(result, group.toMap());
        }
    }

    /**
     * Get all contact groups.
     */
    private final void getGroups(MethodCall request, MethodChannel.Result result) throws IOException {
        // Entries that are not maps are dropped, and accounts lacking a non-empty name or type are
        // skipped. A missing or empty list, or one where every entry is skipped, applies no
        // account filter at all.
        List accountsData = (List) request.argument("accounts");

        List<Map> accountMaps = null;
        if (accountsData != null) {
            accountMaps = new ArrayList<>();
            for (Object item : accountsData) {
                Map map = item instanceof Map ? (Map) item : null;
                if (map != null) accountMaps.add(map);
            }
        }

        List<AccountKey> accountKeys = null;
        if (accountMaps != null) {
            accountKeys = new ArrayList<>();
            for (Map map : accountMaps) {
                Object nameValue = map != null ? map.get("name") : null;
                Object typeValue = map != null ? map.get("type") : null;
                String accountName = null;
                String accountType = null;
                AccountKey account = null;
                if (nameValue instanceof String) {
                    accountName = (String) nameValue;
                }
                if (typeValue instanceof String) {
                    accountType = (String) typeValue;
                }
                if (accountName != null && !accountName.isEmpty() && accountType != null && !accountType.isEmpty()) {
                    account = new AccountKey(accountType, accountName);
                }
                if (account != null) {
                    accountKeys.add(account);
                }
            }
        }

        boolean withContactCount = BooleanFlags.get(request, "withContactCount", false);

        ContentResolver contentResolver = context.getContentResolver();

        List<String> selectionParts = new ArrayList<>();
        List<String> selectionArgs = new ArrayList<>();

        // Each account adds one parenthesised clause, joined with OR, and two arguments in
        // type-then-name order. Example: two accounts give "((account_type = ? AND account_name =
        // ?) OR (account_type = ? AND account_name = ?))" with arguments [type1, name1, type2,
        // name2].
        if (accountKeys != null && !accountKeys.isEmpty()) {
            List<String> accountFilters = new ArrayList<>(CollectionSizes.sizeOrDefault(accountKeys));
            for (AccountKey key : accountKeys) {
                accountFilters.add("(account_type = ? AND account_name = ?)");
            }
            selectionParts.add("(" + CollectionUtils.joinToString(accountFilters, " OR ", null, null, null, 62) + ")");
            for (AccountKey key : accountKeys) {
                selectionArgs.add(key.type);
                selectionArgs.add(key.name);
            }
        }

        // These filters always apply, so auto-add, favorites, deleted and hidden groups are never
        // listed.
        selectionParts.add(ContactsContract.Groups.AUTO_ADD + " = 0");
        selectionParts.add(ContactsContract.Groups.FAVORITES + " = 0");
        selectionParts.add(ContactsContract.Groups.DELETED + " = 0");
        selectionParts.add(ContactsContract.Groups.GROUP_VISIBLE + " = 1");

        String selection = CollectionUtils.joinToString(selectionParts, " AND ", null, null, null, 62);
        // When no account filter was added the selection has no placeholders, so null arguments
        // are passed instead of an empty array.
        String[] selectionArgsArray = selectionArgs.isEmpty() ? null : selectionArgs.toArray(new String[0]);

        Uri groupsUri = ContactsContract.Groups.CONTENT_URI;
        String[] projection = new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE, ContactsContract.Groups.ACCOUNT_TYPE, ContactsContract.Groups.ACCOUNT_NAME};

        Object emptyList = EmptyListValue.INSTANCE;
        Object groupRows = null;
        // Rows come back sorted by title.
        Cursor cursor = contentResolver.query(groupsUri, projection, selection, selectionArgsArray, ContactsContract.Groups.TITLE);
        if (cursor != null) {
            try {
                if (!cursor.moveToFirst()) {
                    groupRows = emptyList;
                } else {
                    ListAccumulator groups = ListFactory.newList();
                    do {
                        // A missing ID or title becomes an empty string. An account is attached
                        // only when both type and name are present.
                        String groupId = CursorUtils.getString(cursor, ContactsContract.Groups._ID);
                        if (groupId == null) groupId = "";
                        String title = CursorUtils.getString(cursor, ContactsContract.Groups.TITLE);
                        if (title == null) title = "";

                        String type = CursorUtils.getString(cursor, ContactsContract.Groups.ACCOUNT_TYPE);
                        String name = CursorUtils.getString(cursor, ContactsContract.Groups.ACCOUNT_NAME);
                        AccountKey account = null;
                        if (type != null && name != null) {
                            account = new AccountKey(type, name);
                        }

                        Integer contactCount = null;
                        // Counting runs one query per group while the cursor is still open, so the
                        // cost grows with the number of groups.
                        if (withContactCount) {
                            contactCount = Integer.valueOf(ContactGroupUtils.countGroupMembers(contentResolver, groupId));
                        }

                        groups.add(new ContactGroup(groupId, title, account, contactCount));
                    } while (cursor.moveToNext());
                    groupRows = ListFactory.build(groups);
                }
            } catch (Throwable t) {
                Closeables.closeFinally(cursor, t);
                throw t;
            }
            cursor.close();
        }

        // A null cursor falls back to the empty list, so the reply is always a list.
        Iterable groupRowsList = (Iterable) (groupRows != null ? groupRows : emptyList);

        List<Object> mapList = new ArrayList<>(CollectionSizes.sizeOrDefault(groupRowsList));
        for (Object group : groupRowsList) {
            mapList.add(((ContactGroup) group).toMap());
        }
        success(result, mapList);
    }

    /**
     * Get groups for a specific contact.
     */
    private final void getGroupsForContact(MethodCall request, MethodChannel.Result result) throws IOException {
        String contactId = (String) request.argument("contactId");

        ContentResolver contentResolver = context.getContentResolver();

        // Membership rows of the contact are read first. Their DATA1 column holds the group row
        // ID, which feeds a second query on the groups table.
        Uri dataUri = ContactsContract.Data.CONTENT_URI;
        String[] dataProjection = new String[]{ContactsContract.Data.DATA1};
        String dataSelection = "contact_id = ? AND mimetype = ?";
        String[] dataSelectionArgs = new String[]{contactId, "vnd.android.cursor.item/group_membership"};

        List groupRows = null;
        List emptyList = EmptyListValue.INSTANCE;
        List groupIds;
        Cursor cursor = contentResolver.query(dataUri, dataProjection, dataSelection, dataSelectionArgs, null);
        if (cursor != null) {
            try {
                List groupDataIds;
                if (!cursor.moveToFirst()) {
                    groupDataIds = emptyList;
                } else {
                    ListAccumulator ids = ListFactory.newList();
                    do {
                        // A null DATA1 becomes an empty string and is then filtered out, so only
                        // non-empty group IDs reach the second query.
                        String dataId = CursorUtils.getString(cursor, ContactsContract.Data.DATA1);
                        if (dataId == null) dataId = "";
                        ids.add(dataId);
                    } while (cursor.moveToNext());
                    groupDataIds = ListFactory.build(ids);
                }
                ArrayList<Object> nonEmptyGroupIds = new ArrayList<>();
                groupIds = nonEmptyGroupIds;
                for (Object id : groupDataIds) {
                    if (((String) id).length() > 0) {
                        nonEmptyGroupIds.add(id);
                    }
                }
            } catch (Throwable t) {
                Closeables.closeFinally(cursor, t);
                throw t;
            }
            cursor.close();
        } else {
            groupIds = null;
        }
        if (groupIds == null) {
            groupIds = emptyList;
        }

        List groups = emptyList;
        // The second query runs only when at least one group ID was found, and it uses the same
        // visibility filters as getGroups. Memberships in auto-add, favorites, deleted or hidden
        // groups are therefore left out. The IDs are passed as selection arguments.
        if (!groupIds.isEmpty()) {
            String selection = "_id IN (" + CollectionUtils.joinToString(groupIds, ",", null, null, new contact.sync.FieldExtractor(7), 30)
                    + ") AND " + ContactsContract.Groups.AUTO_ADD + " = 0 AND "
                    + ContactsContract.Groups.FAVORITES + " = 0 AND "
                    + ContactsContract.Groups.DELETED + " = 0 AND "
                    + ContactsContract.Groups.GROUP_VISIBLE + " = 1";

            Uri groupsUri = ContactsContract.Groups.CONTENT_URI;
            String[] groupProjection = new String[]{ContactsContract.Groups._ID, ContactsContract.Groups.TITLE, ContactsContract.Groups.ACCOUNT_TYPE, ContactsContract.Groups.ACCOUNT_NAME};
            String[] groupSelectionArgs = (String[]) ((Collection) groupIds).toArray(new String[0]);

            Cursor groupCursor = contentResolver.query(groupsUri, groupProjection, selection, groupSelectionArgs, ContactsContract.Groups.TITLE);
            if (groupCursor != null) {
                try {
                    if (!groupCursor.moveToFirst()) {
                        groupRows = emptyList;
                    } else {
                        ListAccumulator filteredGroups = ListFactory.newList();
                        do {
                            String groupId = CursorUtils.getString(groupCursor, ContactsContract.Groups._ID);
                            if (groupId == null) groupId = "";
                            String title = CursorUtils.getString(groupCursor, ContactsContract.Groups.TITLE);
                            if (title == null) title = "";

                            String type = CursorUtils.getString(groupCursor, ContactsContract.Groups.ACCOUNT_TYPE);
                            String name = CursorUtils.getString(groupCursor, ContactsContract.Groups.ACCOUNT_NAME);
                            AccountKey account = null;
                            if (type != null && name != null) {
                                account = new AccountKey(type, name);
                            }

                            // The member count is null here because this path never counts
                            // members.
                            filteredGroups.add(new ContactGroup(groupId, title, account, null));
                        } while (groupCursor.moveToNext());
                        groupRows = ListFactory.build(filteredGroups);
                    }
                } catch (Throwable t) {
                    Closeables.closeFinally(groupCursor, t);
                    throw t;
                }
                groupCursor.close();
            }
            // A null groups cursor keeps the empty default, so the reply is an empty list, not
            // null.
            if (groupRows != null) {
                groups = groupRows;
            }
        }

        List<Object> mapList = new ArrayList<>(CollectionSizes.sizeOrDefault(groups));
        for (Object group : groups) {
            mapList.add(((ContactGroup) group).toMap());
        }
        success(result, mapList);
    }

    @Override
    public final void execute(MethodCall request, MethodChannel.Result result)
            throws OperationApplicationException, RemoteException, IOException {
        // Each case replies through success or error, except the intent cases, which post their
        // work to the handler and return at once.
        switch (operation) {
            case 0: {
                // Opens the system details screen for this app's own package. The intent and
                // result go to a TaskRunnable posted on the base class's handler.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                handler.post(new TaskRunnable(this, intent, result, 2));
                return;
            }

            case 1: {
                // Entries that are not strings are dropped. A missing list selects ALL_PROPERTIES,
                // unlike getContact and case 20, which fall back to an empty set.
                List propertiesList = (List) request.argument("properties");
                ArrayList<String> propertyNames = null;
                if (propertiesList != null) {
                    propertyNames = new ArrayList<>();
                    for (Object item : propertiesList) {
                        String property = item instanceof String ? (String) item : null;
                        if (property != null) propertyNames.add(property);
                    }
                }
                Set properties;
                if (propertyNames != null) {
                    properties = CollectionUtils.toSet(propertyNames);
                } else {
                    properties = ContactsProjections.ALL_PROPERTIES;
                }

                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = ContactsContract.Profile.CONTENT_URI;
                SetAccumulator contactColumns = ContactsProjections.contactColumns(properties);
                boolean photoOnly = ContactLoader.isPhotoOnly(contactColumns);
                ListAccumulator dataColumns = ContactsProjections.dataColumns(properties);
                LinkedHashMap<String, ContactBuilder> builders = new LinkedHashMap<>();

                String profileId = "";
                // Only the first profile row is read. profileId stays an empty string when that
                // row's _id is null, and becomes null when there is no row or no cursor, which
                // makes the reply null.
                Cursor cursor = contentResolver.query(uri, ContactsProjections.getContactColumns(properties, photoOnly), null, null, null);
                if (cursor != null) {
                    try {
                        if (cursor.moveToFirst()) {
                            String id = CursorUtils.getString(cursor, "_id");
                            if (id != null) {
                                profileId = id;
                            }
                            ContactBuilder builder = builders.get(profileId);
                            if (builder == null) {
                                builder = new ContactBuilder(profileId);
                                builders.put(profileId, builder);
                            }
                            ContactRowReader.read(cursor, properties, builder);
                            // On the photo-only path only the photo is loaded from the thumbnail
                            // URI, and the data query below is skipped.
                            if (photoOnly) {
                                ContactLoader.loadPhoto(builder, contentResolver, CursorUtils.getString(cursor, "photo_thumb_uri"));
                            }
                        } else {
                            profileId = null;
                        }
                    } catch (Throwable t) {
                        Closeables.closeFinally(cursor, t);
                        throw t;
                    }
                    cursor.close();
                } else {
                    profileId = null;
                }

                Contact profile;
                if (profileId != null) {
                    // Data rows are loaded only when some contact columns were requested and the
                    // photo-only path was not taken.
                    if (!contactColumns.backing.isEmpty() && !photoOnly) {
                        ContactLoader.loadDataInParallel(contentResolver, profileId, null, null, null, properties, dataColumns, contactColumns, builders);
                    }
                    ContactBuilder builder = builders.get(profileId);
                    if (builder != null) {
                        // Accounts are always attached. Identifiers are queried only when
                        // requested. The builder then produces the contact for the requested
                        // properties.
                        builder.accounts = ContactAccountUtils.contactAccounts(contentResolver, profileId);
                        if (properties.contains("identifiers")) {
                            ContactLoader.queryIdentifiers(contentResolver, ListFactory.listOf(profileId), builders);
                        }
                        profile = builder.build(properties, contentResolver);
                    } else {
                        profile = null;
                    }
                } else {
                    profile = null;
                }
                // A missing profile replies success with null, not an error.
                success(result, profile != null ? profile.toMap() : null);
                return;
            }

            case 2: {
                String type = (String) request.argument("type");

                // A null or unrecognised type lists all sounds. Lowering with Locale.ROOT keeps
                // the match independent of the device's language.
                int ringtoneType = RingtoneManager.TYPE_ALL;
                if (type != null) {
                    String typeLower = type.toLowerCase(Locale.ROOT);
                    switch (typeLower) {
                        case "ringtone":
                            ringtoneType = RingtoneManager.TYPE_RINGTONE;
                            break;
                        case "notification":
                            ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
                            break;
                        case "alarm":
                            ringtoneType = RingtoneManager.TYPE_ALARM;
                            break;
                        default:
                            ringtoneType = RingtoneManager.TYPE_ALL;
                            break;
                    }
                }

                // Metadata defaults to off here, while case 4 defaults it to on.
                boolean includeMetadata = BooleanFlags.get(request, "withMetadata", false);

                RingtoneManager ringtoneManager = new RingtoneManager(context);
                ringtoneManager.setType(ringtoneType);

                ArrayList<Object> ringtoneMaps = new ArrayList<>();
                Cursor cursor = ringtoneManager.getCursor();
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            // Column 2 of the RingtoneManager cursor is the URI of the row's
                            // collection, column 0 the row's id and column 1 the title.
                            Uri uri = ContentUris.withAppendedId(Uri.parse(cursor.getString(RingtoneManager.URI_COLUMN_INDEX)), cursor.getLong(RingtoneManager.ID_COLUMN_INDEX));
                            // Title and MIME type are looked up only when metadata is requested.
                            // Otherwise null is passed and toMap receives the flag.
                            String title = includeMetadata ? cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX) : null;

                            String mimeType = null;
                            if (includeMetadata) {
                                mimeType = RingtoneMaps.mimeType(context, uri);
                            }

                            ringtoneMaps.add(RingtoneMaps.toMap(context, uri, title, mimeType, includeMetadata));
                        }
                    } catch (Throwable t) {
                        Closeables.closeFinally(cursor, t);
                        throw t;
                    }
                    cursor.close();
                }

                success(result, ringtoneMaps);
                return;
            }

            case 3: {
                String type = (String) request.argument("type");

                int ringtoneType;
                // Unlike case 2, the type is lowered without a null check, so a missing type
                // throws NullPointerException. An unrecognised value maps to TYPE_ALL.
                String typeLower = type.toLowerCase(Locale.ROOT);
                switch (typeLower) {
                    case "ringtone":
                        ringtoneType = RingtoneManager.TYPE_RINGTONE;
                        break;
                    case "notification":
                        ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
                        break;
                    case "alarm":
                        ringtoneType = RingtoneManager.TYPE_ALARM;
                        break;
                    default:
                        ringtoneType = RingtoneManager.TYPE_ALL;
                        break;
                }

                // The default URI for the chosen type is returned as a string, or null when none
                // is set.
                Uri uri = RingtoneManager.getDefaultUri(ringtoneType);
                success(result, uri != null ? uri.toString() : null);
                return;
            }

            case 4: {
                String uriString = (String) request.argument("ringtoneUri");
                // Metadata defaults to on. The title comes from the ringtone, which may be null,
                // and the MIME type comes from RingtoneMaps.
                Uri ringtoneUri = Uri.parse(uriString);

                boolean withMetadata = BooleanFlags.get(request, "withMetadata", true);

                String title = null;
                if (withMetadata) {
                    Ringtone ringtone = RingtoneManager.getRingtone(context, ringtoneUri);
                    title = ringtone != null ? ringtone.getTitle(context) : null;
                }

                String mimeType = null;
                if (withMetadata) {
                    mimeType = RingtoneMaps.mimeType(context, ringtoneUri);
                }

                success(result, RingtoneMaps.toMap(context, ringtoneUri, title, mimeType, withMetadata));
                return;
            }

            case 5: {
                String type = (String) request.argument("type");

                int ringtoneType;
                // The type handling matches case 3, so a null type throws here too.
                String typeLower = type.toLowerCase(Locale.ROOT);
                switch (typeLower) {
                    case "ringtone":
                        ringtoneType = RingtoneManager.TYPE_RINGTONE;
                        break;
                    case "notification":
                        ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
                        break;
                    case "alarm":
                        ringtoneType = RingtoneManager.TYPE_ALARM;
                        break;
                    default:
                        ringtoneType = RingtoneManager.TYPE_ALL;
                        break;
                }

                String uriString = (String) request.argument("ringtoneUri");
                // A missing ringtoneUri passes null as the new default for that type.
                Uri uri = uriString != null ? Uri.parse(uriString) : null;
                RingtoneManager.setActualDefaultRingtoneUri(context, ringtoneType, uri);
                success(result, null);
                return;
            }

            case 6: {
                ContentResolver contentResolver = context.getContentResolver();
                Uri simUri = Uri.parse("content://icc/adn");
                String[] projection = new String[]{"_id", "name", "number"};

                // Reads name and number rows from the SIM's "icc/adn" content URI.
                Cursor cursor = contentResolver.query(simUri, projection, null, null, null);
                List emptyList = EmptyListValue.INSTANCE;
                ArrayList simContacts;
                if (cursor != null) {
                    try {
                        Object rows;
                        if (!cursor.moveToFirst()) {
                            rows = emptyList;
                        } else {
                            ListAccumulator builder = ListFactory.newList();
                            do {
                                String id = CursorUtils.getString(cursor, "_id");

                                Contact contact = null;
                                if (id != null) {
                                    String name = CursorUtils.getString(cursor, "name");
                                    if (name == null) name = "";
                                    String number = CursorUtils.getString(cursor, "number");
                                    if (number == null) number = "";

                                    // A row with no _id, or with both name and number empty,
                                    // becomes null and is filtered out. An empty name takes the
                                    // number. Example: name "" and number "555" give a contact
                                    // named "555" with one phone labelled mobile. A name with no
                                    // number gets an empty phone list.
                                    if ((name.length() != 0) || (number.length() != 0)) {
                                        if (name.length() == 0) name = number;
                                        String mobileNumber = (number.length() > 0) ? number : null;

                                        List phones;
                                        if (mobileNumber != null) {
                                            mapping.Label label = new mapping.Label("mobile");
                                            phones = ListFactory.listOf(new PhoneRow(mobileNumber, null, label, 22));
                                        } else {
                                            phones = emptyList;
                                        }

                                        contact = new Contact(id, name, phones, 32748);
                                    }
                                }

                                builder.add(contact);
                            } while (cursor.moveToNext());
                            rows = ListFactory.build(builder);
                        }
                        simContacts = CollectionUtils.filterNotNull((Iterable) rows);
                    } catch (Throwable t) {
                        Closeables.closeFinally(cursor, t);
                        throw t;
                    }
                    cursor.close();
                } else {
                    simContacts = null;
                }

                Iterable contacts = (Iterable) (simContacts != null ? simContacts : emptyList);
                List<Object> mapList = new ArrayList<>(CollectionSizes.sizeOrDefault(contacts));
                for (Object contact : contacts) {
                    mapList.add(((Contact) contact).toMap());
                }
                success(result, mapList);
                return;
            }

            case 7: {
                // Every account known to AccountManager is returned, of any type, each converted
                // through AccountKey.toMap.
                Account[] accounts = AccountManager.get(context).getAccounts();

                List<AccountKey> accountKeys = new ArrayList<>(accounts.length);
                for (Account account : accounts) {
                    String type = account.type;
                    String name = account.name;
                    accountKeys.add(new AccountKey(type, name));
                }

                List<Object> mapList = new ArrayList<>(CollectionSizes.sizeOrDefault(accountKeys));
                for (AccountKey key : accountKeys) {
                    mapList.add(key.toMap());
                }

                success(result, mapList);
                return;
            }

            case 8: {
                ContentResolver contentResolver = context.getContentResolver();
                // Replies null when ContactAccountUtils finds no default account.
                AccountKey defaultAccount = ContactAccountUtils.defaultAccount(contentResolver);
                success(result, defaultAccount != null ? defaultAccount.toMap() : null);
                return;
            }

            case 9: {
                // The set-default-account action is only used from API 33. Older releases get an
                // error, and newer ones post the intent like case 0.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    error(result, "Only available on Android 13+ (API 33+)");
                    return;
                }
                Intent intent = new Intent("android.provider.action.SET_DEFAULT_ACCOUNT");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                handler.post(new TaskRunnable(this, intent, result, 20));
                return;
            }

            case 10: {
                Object numbersData = request.argument("numbers");

                List<String> numbers = new ArrayList<>();
                // Entries that are not strings are dropped. Iterating the argument directly means
                // a missing numbers list throws.
                for (Object item : (Iterable) numbersData) {
                    String number = item instanceof String ? (String) item : null;
                    if (number != null) numbers.add(number);
                }

                for (String number : numbers) {
                    Object phoneService = context.getSystemService("phone");

                    TelephonyManager telephonyManager = phoneService instanceof TelephonyManager ? (TelephonyManager) phoneService : null;
                    String formattedNumber = null;
                    String countryCode = null;

                    // The country code comes from the SIM, falling back to the network when the
                    // SIM gives none or an empty one. Even an empty result is uppercased and
                    // passed to the formatter.
                    if (telephonyManager != null) {
                        countryCode = telephonyManager.getSimCountryIso();
                    }
                    if ((countryCode == null || countryCode.isEmpty()) && telephonyManager != null) {
                        countryCode = telephonyManager.getNetworkCountryIso();
                    }
                    if (countryCode != null) {
                        String upperCaseCountryCode = countryCode.toUpperCase(Locale.ROOT);
                        // formatNumberToE164 returns null when it cannot format the number. In
                        // that case only the original number is stored for the blocked row.
                        formattedNumber = PhoneNumberUtils.formatNumberToE164(number, upperCaseCountryCode);
                    }

                    ContentValues values = new ContentValues();
                    values.put("original_number", number);
                    if (formattedNumber != null) {
                        values.put("e164_number", formattedNumber);
                    }

                    context.getContentResolver().insert(BlockedNumberContract.BlockedNumbers.CONTENT_URI, values);
                }

                success(result, null);
                return;
            }

            case 11: {
                ContentResolver contentResolver = context.getContentResolver();
                Uri uri = BlockedNumberContract.BlockedNumbers.CONTENT_URI;
                // Each blocked entry is read with both its original and its E.164 form.
                Cursor cursor = contentResolver.query(uri, new String[]{"original_number", "e164_number"}, null, null, null);
                Object emptyList = EmptyListValue.INSTANCE;
                ArrayList blockedPhones;
                if (cursor != null) {
                    try {
                        Object rows;
                        if (!cursor.moveToFirst()) {
                            rows = emptyList;
                        } else {
                            ListAccumulator builder = ListFactory.newList();
                            do {
                                String originalNumber = CursorUtils.getString(cursor, "original_number");
                                String e164Number = CursorUtils.getString(cursor, "e164_number");

                                PhoneRow phone = null;
                                // A row with both numbers null is dropped. A missing original
                                // falls back to the E.164 form. Example: original null and e164
                                // "+15551234" give a row whose number and normalised number are
                                // both "+15551234".
                                if (originalNumber != null || e164Number != null) {
                                    if (originalNumber == null) {
                                        originalNumber = e164Number != null ? e164Number : "";
                                    }
                                    phone = new PhoneRow(originalNumber, e164Number, null, 28);
                                }

                                builder.add(phone);
                            } while (cursor.moveToNext());
                            rows = ListFactory.build(builder);
                        }
                        blockedPhones = CollectionUtils.filterNotNull((Iterable) rows);
                    } catch (Throwable t) {
                        Closeables.closeFinally(cursor, t);
                        throw t;
                    }
                    cursor.close();
                } else {
                    blockedPhones = null;
                }

                Iterable finalBlockedPhones = (Iterable) (blockedPhones != null ? blockedPhones : emptyList);

                List<Object> mapList = new ArrayList<>(CollectionSizes.sizeOrDefault(finalBlockedPhones));
                for (Object item : finalBlockedPhones) {
                    PhoneRow phone = (PhoneRow) item;
                    mapList.add(phone.toMap());
                }
                success(result, mapList);
                return;
            }

            case 12: {
                try {
                    // Any exception from the check, including lacking permission, is reported as
                    // false, never as an error.
                    success(result, BlockedNumberContract.canCurrentUserBlockNumbers(context));
                } catch (Exception e) {
                    success(result, Boolean.FALSE);
                }
                return;
            }

            case 13: {
                // The provider's isBlocked result is returned as is.
                String phoneNumber = (String) request.argument("number");
                success(result, BlockedNumberContract.isBlocked(context, phoneNumber));
                return;
            }

            case 14: {
                // Opens the system default-apps screen, posted to the handler like case 0.
                Intent intent = new Intent("android.settings.MANAGE_DEFAULT_APPS_SETTINGS");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                handler.post(new TaskRunnable(this, intent, result, 21));
                return;
            }

            case 15: {
                Object numbersData = request.argument("numbers");

                List<String> numbers = new ArrayList<>();
                // Each string entry is unblocked on its own. Entries that are not strings are
                // skipped.
                for (Object item : (Iterable) numbersData) {
                    String number = item instanceof String ? (String) item : null;
                    if (number != null) numbers.add(number);
                }

                for (String phoneNumber : numbers) {
                    BlockedNumberContract.unblock(context, phoneNumber);
                }

                success(result, null);
                return;
            }

            case 16: {
                // Bulk insert. The target account is taken from the request or else from the
                // default account, and the same account is used for every contact.
                List contactsList = (List) request.argument("contacts");
                ContentResolver contentResolver = context.getContentResolver();

                ArrayList<Contact> contacts = new ArrayList<>(CollectionSizes.sizeOrDefault(contactsList));
                for (Object item : contactsList) {
                    contacts.add(ContactJsonParser.parse((Map) item));
                }

                Map accountMap = (Map) request.argument("account");
                Object nameValue = accountMap != null ? accountMap.get("name") : null;
                Object typeValue = accountMap != null ? accountMap.get("type") : null;
                String name = null;
                String type = null;
                AccountKey account = null;
                if (nameValue instanceof String) name = (String) nameValue;
                if (typeValue instanceof String) type = (String) typeValue;
                if (name != null && !name.isEmpty() && type != null && !type.isEmpty()) {
                    account = new AccountKey(type, name);
                }

                if (account == null) {
                    account = ContactAccountUtils.defaultAccount(contentResolver);
                }

                ArrayList contactIds = new ArrayList<>();
                // One FieldExtractor is shared by every insertOperations call in this request, and
                // each contact's operations are built against the current pending size.
                FieldExtractor backReferences = new FieldExtractor(7);
                ObjectHolder rawContactOperations = new ObjectHolder();
                rawContactOperations.value = new ArrayList<>();
                ObjectHolder rawContactIndexes = new ObjectHolder();
                rawContactIndexes.value = new ArrayList<>();
                ObjectHolder photoContacts = new ObjectHolder();
                photoContacts.value = new ArrayList<>();
                ObjectHolder addedContacts = new ObjectHolder();
                addedContacts.value = new ArrayList<>();
                Callback batchFailed = new Callback();

                for (Contact contact : contacts) {
                    if (batchFailed.flag) {
                        return;
                    }

                    // The current pending size is where this contact's raw-contact insert will
                    // sit, and insertContacts later reads that position from the apply results.
                    int rawContactOpIndex = ((List) rawContactOperations.value).size();
                    ArrayList insertOps = ContactOperations.insertOperations(contact, account, rawContactOpIndex,
                            ((List) rawContactOperations.value).size(), backReferences);

                    // Operations are applied in batches of at most 200
                    if (!((Collection) rawContactOperations.value).isEmpty()) {
                        int pending = ((List) rawContactOperations.value).size();
                        if (insertOps.size() + pending > 200) {
                            insertContacts(rawContactOperations, batchFailed, contentResolver, rawContactIndexes, this, result,
                                    addedContacts, photoContacts, contactIds);
                            if (batchFailed.flag) {
                                return;
                            }

                            rawContactOpIndex = ((List) rawContactOperations.value).size();
                            insertOps = ContactOperations.insertOperations(contact, account, rawContactOpIndex,
                                    ((List) rawContactOperations.value).size(), backReferences);
                        }
                    }

                    ((List) rawContactIndexes.value).add(Integer.valueOf(rawContactOpIndex));
                    ((List) rawContactOperations.value).addAll(insertOps);
                    ((List) addedContacts.value).add(contact);

                    byte[] photoData;
                    if (contact.photo != null && contact.photo.fullSize != null) {
                        photoData = contact.photo.fullSize;
                    } else if (contact.photo != null) {
                        photoData = contact.photo.thumbnail;
                    } else {
                        photoData = null;
                    }

                    if (photoData != null) {
                        // The photo is keyed by the contact's position in addedContacts.
                        // insertContacts uses that position to find the matching raw contact ID.
                        Integer contactIndex = ((List) addedContacts.value).size() - 1;
                        ((List) photoContacts.value).add(new MappedValues(contactIndex, photoData));
                    }
                }

                // Inserts the remaining batch. Success with the collected IDs is sent only when no
                // batch failed, because a failure has already produced an error.
                insertContacts(rawContactOperations, batchFailed, contentResolver, rawContactIndexes, this, result,
                        addedContacts, photoContacts, contactIds);

                if (!batchFailed.flag) {
                    success(result, contactIds);
                }
                return;
            }

            case 17: {
                Object contactData = request.argument("contact");
                Contact contact = ContactJsonParser.parse((Map) contactData);

                Map accountMap = (Map) request.argument("account");
                Object nameValue = accountMap != null ? accountMap.get("name") : null;
                Object typeValue = accountMap != null ? accountMap.get("type") : null;
                String name = null;
                String type = null;
                AccountKey account = null;
                if (nameValue instanceof String) name = (String) nameValue;
                if (typeValue instanceof String) type = (String) typeValue;
                if (name != null && !name.isEmpty() && type != null && !type.isEmpty()) {
                    account = new AccountKey(type, name);
                }

                if (account == null) {
                    ContentResolver contentResolver = context.getContentResolver();
                    account = ContactAccountUtils.defaultAccount(contentResolver);
                }

                // A single contact is built from index 0 with no FieldExtractor. Result 0 is read
                // as the new raw contact's URI.
                ArrayList operations = ContactOperations.insertOperations(contact, account, 0, 0, null);

                ContentResolver contentResolver = context.getContentResolver();
                List results = ContactBatchApplier.apply(contentResolver, operations);

                Uri rawContactUri = ((ContentProviderResult) results.get(0)).uri;
                long rawContactId = ContentUris.parseId(rawContactUri);

                ContentResolver lookupResolver = context.getContentResolver();
                Uri rawContactsUri = ContactsContract.RawContacts.CONTENT_URI;
                String[] projection = new String[]{"contact_id"};
                String selection = "_id = ?";
                String[] selectionArgs = new String[]{String.valueOf(rawContactId)};

                Long contactId;
                // The aggregate contact ID of the new raw contact is looked up. A missing row or
                // cursor leaves it null, which leads to the error below while the raw contact
                // stays inserted.
                Cursor cr = lookupResolver.query(rawContactsUri, projection, selection, selectionArgs, null);
                if (cr != null) {
                    try {
                        if (cr.moveToFirst()) {
                            contactId = CursorUtils.getLong(cr, "contact_id");
                        } else {
                            contactId = null;
                        }
                    } catch (Throwable t) {
                        Closeables.closeFinally(cr, t);
                        throw t;
                    }
                    cr.close();
                } else {
                    contactId = null;
                }

                if (contactId != null) {
                    long contactIdValue = contactId;
                    // Contact-level operations and the photo use the resolved IDs in the same
                    // order as insertContacts. The reply is the contact ID as a string.
                    ContentProviderOperation contactOp = ContactOperations.contactOperation(contactIdValue, contact);
                    if (contactOp != null) {
                        ContentResolver batchResolver = context.getContentResolver();
                        List contactOps = ListFactory.listOf(contactOp);
                        if (!contactOps.isEmpty()) {
                            ArrayList batches = CollectionUtils.chunked((Iterable) contactOps, 200);
                            int size = batches.size();
                            int i = 0;
                            while (i < size) {
                                List<ContentProviderOperation> batch = (List<ContentProviderOperation>) batches.get(i);
                                i++;
                                batchResolver.applyBatch("com.android.contacts", new ArrayList<>(batch));
                            }
                        }
                    }

                    byte[] photoData;
                    if (contact.photo != null && contact.photo.fullSize != null) {
                        photoData = contact.photo.fullSize;
                    } else if (contact.photo != null) {
                        photoData = contact.photo.thumbnail;
                    } else {
                        photoData = null;
                    }

                    if (photoData != null) {
                        ContentResolver photoResolver = context.getContentResolver();
                        Uri photoUri = ContentUris.withAppendedId(ContactsContract.RawContacts.CONTENT_URI, rawContactId);
                        Uri displayPhotoUri = Uri.withAppendedPath(photoUri, "display_photo");

                        AssetFileDescriptor fd = photoResolver.openAssetFileDescriptor(displayPhotoUri, "rw");
                        if (fd != null) {
                            try {
                                FileOutputStream fos = fd.createOutputStream();
                                try {
                                    fos.write(photoData);
                                } catch (Throwable t) {
                                    Closeables.closeFinally(fos, t);
                                    throw t;
                                }
                                fos.close();
                            } catch (Throwable t) {
                                Closeables.closeFinally(fd, t);
                                throw t;
                            }
                            fd.close();
                        }
                    }

                    success(result, String.valueOf(contactIdValue));
                } else {
                    error(result, "Failed to get contact ID after creation");
                }
                return;
            }

            case 18: {
                Object idsData = request.argument("ids");

                List<String> ids = new ArrayList<>();
                // Entries that are not strings are dropped. An empty result replies success
                // without touching the provider.
                for (Object item : (Iterable) idsData) {
                    String id = item instanceof String ? (String) item : null;
                    if (id != null) ids.add(id);
                }

                if (ids.isEmpty()) {
                    success(result, null);
                    return;
                }

                ContentResolver resolver = context.getContentResolver();

                try {
                    if (!ids.isEmpty()) {
                        // Deletes, in chunks of 900 contact IDs, all raw contacts belonging to
                        // those contacts. Any exception becomes an error reply, but chunks deleted
                        // before it stay deleted.
                        ArrayList batches = CollectionUtils.chunked(ids, 900);
                        int size = batches.size();
                        int i = 0;
                        while (i < size) {
                            List batch = (List) batches.get(i);
                            i++;

                            String selection = "contact_id IN ("
                                    + CollectionUtils.joinToString((Iterable) batch, ",", null, null, new FieldExtractor(9), 30) + ")";

                            String[] selectionArgs = (String[]) ((Collection) batch).toArray(new String[0]);
                            resolver.delete(ContactsContract.RawContacts.CONTENT_URI, selection, selectionArgs);
                        }
                    }

                    success(result, null);
                } catch (Exception e) {
                    error(result, "Failed to delete contacts: " + e.getMessage());
                }
                return;
            }

            case 19: {
                String contactId = (String) request.argument("id");

                // The aggregate contact is deleted through its Contacts URI. The number of deleted
                // rows is not checked, so success is always sent.
                context.getContentResolver()
                        .delete(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId), null, null);

                success(result, null);
                return;
            }

            case 20: {
                List propertiesList = (List) request.argument("properties");
                ArrayList<String> propertyNames = null;
                if (propertiesList != null) {
                    propertyNames = new ArrayList<>();
                    for (Object item : propertiesList) {
                        String property = item instanceof String ? (String) item : null;
                        if (property != null) propertyNames.add(property);
                    }
                }
                // Entries that are not strings are dropped, and a missing list becomes an empty
                // set. The filter and limit maps are passed to queryContactList as given, and an
                // absent limit arrives as null.
                Set properties = propertyNames != null ? CollectionUtils.toSet(propertyNames) : EmptySetValue.INSTANCE;
                Map filter = (Map) request.argument("filter");

                Map accountMap = (Map) request.argument("account");
                Object nameValue = accountMap != null ? accountMap.get("name") : null;
                Object typeValue = accountMap != null ? accountMap.get("type") : null;
                String name = null;
                String type = null;
                AccountKey account = null;
                if (nameValue instanceof String) name = (String) nameValue;
                if (typeValue instanceof String) type = (String) typeValue;
                if (name != null && !name.isEmpty() && type != null && !type.isEmpty()) {
                    account = new AccountKey(type, name);
                }

                Integer limit = (Integer) request.argument("limit");

                ContentResolver contentResolver = context.getContentResolver();
                Iterable contacts = ContactLoader.queryContactList(contentResolver, properties, filter, account, limit);

                List<Object> contactMaps = new ArrayList<>(CollectionSizes.sizeOrDefault(contacts));
                for (Object contact : contacts) {
                    contactMaps.add(((Contact) contact).toMap());
                }
                success(result, contactMaps);
                return;
            }

            // Cases 21 to 28 delegate to the private helpers above, each of which sends its own
            // reply.
            case 21:
                getContact(request, result);
                return;

            case 22:
                updateContacts(request, result);
                return;

            case 23:
                updateContact(request, result);
                return;

            case 24:
                addContactsToGroup(request, result);
                return;

            case 25:
                createGroup(request, result);
                return;

            case 26: {
                String groupId = (String) request.argument("groupId");
                // A group ID that does not parse as a long gets an error without any delete. Zero
                // deleted rows is reported as not found.
                Long groupIdLong = ParseUtils.toLongOrNull(groupId);

                if (groupIdLong != null) {
                    Uri uri = ContentUris.withAppendedId(ContactsContract.Groups.CONTENT_URI, groupIdLong);
                    int deletedRows = context.getContentResolver().delete(uri, null, null);
                    if (deletedRows == 0) {
                        error(result, "Group not found or could not be deleted");
                    } else {
                        success(result, null);
                    }
                } else {
                    error(result, "Invalid group ID format");
                }
                return;
            }

            case 27:
                getGroups(request, result);
                return;

            case 28:
                getGroupsForContact(request, result);
                return;

            default: {
                // Every index not matched above looks up one group, with member counting off
                // unless withContactCount is set. A missing group replies null.
                String groupId = (String) request.argument("groupId");
                boolean withContactCount = BooleanFlags.get(request, "withContactCount", false);
                ContentResolver contentResolver = context.getContentResolver();
                ContactGroup group = ContactGroupUtils.findGroup(contentResolver, groupId, withContactCount);
                success(result, group != null ? group.toMap() : null);
                return;
            }
        }
    }
}
