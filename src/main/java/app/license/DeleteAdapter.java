package app.license;

import app.content3.License;
import q1.d_2;
import q1.q_2;

/**
 * Deletes by license_id alone. All other fields of the License are ignored, and an id that matches
 * no row deletes nothing.
 */
public final class DeleteAdapter extends d_2 {
    protected DeleteAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `licenses` WHERE `license_id` = ?";
    }

    @Override
    public final void d(u1.f_2 statement, Object entity) {
        String licenseId = ((License) entity).licenseId;
        if (licenseId == null) {
            statement.F(1);
        } else {
            statement.q(1, licenseId);
        }
    }
}
