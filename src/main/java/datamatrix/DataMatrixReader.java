/*
 * Finds and decodes a Data Matrix symbol in a binarized image and returns a Result with the text,
 * raw bytes, corner points and optional metadata. With the PURE_BARCODE hint, it measures the
 * module size from the black run at the top-left and reads one pixel per module. Otherwise a
 * Detector finds four corners, which are ordered and refined by counting black/white transitions
 * along lines between them, and a perspective grid sampling produces the module matrix. Either
 * matrix then goes through the same Decoder.
 */
package datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.List;
import java.util.Map;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;

import com.google.zxing.datamatrix.decoder.Decoder;

import com.google.zxing.datamatrix.detector.Detector;

/**
 * This implementation can detect and decode Data Matrix codes in an image.
 *
 */
public final class DataMatrixReader implements Reader {

    /**
     * Shared empty point array for the pure path, which computes no corner positions.
     */
    public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

    /**
     * One Decoder is kept and reused for every decode call.
     */
    public final Decoder decoder = new Decoder();

    /**
     * Locates and decodes a Data Matrix code in an image.
     *
     * @return the decoded result of the Data Matrix code
     * @throws NotFoundException if a Data Matrix code cannot be found
     * @throws FormatException if a Data Matrix code cannot be decoded
     */
    @Override
    public final Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
            throws NotFoundException, ChecksumException, FormatException {
        DecoderResult decoderResult;
        ResultPoint[] points;
        // Only the key's presence selects the pure path. The value is not read, so a mapping to
        // false still takes this path.
        if (hints != null && hints.containsKey(DecodeHintType.PURE_BARCODE)) {
            // Pure image: an unrotated, unskewed code with a white border around it
            BitMatrix bits = image.getBlackMatrix();
            // These are null when the image has no black pixel at all, which ends the decode.
            int[] leftTopBlack = bits.getTopLeftOnBit();
            int[] rightBottomBlack = bits.getBottomRightOnBit();
            if (leftTopBlack == null || rightBottomBlack == null) {
                throw NotFoundException.r;
            }

            // The module size is the run of black pixels to the right of the top-left corner
            int edgeX = leftTopBlack[0];
            int edgeY = leftTopBlack[1];
            // Example: with top-left black at (10, 10) and black up to x = 13, the loop stops at
            // edgeX = 14, giving moduleSize 4. A run that reaches the right edge leaves no end to
            // measure and is rejected.
            while (edgeX < bits.width && bits.get(edgeX, edgeY)) {
                edgeX++;
            }
            if (edgeX == bits.width) {
                throw NotFoundException.r;
            }

            int moduleSize = edgeX - leftTopBlack[0];
            // Rejecting zero here keeps the divisions below from dividing by zero.
            if (moduleSize == 0) {
                throw NotFoundException.r;
            }

            int top = leftTopBlack[1];
            int bottom = rightBottomBlack[1];
            int left = leftTopBlack[0];
            int right = rightBottomBlack[0];

            // Continuing the example with bottom-right at (89, 89): (89 - 10 + 1) / 4 = 20 modules
            // each way. Integer division drops any remainder.
            int matrixWidth = (right - left + 1) / moduleSize;
            int matrixHeight = (bottom - top + 1) / moduleSize;
            // A code smaller than one module in either direction is rejected.
            if (matrixWidth <= 0 || matrixHeight <= 0) {
                throw NotFoundException.r;
            }

            // Push in the "border" by half the module width so that we start
            // sampling in the middle of the module.
            int nudge = moduleSize / 2;
            // With moduleSize 4 the nudge is 2, so samples fall at x = 12, 16, 20 and so on.
            top += nudge;
            left += nudge;

            // Now just read off the bits
            BitMatrix bitsNoID = new BitMatrix(matrixWidth, matrixHeight);
            for (int y = 0; y < matrixHeight; y++) {
                int iOffset = top + y * moduleSize;
                for (int x = 0; x < matrixWidth; x++) {
                    if (bits.get(left + x * moduleSize, iOffset)) {
                        bitsNoID.set(x, y);
                    }
                }
            }
            decoderResult = decoder.decode(bitsNoID);
            points = NO_POINTS;
        } else {
            BitMatrix bits = image.getBlackMatrix();
            Detector detector = new Detector(bits);
            ResultPoint[] cornerPoints = detector.rectangleDetector.detect();

            // Rotate the corner order by the side with the fewest transitions
            ResultPoint pointA = cornerPoints[0];
            // The code treats A, B, C and D, taken from detect() indices 0, 1, 3 and 2, as going
            // round the quadrilateral, so AB, BC, CD and DA are its sides.
            ResultPoint pointB = cornerPoints[1];
            ResultPoint pointC = cornerPoints[3];
            ResultPoint pointD = cornerPoints[2];
            int trAB = detector.transitionsBetween(pointA, pointB);
            int trBC = detector.transitionsBetween(pointB, pointC);
            int trCD = detector.transitionsBetween(pointC, pointD);
            int trDA = detector.transitionsBetween(pointD, pointA);
            // After these tests, the side with the fewest transitions lies between corners[1] and
            // corners[2]. Strict comparisons keep the earlier side on ties; for example, trAB =
            // trBC leaves AB.
            ResultPoint[] corners = {pointD, pointA, pointB, pointC};
            int min = trAB;
            if (min > trBC) {
                corners[0] = pointA;
                corners[1] = pointB;
                corners[2] = pointC;
                corners[3] = pointD;
                min = trBC;
            }
            if (min > trCD) {
                corners[0] = pointB;
                corners[1] = pointC;
                corners[2] = pointD;
                corners[3] = pointA;
                min = trCD;
            }
            if (min > trDA) {
                corners[0] = pointC;
                corners[1] = pointD;
                corners[2] = pointA;
                corners[3] = pointB;
            }

            // Choose between the two rotations by the transitions near the second corner
            ResultPoint first = corners[0];
            ResultPoint second = corners[1];
            ResultPoint third = corners[2];
            ResultPoint fourth = corners[3];
            // + binds tighter than <<, so shift is (transitions + 1) * 4; 9 transitions give 40.
            int shift = detector.transitionsBetween(first, fourth) + 1 << 2;
            ResultPoint shiftedSecond = Detector.shiftPoint(second, third, shift);
            ResultPoint shiftedThird = Detector.shiftPoint(third, second, shift);
            // If the second corner's shifted point has fewer transitions to the first corner than
            // the third corner's shifted point has to the fourth, the order is kept. Otherwise it
            // is rotated by one place.
            if (detector.transitionsBetween(shiftedSecond, first) < detector.transitionsBetween(shiftedThird, fourth)) {
                corners[0] = first;
                corners[1] = second;
                corners[2] = third;
                corners[3] = fourth;
            } else {
                corners[0] = second;
                corners[1] = third;
                corners[2] = fourth;
                corners[3] = first;
            }

            // Estimate the fourth corner from the other three
            ResultPoint cornerA = corners[0];
            ResultPoint cornerB = corners[1];
            ResultPoint cornerC = corners[2];
            ResultPoint cornerD = corners[3];
            int trTop = detector.transitionsBetween(cornerA, cornerD);
            ResultPoint shiftedA = Detector.shiftPoint(cornerA, cornerB, detector.transitionsBetween(cornerB, cornerD) + 1 << 2);
            // trTop sizes the shift of cornerC, and the B-to-D count sizes the shift of cornerA,
            // each as (count + 1) * 4.
            ResultPoint shiftedC = Detector.shiftPoint(cornerC, cornerB, trTop + 1 << 2);
            int trShiftedA = detector.transitionsBetween(shiftedA, cornerD);
            int trShiftedC = detector.transitionsBetween(shiftedC, cornerD);
            // Two estimates of the fourth corner step from cornerD, one along C - B and one along
            // A - B. Each step is divided by a transition count plus one, so a count of 0 moves a
            // full side length.
            float stepA = trShiftedA + 1;
            ResultPoint correctedD = new ResultPoint((cornerC.x - cornerB.x) / stepA + cornerD.x,
                    (cornerC.y - cornerB.y) / stepA + cornerD.y);
            float stepC = trShiftedC + 1;
            ResultPoint candidateD = new ResultPoint((cornerA.x - cornerB.x) / stepC + cornerD.x,
                    (cornerA.y - cornerB.y) / stepC + cornerD.y);
            // If neither estimate passes isValid, corners[3] becomes null and decoding stops. If
            // only one passes, that one is used.
            if (!detector.isValid(correctedD)) {
                if (!detector.isValid(candidateD)) {
                    correctedD = null;
                } else {
                    correctedD = candidateD;
                }
            } else if (detector.isValid(candidateD)) {
                int sumCorrected = detector.transitionsBetween(shiftedA, correctedD) + detector.transitionsBetween(shiftedC, correctedD);
                int sumCandidate = detector.transitionsBetween(shiftedA, candidateD) + detector.transitionsBetween(shiftedC, candidateD);
                if (sumCorrected <= sumCandidate) {
                    correctedD = candidateD;
                }
            }
            corners[3] = correctedD;
            if (correctedD == null) {
                throw NotFoundException.r;
            }

            // Shift the corners to the centers of the corner modules
            ResultPoint finalA = corners[0];
            ResultPoint finalB = corners[1];
            ResultPoint finalC = corners[2];
            int dimensionA = detector.transitionsBetween(finalA, correctedD) + 1;
            ResultPoint shiftedToA = Detector.shiftPoint(finalA, finalB, detector.transitionsBetween(finalC, correctedD) + 1 << 2);
            ResultPoint shiftedToC = Detector.shiftPoint(finalC, finalB, dimensionA << 2);
            int dimensionH = detector.transitionsBetween(shiftedToA, correctedD) + 1;
            int dimensionV = detector.transitionsBetween(shiftedToC, correctedD) + 1;
            // Odd counts are rounded up to even; for example, 13 becomes 14.
            int evenH = (dimensionH & 1) == 1 ? dimensionH + 1 : dimensionH;
            int evenV = (dimensionV & 1) == 1 ? dimensionV + 1 : dimensionV;
            // moveAway measures each corner against this centroid of the four corners.
            float centerX = (finalA.x + finalB.x + finalC.x + correctedD.x) / 4.0f;
            float centerY = (finalA.y + finalB.y + finalC.y + correctedD.y) / 4.0f;
            ResultPoint movedA = Detector.moveAway(finalA, centerX, centerY);
            ResultPoint movedB = Detector.moveAway(finalB, centerX, centerY);
            ResultPoint movedC = Detector.moveAway(finalC, centerX, centerY);
            ResultPoint movedD = Detector.moveAway(correctedD, centerX, centerY);
            int shiftV = evenV << 2;
            ResultPoint shiftedMovedA = Detector.shiftPoint(movedA, movedB, shiftV);
            int shiftH = evenH << 2;
            ResultPoint topLeft = Detector.shiftPoint(shiftedMovedA, movedD, shiftH);
            ResultPoint bottomLeft = Detector.shiftPoint(Detector.shiftPoint(movedB, movedA, shiftV), movedC, shiftH);
            ResultPoint bottomRight = Detector.shiftPoint(Detector.shiftPoint(movedC, movedD, shiftV), movedB, shiftH);
            // Each final corner is shifted first toward one neighbour using shiftV and then toward
            // the other using shiftH.
            ResultPoint topRight = Detector.shiftPoint(Detector.shiftPoint(movedD, movedC, shiftV), movedA, shiftH);

            // The sampled grid size comes from the transitions along the top and right edges,
            // again rounded up to even.
            int dimensionTop = detector.transitionsBetween(topLeft, topRight) + 1;
            int dimensionRight = detector.transitionsBetween(bottomRight, topRight) + 1;
            if ((dimensionTop & 1) == 1) {
                dimensionTop++;
            }
            if ((dimensionRight & 1) == 1) {
                dimensionRight++;
            }
            // Nearly square codes are sampled as square
            if (dimensionTop * 4 < dimensionRight * 7 && dimensionRight * 4 < dimensionTop * 7) {
                // Each side must be under 7/4 of the other for the grid to be made square. 14 and
                // 16 become 16 by 16, while 12 and 26 stay rectangular because 26 * 4 = 104 is not
                // below 12 * 7 = 84.
                dimensionTop = Math.max(dimensionTop, dimensionRight);
                dimensionRight = dimensionTop;
            }

            // Source coordinates from 0.5 to dimension - 0.5 are the module centers. They are
            // mapped onto the four refined corners so that each sample hits the middle of a
            // module.
            float maxX = dimensionTop - 0.5f;
            float maxY = dimensionRight - 0.5f;
            BitMatrix sampled = GridSampler.sampleGrid(bits, dimensionTop, dimensionRight,
                    PerspectiveTransform.quadrilateralToQuadrilateral(0.5f, 0.5f, maxX, 0.5f, maxX, maxY, 0.5f, maxY,
                            topLeft.x, topLeft.y, topRight.x, topRight.y, bottomRight.x, bottomRight.y,
                            bottomLeft.x, bottomLeft.y));
            points = new ResultPoint[]{topLeft, bottomLeft, bottomRight, topRight};
            decoderResult = decoder.decode(sampled);
        }

        // Byte segments and the error-correction level are added as metadata only when the decoder
        // supplied them.
        Result result = new Result(decoderResult.text, decoderResult.rawBytes, points, BarcodeFormat.DATA_MATRIX);
        List<byte[]> byteSegments = decoderResult.byteSegments;
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.ecLevel;
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }

    /**
     * This class keeps no per-image fields, so there is nothing to clear.
     */
    @Override
    public final void reset() {
        // do nothing
    }

}
