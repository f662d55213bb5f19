/*
 * Holds several unrelated helpers: an insets listener that sets the top padding from the status
 * bar, a codec scoring function, a LiveData factory, and lookups over a style code that runs from
 * 1 to 9. fromName and nameOf are inverse mappings between these codes and their constant names,
 * values() lists the codes in order, and toOffsetDp maps each code to a fixed number. Codes
 * outside 1 to 9 make nameOf and toOffsetDp throw a NullPointerException through throw null.
 */
package app.catalog;

import com.google.android.exoplayer2.util.Util;

import android.view.View;


import kotlin.jvm.internal.Intrinsics;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.telvatix.elibrary.android.features.library.category.CategoryActivity;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.OnApplyWindowInsetsListener;

public final class DisplayStyle implements OnApplyWindowInsetsListener {
    public static int[] values() {
        return new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
    }

    /**
     * Scores a codec description. Names starting with either listed prefix score 1, for example
     * "OMX.google.aac.decoder". One exact raw audio decoder name scores -1, but only below SDK 26.
     * Everything else scores 0. An argument that is not a MediaCodecInfo fails the cast with
     * ClassCastException.
     */
    public int getScore(Object obj) {
        String name = ((com.google.android.exoplayer2.mediacodec.MediaCodecInfo) obj).name;
        if (name.startsWith("OMX.google") || name.startsWith("c2.android")) {
            return 1;
        }
        // From SDK 26 on, even the exact raw decoder name returns 0, so -1 needs both an older SDK
        // and an exact, case-sensitive name match.
        if (Util.SDK_INT >= 26 || !name.equals("OMX.MTK.AUDIO.DECODER.RAW")) {
            return 0;
        }
        return -1;
    }


    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        int ignored = CategoryActivity.DEFAULT_ROW;
        Intrinsics.checkNotNullParameter(view, "v");
        // Only the top padding is replaced from the status-bar insets, so repeated dispatches do not
        // accumulate.
        int top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
        // Left, right and bottom keep the view's current padding, and the same insets object is
        // returned, so it is passed on unconsumed.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        return insets;
    }

    /**
     * LiveData.setValue must run on the main thread, so this factory has to be called there. The
     * returned object already holds bool, which may be null.
     */
    public static androidx.lifecycle.MutableLiveData<Boolean> liveDataOf(Boolean bool) {
        androidx.lifecycle.MutableLiveData<Boolean> liveData = new androidx.lifecycle.MutableLiveData<>();
        liveData.setValue(bool);
        return liveData;
    }

    /**
     * Matching is exact and case-sensitive; for example "STYLE_EBOOK_COVER" gives 6. A null name
     * throws NullPointerException("Name is null"), and an unknown name throws
     * IllegalArgumentException with the name appended to the message.
     */
    public static int fromName(String name) {
        if (name != null) {
            if (name.equals("STYLE_PLACEHOLDER")) {
                return 1;
            }
            if (name.equals("STYLE_SECTION_DATA")) {
                return 2;
            }
            if (name.equals("STYLE_CIRCULAR_LOGO")) {
                return 3;
            }
            if (name.equals("STYLE_CATEGORY_EBOOK")) {
                return 4;
            }
            if (name.equals("STYLE_POPULAR_EBOOK")) {
                return 5;
            }
            if (name.equals("STYLE_EBOOK_COVER")) {
                return 6;
            }
            if (name.equals("STYLE_EBOOK_COVER_DUAL")) {
                return 7;
            }
            if (name.equals("STYLE_EBOOK_COVER_TITLE")) {
                return 8;
            }
            if (name.equals("STYLE_EBOOK_COVER_DETAILS")) {
                return 9;
            }
            throw new IllegalArgumentException("No enum constant com.telvatix.kiosk.constants.KioskDisplayType.".concat(name));
        }
        throw new NullPointerException("Name is null");
    }

    /**
     * Inverse of fromName; for example 9 gives "STYLE_EBOOK_COVER_DETAILS". A code of 0 or 10
     * reaches throw null and raises NullPointerException.
     */
    public static String nameOf(int o) {
        if (o == 1) {
            return "STYLE_PLACEHOLDER";
        }
        if (o == 2) {
            return "STYLE_SECTION_DATA";
        }
        if (o == 3) {
            return "STYLE_CIRCULAR_LOGO";
        }
        if (o == 4) {
            return "STYLE_CATEGORY_EBOOK";
        }
        if (o == 5) {
            return "STYLE_POPULAR_EBOOK";
        }
        if (o == 6) {
            return "STYLE_EBOOK_COVER";
        }
        if (o == 7) {
            return "STYLE_EBOOK_COVER_DUAL";
        }
        if (o == 8) {
            return "STYLE_EBOOK_COVER_TITLE";
        }
        if (o != 9) {
            throw null;
        }
        return "STYLE_EBOOK_COVER_DETAILS";
    }

    /**
     * Codes 1, 2 and 3 give 0, 1 and 2. From code 4 the result rises by 10 per code, so 4 gives 10
     * and 9 gives 60. Any other code throws NullPointerException.
     */
    public static int toOffsetDp(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            if (i != 6) {
                                if (i != 7) {
                                    if (i != 8) {
                                        if (i == 9) {
                                            return 60;
                                        }
                                        throw null;
                                    }
                                    return 50;
                                }
                                return 40;
                            }
                            return 30;
                        }
                        return 20;
                    }
                    return 10;
                }
                return 2;
            }
            return 1;
        }
        return 0;
    }
}
