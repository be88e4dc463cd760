/*
 * Loads one batch of contact ids into finished contacts, as a Function1 called once per batch,
 * with its mode fixed by the constructor used. Both modes run the same steps in order: optional
 * data loading into the shared contactsById builders, attaching account lists, optional identifier
 * lookup, then building each contact. Mode 0 limits the load to one account and appends built
 * contacts to a list. Mode 1 expands each contact id to its raw contact ids from a map and stores
 * results in a map keyed by contact id. The builder map and the output are shared across batches,
 * so results build up over calls.
 */
package contact.sync;

import app.binder.ContactAccountUtils;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import accounts.AccountKey;
import contact.builder.ContactBuilder;
import model.Contact;

import android.content.ContentResolver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ContactDataBatchLoader implements kotlin.jvm.functions.Function1
{
    public final int mode; // 0: collect contacts into a list, otherwise into a map by contact id

    /**
     * Mime types to load; an empty set skips the data load entirely.
     */
    public final Set mimeTypes;
    public final boolean skipLookup;
    public final ContentResolver resolver;
    /**
     * Holds an AccountKey in mode 0 and a map from contact id to a list of raw contact ids in mode
     * 1; invoke casts it by mode.
     */
    public final Object source;
    public final Set properties;
    public final List columns;
    public final LinkedHashMap contactsById;
    /**
     * Holds an ArrayList of Contact in mode 0 and a LinkedHashMap from contact id to built contact
     * in mode 1.
     */
    public final Object output;

    public ContactDataBatchLoader(Set mimeTypes, boolean skipLookup, ContentResolver resolver, AccountKey account, Set properties, List columns, LinkedHashMap contactsById, ArrayList output)
    {
        mode = 0;

        this.mimeTypes = mimeTypes;
        this.skipLookup = skipLookup;
        this.resolver = resolver;
        this.source = account;
        this.properties = properties;
        this.columns = columns;
        this.contactsById = contactsById;
        this.output = output;
    }

    /**
     * Mode 1 form: source maps each contact id to its raw contact ids, and no account limits the
     * load.
     */
    public ContactDataBatchLoader(Set mimeTypes, boolean skipLookup, ContentResolver resolver, Set properties, List columns, LinkedHashMap contactsById, Map source, LinkedHashMap output)
    {
        mode = 1;

        this.mimeTypes = mimeTypes;
        this.skipLookup = skipLookup;
        this.resolver = resolver;
        this.properties = properties;
        this.columns = columns;
        this.contactsById = contactsById;
        this.source = source;
        this.output = output;
    }

    @Override
    public final Object invoke(Object batch)
    {
        Unit result = Unit.INSTANCE;

        // One shared empty list, given to builders with no account entry and used for contacts
        // with no raw id entry.
        List emptyList = CollectionsKt.emptyList();

        switch (this.mode)
        {
            case 0:
            {
                AccountKey account = (AccountKey) this.source;
                ArrayList output = (ArrayList) this.output;
                List batchIds = (List) batch;

                Intrinsics.checkNotNullParameter(batchIds, "batchIds");

                boolean isTypesEmpty = this.mimeTypes.isEmpty();

                // Data loading runs only when mime types were requested and skipLookup is false.
                // It gets the account and no raw ids, and the builders read below come from the
                // same contactsById map it receives.
                if (!isTypesEmpty && !this.skipLookup)
                    ContactLoader.loadDataInParallel(
                            this.resolver,
                            null,
                            batchIds,
                            null,
                            account,
                            this.properties,
                            this.columns,
                            this.mimeTypes,
                            this.contactsById
                    );

                // Every builder found gets a non-null accounts list: ids missing from the account
                // map get the empty list, and ids with no builder are skipped.
                Map batchAccountMap = ContactAccountUtils.getAccountsByContactIds(this.resolver, batchIds);
                for (String contactId : (Iterable<String>) batchIds)
                {
                    ContactBuilder builder = (ContactBuilder) this.contactsById.get(contactId);
                    if (builder != null)
                    {
                        List accounts = (List) batchAccountMap.get(contactId);
                        if (accounts == null)
                            accounts = emptyList;
                        builder.accounts = accounts;
                    }
                }

                boolean wantsIdentifiers = this.properties.contains("identifiers");
                if (wantsIdentifiers)
                    ContactLoader.queryIdentifiers(this.resolver, batchIds, this.contactsById);

                // Built contacts are gathered per batch and then appended in batch order. Ids with
                // no builder, or whose build returns null, are left out, so the output can grow by
                // less than the batch size.
                List loadedContacts = new ArrayList();

                for (String contactId : (Iterable<String>) batchIds)
                {
                    ContactBuilder contact = (ContactBuilder) this.contactsById.get(contactId);
                    Contact finalContact = null;
                    if (contact != null)
                        finalContact = contact.build(this.properties, this.resolver);
                    if (finalContact != null)
                        loadedContacts.add(finalContact);
                }

                output.addAll(loadedContacts);
                break;
            }

            default:
            {
                Map source = (Map) this.source;
                Map output = (Map) this.output;
                List batchContactIds = (List) batch;

                Intrinsics.checkNotNullParameter(batchContactIds, "batchIds");

                ArrayList requestedRawContactIds = new ArrayList();

                // Flattens the raw ids of every contact in the batch, in batch order. For example,
                // batch ["1","2"] with source {"1": [10, 11]} gives [10, 11], and "2" adds
                // nothing.
                for (String contactId : (Iterable<String>) batchContactIds)
                {
                    List rawIds = (List) source.get(contactId);
                    if (rawIds == null)
                        rawIds = emptyList;

                    CollectionsKt.toCollection(rawIds, requestedRawContactIds);
                }

                boolean isTypesEmpty = this.mimeTypes.isEmpty();

                // Same condition as mode 0, but the load is limited by the raw ids gathered above
                // instead of an account.
                if (!isTypesEmpty && !this.skipLookup)
                    ContactLoader.loadDataInParallel(
                            this.resolver,
                            null,
                            batchContactIds,
                            requestedRawContactIds,
                            null,
                            this.properties,
                            this.columns,
                            this.mimeTypes,
                            this.contactsById
                    );

                Map batchAccountMap = ContactAccountUtils.getAccountsByContactIds(this.resolver, batchContactIds);
                for (String contactId : (Iterable<String>) batchContactIds)
                {
                    ContactBuilder builder = (ContactBuilder) this.contactsById.get(contactId);
                    if (builder != null)
                    {
                        List accounts = (List) batchAccountMap.get(contactId);
                        if (accounts == null)
                            accounts = emptyList;
                        builder.accounts = accounts;
                    }
                }

                boolean wantsIdentifiers = this.properties.contains("identifiers");
                if (wantsIdentifiers)
                    ContactLoader.queryIdentifiers(this.resolver, batchContactIds, this.contactsById);

                // Unlike mode 0, the build result is put as is, so a null build is stored under
                // its id. A later batch with the same id replaces the earlier entry.
                for (String contactId : (Iterable<String>) batchContactIds)
                {
                    ContactBuilder contact = (ContactBuilder) this.contactsById.get(contactId);
                    if (contact != null)
                        output.put(contactId, contact.build(this.properties, this.resolver));
                }
            }
        }

        return result;
    }
}
