package app.ui2;

import com.google.android.exoplayer2.ui.b_2;

import java.util.Comparator;

public final class ItemComparator implements Comparator {

    @Override
    public final int compare(Object obj, Object obj1) {
        obj = (b_2.b_3)obj;
        obj1 = (b_2.b_3)obj1;
        // Arguments are swapped, so b sorts descending; ties break on c, then d, ascending.
        int i = Integer.compare(((b_2.b_3) (obj1)).b, ((b_2.b_3) (obj)).b);
        if (i == 0)
        {
            i = ((b_2.b_3) (obj)).c.compareTo(((b_2.b_3) (obj1)).c);
            if (i == 0)
            {
                i = ((b_2.b_3) (obj)).d.compareTo(((b_2.b_3) (obj1)).d);
            }
        }
        return i;
    }
}
