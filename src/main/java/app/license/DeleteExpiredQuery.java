package app.license;

import q1.a0_2;
import q1.q_2;

/**
 * The bound is inclusive: a row whose expire_date equals the argument is deleted too.
 */
public final class DeleteExpiredQuery extends a0_2 {
    @Override
    public final String b() {
        return "DELETE FROM licenses WHERE expire_date <= ?";
    }

    protected DeleteExpiredQuery(q_2 database) {
        super(database);
    }
}
