/*
 * Holds a mask, alignment positions and two result points that share one y. Equality and the hash
 * use only the mask, so two instances with the same mask but different points are equal.
 */
package dratatra;

import com.google.zxing.ResultPoint;

public final class ECBlockInfo {
    public final int mask;
    public final int[] alignmentPositions;
    public final ResultPoint[] ecBlocks;

    public ECBlockInfo(int mask, int x1, int x2, int y, int[] alignmentPositions) {
        this.mask = mask;
        this.alignmentPositions = alignmentPositions;
        // For example, x1 3, x2 7 and y 12 give the points (3, 12) and (7, 12).
        ecBlocks = new ResultPoint[] { new ResultPoint(x1, y), new ResultPoint(x2, y) } ;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ECBlockInfo))
            return false;
        ECBlockInfo otherInfo = (ECBlockInfo)other;
        return this.mask == otherInfo.mask;
    }

    @Override
    public int hashCode() {
        return mask;
    }

}
