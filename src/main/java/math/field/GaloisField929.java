/*
 * Multiplies and inverts elements of GF(929) through lookup tables built once in the constructor.
 */
package math.field;

import polynomial.Polynomial;

/**
 * Arithmetic in the prime field GF(929), using powers of 3 and their logarithms.
 */
public final class GaloisField929 {
    public static final GaloisField929 INSTANCE = new GaloisField929();

    /**
     * powers[i] holds 3^i mod 929; x stays below 929, so x * 3 cannot overflow.
     */
    public final int[] powers = new int[929];
    public final int[] logs = new int[929];
    public final Polynomial zero;
    public final Polynomial one;

    public GaloisField929() {
        int x = 1;
        for (int i = 0; i < 929; i++) {
            powers[i] = x;
            x = (x * 3) % 929;
        }
        // Filling logs assumes the 928 powers are distinct, so that each nonzero value maps back
        // to its exponent.
        for (int i = 0; i < 928; i++) {
            logs[powers[i]] = i;
        }
        this.zero = new Polynomial(this, new int[]{0});
        this.one = new Polynomial(this, new int[]{1});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Adding exponents modulo 928 multiplies the values. Example: multiply(3, 9) uses logs 1
        // and 2, giving powers[3] = 27.
        return powers[(logs[a] + logs[b]) % 928];
    }

    public int inverse(int i) {
        if (i == 0) {
            throw new ArithmeticException();
        }
        // powers[928 - log] works because 3^928 is 1 in this field. Example: inverse(3) =
        // powers[927], and 3 × powers[927] = powers[928] = 1.
        return powers[929 - logs[i] - 1];
    }
}
