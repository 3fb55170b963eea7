package document

import android.content.Context
import android.net.Uri

/** A document that a uri names and this app can read. */
class UriDocumentHelper private constructor(val uri: Uri) {
    companion object {
        /** The document at uri, or null when it can't be opened. */
        @JvmStatic
        fun fromUri(context: Context, uri: Uri): UriDocumentHelper? = try {
            context.contentResolver.openInputStream(uri)?.use { UriDocumentHelper(uri) }
        } catch (e: Exception) {
            null
        }
    }
}
