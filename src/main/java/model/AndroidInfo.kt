package model

// Contact-level Android values: the favorite (starred) flag, custom ringtone, send-to-voicemail
// flag, last update time, identifiers and debug data.
data class AndroidInfo(
    @JvmField val starred: Boolean? = null,
    @JvmField val ringtone: String? = null,
    @JvmField val sendToVoicemail: Boolean? = null,
    @JvmField val lastUpdatedTimestamp: Long? = null,
    @JvmField val identifiers: Identifiers? = null,
    @JvmField val debugData: Map<String, Any?>? = null
)
