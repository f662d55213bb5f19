// Stand-in for Readium r2-streamer's Server (Readium r2 1.x is not served here): the publication
// server that the EPUB reader starts on 127.0.0.1 at the given port; see AbstractServer.
package org.readium.r2.streamer.server

class Server(port: Int) : AbstractServer(port)
