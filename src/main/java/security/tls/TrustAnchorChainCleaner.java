/*
 * Rebuilds a peer's certificate chain into a signature-checked path that ends at a trusted
 * certificate, dropping presented certificates that do not belong. Each round takes the last
 * certificate of the path and asks the TrustRootIndex for a trusted issuer. If there is none, it
 * looks among the remaining presented certificates for one whose subject matches the issuer name
 * and whose key verifies the signature. It returns once a self-signed trusted certificate is
 * appended, or when no further signer exists after a trusted issuer was reached. It throws if no
 * trusted issuer was reached or the path needs more than nine rounds.
 */
package security.tls;

import java.security.GeneralSecurityException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public final class TrustAnchorChainCleaner extends CertificateChainCleaner {
    public final TrustRootIndex trustRootIndex;

    public TrustAnchorChainCleaner(TrustRootIndex trustRootIndex) {
        this.trustRootIndex = trustRootIndex;
    }

    @Override
    public final List clean(String hostname, List chain) throws SSLPeerUnverifiedException {
        // The copy lets used certificates be removed without changing the caller's list.
        Deque<Certificate> queue = new ArrayDeque(chain);
        List<Certificate> cleaned = new ArrayList();
        // The chain must be non-empty, because removeFirst throws on an empty deque; the first
        // certificate is always kept as the start of the path.
        cleaned.add(queue.removeFirst());
        boolean signedByKnownRoot = false;

        // Each round adds at most one certificate, so the loop bounds the work even for a chain
        // that never reaches a root.
        for(int c = 0; c < 9; ++c) {
            X509Certificate toVerify = (X509Certificate)cleaned.get(cleaned.size() - 1);
            X509Certificate ca = this.trustRootIndex.findIssuer(toVerify);
            if (ca != null) {
                // If the presented certificate is itself trusted, it is not added twice. Example:
                // chain [root] with root in the index stays [root] and returns once root is found
                // to be self-signed.
                if (cleaned.size() > 1 || !toVerify.equals(ca)) {
                    cleaned.add(ca);
                }

                // a self-signed trusted certificate ends the chain
                boolean selfSigned = false;
                // The signature is checked only when the issuer and subject names match.
                if (ca.getIssuerDN().equals(ca.getSubjectDN())) {
                    try {
                        ca.verify(ca.getPublicKey());
                        selfSigned = true;
                    } catch (GeneralSecurityException e) {
                        // not self-signed
                    }
                }

                if (selfSigned) {
                    return cleaned;
                }

                // A trusted but not self-signed issuer continues the search from that issuer; the
                // flag lets a later dead end still return the path.
                signedByKnownRoot = true;
            } else {
                Iterator iterator = queue.iterator();

                while(true) {
                    if (!iterator.hasNext()) {
                        // Without any trusted issuer, a path that ends only at presented
                        // certificates is rejected.
                        if (!signedByKnownRoot) {
                            throw new SSLPeerUnverifiedException("Failed to find a trusted cert that signed " + toVerify);
                        }
                        return cleaned;
                    }

                    X509Certificate candidate = (X509Certificate)iterator.next();
                    boolean signedByCandidate = false;
                    if (toVerify.getIssuerDN().equals(candidate.getSubjectDN())) {
                        try {
                            toVerify.verify(candidate.getPublicKey());
                            signedByCandidate = true;
                        } catch (GeneralSecurityException e) {
                            // not signed by this candidate
                        }
                    }

                    if (signedByCandidate) {
                        // Removing the signer means it cannot be picked again, which prevents
                        // cycles among presented certificates.
                        iterator.remove();
                        cleaned.add(candidate);
                        break;
                    }
                }
            }
        }

        // Reached only when all nine rounds added a certificate without ending at a self-signed
        // trusted one.
        throw new SSLPeerUnverifiedException("Certificate chain too long: " + cleaned);
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            // Two cleaners are equal when their trust indexes are equal, whatever chains they have
            // processed.
            return other instanceof TrustAnchorChainCleaner && ((TrustAnchorChainCleaner)other).trustRootIndex.equals(this.trustRootIndex);
        }
    }

    @Override
    public final int hashCode() {
        return this.trustRootIndex.hashCode();
    }
}
