/*
 * Groups static helpers that share no state. They close a resource with suppressed-exception
 * handling, decrypt AES/CBC data, escape a byte string into a printable literal, log with the
 * caller's class, method and line, and search a BitMatrix for start and stop guard patterns. The
 * guard search goes decodePatternRows, then findCornerPoints, then findGuardPattern, then
 * patternMatchVariance. Each row is scanned for run widths that fit a pattern, a hit is grown into
 * a vertical band of rows, and the band's four corners are returned.
 */
package app.root;

import android.util.Log;

import androidx.datastore.preferences.protobuf.ByteString;

import kotlin.ExceptionsKt;

import com.google.android.gms.internal.measurement.mb_2;

import app.util.text.Provider;
import app.util.text.ProviderRegistry;

import com.google.zxing.ResultPoint;

import java.io.Closeable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.google.zxing.common.BitMatrix;

import kotlin.collections.ArraysKt;

/**
 * Stateless: INSTANCE serves the Provider callback, and every other member is static.
 */
public final class RootDetector implements Provider {
    public static final RootDetector INSTANCE = new RootDetector();
    /**
     * Slots in the eight-point result for findCornerPoints' four corners (top start, top end,
     * bottom start, bottom end) of the first pattern. SECOND_ROW_ORDER does the same for the
     * second pattern.
     */
    public static final int[] FIRST_ROW_ORDER = {0, 4, 1, 5};
    public static final int[] SECOND_ROW_ORDER = {6, 2, 7, 3};
    /**
     * Relative run widths, alternating dark and light and starting with dark. The first pattern
     * spans 17 units and the second 18, and each array's length fixes how many runs
     * findGuardPattern collects.
     */
    public static final int[] FIRST_SEARCH_PATTERN = {8, 1, 1, 1, 1, 1, 1, 3};
    public static final int[] SECOND_SEARCH_PATTERN = {7, 1, 1, 3, 1, 1, 1, 2, 1};

    /**
     * Closes the resource; when {@code cause} is given, a failure while closing is attached to it as suppressed.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable != null) {
                // With no pending cause, a close failure is not swallowed and propagates to the
                // caller.
                if (cause == null) {
                    closeable.close();
                } else {
                    try {
                        closeable.close();
                    } catch (Throwable closeException) {
                        ExceptionsKt.addSuppressed(cause, closeException);
                    }
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable, checked ones included, without wrapping it, so
            // an IOException from close reaches the caller as is.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * AES/CBC decryption; returns {@code null} when decryption fails.
     */
    public static final byte[] decryptAes(byte[] data, byte[] key, byte[] iv) {
        Object obj;
        try {
            // Only the first 32 key bytes (AES-256) and the first 16 IV bytes are used. A shorter
            // key or IV fails inside the try, so the method returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(ArraysKt.copyOfRange(key, 0, 32), "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ArraysKt.copyOfRange(iv, 0, 16));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // 2 is Cipher.DECRYPT_MODE. A wrong key, a wrong IV or bad padding makes doFinal
            // throw, which also ends in null.
            cipher.init(2, secretKeySpec, ivParameterSpec);
            obj = cipher.doFinal(data);
        } catch (Throwable th) {
            th.printStackTrace();
            obj = null;
        }
        return (byte[]) obj;
    }

    @Override
    public Object provide() {
        List ignored = ProviderRegistry.entries;
        return mb_2.q.a().u();
    }

    /**
     * Searches the matrix for the start and stop guard patterns and collects their corner points.
     */
    public static ArrayList decodePatternRows(BitMatrix bitMatrix) {
        ArrayList decodedRow = new ArrayList();
        int height = bitMatrix.getHeight();
        // An empty matrix gives an empty list without any search.
        if (height <= 0) {
            return decodedRow;
        }
        int width = bitMatrix.getWidth();
        ResultPoint[] patternRow = new ResultPoint[8];
        ResultPoint[] firstCorners = findCornerPoints(bitMatrix, height, width, 0, 0, FIRST_SEARCH_PATTERN);
        int[] firstOrder = FIRST_ROW_ORDER;
        for (int i = 0; i < 4; i++) {
            patternRow[firstOrder[i]] = firstCorners[i];
        }
        ResultPoint resultPoint = patternRow[4];
        // The second search starts at the first pattern's top-end corner (slot 4), using its y as
        // the row and its x as the column. If the first pattern was not found, it starts at 0, 0.
        ResultPoint[] secondCorners = findCornerPoints(bitMatrix, height, width, resultPoint != null ? (int) resultPoint.getY() : 0, resultPoint != null ? (int) resultPoint.getX() : 0, SECOND_SEARCH_PATTERN);
        int[] secondOrder = SECOND_ROW_ORDER;
        for (int i = 0; i < 4; i++) {
            patternRow[secondOrder[i]] = secondCorners[i];
        }
        // The list holds at most one array. It is added when slot 0 or slot 3 is set, and other
        // slots may still be null.
        if (patternRow[0] != null || patternRow[3] != null) {
            decodedRow.add(patternRow);
        }
        return decodedRow;
    }

