package security.tls;

import java.security.cert.X509Certificate;

/**
 * The trusted CA certificates that TrustAnchorChainCleaner looks issuers up in.
 */
public interface TrustRootIndex {

    /** The trusted certificate that signed cert, or null when none did. */
    X509Certificate findIssuer(X509Certificate cert);
}
