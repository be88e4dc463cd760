/*
 * Reads contacts from the Android contacts provider into maps of ContactBuilder keyed by contact
 * id, then turns them into Contact objects. A list request first narrows the ids with an optional
 * filter, lists base contact rows sorted by display name, optionally keeps only contacts with raw
 * contacts in a given account, applies the limit, and hands the ids in chunks of 900 to
 * ContactDataBatchLoader. A single-contact request resolves a lookup key if needed, reads the base
 * row through queryContacts, and fills data rows through loadDataInParallel. That method splits
 * the requested mimetypes across tasks on the shared executor, and mergeContacts folds each
 * partial map into the caller's map on the calling thread.
 */
package contact.sync

import android.content.ContentResolver
import android.net.Uri
import android.provider.ContactsContract
import app.binder.ContactAccountUtils
import app.binder.ContactAccountUtils.queryRawContactIdsByAccount as queryRawContactIds
import app.binder.queryColumnValues
import app.binder.readContactRow
import app.binder.readDataRow
import accounts.AccountKey as ContactAccount
import contact.builder.ContactBuilder
import contact.cursor.optLong
import contact.cursor.optString
import contact.sync.ContactsProjections.getContactColumns
import contact.sync.ContactsProjections.dataColumns as getDataColumnsHolder
import contact.sync.ContactsProjections.contactColumns as getContactColumnsHolder
import model.ContactName
import model.Photo
import contact.lookup.AccountLookupTask
import model.Contact
import model.RawContact
import java.io.IOException
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ContactLoader {

    // ─── Paralelismo compartilhado ────────────────────────────────────────────
    //  Pool fixo de 4 threads usado pelas consultas de dados em paralelo.
    @JvmField
    val executor: ExecutorService = Executors.newFixedThreadPool(4)

    // ─── Photo ────────────────────────────────────────────────────────────────

    @JvmStatic
    fun loadPhoto(builder: ContactBuilder, cr: ContentResolver, photoUriStr: String?) {
        // A null or empty URI yields no photo, and so does any exception while opening or reading
        // the stream, or a null stream, so a failed read leaves builder.photo untouched rather
        // than clearing it.
        val thumbnail: Photo? = photoUriStr
            ?.takeIf { it.isNotEmpty() }
            ?.let { uriStr ->
                try {
                    cr.openInputStream(Uri.parse(uriStr))?.use { it.readBytes() }
                } catch (e: Exception) { null }
            }
            ?.let { Photo(thumbnail = it) }

        if (thumbnail != null) {
            // An existing photo is merged with the new thumbnail instead of being replaced, and
            // when there is none the thumbnail is used as it stands.
            builder.photo = builder.photo?.merge(thumbnail) ?: thumbnail
        }


    }
    // ─── Contact Base Data ────────────────────────────────────────────────────

    @JvmStatic
    fun queryContacts(
        cr: ContentResolver,
        contactIds: List<String>,
        properties: Set<String>,
        photoOnly: Boolean
    ): LinkedHashMap<String, ContactBuilder> {
        // Insertion order follows the order in which the provider returns the rows.
        val result = LinkedHashMap<String, ContactBuilder>()


        val querySelection = QuerySelections.buildIdSelection(contactIds)

        cr.query(
            ContactsContract.Contacts.CONTENT_URI,
            getContactColumns(properties, photoOnly),
            querySelection.selection,
            querySelection.selectionArgs,
            null
        )?.use { cursor ->

            if (cursor.moveToFirst()) {
                do {
                    val contactId = cursor.optString(ContactsContract.Contacts._ID).orEmpty()
                    // A row with a null or empty _ID gets no builder and is skipped, and a
                    // repeated id reuses the builder already in the map.
                    val builder = result.getOrCreateContact(contactId) ?: continue

                    cursor.readContactRow(properties, builder)

                    if (photoOnly) {
                        // With photoOnly the thumbnail bytes are read here, one stream per row on
                        // the calling thread, because no data-table pass follows for photo-only
                        // requests.
                        loadPhoto(builder, cr, cursor.optString(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI))
                    }
                } while (cursor.moveToNext())
            }
        }

        return result
    }

    // ─── List, Refined, & Account Identifiers ─────────────────────────────────

    @JvmStatic
    fun queryIdentifiers(
        cr: ContentResolver,
        contactIds: List<String>,
        contactMap: LinkedHashMap<String, ContactBuilder>
    ) {
        // An empty list returns before querying, because "IN ()" would be invalid SQL.
        if (contactIds.isEmpty()) return

        // One placeholder per id, e.g. three ids give "?,?,?", and the ids themselves are bound as
        // selection arguments.
        val placeholders = contactIds.joinToString(",") { "?" }

        // If any id is a profile id, the whole query goes to the profile's raw-contacts URI, and
        // otherwise it goes to the ordinary RawContacts table.
        cr.query(
            if (contactIds.any { it.toLongOrNull()?.let(ContactsContract::isProfileId) == true }) ContactsContract.Profile.CONTENT_RAW_CONTACTS_URI else ContactsContract.RawContacts.CONTENT_URI,
            arrayOf(ContactsContract.RawContacts.CONTACT_ID, ContactsContract.RawContacts._ID, ContactsContract.RawContacts.SOURCE_ID, ContactsContract.RawContacts.ACCOUNT_TYPE, ContactsContract.RawContacts.ACCOUNT_NAME),
            "${ContactsContract.RawContacts.CONTACT_ID} IN ($placeholders)",
            contactIds.toTypedArray(),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val cId = cursor.optString(ContactsContract.RawContacts.CONTACT_ID) ?: continue
                    // Identifiers are only attached to builders that already exist in contactMap,
                    // and rows for other contacts are ignored rather than creating new builders.
                    val builder = contactMap[cId] ?: continue

                    val rawId = cursor.optLong(ContactsContract.RawContacts._ID)?.toString()
                    val sourceId = cursor.optString(ContactsContract.RawContacts.SOURCE_ID)
                    val accType = cursor.optString(ContactsContract.RawContacts.ACCOUNT_TYPE)
                    val accName = cursor.optString(ContactsContract.RawContacts.ACCOUNT_NAME)
                    // An account key is formed only when both type and name are non-empty, e.g. a
                    // type with an empty name gives a null account.
                    val acc = if (!accType.isNullOrEmpty() && !accName.isNullOrEmpty()) ContactAccount(accType, accName) else null

                    // A row with no raw id, no source id and no account adds nothing, so
                    // identifiers never hold an all-null RawContact.
                    if (rawId != null || sourceId != null || acc != null) {
                        builder.identifiers.add(RawContact(rawId, sourceId, acc))
                    }
                } while (cursor.moveToNext())
            }
        }
    }

    /**
     * Returns contacts sorted by display name, optionally narrowed by one filter key and by
     * account, truncated to limitedCount, with data loaded in chunks of 900 ids through
     * ContactDataBatchLoader.
     */
    @JvmStatic
    fun queryContactList(
        cr: ContentResolver,
        properties: Set<String>,
        query: Map<String, Any?>?,
        account: ContactAccount?,
        limitedCount: Int?
    ): List<Contact> {
        // Only the first present key is used, in the order id, name, phone, email, group, and a
        // null query or one with none of these keys gives null, which means no id restriction.
        val refinedIds: List<String>? = when {
            query == null -> null
            // Filtros refinados resolvem primeiro os ids compatíveis.
            query["id"] != null -> @Suppress("UNCHECKED_CAST") (query["id"] as? List<String>)
            query["name"] != null -> {
                val name = query["name"] as String
                // The name is URL-encoded into the Contacts filter URI, and the provider does the
                // matching, limited to the default directory.
                val uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_FILTER_URI, Uri.encode(name))
                    .buildUpon()
                    .appendQueryParameter(ContactsContract.DIRECTORY_PARAM_KEY, ContactsContract.Directory.DEFAULT.toString())
                    .build()
                cr.queryColumnValues(uri, ContactsContract.Contacts._ID, arrayOf(ContactsContract.Contacts._ID), null, null)
            }
            query["phone"] != null -> {
                val phone = query["phone"] as String
                // Substring match on either the stored or the normalized number, e.g. phone "555"
                // binds "%555%" to both placeholders.
                cr.queryColumnValues(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, ContactsContract.Data.CONTACT_ID, arrayOf(ContactsContract.Data.CONTACT_ID), "${ContactsContract.CommonDataKinds.Phone.NUMBER} LIKE ? OR ${ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER} LIKE ?", arrayOf("%$phone%", "%$phone%"))
            }
            query["email"] != null -> {
                val email = query["email"] as String
                cr.queryColumnValues(ContactsContract.CommonDataKinds.Email.CONTENT_URI, ContactsContract.Data.CONTACT_ID, arrayOf(ContactsContract.Data.CONTACT_ID), "${ContactsContract.CommonDataKinds.Email.ADDRESS} LIKE ?", arrayOf("%$email%"))
            }
            query["group"] != null -> {
                // The single group id goes in a one-element list, so the selection becomes "data1
                // IN (?) AND mimetype = ?" with args [groupId, GroupMembership mimetype]. DATA1 of
                // a group-membership row is the group's row id.
                val groupIds = listOf(query["group"] as String)
                val ph = groupIds.joinToString(",") { "?" }
                val conditions = mutableListOf<String>()
                val baseArgs = mutableListOf<String>()
                conditions.add("${ContactsContract.Data.DATA1} IN ($ph)")
                baseArgs.addAll(groupIds)

                val selection = conditions.joinToString(" AND ") + " AND ${ContactsContract.Data.MIMETYPE} = ?"
                val combinedSelection = baseArgs.toTypedArray() + ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE

                cr.queryColumnValues(ContactsContract.Data.CONTENT_URI, ContactsContract.Data.CONTACT_ID, arrayOf(ContactsContract.Data.CONTACT_ID), selection, combinedSelection)
            }
            else -> null
        }

        // A filter that matched nothing must stop here, because passing a null id list onward
        // would list every contact instead.
        if (refinedIds != null && refinedIds.isEmpty()) return emptyList()

        // Seletor da busca principal a partir dos ids refinados (null = todos os contatos).
        val querySelection = QuerySelections.buildIdSelection(refinedIds)

        val contactColumns = getContactColumnsHolder(properties)
        // The columns holder holds the requested mimetypes, so photoOnly is true only when the
        // photo mimetype is the sole one.
        val photoOnly = isPhotoOnly(contactColumns)
        val dataColumns = getDataColumnsHolder(properties)

        val allContactIds = mutableListOf<String>()
        val contactMap = LinkedHashMap<String, ContactBuilder>()

        val listingUri = ContactsContract.Contacts.CONTENT_URI
            .buildUpon()
            .appendQueryParameter(ContactsContract.DIRECTORY_PARAM_KEY, ContactsContract.Directory.DEFAULT.toString())
            .build()

        // Sorting by DISPLAY_NAME with UNICODE collation fixes the order that allContactIds, the
        // account filter and the limit all preserve.
        cr.query(listingUri, getContactColumns(properties, photoOnly), querySelection.selection, querySelection.selectionArgs, "${ContactsContract.Contacts.DISPLAY_NAME} COLLATE UNICODE ASC")?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val cId = cursor.optString(ContactsContract.Contacts._ID).orEmpty()
                    val builder = contactMap.getOrCreateContact(cId) ?: continue
                    cursor.readContactRow(properties, builder)

                    if (photoOnly) {
                        loadPhoto(builder, cr, cursor.optString(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI))
                    }

                    // builder.id equals the non-empty _ID of this row, so allContactIds lists each
                    // listed contact in sort order.
                    allContactIds.add(builder.id) // Captura estritamente ordenado no vôo do provider
                } while (cursor.moveToNext())
            }
        }

        // Com conta informada, filtra os ids mantendo a ordem da listagem
        val syncedIds: List<String> = if (account != null) {
            val resolved = if (allContactIds.isEmpty()) {
                cr.query(ContactsContract.RawContacts.CONTENT_URI, arrayOf(ContactsContract.RawContacts.CONTACT_ID), "${ContactsContract.RawContacts.ACCOUNT_TYPE} = ? AND ${ContactsContract.RawContacts.ACCOUNT_NAME} = ?", arrayOf(account.type, account.name), null)?.use { cursor ->
                    if (!cursor.moveToFirst()) emptyList<String>()
                    else {
                        val ids = mutableListOf<String?>()
                        do { ids.add(cursor.optString(ContactsContract.RawContacts.CONTACT_ID)) } while (cursor.moveToNext())
                        ids.filterNotNull().toSet().toList()
                    }
                } ?: emptyList()
            } else {
                val tempIds = LinkedHashSet<String>()
                // Ids are passed in chunks of at most 900, e.g. 2000 ids go as 900, 900 and 200,
                // and the matches collect in tempIds, whose set semantics collapse repeats.
                val syncEngine = AccountLookupTask(account, cr, tempIds, 1)
                allContactIds.chunked(900).forEach { chunk ->
                    syncEngine.invoke(chunk)
                }
                tempIds.toList()
            }

            val set = resolved.toSet()
            // Filtering allContactIds against a set keeps the listing order whatever order the
            // resolved ids arrive in, e.g. listing [5, 2, 9] with resolved {9, 5} gives [5, 9].
            allContactIds.filter { set.contains(it) }
        } else {
            allContactIds
        }

        // The limit counts contacts after account filtering. Kotlin's take throws
        // IllegalArgumentException for a negative count.
        val finalContactIds = if (limitedCount != null) syncedIds.take(limitedCount) else syncedIds

        if (finalContactIds.isNotEmpty()) {
            val outputIds = ArrayList<Contact>()
            // The loader receives contactMap, already filled with base rows from the listing, and
            // appends built contacts to outputIds as each chunk is processed.
            val contactDataBatchLoader = ContactDataBatchLoader(
                contactColumns,
                photoOnly,
                cr,
                account,
                properties,
                dataColumns,
                contactMap,
                outputIds
            )

            // Carrega os dados em lotes de até 900 ids
            finalContactIds.chunked(900).forEach { chunk ->
                contactDataBatchLoader.invoke(chunk)
            }

            return outputIds
        }

        return emptyList()
    }

    // ─── Per-Contact ──────────────────────────────────────────────────────────

    @JvmStatic
    fun loadContact(
        cr: ContentResolver,
        id: String,
        properties: Set<String>,
        account: ContactAccount?,
        rawContactIds: List<Long>?,
        fromLookupKey: Boolean
    ): Contact? {
        // Quando `fromLookupKey` é verdadeiro, o id recebido é uma lookup key e é
        // convertido para o id local do contato antes das consultas.
        val contactId = if (fromLookupKey) {
            // An unresolvable lookup key yields null, and the method then returns null rather than
            // querying with the raw key.
            val contactUri = ContactsContract.Contacts.lookupContact(
                cr,
                Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, id)
            ) ?: return null
            // The last path segment of the resolved contact URI is the numeric contact id used by
            // every later query.
            contactUri.lastPathSegment ?: return null
        } else id

        val contactColumns = getContactColumnsHolder(properties)
        val photoOnly = isPhotoOnly(contactColumns)
        val dataColumns = getDataColumnsHolder(properties)

        // The base row is read with the single resolved id, and no row means no builder and a null
        // result.
        val contactMap = queryContacts(cr, listOf(contactId), properties, photoOnly)
        val builder = contactMap[contactId] ?: return null

        // Carrega os dados da tabela Data, exceto quando só a foto foi pedida.
        if (contactColumns.isNotEmpty() && !photoOnly) {
            // Only contactId is set, so queryDataChunk filters with "contact_id = ?", and the
            // account or rawContactIds further restrict which raw contacts contribute rows.
            loadDataInParallel(
                cr = cr,
                contactId = contactId,
                contactIds = null,
                rawContactIds = rawContactIds,
                account = account,
                properties = properties,
                dataColumns = dataColumns,
                contactColumns = contactColumns,
                contactMap = contactMap
            )
        }

        // This runs after the data merge and overwrites whatever mergeContacts copied, so accounts
        // come only from ContactAccountUtils.
        builder.accounts = ContactAccountUtils.contactAccounts(cr, contactId)

        // Raw-contact identifiers cost an extra query, so they are loaded only when "identifiers"
        // was requested.
        if (properties.contains("identifiers")) {
            queryIdentifiers(cr, listOf(contactId), contactMap)
        }

        return builder.build(properties, cr)
    }

    /**
     * Returns null for an empty id so callers can skip the row, and otherwise returns the existing
     * builder or a new one stored under that id.
     */
    fun LinkedHashMap<String, ContactBuilder>.getOrCreateContact(contactId: String): ContactBuilder? {
        val safeId = contactId.takeIf { it.isNotEmpty() } ?: return null

        return getOrPut(safeId) { ContactBuilder(id = safeId) }
    }

    // ─── Parallel Data Loading ────────────────────────────────────────────────
    //
    //  Divide a query principal de dados em CHUNKS de queries paralelas.
    //  Cada chunk abre seu proprio cursor e parseia no worker thread.
    //  O resultado e um mapa de ContactBuilder parcial por chunk.
    //  A thread chamadora agrega os parciais via mergeContacts() apos todos
    //  os chunks terminarem.
    //
    //  Threshold: so roteia para paralelo quando ha mais de 1 chunk disponivel.

    fun mergeContacts(
        target: LinkedHashMap<String, ContactBuilder>,
        other: Map<String, ContactBuilder>
    ) {
        // Single-valued fields keep the target's value when it is non-null and take the incoming
        // one otherwise. List fields are appended. Names are merged field by field, e.g. own.first
        // null with incoming.first set takes the incoming first name while keeping the rest of
        // own.
        other.forEach { (id, src) ->
            val dst = target.getOrCreateContact(id) ?: return@forEach
            dst.displayName = dst.displayName ?: src.displayName
            dst.photo = when {
                dst.photo == null -> src.photo
                src.photo == null -> dst.photo
                else          -> dst.photo!!.merge(src.photo!!)
            }
            dst.name = when {
                dst.name == null -> src.name
                src.name == null -> dst.name
                else          -> {
                    val own = dst.name!!
                    val incoming = src.name!!
                    ContactName(
                        own.first ?: incoming.first,
                        own.last ?: incoming.last,
                        own.middle ?: incoming.middle,
                        own.prefix ?: incoming.prefix,
                        own.suffix ?: incoming.suffix,
                        own.nickname ?: incoming.nickname,
                        own.phoneticFirst ?: incoming.phoneticFirst,
                        own.phoneticLast ?: incoming.phoneticLast,
                        own.phoneticMiddle ?: incoming.phoneticMiddle,
                        own.dataId ?: incoming.dataId
                    )
                }
            }
            // Lists are appended without de-duplication. Chunks from loadDataInParallel filter on
            // disjoint mimetype sets, so the same data row does not reach two partial maps.
            dst.phones.addAll(src.phones)
            dst.emails.addAll(src.emails)
            dst.addresses.addAll(src.addresses)
            dst.organizations.addAll(src.organizations)
            dst.websites.addAll(src.websites)
            dst.socialMedias.addAll(src.socialMedias)
            dst.events.addAll(src.events)
            dst.relations.addAll(src.relations)
            dst.notes.addAll(src.notes)
            dst.starred = dst.starred ?: src.starred
            dst.customRingtone = dst.customRingtone ?: src.customRingtone
            dst.sendToVoicemail = dst.sendToVoicemail ?: src.sendToVoicemail
            dst.lastUpdated = dst.lastUpdated ?: src.lastUpdated
            // Accounts are copied only into an empty target, so the first non-empty source wins.
            if (dst.accounts.isEmpty()) dst.accounts = src.accounts
        }
    }

    /**
     * Splits the requested mimetypes into at most four stable chunks, queries each chunk's Data
     * rows, and merges every partial map into contactMap.
     */
    @JvmStatic
    fun loadDataInParallel(
        cr: ContentResolver,
        contactId: String?,
        contactIds: List<String>?,
        rawContactIds: List<Long>?,
        account: ContactAccount?,
        properties: Set<String>,
        dataColumns: List<String>,
        contactColumns: Set<String>,
        contactMap: LinkedHashMap<String, ContactBuilder>
    ) {
        // Distribui os mimes, em ordem estavel, entre ate 4 workers
        val chunks: List<Set<String>> = if (contactColumns.isEmpty()) {
            emptyList()
        } else {
            val dataMimesList = contactColumns.toList()
            val workers = minOf(4, dataMimesList.size)
            // The ceiling division keeps the chunk count at four or fewer, e.g. 6 mimetypes give
            // chunkSize 2 and 3 chunks, 5 give chunkSize 2 and chunks of 2, 2 and 1, and 9 give
            // chunkSize 3 and 3 chunks.
            val chunkSize = ((dataMimesList.size + workers - 1) / workers)
            dataMimesList.chunked(chunkSize).map { it.toSet() }
        }

        // An empty mimetype set issues no query at all.
        if (chunks.isEmpty()) return

        when {
            // A single chunk runs inline on the calling thread, with no executor hop.
            chunks.size == 1 -> {
                val partial = queryDataChunk(cr, contactId, contactIds, rawContactIds, account, properties, dataColumns, chunks[0])
                mergeContacts(contactMap, partial)
            }
            else -> {
                val futures = chunks.map { mimeChunk ->
                    executor.submit(Callable {
                        queryDataChunk(cr, contactId, contactIds, rawContactIds, account, properties, dataColumns, mimeChunk)
                    })
                }

                // Futures are merged in submission order, so the result does not depend on which
                // worker finishes first. contactMap is only touched on this thread, and a worker
                // failure surfaces from get as an ExecutionException.
                futures.forEach { future -> mergeContacts(contactMap, future.get()) }
            }
        }
    }

    /**
     * Builds an AND of conditions on contact ids, mimetypes and raw contact ids, queries the Data
     * table, and returns a fresh map owned by the caller.
     */
    @Throws(IOException::class)
    fun queryDataChunk(
        cr: ContentResolver,
        contactId: String?,
        contactIds: List<String>?,
        rawContactIds: List<Long>?,
        account: ContactAccount?,
        properties: Set<String>,
        dataColumns: List<String>,
        mimes: Set<String>?
    ): LinkedHashMap<String, ContactBuilder> {
        val result = LinkedHashMap<String, ContactBuilder>()
        val conditions = mutableListOf<String>()
        val selectionArgs = mutableListOf<String>()

        // 1. Binds data table lookup to the requested IDs
        if (contactId != null) {
            // A single contactId takes precedence, and contactIds is only consulted when contactId
            // is null.
            conditions.add("${ContactsContract.Data.CONTACT_ID} = ?"); selectionArgs.add(contactId)
        } else if (!contactIds.isNullOrEmpty()) {
            val ph = contactIds.joinToString(",") { "?" }
            conditions.add("${ContactsContract.Data.CONTACT_ID} IN ($ph)"); selectionArgs.addAll(contactIds)
        }

        // 2. Filter by MIME section
        if (!mimes.isNullOrEmpty()) {
            // One placeholder per mimetype, bound in set iteration order.
            conditions.add("${ContactsContract.Data.MIMETYPE} IN (${mimes.joinToString(",") { "?" }})")
            selectionArgs.addAll(mimes)
        }

        // 3. Restringe aos raw contacts informados ou, com conta, aos raw contacts dessa conta
        val validRawIds: List<Long>? = if (rawContactIds != null) {
            // Explicit rawContactIds take precedence over the account. Without them, an account
            // restricts rows to its raw contacts, resolved in 900-id chunks for a list or through
            // queryRawContactIdsByAccount for one id.
            rawContactIds
        } else if (account != null) {
            if (!contactIds.isNullOrEmpty()) {
                val matchingRawIds = ArrayList<Long>()
                val idReconciler = AccountLookupTask(account, cr, matchingRawIds, 2)
                contactIds.chunked(900).forEach { chunk ->
                    idReconciler.invoke(chunk)
                }
                matchingRawIds
            } else if (contactId != null) {
                queryRawContactIds(cr, account, contactId)
            } else null
        } else null

        // An account with no raw contacts among the requested contacts has no rows to give.
        if (rawContactIds == null && validRawIds?.isEmpty() == true) return result
        // An explicitly empty rawContactIds list adds no raw-contact condition, so every raw
        // contact of the requested ids contributes rows.
        if (!validRawIds.isNullOrEmpty()) {
            conditions.add("${ContactsContract.Data.RAW_CONTACT_ID} IN (${validRawIds.joinToString(",") { "?" }})")
            validRawIds.forEach { selectionArgs.add(it.toString()) }
        }

        cr.query(
            // The profile's rows are served only through the profile's own URIs.
            if (contactId?.toLongOrNull()?.let(ContactsContract::isProfileId) == true) Uri.withAppendedPath(ContactsContract.Profile.CONTENT_URI, "data") else ContactsContract.Data.CONTENT_URI,
            dataColumns.toTypedArray(),
            conditions.joinToString(" AND "),
            if (selectionArgs.isNotEmpty()) selectionArgs.toTypedArray() else null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    // Rows with a null CONTACT_ID map to the empty id and are skipped by
                    // getOrCreateContact.
                    val cid = cursor.optString(ContactsContract.Data.CONTACT_ID) ?: ""
                    val builder = result.getOrCreateContact(cid) ?: continue
                    cursor.readDataRow(properties, builder)
                } while (cursor.moveToNext())
            }
        }

        return result
    }

    /**
     * True only for a set containing exactly the photo mimetype, e.g. {photo} gives true and
     * {photo, phone} gives false.
     */
    @JvmStatic
    fun isPhotoOnly(contactColumns: Set<String>): Boolean {
        return contactColumns.size == 1 && contactColumns.contains(ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
    }

}
