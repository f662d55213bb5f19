/*
 * Abstract OneDReader base that holds scratch arrays sized from four state counts. It also has
 * static helpers: two nudge the count with the lowest or highest score, and one tests four counts
 * against a share range and a spread limit.
 */
package dratatra;

import com.google.zxing.oned.OneDReader;

public abstract class FinderPatternScanner extends OneDReader {

	public final int[] stateCounts = new int[4];

	/**
	 * Twice the state counts, i.e. eight entries; the two arrays at the next step take half of
	 * this, four each.
	 */
	public final int[] crossCheckStates = new int[stateCounts.length * 2];
	public final float[] centerHistory = new float[stateCounts.length];
	public final float[] centerScores = new float[stateCounts.length];

	public final int[] crossCheckLeft = new int[crossCheckStates.length / 2];
	public final int[] crossCheckRight = new int[crossCheckStates.length / 2];

	/**
	 * Ties keep the earliest index; scores needs at least counts.length entries, and the loop
	 * reads scores[0] before counts is checked.
	 */
	public static void decrementMinimum(float[] scores, int[] counts) {
		int lowi = 0;
		float lows = scores[0];
		for (int i = 1; i < counts.length; i++) {
			float newscore = scores[i];
			if (newscore < lows) {
				lowi = i;
				lows = newscore;
			}
		}
		counts[lowi]--;
	}

	public static void incrementMaximum(float[] scores, int[] counts) {
		int lowi = 0;
		float lows = scores[0];
		for (int i = 1; i < counts.length; i++) {
			float newscore = scores[i];
			if (newscore > lows) {
				lowi = i;
				lows = newscore;
			}
		}
		counts[lowi]++;
	}

	public static boolean isFinderRatio(int[] stateCounts) {
		int total = stateCounts[0] + stateCounts[1];
		float f;

		// The first two counts must take a narrow share of the total, and no count may exceed ten times the smallest.
		f = (float) total / (total + stateCounts[2] + stateCounts[3]);
		if (!(f >= 0.7916667F && f <= 0.89285713F)) {
			return false;
		}

		int max = Integer.MIN_VALUE;
		int min = Integer.MAX_VALUE;
		for (int i : stateCounts) {
			if (i > max) {
				max = i;
			}
			if (i < min) {
				min = i;
			}
		}
		// Example: with {10, 10, 2, 2}, 10 < 20 holds. A minimum of 1 with a maximum of 10 fails,
		// and a minimum of 0 fails for any count that is not negative.
		return max < min * 10;
	}

}
