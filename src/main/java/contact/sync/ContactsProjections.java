/*
 * Turns a set of requested contact property names into the column lists and mime types used to
 * query contacts and their data rows. It also splits long id lists into fixed-size batches for a
 * mapping function. Each builder method checks properties for known names and adds the matching
 * entries; unknown names add nothing.
 */
package contact.sync;

import app.binder.ListFactory;
import functions.BatchFunction;
import growable.ListAccumulator;
import growable.SetAccumulator;

import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

public abstract class ContactsProjections
{
    /**
     * Property names handled by the column builders; "identifiers" is checked by getContactColumns
     * but is not in this set.
     */
    public static final Set ALL_PROPERTIES =
            SetsKt.setOf(new String[]{
                    "name", "phone", "email", "address", "organization",
                    "website", "socialMedia", "event", "relation", "note",
                    "favorite", "ringtone", "sendToVoicemail", "timestamp",
                    "photoThumbnail"
            });

    /**
     * Always starts with _id and display_name, then adds one column per optional property in a
     * fixed order. For example, {favorite, timestamp} with includePhotoUri false gives [_id,
     * display_name, starred, contact_last_updated_timestamp].
     */
    public static String[] getContactColumns(Set properties, boolean includePhotoUri)
    {
        Intrinsics.checkNotNullParameter(properties, "properties");

        // The builder is frozen by build before it is turned into an array.
        ListAccumulator builder = ListFactory.newList();
        builder.add("_id");
        builder.add("display_name");

        if (properties.contains("favorite"))
            builder.add("starred");

        if (properties.contains("ringtone"))
            builder.add("custom_ringtone");

        if (properties.contains("sendToVoicemail"))
            builder.add("send_to_voicemail");

        if (properties.contains("timestamp"))
            builder.add("contact_last_updated_timestamp");

        if (properties.contains("identifiers"))
            builder.add("lookup");

        if (includePhotoUri)
            builder.add("photo_thumb_uri");

        return (String[]) ListFactory.build(builder).toArray(new String[0]);
    }

    /**
     * Unlike getContactColumns, the accumulator is returned as is instead of being built into an
     * array.
     */
    public static ListAccumulator<String> dataColumns(Set properties)
    {
        Intrinsics.checkNotNullParameter(properties, "properties");

        // The four id and type columns come first for every property set, so an empty set still
        // yields them.
        ListAccumulator result = ListFactory.newList();
        result.add("contact_id");
        result.add("mimetype");
        result.add("_id");
        result.add("raw_contact_id");

        if (properties.contains("photoThumbnail"))
            result.add("data15");

        // The generic data columns repeat across properties, so the same name is added once for
        // each property that lists it. For example, phone and email both add data1 and is_primary.
        if (properties.contains("name"))
            result.addAll(CollectionsKt.listOf(new String[]{
                    "data4", "data2", "data5", "data3", "data6",
                    "data7", "data9", "data8", "data1"
            }));

        if (properties.contains("phone"))
            result.addAll(CollectionsKt.listOf(new String[]{"data1", "data4", "data2", "data3", "is_primary"}));

        if (properties.contains("email"))
            result.addAll(CollectionsKt.listOf(new String[]{"data1", "data2", "data3", "is_primary"}));

        if (properties.contains("address"))
            result.addAll(CollectionsKt.listOf(new String[]{
                    "data1", "data4", "data5", "data6", "data7",
                    "data8", "data9", "data10", "data2", "data3"
            }));

        if (properties.contains("organization"))
            result.addAll(CollectionsKt.listOf(new String[]{"data1", "data4", "data5", "data6", "data7", "data8", "data9"}));

        if (properties.contains("website"))
            result.addAll(CollectionsKt.listOf(new String[]{"data1", "data2", "data3"}));

        if (properties.contains("socialMedia"))
            result.addAll(CollectionsKt.listOf(new String[]{"data1", "data5", "data6"}));

        if (properties.contains("event"))
            result.addAll(CollectionsKt.listOf(new String[]{"data1", "data2", "data3"}));

        if (properties.contains("relation"))
            result.addAll(CollectionsKt.listOf(new String[]{"data1", "data2", "data3"}));

        if (properties.contains("note"))
            result.add("data1");

        return result;
    }

    /**
     * Despite its name, this yields mime types for the requested properties, not column names;
     * "name" maps to both the name and nickname types.
     */
    public static SetAccumulator<String> contactColumns(Set properties)
    {
        Intrinsics.checkNotNullParameter(properties, "properties");

        SetAccumulator result = new SetAccumulator();

        if (properties.contains("photoThumbnail"))
            result.add("vnd.android.cursor.item/photo");

        if (properties.contains("name"))
        {
            result.add("vnd.android.cursor.item/name");
            result.add("vnd.android.cursor.item/nickname");
        }

        if (properties.contains("phone"))
            result.add("vnd.android.cursor.item/phone_v2");

        if (properties.contains("email"))
            result.add("vnd.android.cursor.item/email_v2");

        if (properties.contains("address"))
            result.add("vnd.android.cursor.item/postal-address_v2");

        if (properties.contains("organization"))
            result.add("vnd.android.cursor.item/organization");

        if (properties.contains("website"))
            result.add("vnd.android.cursor.item/website");

        if (properties.contains("socialMedia"))
            result.add("vnd.android.cursor.item/im");

        if (properties.contains("event"))
            result.add("vnd.android.cursor.item/contact_event");

        if (properties.contains("relation"))
            result.add("vnd.android.cursor.item/relation");

        if (properties.contains("note"))
            result.add("vnd.android.cursor.item/note");

        // Properties such as favorite or ringtone add no mime type, so {favorite} alone returns
        // the shared SetAccumulator.EMPTY instead of a new empty accumulator.
        return result.backing.isEmpty() ? SetAccumulator.EMPTY : result;
    }

    /**
     * Splits items into consecutive chunks of 900, the last possibly smaller, and returns one
     * mapped result per chunk. For example, 2000 ids give chunks of 900, 900 and 200, so mapper
     * runs three times.
     */
    public static List mapChunked(List items, final Function1 mapper)
    {
        // Batches of 900, the size every other id batch in the loader uses.
        return CollectionsKt.chunked(items, 900,
                new BatchFunction(1, mapper));
    }
}
