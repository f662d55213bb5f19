// Backend replacement: makes the small files the server hands out for licensed contents, in
// code: a two-chapter EPUB protected like the app's reader expects (META-INF/license.lcpl with the content
// key sealed by SHA-256 of the licence password, resources AES-256-CBC with a 16-byte IV in
// front), a three-page PDF, and a one-second WAV for podcast, audiobook and video titles (no video
// track is made; the player's progressive source plays the WAV).
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class ContentFiles {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Integer> sizes = new HashMap<>();

    /** File size in MB, as the lists show it. */
    double size(Library.Content c) {
        int bytes = sizes.computeIfAbsent(c.uid, k -> plain(c).length);
        return Math.round(bytes / 1048576.0 * 1000) / 1000.0;
    }

    /** The file as the reader gets it; passphrase is the licence password. */
    byte[] make(Library.Content c, String licenceUID, String passphrase) {
        if ("epub".equals(c.fileType)) return epub(c, licenceUID, passphrase);
        return plain(c);
    }

    private byte[] plain(Library.Content c) {
        switch (c.fileType) {
            case "pdf":
                return pdf(c.title);
            case "epub":
                return epub(c, "size", "size");
            default:
                return wav();
        }
    }

    /** The file's name in its link: the content's id and its type, as "E1.epub". */
    static String fileName(Library.Content c) {
        String type = "epub".equals(c.fileType) || "pdf".equals(c.fileType) ? c.fileType : "wav";
        return c.uid + "." + type;
    }

    static String mime(String fileType) {
        switch (fileType) {
            case "pdf":
                return "application/pdf";
            case "epub":
                return "application/epub+zip";
            default:
                return "audio/wav";
        }
    }

    byte[] aes(byte[] data, byte[] key) {
        try {
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            byte[] enc = cipher.doFinal(data);
            byte[] out = new byte[16 + enc.length];
            System.arraycopy(iv, 0, out, 0, 16);
            System.arraycopy(enc, 0, out, 16, enc.length);
            return out;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] epub(Library.Content c, String licenceUID, String passphrase) {
        try {
            byte[] contentKey = new byte[32];
            random.nextBytes(contentKey);
            byte[] userKey = MessageDigest.getInstance("SHA-256").digest(passphrase.getBytes(StandardCharsets.UTF_8));
            String title = xml(c.title);
            String chapter = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html xmlns=\"http://www.w3.org/1999/xhtml\">"
                    + "<head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                    + xml(c.description == null ? title : c.description) + "</p></body></html>";
            String chapter2 = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html xmlns=\"http://www.w3.org/1999/xhtml\">"
                    + "<head><title>Chapter 2</title></head><body><h1>Chapter 2</h1><p>The end of " + title + ".</p></body></html>";
            String opf = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<package xmlns=\"http://www.idpf.org/2007/opf\" "
                    + "version=\"3.0\" unique-identifier=\"id\"><metadata xmlns:dc=\"http://purl.org/dc/elements/1.1/\">"
                    + "<dc:identifier id=\"id\">" + xml(licenceUID) + "</dc:identifier><dc:title>" + title + "</dc:title>"
                    + "<dc:language>" + xml(c.language) + "</dc:language></metadata><manifest>"
                    + "<item id=\"nav\" href=\"nav.xhtml\" media-type=\"application/xhtml+xml\" properties=\"nav\"/>"
                    + "<item id=\"ch1\" href=\"chapter1.xhtml\" media-type=\"application/xhtml+xml\"/>"
                    + "<item id=\"ch2\" href=\"chapter2.xhtml\" media-type=\"application/xhtml+xml\"/></manifest>"
                    + "<spine><itemref idref=\"ch1\"/><itemref idref=\"ch2\"/></spine></package>";
            String nav = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html xmlns=\"http://www.w3.org/1999/xhtml\" "
                    + "xmlns:epub=\"http://www.idpf.org/2007/ops\"><head><title>" + title + "</title></head><body>"
                    + "<nav epub:type=\"toc\"><ol><li><a href=\"chapter1.xhtml\">" + title + "</a></li><li><a href=\"chapter2.xhtml\">Chapter 2</a></li></ol></nav></body></html>";
            String container = "<?xml version=\"1.0\"?>\n<container version=\"1.0\" xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\">"
                    + "<rootfiles><rootfile full-path=\"OEBPS/content.opf\" media-type=\"application/oebps-package+xml\"/>"
                    + "</rootfiles></container>";
            byte[] chapterBytes = chapter.getBytes(StandardCharsets.UTF_8);
            byte[] chapter2Bytes = chapter2.getBytes(StandardCharsets.UTF_8);
            String encryption = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<encryption xmlns=\"urn:oasis:names:tc:opendocument:xmlns:container\" "
                    + "xmlns:enc=\"http://www.w3.org/2001/04/xmlenc#\" xmlns:ds=\"http://www.w3.org/2000/09/xmldsig#\">"
                    + encrypted("OEBPS/chapter1.xhtml", chapterBytes.length) + encrypted("OEBPS/chapter2.xhtml", chapter2Bytes.length)
                    + "</encryption>";
            String lcpl = BackendServer.GSON.toJson(BackendServer.map("id", licenceUID, "provider", "backend",
                    "issued", java.time.Instant.now().toString(), "updated", java.time.Instant.now().toString(),
                    "encryption", BackendServer.map("profile", "http://readium.org/lcp/basic-profile",
                            "content_key", BackendServer.map("algorithm", "http://www.w3.org/2001/04/xmlenc#aes256-cbc",
                                    "encrypted_value", Base64.getEncoder().encodeToString(aes(contentKey, userKey))),
                            "user_key", BackendServer.map("algorithm", "http://www.w3.org/2001/04/xmlenc#sha256",
                                    "text_hint", "Your licence password",
                                    "key_check", Base64.getEncoder().encodeToString(
                                            aes(licenceUID.getBytes(StandardCharsets.UTF_8), userKey)))),
                    "rights", BackendServer.map("copy", 0, "print", 0, "start", java.time.Instant.now().toString())));
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                byte[] mimetype = "application/epub+zip".getBytes(StandardCharsets.US_ASCII);
                ZipEntry first = new ZipEntry("mimetype");
                first.setMethod(ZipEntry.STORED);
                first.setSize(mimetype.length);
                CRC32 crc = new CRC32();
                crc.update(mimetype);
                first.setCrc(crc.getValue());
                zip.putNextEntry(first);
                zip.write(mimetype);
                put(zip, "META-INF/container.xml", container.getBytes(StandardCharsets.UTF_8));
                put(zip, "META-INF/license.lcpl", lcpl.getBytes(StandardCharsets.UTF_8));
                put(zip, "META-INF/encryption.xml", encryption.getBytes(StandardCharsets.UTF_8));
                put(zip, "OEBPS/content.opf", opf.getBytes(StandardCharsets.UTF_8));
                put(zip, "OEBPS/nav.xhtml", nav.getBytes(StandardCharsets.UTF_8));
                put(zip, "OEBPS/chapter1.xhtml", aes(chapterBytes, contentKey));
                put(zip, "OEBPS/chapter2.xhtml", aes(chapter2Bytes, contentKey));
            }
            return bytes.toByteArray();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** One resource's entry in META-INF/encryption.xml: AES-256-CBC under the licence's content key, stored uncompressed. */
    private static String encrypted(String uri, int length) {
        return "<enc:EncryptedData><enc:EncryptionMethod Algorithm=\"http://www.w3.org/2001/04/xmlenc#aes256-cbc\"/>"
                + "<ds:KeyInfo><ds:RetrievalMethod URI=\"license.lcpl#/encryption/content_key\" "
                + "Type=\"http://readium.org/2014/01/lcp#EncryptedContentKey\"/></ds:KeyInfo>"
                + "<enc:CipherData><enc:CipherReference URI=\"" + uri + "\"/></enc:CipherData>"
                + "<enc:EncryptionProperties><enc:EncryptionProperty xmlns:ns=\"http://www.idpf.org/2016/encryption#compression\">"
                + "<ns:Compression Method=\"0\" OriginalLength=\"" + length + "\"/></enc:EncryptionProperty>"
                + "</enc:EncryptionProperties></enc:EncryptedData>";
    }

    private static void put(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    private static String xml(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A three-page PDF with the title on each page; the xref offsets are counted as it is written. */
    static byte[] pdf(String title) {
        String t = title.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String[] objects = new String[9];
        objects[0] = "<< /Type /Catalog /Pages 2 0 R >>";
        objects[1] = "<< /Type /Pages /Kids [3 0 R 4 0 R 8 0 R] /Count 3 >>";
        objects[2] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] /Contents 5 0 R /Resources << /Font << /F1 7 0 R >> >> >>";
        objects[3] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] /Contents 6 0 R /Resources << /Font << /F1 7 0 R >> >> >>";
        String s1 = "BT /F1 18 Tf 30 340 Td (" + t + ") Tj 0 -30 Td (Page 1) Tj ET";
        String s2 = "BT /F1 18 Tf 30 340 Td (" + t + ") Tj 0 -30 Td (Page 2) Tj ET";
        String s3 = "BT /F1 18 Tf 30 340 Td (" + t + ") Tj 0 -30 Td (Page 3) Tj ET";
        objects[4] = "<< /Length " + s1.length() + " >>\nstream\n" + s1 + "\nendstream";
        objects[5] = "<< /Length " + s2.length() + " >>\nstream\n" + s2 + "\nendstream";
        objects[6] = "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>";
        objects[7] = "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 400] /Contents 9 0 R /Resources << /Font << /F1 7 0 R >> >> >>";
        objects[8] = "<< /Length " + s3.length() + " >>\nstream\n" + s3 + "\nendstream";
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** One second of a 440 Hz tone, 8 kHz 8-bit mono PCM. */
    static byte[] wav() {
        int rate = 8000, n = rate;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + n, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, n, 4);
        for (int i = 0; i < n; i++) out.write((int) (128 + 60 * Math.sin(2 * Math.PI * 440 * i / rate)));
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int v, int bytes) {
        for (int i = 0; i < bytes; i++) out.write((v >> (8 * i)) & 0xff);
    }
}
