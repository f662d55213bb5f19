/*
 * Immutable pair of ints compared by value. The hash XORs the two ints, so (1, 2) and (2, 1)
 * collide and every (n, n) hashes to 0; toString prints (1, 2) as "1(2)".
 */
package dratatra;

public class IntPair {
    public final int first;
    public final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof IntPair))
            return false;
        IntPair otherPair = (IntPair)other;
        return this.first == otherPair.first && this.second == otherPair.second;
    }

    @Override
    public final int hashCode() {
        return first ^ second;
    }

    @Override
    public final String toString() {
        return first + "(" + second + ")";
    }
}
