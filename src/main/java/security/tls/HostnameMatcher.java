/*
 * Decides whether a TLS peer's own certificate covers the requested host by checking its subject
 * alternative names. verify takes the first peer certificate and calls matchesHostname. For an
 * IP-like host, matchesHostname compares against type 7 (IP address) names ignoring case. For
 * other hosts it compares against type 2 (DNS) names, with trailing-dot handling and a
 * single-label wildcard. getSubjectAltNames returns the values of one type and turns a missing
 * extension or a parse failure into an empty list; getAllHostnames places IP names before DNS
 * names.
 */
package security.tls;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

public final class HostnameMatcher implements HostnameVerifier {
    public static final HostnameMatcher INSTANCE = new HostnameMatcher();
    private static final Pattern VERIFY_AS_IP_ADDRESS = Pattern.compile("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)");

    @Override
    public final boolean verify(String host, SSLSession session) {
        try {
            // An unverified peer makes getPeerCertificates throw SSLPeerUnverifiedException, an
            // SSLException, so the result is false; element 0 is the peer's own certificate.
            Certificate[] certificates = session.getPeerCertificates();
            X509Certificate cert = (X509Certificate)certificates[0];
            return matchesHostname(host, cert);
        } catch (SSLException e) {
            return false;
        }
    }

    public static ArrayList getAllHostnames(X509Certificate certificate) {
        List<String> ipAlt = getSubjectAltNames(certificate, 7);
        List<String> dnsAlt = getSubjectAltNames(certificate, 2);
        // Sized to hold exactly both lists.
        ArrayList result = new ArrayList(ipAlt.size() + dnsAlt.size());
        result.addAll(ipAlt);
        result.addAll(dnsAlt);
        return result;
    }

    public static List<String> getSubjectAltNames(X509Certificate certificate, int type) {
        List<String> result = new ArrayList<>();

        try {
            // Each entry is a list whose first item is the Integer name type and whose second item
            // is the value; the result is null when the certificate has no such extension.
            Collection subjectAltNames = certificate.getSubjectAlternativeNames();
            if (subjectAltNames == null) {
                return Collections.emptyList();
            } else {
                for (Object o : subjectAltNames) {
                    List altName = (List)o;
                    // Entries with fewer than two items, or with a null type or value, are
                    // skipped.
                    if (altName != null && altName.size() >= 2) {
                        Integer altNameType = (Integer)altName.get(0);
                        if (altNameType == null || altNameType.intValue() != type) {
                            continue;
                        }
                        String altNameValue = (String)altName.get(1);
                        if (altNameValue != null) {
                            result.add(altNameValue);
                        }
                    }
                }

                return result;
            }
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public static boolean matchesHostname(String hostname, X509Certificate certificate) {
        boolean matches;
        // IP addresses are compared with the type 7 names, host names with the type 2 names
        if (!VERIFY_AS_IP_ADDRESS.matcher(hostname).matches()) {
            String lowerCaseHost = hostname.toLowerCase(Locale.US);
            // An empty host, one that starts with a dot or one that ends with ".." never matches.
            if (lowerCaseHost == null || lowerCaseHost.length() == 0 || lowerCaseHost.startsWith(".") || lowerCaseHost.endsWith("..")) {
                return false;
            }

            // Both host and names get a trailing dot, so "example.com" and "example.com." compare
            // as equal.
            if (!lowerCaseHost.endsWith(".")) {
                lowerCaseHost = lowerCaseHost + '.';
            }

            List<String> altNames = getSubjectAltNames(certificate, 2);
            Iterator<String> iterator = altNames.iterator();

            while(true) {
                if (iterator.hasNext()) {
                    String altName = iterator.next();
                    // Malformed names are skipped by the same rules as the host, and the other
                    // names are still tried.
                    if (altName == null || altName.length() == 0 || altName.startsWith(".") || altName.endsWith("..")) {
                        continue;
                    }

                    if (!altName.endsWith(".")) {
                        altName = altName + '.';
                    }

                    String altNameLowerCase = altName.toLowerCase(Locale.US);
                    // A name without '*' must equal the host exactly, after lowercasing.
                    if (!altNameLowerCase.contains("*")) {
                        if (!lowerCaseHost.equals(altNameLowerCase)) {
                            continue;
                        }

                        return true;
                    }

                    // only a single leading wildcard label is accepted
                    if (!altNameLowerCase.startsWith("*.") || altNameLowerCase.indexOf(42, 1) != -1 || lowerCaseHost.length() < altNameLowerCase.length() || "*.".equals(altNameLowerCase)) {
                        continue;
                    }

                    // The suffix keeps its leading dot, so "*.example.com." gives ".example.com.",
                    // and "example.com." alone cannot match it.
                    String suffix = altNameLowerCase.substring(1);
                    if (!lowerCaseHost.endsWith(suffix)) {
                        continue;
                    }

                    int suffixStartIndexInHost = lowerCaseHost.length() - suffix.length();
                    if (suffixStartIndexInHost > 0 && lowerCaseHost.lastIndexOf(46, suffixStartIndexInHost - 1) != -1) {
                        continue;
                    }

                    matches = true;
                    break;
                }

                // The names ran out with no match.
                matches = false;
                break;
            }
        } else {
            // IP names are compared as plain strings ignoring case, with no trailing-dot or
            // wildcard handling.
            List<String> altNames = getSubjectAltNames(certificate, 7);
            int i = 0;

            for(int size = altNames.size(); i < size; ++i) {
                if (hostname.equalsIgnoreCase(altNames.get(i))) {
                    return true;
                }
            }

            matches = false;
        }

        return matches;
    }
}
