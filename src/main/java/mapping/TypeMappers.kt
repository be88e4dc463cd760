package mapping

// Each mapper turns a label (type, custom name) into (Android type code, custom label). A built-in
// type gives its code and no label; "custom" or any unknown type gives the custom code with the
// name, or the type itself when there is no name.
private fun mapType(codes: Map<String, Int>, customCode: Int, type: String, name: String?): Pair<Int, String?> {
    val code = codes[type]
    return if (code != null) Pair(code, null) else Pair(customCode, name ?: type)
}

// The inverse of mapType, for rows read back from the provider: a known code gives its type, the
// custom code (or an unknown one) gives "custom" with the stored label.
private fun labelOf(codes: Map<String, Int>, customCode: Int, code: Int?, label: String?): AccountKey =
    codes.entries.firstOrNull { it.value == code && code != customCode }?.let { AccountKey(it.key) } ?: AccountKey("custom", label)

// ContactsContract.CommonDataKinds.Phone types.
object PhoneTypeMapper {
    private val codes = mapOf(
        "home" to 1, "mobile" to 2, "work" to 3, "faxWork" to 4, "faxHome" to 5, "pager" to 6, "other" to 7,
        "callback" to 8, "car" to 9, "companyMain" to 10, "isdn" to 11, "main" to 12, "otherFax" to 13,
        "radio" to 14, "telex" to 15, "ttyTdd" to 16, "workMobile" to 17, "workPager" to 18, "assistant" to 19,
        "mms" to 20
    )

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, 0, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): AccountKey = labelOf(codes, 0, code, label)
}

// ContactsContract.CommonDataKinds.Email types.
object EmailTypeMapper {
    private val codes = mapOf("home" to 1, "work" to 2, "other" to 3, "mobile" to 4)

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, 0, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): AccountKey = labelOf(codes, 0, code, label)
}

// ContactsContract.CommonDataKinds.StructuredPostal types, for address labels.
object AccountValues {
    private val codes = mapOf("home" to 1, "work" to 2, "other" to 3)

    @JvmStatic
    fun toPair(type: String, name: String?): Pair<Int, String?> = mapType(codes, 0, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): AccountKey = labelOf(codes, 0, code, label)
}

// ContactsContract.CommonDataKinds.Event types.
object EventTypeMapper {
    private val codes = mapOf("anniversary" to 1, "other" to 2, "birthday" to 3)

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, 0, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): AccountKey = labelOf(codes, 0, code, label)
}

// ContactsContract.CommonDataKinds.Relation types.
object RelationTypeMapper {
    private val codes = mapOf(
        "assistant" to 1, "brother" to 2, "child" to 3, "domesticPartner" to 4, "father" to 5, "friend" to 6,
        "manager" to 7, "mother" to 8, "parent" to 9, "partner" to 10, "referredBy" to 11, "relative" to 12,
        "sister" to 13, "spouse" to 14
    )

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, 0, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): AccountKey = labelOf(codes, 0, code, label)
}

// ContactsContract.CommonDataKinds.Website types.
object WebsiteTypeMapper {
    private val codes = mapOf(
        "homepage" to 1, "blog" to 2, "profile" to 3, "home" to 4, "work" to 5, "ftp" to 6, "other" to 7
    )

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, 0, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): AccountKey = labelOf(codes, 0, code, label)
}

// ContactsContract.CommonDataKinds.Im protocols (DATA5) and custom protocol (DATA6); custom is -1.
object SocialMediaTypeMapper {
    private val codes = mapOf(
        "aim" to 0, "msn" to 1, "yahoo" to 2, "skype" to 3, "qq" to 4, "googleTalk" to 5, "icq" to 6,
        "jabber" to 7, "netMeeting" to 8
    )

    @JvmStatic
    fun map(type: String, name: String?): Pair<Int, String?> = mapType(codes, -1, type, name)

    @JvmStatic
    fun label(code: Int?, label: String?): AccountKey = labelOf(codes, -1, code, label)
}
