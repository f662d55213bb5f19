/*
 * Indexes trusted CA certificates by subject name so that a certificate's issuer can be found by
 * name and then confirmed by signature. The constructor groups certificates that share a subject.
 * findIssuer looks up the certificate's issuer name and returns the first certificate in that
 * group whose public key verifies the signature, or null. Equality and hash code depend only on
 * this map.
 */
package security.tls;

import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class BasicTrustRootIndex implements TrustRootIndex {
    /**
     * Both the map and the per-subject sets keep insertion order, so findIssuer tries candidates
     * in the order they were passed; a certificate passed twice is stored once.
     */
    public final LinkedHashMap<X500Principal, Set<X509Certificate>> certificatesBySubject = new LinkedHashMap<>();

    public BasicTrustRootIndex(X509Certificate... caCerts) {
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Set<X509Certificate> subjectCaCerts = this.certificatesBySubject.get(subject);
            if (subjectCaCerts == null) {
                // Sized for the one certificate added next; the set grows if more certificates
                // share the subject.
                subjectCaCerts = new LinkedHashSet<>(1);
                this.certificatesBySubject.put(subject, subjectCaCerts);
            }

            subjectCaCerts.add(caCert);
        }

    }

    @Override
    public final X509Certificate findIssuer(X509Certificate cert) {
        X500Principal issuer = cert.getIssuerX500Principal();
        Set<X509Certificate> subjectCaCerts = this.certificatesBySubject.get(issuer);
        if (subjectCaCerts == null) {
            return null;
        } else {
            for (X509Certificate caCert : subjectCaCerts) {
                PublicKey publicKey = caCert.getPublicKey();

                // verify throws on a signature mismatch or an unusable key, and any such exception
                // moves on to the next candidate.
                try {
                    cert.verify(publicKey);
                    return caCert;
                } catch (Exception e) {
                    // not signed by this certificate
                }
            }

            // The issuer name matched but no key verified the signature, which gives the same null
            // as an unknown issuer.
            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else {
            return other instanceof BasicTrustRootIndex && ((BasicTrustRootIndex)other).certificatesBySubject.equals(this.certificatesBySubject);
        }
    }

    @Override
    public final int hashCode() {
        return this.certificatesBySubject.hashCode();
    }
}
