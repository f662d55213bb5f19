/*
 * Static integer helpers plus a Provider implementation. binomial computes n choose k in Int
 * arithmetic, and roundToInt floors floats. countSequences sums binomial counts over an array of
 * level values, removing combinations in which a value exceeds stages.
 */
package mathutil

import app.util.text.ProviderRegistry
import app.util.text.Provider
import com.google.android.gms.internal.measurement.mb_2

object MathHelper : Provider {
    override fun provide(): Any? {
        val entries = ProviderRegistry.entries
        return mb_2.q.a().H()
    }

    @JvmStatic
    fun binomial(n: Int, k: Int): Int {
        var N = n
        var a = n - k
        var b = k
        if (a > b) {
            val t = a
            a = b
            b = t
        }
        var result = 1;
        var m = 1

        while (N > b) {
            result = result * N;
            if (m <= a) {
                result = result / m;
                m++;
            }
            N--;
        }

        while (m <= a) {
            result = result / m;
            m++;
        }

        return result;
    }

    // Shifts values above -16384 into the positive range so that truncation floors them.
    @JvmStatic
    fun roundToInt(f: Float): Int {
        // For example, −2.5 becomes 16381.5, truncates to 16381 and returns −3; 2.7 returns 2.
        return (f + 16384.0).toInt() - 16384
    }

    @JvmStatic
    fun finalizeMap(set: MutableSet<Any?>): Set<Any?> {
        // A read-only set of the same elements; an empty result is the shared empty set.
        return set.toSet()
    }

    @JvmStatic
    fun countSequences(levelOfRepetitions:IntArray, stages: Int, restrictLevels: Boolean): Int {
        var numSequences = 0;
        // Sum of the values not yet consumed
        var sumOfReps = 0;
        var levelsPlayed = 0;
        for (count in levelOfRepetitions){
            sumOfReps += count;
        }

        for (j in 0 until levelOfRepetitions.size - 1) {
            levelsPlayed = levelsPlayed or (1 shl j);
            var i = 1
            while (i < levelOfRepetitions[j]) {
                val numRemainingToAssign = sumOfReps - i;
                val numLevelsRemaining = levelOfRepetitions.size - j - 2;
                var possibleSequences = binomial(
                    (numRemainingToAssign - 1),
                    numLevelsRemaining);

                // Bit j of levelsPlayed is set before level j's loop and cleared after each pass,
                // so it is zero only when every bit set so far has been cleared.
                if ((restrictLevels) && (levelsPlayed == 0)) {
                    val levelsLeft = levelOfRepetitions.size - j - 1
                    if (numRemainingToAssign - levelsLeft >= levelsLeft) {
                        possibleSequences -= binomial(
                            (numRemainingToAssign - (levelOfRepetitions.size - j)),
                            numLevelsRemaining
                        )
                    }
                }

                if (levelOfRepetitions.size - j - 1 > 1) {
                    var numberOfSequencesToExclude = 0;
                    var layerCount = numRemainingToAssign - numLevelsRemaining
                    while (layerCount > stages) {
                        numberOfSequencesToExclude += binomial(
                            (numRemainingToAssign - layerCount - 1),
                            (levelOfRepetitions.size - j - 3));
                        layerCount--
                    }
                    possibleSequences -= numberOfSequencesToExclude * (levelOfRepetitions.size - j - 1);
                } else {
                    if (numRemainingToAssign > stages) {
                        possibleSequences -= 1;
                    }
                }
                numSequences += possibleSequences;
                i++
                levelsPlayed = levelsPlayed and (1 shl j).inv();
            }
            sumOfReps -= i;
        }
        return numSequences;
    }

}
