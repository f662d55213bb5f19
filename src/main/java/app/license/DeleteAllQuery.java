package app.license;

import q1.a0_2;
import q1.q_2;

/**
 * There is no WHERE clause, so every row in licenses is deleted.
 */
public final class DeleteAllQuery extends a0_2 {
    @Override
    public final String b() {
        return "DELETE FROM licenses";
    }

    protected DeleteAllQuery(q_2 database) {
        super(database);
    }
}
