package app.license;

import q1.a0_2;
import q1.q_2;

/**
 * Matches on license_id only; LicenseDao.remove binds the id.
 */
public final class DeleteByIdQuery extends a0_2 {
    @Override
    public final String b() {
        return "DELETE FROM licenses WHERE license_id == ?";
    }

    protected DeleteByIdQuery(q_2 database) {
        super(database);
    }
}
