/*
 * Keeps SHA-256 public-key pins for each host, turns them into one CertificatePinner, and exposes
 * a ready client that uses that pinner. An object's properties are initialised in the order they
 * are declared, so pinsByHost must stay before certificatePinner, and certificatePinner before
 * client, or a later property would read one that is still unset.
 */
package app.network

import okhttp3.CertificatePinner
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

object PinningConfig {
    /**
     * Some pins appear under more than one host, and each host's list is added on its own, so a
     * shared pin is registered once for each host. A connection to a host passes if any one of
     * that host's pins matches its certificate chain.
     */
    val pinsByHost: Map<String, List<String>> = mapOf(
        "portal-one.example" to listOf(
            "sha256/XAlxrmNqppIxNqUzteklvYY4BHsSZtaubZv5YeGEKgU=",
            "sha256/RkhWTcfJAQN/YxOR12VkPo+PhmIoSfWd/JVkg44einY=",
            "sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4="
        ),
        "portal-two.example" to listOf(
            "sha256/+LBkwNdYdQwoaH1w+XyE+8Dd/7chpAVoA9QcG7uPD0s=",
            "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng=",
            "sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4=",
            "sha256/vRU+17BDT2iGsXvOi76E7TQMcTLXAqj0+jGPdW7L1vM="
        ),
        "portal-three.example" to listOf(
            "sha256/BM5+9PzpQ/jg8JHf/lssH8gqLAk2+La6N1HyclMhi9c=",
            "sha256/4a6cPehI7OG6cuDZka5NDZ7FR8a60d3auda+sKfg4Ng=",
            "sha256/x4QzPSC810K5/cMjb05Qm4k3Bw5zBn4lTdO/nEW/Td4=",
            "sha256/vRU+17BDT2iGsXvOi76E7TQMcTLXAqj0+jGPdW7L1vM="
        )
    )

    val certificatePinner: CertificatePinner = CertificatePinner.Builder().apply {
        pinsByHost.forEach { (host, pins) ->
            pins.forEach { pin -> add(host, pin) }
        }
    }.build()

    /**
     * This client is separate from the one createHttpClient builds: it keeps at most 4 idle
     * connections alive for 30 seconds and uses timeouts counted in minutes.
     */
    val client: OkHttpClient = OkHttpClient.Builder()
        .certificatePinner(certificatePinner)
        .connectionPool(ConnectionPool(4, 30, TimeUnit.SECONDS))
        .connectTimeout(1, TimeUnit.MINUTES)
        .readTimeout(2, TimeUnit.MINUTES)
        .writeTimeout(2, TimeUnit.MINUTES)
        .build()
}
