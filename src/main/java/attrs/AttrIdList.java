/*
 * Holds one static array of fifteen attribute ids in ascending order.
 */
package attrs;

public final class AttrIdList {

    // Attribute resource ids.
    public static final int[] attrIds = {2130968628, 2130968630, 2130969074, 2130969594, 2130969597, 2130969598, 2130969599,
            2130969600, 2130969601, 2130969602, 2130969608, 2130969734, 2130969931, 2130969932, 2130969933};
}