    public static void logError(Serializable message) {
        // The same message goes out twice at error level under two tags, each line prefixed by
        // callerTag().
        Log.e("RootBeer", callerTag() + message);
        Log.e("QLog", callerTag() + message);
    }

    public static final String escapeBytes(ByteString bytes) {
        // The capacity equals the byte count, and the builder grows when escapes make the output
        // longer.
        StringBuilder builder = new StringBuilder(bytes.size());
        for (int i = 0; i < bytes.size(); i++) {
            // Masking with 255 treats the byte as unsigned, so negative bytes become 128 to 255.
            int value = bytes.byteAt(i) & 255;
            if (value == 34) {
                builder.append("\\\"");
            } else if (value == 39) {
                builder.append("\\'");
            } else if (value != 92) {
                switch (value) {
                    case 7:
                        builder.append("\\a");
                        break;
                    case 8:
                        builder.append("\\b");
                        break;
                    case 9:
                        builder.append("\\t");
                        break;
                    case 10:
                        builder.append("\\n");
                        break;
                    case 11:
                        builder.append("\\v");
                        break;
                    case 12:
                        builder.append("\\f");
                        break;
                    case 13:
                        builder.append("\\r");
                        break;
                    default:
                        // Other non-printable values become a backslash and three octal digits.
                        // For example, 200 is 3*64 + 1*8 + 0 and gives "\310", and 0 gives "\000".
                        if (value < 32 || value > 126) {
                            builder.append('\\');
                            builder.append((char) (((value >>> 6) & 3) + 48));
                            builder.append((char) (((value >>> 3) & 7) + 48));
                            builder.append((char) ((value & 7) + 48));
                            break;
                        } else {
                            builder.append((char) value);
                            break;
                        }
                }
            } else {
                builder.append("\\\\");
            }
        }
        return builder.toString();
    }


