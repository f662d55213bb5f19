/*
 * Exposes the shared GaloisField929 instance through an instance field.
 */
package math.field;

public final class FieldHolder {

    public final GaloisField929 field = GaloisField929.INSTANCE;

}
