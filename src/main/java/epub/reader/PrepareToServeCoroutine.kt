/*
 * Readies the shared ServerState so a local server can serve one EPUB publication. It saves the
 * chosen port in the app's settings preferences under "<identifier>-publicationPort", then stores
 * the publication, its container, the resource path and the user-properties path in ServerState.
 */
package epub.reader

import android.content.Context
import model.publication.Publication
import org.readium.r2.streamer.container.Container

//prepare to serve publication
class PrepareToServeCoroutine(
    private val publication: Publication,
    private val reader: EpubLaunchParams,
    private val container: Container,
    private val fileName: String
) {

    fun prepare() {

        // Any other type returns before anything is written, so ServerState keeps its earlier
        // values.
        if (publication.type != Publication.Type.EPUB)
            return

        // The !! throws when the metadata has no identifier.
        val publicationIdentifier = publication.metadata.identifier!!.value
        reader.context.getSharedPreferences(
            "org.readium.r2.settings",
            Context.MODE_PRIVATE
        ).edit().putString(
            "$publicationIdentifier-publicationPort",
            ServerState.publicationPort.toString()
        ).apply()


        val resourcePath = "/$fileName"

        // ReaderSettings.saveUserProperties writes its JSON to this same file.
        val userPropertiesPath = "${reader.context.filesDir.path}/styles/UserProperties.json"

        ServerState.apply {
            this.publication = this@PrepareToServeCoroutine.publication
            this.container = this@PrepareToServeCoroutine.container
            this.resourcePath = resourcePath
            this.userPropertiesPath = userPropertiesPath
        }

    }

}
