/*
 * Raw Comparator for SpannedToHtmlConverter.SpanInfo; arguments of any other type throw
 * ClassCastException in the casts.
 */
package app.ui2;

import com.google.android.exoplayer2.ui.SpannedToHtmlConverter;

import java.util.Comparator;

public final class ItemComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj1) {
        obj = (SpannedToHtmlConverter.SpanInfo)obj;
        obj1 = (SpannedToHtmlConverter.SpanInfo)obj1;
        // Arguments are swapped, so end sorts descending; ties break on openingTag, then closingTag,
        // ascending.
        int i = Integer.compare(((SpannedToHtmlConverter.SpanInfo) (obj1)).end, ((SpannedToHtmlConverter.SpanInfo) (obj)).end);
        if (i == 0)
        {
            i = ((SpannedToHtmlConverter.SpanInfo) (obj)).openingTag.compareTo(((SpannedToHtmlConverter.SpanInfo) (obj1)).openingTag);
            if (i == 0)
            {
                i = ((SpannedToHtmlConverter.SpanInfo) (obj)).closingTag.compareTo(((SpannedToHtmlConverter.SpanInfo) (obj1)).closingTag);
            }
        }
        return i;
    }
}
