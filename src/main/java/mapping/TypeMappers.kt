package mapping

import android.provider.ContactsContract.CommonDataKinds.BaseTypes
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Event
import android.provider.ContactsContract.CommonDataKinds.Im
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.Relation
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal
import android.provider.ContactsContract.CommonDataKinds.Website

// Each mapper turns a label (type, custom name) into (Android type code, custom label). A built-in
// type gives its code and no label; "custom" or any unknown type gives the custom code with the
// name, or the type itself when there is no name.
private fun mapType(codes: Map<String, Int>, customCode: Int, type: String, name: String?): Pair<Int, String?> {
    // For example, with the phone codes ("mobile", null) gives (TYPE_MOBILE, null), ("custom",
    // "Gym") gives (TYPE_CUSTOM, "Gym") and ("boat", null) gives (TYPE_CUSTOM, "boat").
    val code = codes[type]
    // A built-in type drops its name, so a name sent with "home" is not stored.
    return if (code != null) Pair(code, null) else Pair(customCode, name ?: type)
}

// The inverse of mapType, for rows read back from the provider: a known code gives its type, the
// custom code (or an unknown one) gives "custom" with the stored label.
private fun labelOf(codes: Map<String, Int>, customCode: Int, code: Int?, label: String?): Label =
    codes.entries.firstOrNull { it.value == code && code != customCode }?.let { Label(it.key) } ?: Label("custom", label)

// ContactsContract.CommonDataKinds.Phone types.
object PhoneTypeMapper {
    // If two types shared a code, label would return the first one listed.
    private val codes = mapOf(
        "home" to Phone.TYPE_HOME, "mobile" to Phone.TYPE_MOBILE, "work" to Phone.TYPE_WORK, "faxWork" to Phone.TYPE_FAX_WORK, "faxHome" to Phone.TYPE_FAX_HOME, "pager" to Phone.TYPE_PAGER, "other" to Phone.TYPE_OTHER,
        "callback" to Phone.TYPE_CALLBACK, "car" to Phone.TYPE_CAR, "companyMain" to Phone.TYPE_COMPANY_MAIN, "isdn" to Phone.TYPE_ISDN, "main" to Phone.TYPE_MAIN, "otherFax" to Phone.TYPE_OTHER_FAX,
        "radio" to Phone.TYPE_RADIO, "telex" to Phone.TYPE_TELEX, "ttyTdd" to Phone.TYPE_TTY_TDD, "workMobile" to Phone.TYPE_WORK_MOBILE, "workPager" to Phone.TYPE_WORK_PAGER, "assistant" to Phone.TYPE_ASSISTANT,
        "mms" to Phone.TYPE_MMS
    )

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, BaseTypes.TYPE_CUSTOM, type, name)

    // A null code gives "custom" with the stored label. An unknown type therefore does not
    // round-trip: "boat" is read back as ("custom", "boat").
    @JvmStatic
    fun label(code: Int?, label: String?): Label = labelOf(codes, BaseTypes.TYPE_CUSTOM, code, label)
}

// ContactsContract.CommonDataKinds.Email types.
object EmailTypeMapper {
    private val codes = mapOf("home" to Email.TYPE_HOME, "work" to Email.TYPE_WORK, "other" to Email.TYPE_OTHER, "mobile" to Email.TYPE_MOBILE)

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, BaseTypes.TYPE_CUSTOM, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): Label = labelOf(codes, BaseTypes.TYPE_CUSTOM, code, label)
}

// ContactsContract.CommonDataKinds.StructuredPostal types, for address labels.
object AddressTypeMapper {
    /**
     * Only three address types are built in; for example "school" is stored as the custom code
     * with "school" as its label.
     */
    private val codes = mapOf("home" to StructuredPostal.TYPE_HOME, "work" to StructuredPostal.TYPE_WORK, "other" to StructuredPostal.TYPE_OTHER)

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, BaseTypes.TYPE_CUSTOM, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): Label = labelOf(codes, BaseTypes.TYPE_CUSTOM, code, label)
}

// ContactsContract.CommonDataKinds.Event types.
object EventTypeMapper {
    private val codes = mapOf("anniversary" to Event.TYPE_ANNIVERSARY, "other" to Event.TYPE_OTHER, "birthday" to Event.TYPE_BIRTHDAY)

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, BaseTypes.TYPE_CUSTOM, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): Label = labelOf(codes, BaseTypes.TYPE_CUSTOM, code, label)
}

// ContactsContract.CommonDataKinds.Relation types.
object RelationTypeMapper {
    private val codes = mapOf(
        "assistant" to Relation.TYPE_ASSISTANT, "brother" to Relation.TYPE_BROTHER, "child" to Relation.TYPE_CHILD, "domesticPartner" to Relation.TYPE_DOMESTIC_PARTNER, "father" to Relation.TYPE_FATHER, "friend" to Relation.TYPE_FRIEND,
        "manager" to Relation.TYPE_MANAGER, "mother" to Relation.TYPE_MOTHER, "parent" to Relation.TYPE_PARENT, "partner" to Relation.TYPE_PARTNER, "referredBy" to Relation.TYPE_REFERRED_BY, "relative" to Relation.TYPE_RELATIVE,
        "sister" to Relation.TYPE_SISTER, "spouse" to Relation.TYPE_SPOUSE
    )

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, BaseTypes.TYPE_CUSTOM, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): Label = labelOf(codes, BaseTypes.TYPE_CUSTOM, code, label)
}

// ContactsContract.CommonDataKinds.Website types.
object WebsiteTypeMapper {
    /**
     * "home", "work" and "other" appear in several mappers with different constants, so each
     * mapper must be used with its own data kind.
     */
    private val codes = mapOf(
        "homepage" to Website.TYPE_HOMEPAGE, "blog" to Website.TYPE_BLOG, "profile" to Website.TYPE_PROFILE, "home" to Website.TYPE_HOME, "work" to Website.TYPE_WORK, "ftp" to Website.TYPE_FTP, "other" to Website.TYPE_OTHER
    )

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, BaseTypes.TYPE_CUSTOM, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): Label = labelOf(codes, BaseTypes.TYPE_CUSTOM, code, label)
}

// ContactsContract.CommonDataKinds.Im protocols (DATA5) and custom protocol (DATA6); custom is -1.
object SocialMediaTypeMapper {
    private val codes = mapOf(
        "aim" to Im.PROTOCOL_AIM, "msn" to Im.PROTOCOL_MSN, "yahoo" to Im.PROTOCOL_YAHOO, "skype" to Im.PROTOCOL_SKYPE, "qq" to Im.PROTOCOL_QQ, "googleTalk" to Im.PROTOCOL_GOOGLE_TALK, "icq" to Im.PROTOCOL_ICQ,
        "jabber" to Im.PROTOCOL_JABBER, "netMeeting" to Im.PROTOCOL_NETMEETING
    )

    /**
     * Unlike the other mappers, the custom code here is Im.PROTOCOL_CUSTOM rather than
     * BaseTypes.TYPE_CUSTOM.
     */
    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, Im.PROTOCOL_CUSTOM, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): Label = labelOf(codes, Im.PROTOCOL_CUSTOM, code, label)
}