    /**
     * Returns [start, end] for the first run of pixels in the row whose widths fit the pattern
     * within variance 0.42, or null. counters is a reused buffer that is cleared here, and it must
     * be at least as long as the pattern.
     */
    public static int[] findGuardPattern(BitMatrix bitMatrix, int column, int row, int width, int[] pattern, int[] counters) {
        Arrays.fill(counters, 0, counters.length, 0);
        int pixelDrift = 0;
        // While the start pixel is dark, the scan backs up at most three pixels to the left, so a
        // pattern that begins just before column is still caught.
        while (bitMatrix.get(column, row) && column > 0) {
            int nextDrift = pixelDrift + 1;
            if (pixelDrift >= 3) {
                break;
            }
            column--;
            pixelDrift = nextDrift;
        }
        int patternStart = column;
        int length = pattern.length;
        boolean currentColor = false;
        int counterPosition = 0;
        while (column < width) {
            // counters[counterPosition] is the width of the run being counted. A pixel equal to
            // currentColor ends that run and starts the next one.
            if (bitMatrix.get(column, row) != currentColor) {
                counters[counterPosition] = counters[counterPosition] + 1;
            } else {
                // When every run is filled, the window is tested. On a miss, it drops its first
                // dark and light runs, shifts the rest left by two and moves patternStart past
                // them, so the window still starts on a dark run.
                if (counterPosition == length - 1) {
                    if (patternMatchVariance(counters, pattern) < 0.42f) {
                        // The end is the first column after the last run.
                        return new int[]{patternStart, column};
                    }
                    patternStart += counters[0] + counters[1];
                    int shifted = counterPosition - 1;
                    System.arraycopy(counters, 2, counters, 0, shifted);
                    counters[shifted] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                currentColor = !currentColor;
            }
            column++;
        }
        // A pattern that runs to the row's right edge is checked once more after the loop, and its
        // end is the last pixel, width - 1.
        if (counterPosition == length - 1 && patternMatchVariance(counters, pattern) < 0.42f) {
            return new int[]{patternStart, column - 1};
        }
        return null;
    }


    /**
     * Returns the corners [top start, top end, bottom start, bottom end] of the band of rows where
     * the pattern is found. If no band is found or it is shorter than 10 rows, all four are null.
     */
    public static ResultPoint[] findCornerPoints(BitMatrix bitMatrix, int height, int width, int startRow, int startColumn, int[] pattern) {
        ResultPoint[] resultPointArr = new ResultPoint[4];
        boolean found;
        int[] counters = new int[pattern.length];
        int row = startRow;
        while (true) {
            if (row >= height) {
                found = false;
                break;
            }
            int[] location = findGuardPattern(bitMatrix, startColumn, row, width, pattern, counters);
            if (location != null) {
                // walk upwards while the pattern is still found
                while (row > 0) {
                    row--;
                    int[] previousLocation = findGuardPattern(bitMatrix, startColumn, row, width, pattern, counters);
                    if (previousLocation == null) {
                        row++;
                        break;
                    }
                    location = previousLocation;
                }
                resultPointArr[0] = new ResultPoint((float) location[0], (float) row);
                resultPointArr[1] = new ResultPoint((float) location[1], (float) row);
                found = true;
                break;
            }
            // Until the first hit, rows are probed in steps of 5. The walk upward then finds the
            // true top row.
            row += 5;
        }
        int stopRow = row + 1;
        if (found) {
            int[] previousRowLocation = {(int) resultPointArr[0].getX(), (int) resultPointArr[1].getX()};
            int skippedRowCount = 0;
            for (; stopRow < height; stopRow++) {
                int[] location = findGuardPattern(bitMatrix, previousRowLocation[0], stopRow, width, pattern, counters);
                // A row continues the band only when both its start and its end lie within 4
                // pixels of the last matched row. Each search starts from the last matched start
                // column.
                if (location == null || Math.abs(previousRowLocation[0] - location[0]) >= 5 || Math.abs(previousRowLocation[1] - location[1]) >= 5) {
                    // Up to 26 misses in a row are tolerated, and the 27th ends the scan. For
                    // example, with a last match at row 100 and misses on rows 101 to 127, stopRow
                    // becomes 127 - 27 = 100.
                    if (skippedRowCount > 25) {
                        break;
                    }
                    skippedRowCount++;
                } else {
                    previousRowLocation = location;
                    skippedRowCount = 0;
                }
            }
            stopRow -= skippedRowCount + 1;
            resultPointArr[2] = new ResultPoint((float) previousRowLocation[0], (float) stopRow);
            resultPointArr[3] = new ResultPoint((float) previousRowLocation[1], (float) stopRow);
        }
        // If nothing was found, row equals height and stopRow is height + 1, so this also clears
        // the result. A band from row 50 to row 55 (5 rows apart) is discarded as well.
        if (stopRow - row < 10) {
            Arrays.fill(resultPointArr, null);
        }
        return resultPointArr;
    }


    /**
     * Describes the method two frames up the stack as "Class: method() [line] - ".
     */
    public static String callerTag() {
        // Frame 0 is this method and frame 1 is the log helper, so frame 2 is the helper's caller.
        // The tag is only meaningful when callerTag is called directly from such a helper.
        StackTraceElement[] stackTrace = new Throwable().getStackTrace();
        String methodName = stackTrace[2].getMethodName();
        String className = stackTrace[2].getClassName();
        int lineNumber = stackTrace[2].getLineNumber();
        return className.substring(className.lastIndexOf('.') + 1) + ": " + methodName + "() [" + lineNumber + "] - ";
    }

    /**
     * Returns the average per-pixel deviation of the run widths from the pattern scaled to the
     * total width. It returns infinity when the total is smaller than the pattern sum or when any
     * single run deviates by more than 0.8 units. For example, counters {2,2,3} against {1,1,1}
     * give a unit of 7/3 and deviations of 1/3, 1/3 and 2/3, so the result is (4/3)/7, about 0.19.
     */
    public static final float patternMatchVariance(int[] counters, int[] pattern) {
        int length = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < length; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            return Float.POSITIVE_INFINITY;
        }
        float unitBarWidth = (float) total / patternLength;
        float maxIndividualVariance = unitBarWidth * 0.8f;
        float totalVariance = 0.0f;
        for (int i = 0; i < length; i++) {
            int counter = counters[i];
            float scaledPattern = pattern[i] * unitBarWidth;
            float counterValue = counter;
            float variance = counterValue > scaledPattern ? counterValue - scaledPattern : scaledPattern - counterValue;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    public static void logVerbose(String message) {
        Log.v("RootBeer", callerTag() + message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
