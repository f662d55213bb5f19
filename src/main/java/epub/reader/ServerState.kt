/*
 * Holds process-wide server state: a port picked once by binding port 0 and closing the socket,
 * plus the publication, container and paths that PrepareToServeCoroutine fills in.
 */
package epub.reader

import java.net.ServerSocket
import model.publication.Publication
import org.readium.r2.streamer.container.Container
import org.readium.r2.streamer.server.Server

//noinspection WeakerAccess
object ServerState {
    val publicationPort: Int = ServerSocket(0).run {
        localPort
        close()
        localPort
    }

    var publication:Publication? = null
    var container:Container? = null
    var resourcePath:String? = null
    var userPropertiesPath:String? = null
    var server:Server? = null


}
