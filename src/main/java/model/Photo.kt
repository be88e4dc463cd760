package model

import android.util.Base64

// A contact photo: thumbnail and full-size image bytes, plus the photo row's data id.
data class Photo(
    @JvmField val thumbnail: ByteArray? = null,
    @JvmField val fullSize: ByteArray? = null,
    @JvmField val dataId: DataId? = null
) {

    // Keeps this photo's values and takes other's only where this one has none.
    fun merge(other: Photo): Photo =
        Photo(thumbnail ?: other.thumbnail, fullSize ?: other.fullSize, dataId ?: other.dataId)

    // The shape FieldExtractor kind 23 reads back: images as Base64 strings, nulls left out.
    fun toJson(): Map<String, Any?> = buildMap {
        // NO_WRAP keeps each image a single line with no trailing newline; bytes 1, 2, 3 give
        // "AQID".
        thumbnail?.let { put("thumbnail", Base64.encodeToString(it, Base64.NO_WRAP)) }
        fullSize?.let { put("fullSize", Base64.encodeToString(it, Base64.NO_WRAP)) }
        // The data id is nested under "metadata", as in the other rows' maps.
        dataId?.let { put("metadata", it.toJson()) }
    }
}
