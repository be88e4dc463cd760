/*
 * Reads which accounts hold a contact's raw contacts from the Android contacts provider, and picks
 * one raw contact to write to. contactAccounts and getAccountsByContactIds turn provider rows into
 * distinct AccountKey objects, serialized with toMap, for one contact or for many in batches.
 * defaultAccount asks the platform for its default account, trying the newest API first.
 * targetRawContactId scores each candidate raw id by how many of a Contact's data rows point at
 * it. If no id scores, it falls back to an account from a caller-supplied resolver and
 * queryRawContactIdsByAccount. Cursors are closed on both the normal and the failing path, and
 * checked exceptions escape unchecked through rethrowUnchecked.
 */
package app.binder;

import android.accounts.Account;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;

import accounts.AccountKey;
import checks.NullChecks;
import collections.CollectionSizes;
import collections.EmptyListValue;
import collections.EmptyMapValue;
import contact.sync.RawContactBatchLoader;
import growable.ListAccumulator;
import contact.cursor.CursorUtils;
import model.AddressRow;
import model.ContactName;
import model.DataId;
import model.EmailRow;
import model.EventRow;
import model.NoteRow;
import model.OrganizationRow;
import model.PhoneRow;
import model.RelationRow;
import model.SocialMediaRow;
import model.WebsiteRow;
import model.Contact;
import kotlin.jvm.functions.Function0;
import text.ParseUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import collections.CollectionUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class ContactAccountUtils {
    /**
     * The result is an empty list when the query yields no cursor or no rows. Otherwise each row
     * becomes an AccountKey, rows with an empty type or name are dropped, and duplicates collapse
     * by AccountKey equality before each key is turned into a map by toMap. Any throwable, checked
     * or not, leaves unchanged through rethrowUnchecked.
     */
    public static List<Map<String, Object>> contactAccounts(ContentResolver contentResolver, String contactId) {
        try {
            // The profile's raw contacts are served only through the profile's own URI.
            Long id = kotlin.text.StringsKt.toLongOrNull(contactId);
            // A non-numeric contactId parses to null, so the ordinary RawContacts URI is used; for
            // example "abc" skips the isProfileId check entirely.
            Uri uri = id != null && ContactsContract.isProfileId(id) ? ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI : ContactsContract.RawContacts.CONTENT_URI;
            // The SQL filter removes a null type or name, but empty strings still pass and are
            // screened row by row below. A null cursor from the resolver ends in the empty list.
            Cursor cursor = contentResolver.query(uri, new String[]{"account_type", "account_name"},
                    "contact_id = ? AND account_type IS NOT NULL AND account_name IS NOT NULL", new String[]{contactId}, null);
            ArrayList accounts = null;
            List empty = EmptyListValue.INSTANCE;
            if (cursor != null) {
                try {
                    Object rows;
                    if (!cursor.moveToFirst()) {
                        rows = empty;
                    } else {
                        ListAccumulator builder = ListFactory.newList();
                        do {
                            String type = CursorUtils.getString(cursor, "account_type");
                            String name = CursorUtils.getString(cursor, "account_name");
                            // A row with a null or empty type or name adds null, which
                            // filterNotNull drops below; for example type "" with name "x" yields
                            // no account.
                            builder.add(name != null && name.length() != 0 && type != null && type.length() != 0 ? new AccountKey(type, name)
                                    : null);
                        } while (cursor.moveToNext());
                        rows = ListFactory.build(builder);
                    }
                    // toSet keeps first-seen order and drops repeats, so two raw contacts in the
                    // same account give a single entry.
                    Iterable distinctAccounts = CollectionsKt.toSet(CollectionUtils.filterNotNull((Iterable) rows));
                    accounts = new ArrayList(CollectionSizes.sizeOrDefault(distinctAccounts));
                    for (AccountKey account : (Iterable<AccountKey>) distinctAccounts) {
                        accounts.add(account.toMap());
                    }
                } catch (Throwable error) {
                    // On any failure the cursor is closed through closeFinally, which receives the
                    // error, and the original error is rethrown; the successful path closes the
                    // cursor right after the try.
                    try {
                        throw error;
                    } finally {
                        Closeables.closeFinally(cursor, error);
                    }
                }
                cursor.close();
            }
            // accounts is still null only when the query returned no cursor.
            if (accounts == null) {
                return empty;
            }
            return accounts;
        } catch (Throwable thrown) {
            // rethrowUnchecked throws the original throwable itself, so callers see its own type
            // rather than a wrapper.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * An empty list returns an empty map without touching the provider. Otherwise the ids are
     * split into chunks of at most 900 (2000 ids become 900, 900 and 200), and
     * RawContactBatchLoader runs once per chunk, adding to the shared accountsByContact map. Each
     * contact's Set of AccountKey is then turned into a list of toMap results, in the map's
     * insertion order.
     */
    public static Map getAccountsByContactIds(ContentResolver contentResolver, List contactIds) {
        NullChecks.checkParameter(contactIds, "contactIds");
        if (contactIds.isEmpty()) {
            return EmptyMapValue.INSTANCE;
        }
        LinkedHashMap accountsByContact = new LinkedHashMap();
        RawContactBatchLoader batchLoader = new RawContactBatchLoader(contentResolver, accountsByContact, 0);
        if (!contactIds.isEmpty()) {
            List batches = CollectionsKt.chunked(contactIds, 900);
            int size = batches.size();
            for (int batchIndex = 0; batchIndex < size; batchIndex++) {
                Object batch = batches.get(batchIndex);
                batchLoader.invoke(batch);
            }
        }
        // mapCapacity sizes the output map so it holds every contact without rehashing.
        Map out = new LinkedHashMap(MapsKt.mapCapacity(accountsByContact.size()));
        for (Map.Entry entry : (Set<Map.Entry>) accountsByContact.entrySet()) {
            Object key = entry.getKey();
            Iterable accounts = (Set) entry.getValue();
            ArrayList serialized = new ArrayList(CollectionSizes.sizeOrDefault(accounts));
            for (Object account : accounts) {
                serialized.add(((AccountKey) account).toMap());
            }
            out.put(key, serialized);
        }
        return out;
    }

    /**
     * On API 36 and later, the newer default-account lookup is tried first through reflection, so
     * a failing lookup throws rather than falling back. An account with an empty name or type
     * counts as none. Otherwise, API 33 and later use ContactsContract.Settings.getDefaultAccount.
     * Earlier versions, or the lack of a usable account, give null.
     */
    public static AccountKey defaultAccount(ContentResolver contentResolver) {
        Account androidAccount;
        Account account;
        if (Build.VERSION.SDK_INT >= 36 && (account = defaultAccountForNewContacts(contentResolver)) != null && account.name.length() > 0 && account.type.length() > 0) {
            String type = account.type;
            NullChecks.checkValue(type, "type");
            String name = account.name;
            NullChecks.checkValue(name, "name");
            return new AccountKey(type, name);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            androidAccount = ContactsContract.Settings.getDefaultAccount(contentResolver);
        } else {
            androidAccount = null;
        }
        if (androidAccount != null && androidAccount.name.length() > 0 && androidAccount.type.length() > 0) {
            String type = androidAccount.type;
            NullChecks.checkValue(type, "type");
            String name = androidAccount.name;
            NullChecks.checkValue(name, "name");
            return new AccountKey(type, name);
        }
        return null;
    }

    /**
     * Each raw id starts at zero and gains one point per data row of contact whose dataId names
     * it. The highest positive score wins, and a tie goes to the id listed first. Example:
     * rawContactIds [10, 11], with two phones naming "11" and one email naming "10", gives {10=1,
     * 11=2} and returns 11. With no positive score, the first raw id that the resolver's account
     * holds for this contact is used, else the first of rawContactIds. An empty rawContactIds list
     * makes first throw NoSuchElementException unless the account query finds a row.
     */
    public static long targetRawContactId(ContentResolver contentResolver, Contact contact, String contactId, List rawContactIds, Function0 accountResolver) throws IOException {
        Set rawIdSet;
        DataId nameId;
        Object best;
        NullChecks.checkParameter(contactId, "contactId");
        Object bestKey = null;
        if (!rawContactIds.isEmpty()) {
            Iterable rawIds = (Iterable) rawContactIds;
            ArrayList rawIdStrings = new ArrayList(CollectionSizes.sizeOrDefault(rawIds));
            for (Object rawId : rawIds) {
                // Raw ids are compared as decimal strings because DataId.secondaryId is a string;
                // the set gives fast membership checks in countMatch.
                rawIdStrings.add(String.valueOf(((Number) rawId).longValue()));
            }
            rawIdSet = CollectionsKt.toSet(rawIdStrings);

            Map scores = MapsKt.createMapBuilder();
            Iterator rawIdIterator = rawIds.iterator();
            while (rawIdIterator.hasNext()) {
                // Every raw id starts at zero; a best score of zero means no row matched, and the
                // fallback below decides.
                scores.put(((Number) rawIdIterator.next()).longValue(), 0);
            }
            ContactName profile = contact.name;
            // The name adds at most one point, and only when it carries a dataId.
            if (!(profile == null || (nameId = profile.dataId) == null)) {
                countMatch(rawIdSet, rawContactIds, scores, nameId);
            }
            for (PhoneRow phoneNumber : contact.phones) {
                countMatch(rawIdSet, rawContactIds, scores, phoneNumber.dataId);
            }
            for (EmailRow email : contact.emails) {
                countMatch(rawIdSet, rawContactIds, scores, email.dataId);
            }
            for (AddressRow address : contact.addresses) {
                countMatch(rawIdSet, rawContactIds, scores, address.dataId);
            }
            for (OrganizationRow organization : contact.organizations) {
                countMatch(rawIdSet, rawContactIds, scores, organization.dataId);
            }
            for (WebsiteRow website : contact.websites) {
                countMatch(rawIdSet, rawContactIds, scores, website.dataId);
            }
            for (SocialMediaRow socialMedia : contact.socialMedia) {
                countMatch(rawIdSet, rawContactIds, scores, socialMedia.dataId);
            }
            for (EventRow event : contact.events) {
                countMatch(rawIdSet, rawContactIds, scores, event.dataId);
            }
            for (RelationRow relation : contact.relations) {
                countMatch(rawIdSet, rawContactIds, scores, relation.dataId);
            }
            for (NoteRow note : contact.notes) {
                countMatch(rawIdSet, rawContactIds, scores, note.dataId);
            }
            // Pick the raw contact id with the highest match count.
            Iterable scoreEntries = MapsKt.build(scores).entrySet();
            Iterator iterator = scoreEntries.iterator();
            // A linear max search; the strict greater-than means an equal later score never
            // replaces the earlier entry.
            if (!iterator.hasNext()) {
                best = null;
            } else {
                Object maxElem = iterator.next();
                if (!iterator.hasNext()) {
                    best = maxElem;
                } else {
                    int maxValue = ((Number) ((Map.Entry) maxElem).getValue()).intValue();
                    do {
                        Object candidate = iterator.next();
                        int value = ((Number) ((Map.Entry) candidate).getValue()).intValue();
                        if (maxValue < value) {
                            maxElem = candidate;
                            maxValue = value;
                        }
                    } while (iterator.hasNext());
                    best = maxElem;
                }
            }
            Map.Entry bestEntry = (Map.Entry) best;
            if (bestEntry != null && ((Number) bestEntry.getValue()).intValue() > 0) {
                bestKey = bestEntry.getKey();
            }
        }
        Long primaryId = (Long) bestKey;
        if (primaryId != null) {
            return primaryId.longValue();
        }
        // The resolver is invoked only here, after scoring found no match; a null result goes
        // straight to the first raw id.
        AccountKey accountSelection = (AccountKey) accountResolver.invoke();
        if (accountSelection != null) {
            List accountChildren = queryRawContactIdsByAccount(contentResolver, accountSelection, contactId);
            Long lo = (Long) CollectionsKt.firstOrNull(accountChildren);
            if (lo != null) {
                return lo.longValue();
            }
            // The chosen account has no raw contact under this contact, so the first given raw id
            // is used.
            return ((Number) CollectionsKt.first(rawContactIds)).longValue();
        }
        return ((Number) CollectionsKt.first(rawContactIds)).longValue();
    }

    /**
     * The raw id named by dataId.secondaryId gains one point, if any id is named. The string must
     * equal one of the decimal forms in rawIdSet, and its parsed value must also be in
     * rawContactIds, so "007" never matches raw id 7. A null dataId or secondaryId is ignored, and
     * getOrDefault treats a missing score as zero.
     */
    public static final void countMatch(Set rawIdSet, List rawContactIds, Map scores, DataId dataId) {
        String idValue = dataId != null ? dataId.secondaryId : null;
        if (idValue != null && rawIdSet.contains(idValue)) {
            Long rawId = ParseUtils.toLongOrNull(idValue);
            if (rawId != null && rawContactIds.contains(rawId)) {
                scores.put(rawId, ((Number) scores.getOrDefault(rawId, 0)).intValue() + 1);
            }
        }
    }

    /**
     * Lists raw contact ids in the given account, narrowed to one contact when contactId is not
     * null. For example, contactId "5" gives the selection account_type = ? AND account_name = ?
     * AND contact_id = ? with the args type, name, "5". Rows with a null _id are dropped, and a
     * null cursor or no rows give the empty list.
     */
    public static List<Long> queryRawContactIdsByAccount(ContentResolver contentResolver, AccountKey account, String contactId) throws IOException {
        NullChecks.checkParameter(account, "account");
        ArrayList clauses = CollectionsKt.arrayListOf(new String[]{"account_type = ?", "account_name = ?"});
        ArrayList selectionArgs = CollectionsKt.arrayListOf(new String[]{account.type, account.name});
        if (contactId != null) {
            clauses.add("contact_id = ?");
            selectionArgs.add(contactId);
        }
        String selection = CollectionUtils.joinToString(clauses, " AND ", null, null, null, 62);
        String[] args = (String[]) selectionArgs.toArray(new String[0]);
        Uri uri = ContactsContract.RawContacts.CONTENT_URI;
        Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, selection, args, null);
        List empty = EmptyListValue.INSTANCE;
        ArrayList result;
        if (cursor != null) {
            try {
                Object rows;
                if (!cursor.moveToFirst()) {
                    rows = empty;
                } else {
                    ListAccumulator builder = ListFactory.newList();
                    do {
                        builder.add(CursorUtils.getLong(cursor, "_id"));
                    } while (cursor.moveToNext());
                    rows = ListFactory.build(builder);
                }
                result = CollectionUtils.filterNotNull((Iterable) rows);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    Closeables.closeFinally(cursor, error);
                }
            }
            cursor.close();
        } else {
            result = null;
        }
        if (result == null) {
            return empty;
        }
        return result;
    }

    /**
     * Here contactId is required and the account filter is optional, so a null account lists every
     * raw contact of the contact. Clauses are joined with AND in the order contact, type, name,
     * matching the order of the argument list.
     */
    public static List<Long> rawContactIds(ContentResolver contentResolver, AccountKey account, String contactId) throws IOException {
        NullChecks.checkParameter(contactId, "contactId");
        ArrayList clauses = CollectionsKt.arrayListOf(new String[]{"contact_id = ?"});
        ArrayList selectionArgs = CollectionsKt.arrayListOf(new String[]{contactId});
        if (account != null) {
            clauses.add("account_type = ?");
            selectionArgs.add(account.type);
            clauses.add("account_name = ?");
            selectionArgs.add(account.name);
        }
        Uri uri = ContactsContract.RawContacts.CONTENT_URI;
        Cursor cursor = contentResolver.query(uri, new String[]{"_id"}, CollectionUtils.joinToString(clauses, " AND ", null, null, null, 62),
                (String[]) selectionArgs.toArray(new String[0]), null);
        List empty = EmptyListValue.INSTANCE;
        ArrayList result;
        if (cursor != null) {
            try {
                Object rows;
                if (!cursor.moveToFirst()) {
                    rows = empty;
                } else {
                    ListAccumulator builder = ListFactory.newList();
                    do {
                        builder.add(CursorUtils.getLong(cursor, "_id"));
                    } while (cursor.moveToNext());
                    rows = ListFactory.build(builder);
                }
                result = CollectionUtils.filterNotNull((Iterable) rows);
            } catch (Throwable error) {
                try {
                    throw error;
                } finally {
                    Closeables.closeFinally(cursor, error);
                }
            }
            cursor.close();
        } else {
            result = null;
        }
        if (result == null) {
            return empty;
        }
        return result;
    }

    // RawContacts.DefaultAccount.getDefaultAccountForNewContacts(resolver).getAccount(), which the
    // API 35 jar lacks, reached by reflection.
    private static Account defaultAccountForNewContacts(ContentResolver contentResolver) {
        // An InvocationTargetException is unwrapped so the caller sees the exception the provider
        // itself threw; a missing class or method is rethrown as the reflective exception.
        try {
            Object state = Class.forName("android.provider.ContactsContract$RawContacts$DefaultAccount")
                    .getMethod("getDefaultAccountForNewContacts", ContentResolver.class).invoke(null, contentResolver);
            return (Account) state.getClass().getMethod("getAccount").invoke(state);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw rethrowUnchecked(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so no ClassCastException occurs and the throwable
        // leaves as it is; the RuntimeException return type only lets callers write throw
        // rethrowUnchecked(...).
        throw (T) thrown;
    }
}
