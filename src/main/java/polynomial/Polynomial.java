/*
 * Stores the field and the coefficient array as given, without copying, trimming leading zeros or
 * checking values, so caller changes show through.
 */
package polynomial;

import math.field.GaloisField929;

/**
 * A polynomial over GF(929), its coefficients from the highest degree down.
 */
public final class Polynomial {
    public final GaloisField929 field;
    public final int[] coefficients;

    public Polynomial(GaloisField929 field, int[] coefficients) {
        this.field = field;
        this.coefficients = coefficients;
    }
}
