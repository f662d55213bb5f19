/*
 * Contract for turning a peer's certificate chain for a hostname into a checked chain.
 */
package security.tls;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateChainCleaner {
    public abstract List clean(String hostname, List chain) throws SSLPeerUnverifiedException;
}
