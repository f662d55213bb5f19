/*
 * Builds per-user key strings from a stored random client key, the session user name and the
 * caller's parts. It also copies non-empty Bundle strings and gives Gson a LinkedHashMap
 * constructor. getClientKey creates the client key and stores it in SessionPrefs on first use, so
 * the first call to buildAesKey or buildMd5Key triggers that write. Later calls then reuse the
 * same key.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.text.TextUtils;

import app.media.StringUtils;

import app.session.SessionPrefs;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;

public final class LinkedHashMapFactory implements com.google.gson.internal.ObjectConstructor {

    /**
     * Copies only a non-empty value, so a missing or empty source entry leaves any existing target
     * entry untouched.
     */
    public static void copyBundleString(String sourceKey, String targetKey, Bundle source, Bundle target) {
      String value = source.getString(sourceKey);
      if (!TextUtils.isEmpty(value))
        target.putString(targetKey, value);
    }

    /**
     * Returns salt, client key, suffix, user name and rootKey joined in that order, but only when
     * StringUtils.matches accepts the algorithm against "AES-256-CBC". Otherwise, or on any thrown
     * error, the result is null. suffix is not checked, so a null suffix appears as the text
     * "null".
     */
    public static String buildAesKey(String rootKey, String suffix, String algorithm, String salt) {
        Intrinsics.checkNotNullParameter(rootKey, "rootKey");
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        Intrinsics.checkNotNullParameter(salt, "salt");
        try {
            if (StringUtils.matches(algorithm, "AES-256-CBC")) {
                return new StringBuilder(salt).append(getClientKey()).append(suffix).append(SessionPrefs.getUserName()).append(rootKey).toString();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return null;
    }

    public static String buildMd5Key(String rootKey, String suffix, String algorithm, String salt) {
        Intrinsics.checkNotNullParameter(rootKey, "rootKey");
        Intrinsics.checkNotNullParameter(algorithm, "algorithm");
        Intrinsics.checkNotNullParameter(salt, "salt");
        String decrypted;
        try {
            // Joins the parts in a different order from buildAesKey, with salt last.
            decrypted = new StringBuilder(getClientKey()).append(suffix).append(SessionPrefs.getUserName()).append(rootKey).append(salt).toString();
            Intrinsics.checkNotNullExpressionValue(decrypted, "toString(...)");
            // When the algorithm does not match "MD5", the plain joined string is returned
            // unhashed. Only a thrown error yields null.
            if (StringUtils.matches(algorithm, "MD5")) {
                decrypted = StringUtils.md5(decrypted);
            }
        } catch (Throwable th) {
            th.printStackTrace();
            decrypted = null;
        }
        return decrypted;
    }

    public static String getClientKey() {
        // Generation runs only when the stored value is empty, so the key is made once and every
        // later call reads the stored one.
        if (SessionPrefs.getPref("pref_client_key").length() == 0) {
            // Generate a 16-character key from random characters in '0'..'z'
            kotlin.ranges.IntProgression range = new kotlin.ranges.IntRange(1, 16);
            ArrayList chars = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(range, 10));
            kotlin.collections.IntIterator rangeIterator = range.iterator();
            SecureRandom random = new SecureRandom();
            while (rangeIterator.hasNext()) {
                rangeIterator.nextInt();
                // The pool is every character from '0' to 'z', 75 in all, including the
                // punctuation between the digits and the letters. It is rebuilt on each pass.
                Collection pool = (Collection) kotlin.collections.CollectionsKt.toList(new kotlin.ranges.CharRange('0', 'z'));
                if (pool.isEmpty()) {
                    throw new NoSuchElementException("Collection is empty.");
                }
                Iterable iterable = (Iterable) pool;
                // SecureRandom picks an index from 0 to 74. For example, 10 selects ':'.
                int index = random.nextInt(pool.size());
                boolean isList = iterable instanceof List;
                Object element;
                found: {
                    if (isList) {
                        // The pool comes from toList, which returns a List, so the character is
                        // read directly by index.
                        element = ((List) iterable).get(index);
                    } else {
                        kotlin.jvm.functions.Function1<Integer, Object> outOfBounds = at -> {
                            throw new IndexOutOfBoundsException("Collection doesn't contain element at index " + at + ".");
                        };
                        if (!isList) {
                            if (index < 0) {
                                outOfBounds.invoke(index);
                                throw null;
                            }
                            Iterator iterator = iterable.iterator();
                            int i = 0;
                            while (iterator.hasNext()) {
                                element = iterator.next();
                                int next = i + 1;
                                if (index == i) {
                                    break found;
                                }
                                i = next;
                            }
                            outOfBounds.invoke(index);
                            throw null;
                        }
                        List list = (List) iterable;
                        if (index < 0 || index > kotlin.collections.CollectionsKt.getLastIndex(list)) {
                            outOfBounds.invoke(index);
                            throw null;
                        }
                        element = list.get(index);
                    }
                }
                chars.add(Character.valueOf(((Character) element).charValue()));
            }
            // Joins the 16 characters with no separator, prefix or postfix and no length limit,
            // giving a 16-character string.
            SessionPrefs.putPref("pref_client_key", kotlin.collections.CollectionsKt.joinToString(chars,
                    "",
                    "",
                    "",
                    -1,
                    "...",
                    null));
        }
        // Reading back from SessionPrefs returns the stored value, whether it was just generated
        // or already existed.
        return SessionPrefs.getPref("pref_client_key");
    }

    @Override
    public Object construct() {
        return new LinkedHashMap();
    }
}
