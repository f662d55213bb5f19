package app.license;

import android.database.Cursor;

import java.util.ArrayList;

import app.content3.License;
import d3.b_2;
import q1.a0_2;
import q1.q_2;
import q1.u_2;
import q1.y_2;

/**
 * Store for License rows in the licenses table. Every method that reads or writes follows the same
 * call order on database: b(), then c(), then the work, then m() once the work has succeeded. j()
 * sits in a finally block, so it runs whether or not the work throws.
 */
public final class LicenseDao implements ReaderStore {
    public final q_2 database;
    public final InsertAdapter insertAdapter;
    public final DeleteAdapter deleteAdapter;
    public final UpdateAdapter updateAdapter;
    public final DeleteExpiredQuery deleteExpiredQuery;
    public final DeleteAllQuery deleteAllQuery;
    public final DeleteByIdQuery deleteByIdQuery;

    /**
     * All six helpers are built here once against the same database and kept for the DAO's
     * lifetime, so every call shares them.
     */
    public LicenseDao(q_2 database) {
        this.database = database;
        this.insertAdapter = new InsertAdapter(database);
        this.deleteAdapter = new DeleteAdapter(database);
        this.updateAdapter = new UpdateAdapter(database);
        this.deleteExpiredQuery = new DeleteExpiredQuery(database);
        this.deleteAllQuery = new DeleteAllQuery(database);
        this.deleteByIdQuery = new DeleteByIdQuery(database);
    }

    /**
     * Whether a row is written or skipped follows InsertAdapter's INSERT OR IGNORE: a row that
     * would break a constraint is dropped without an exception.
     */
    @Override
    public final void insert(License license) {
        q_2 db = this.database;
        db.b();
        db.c();
        try {
            this.insertAdapter.e(license);
            // Reached only when the adapter call returns normally; an exception skips it and goes
            // straight to j().
            db.m();
        } finally {
            db.j();
        }
    }

    /**
     * UpdateAdapter matches on license_id, so a license with no stored row changes nothing and
     * raises nothing.
     */
    @Override
    public final void update(License license) {
        q_2 db = this.database;
        db.b();
        db.c();
        try {
            this.updateAdapter.e(license);
            db.m();
        } finally {
            db.j();
        }
    }

    /**
     * Returns the first row whose license_id equals licenseId, or null when none does.
     */
    public final License getLicenseById(String licenseId) {
        u_2 acquire = u_2.p(1, "SELECT * FROM licenses WHERE license_id == ?");
        acquire.q(1, licenseId);
        q_2 db = this.database;
        db.b();
        db.c();
        try {
            Cursor query = e9.y_2.c(db, acquire);
            try {
                // These names must match the column names of licenses as written in InsertAdapter
                // and UpdateAdapter.
                int licenseIdIndex = b_2.e(query, "license_id");
                int authorNameIndex = b_2.e(query, "author_name");
                int contentTypeIndex = b_2.e(query, "content_type");
                int contentIdIndex = b_2.e(query, "content_id");
                int coverImageIndex = b_2.e(query, "cover_image");
                int coverImageWebpIndex = b_2.e(query, "cover_image_webp");
                int creatorIdIndex = b_2.e(query, "creator_id");
                int expireDateIndex = b_2.e(query, "expire_date");
                int fileTypeIndex = b_2.e(query, "file_type");
                int licenceTypeIndex = b_2.e(query, "licence_type");
                int memberIdIndex = b_2.e(query, "member_id");
                int registerDateIndex = b_2.e(query, "register_date");
                int startDateIndex = b_2.e(query, "start_date");
                int titleIndex = b_2.e(query, "title");
                int channelIndex = b_2.e(query, "channel");
                int durationIndex = b_2.e(query, "duration");
                int playlistIndex = b_2.e(query, "playlist");
                int clientIdIndex = b_2.e(query, "client_id");
                int downloadTimestampIndex = b_2.e(query, "download_timestamp");
                int lastReadingIndex = b_2.e(query, "last_reading");
                int progressionIndex = b_2.e(query, "progression");
                // Stays null when the query yields no row.
                License license = null;
                if (query.moveToFirst()) {
                    // Text columns turn SQL NULL into Java null. The long and float columns below
                    // have no such check, because they go into primitive fields that cannot hold
                    // null.
                    String storedLicenseId = query.isNull(licenseIdIndex) ? null : query.getString(licenseIdIndex);
                    String authorName = query.isNull(authorNameIndex) ? null : query.getString(authorNameIndex);
                    String contentType = query.isNull(contentTypeIndex) ? null : query.getString(contentTypeIndex);
                    String contentId = query.isNull(contentIdIndex) ? null : query.getString(contentIdIndex);
                    String coverImage = query.isNull(coverImageIndex) ? null : query.getString(coverImageIndex);
                    String coverImageWebp = query.isNull(coverImageWebpIndex) ? null : query.getString(coverImageWebpIndex);
                    String creatorId = query.isNull(creatorIdIndex) ? null : query.getString(creatorIdIndex);
                    long expireDate = query.getLong(expireDateIndex);
                    String fileType = query.isNull(fileTypeIndex) ? null : query.getString(fileTypeIndex);
                    String licenceType = query.isNull(licenceTypeIndex) ? null : query.getString(licenceTypeIndex);
                    String memberId = query.isNull(memberIdIndex) ? null : query.getString(memberIdIndex);
                    long registerDate = query.getLong(registerDateIndex);
                    long startDate = query.getLong(startDateIndex);
                    String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                    String channel = query.isNull(channelIndex) ? null : query.getString(channelIndex);
                    String duration = query.isNull(durationIndex) ? null : query.getString(durationIndex);
                    String playlist = query.isNull(playlistIndex) ? null : query.getString(playlistIndex);
                    String clientId = query.isNull(clientIdIndex) ? null : query.getString(clientIdIndex);
                    long downloadTimestamp = query.getLong(downloadTimestampIndex);
                    long lastReading = query.getLong(lastReadingIndex);
                    float progression = query.getFloat(progressionIndex);
                    license = new License(storedLicenseId, authorName, contentType, contentId, coverImage, coverImageWebp, creatorId, expireDate,
                            fileType, licenceType, memberId, registerDate, startDate, title, channel, duration, playlist, clientId, downloadTimestamp, lastReading, progression);
                }
                // Reached only after the row has been fully read. If reading throws, the finally
                // blocks still close the cursor and call u() and j().
                db.m();
                return license;
            } finally {
                // The cursor is closed before acquire.u(), and both happen before db.j() in the
                // outer finally.
                query.close();
                acquire.u();
            }
        } finally {
            db.j();
        }
    }

    /**
     * Returns the license with the largest register_date, or null when the table is empty. The
     * query leaves the order of rows tied on that value undefined, so any one of them may come
     * back.
     */
    @Override
    public final License getCurrent() {
        u_2 acquire = u_2.p(0, "SELECT * FROM licenses ORDER BY register_date DESC LIMIT 1");
        q_2 db = this.database;
        db.b();
        db.c();
        try {
            Cursor query = e9.y_2.c(db, acquire);
            try {
                int licenseIdIndex = b_2.e(query, "license_id");
                int authorNameIndex = b_2.e(query, "author_name");
                int contentTypeIndex = b_2.e(query, "content_type");
                int contentIdIndex = b_2.e(query, "content_id");
                int coverImageIndex = b_2.e(query, "cover_image");
                int coverImageWebpIndex = b_2.e(query, "cover_image_webp");
                int creatorIdIndex = b_2.e(query, "creator_id");
                int expireDateIndex = b_2.e(query, "expire_date");
                int fileTypeIndex = b_2.e(query, "file_type");
                int licenceTypeIndex = b_2.e(query, "licence_type");
                int memberIdIndex = b_2.e(query, "member_id");
                int registerDateIndex = b_2.e(query, "register_date");
                int startDateIndex = b_2.e(query, "start_date");
                int titleIndex = b_2.e(query, "title");
                int channelIndex = b_2.e(query, "channel");
                int durationIndex = b_2.e(query, "duration");
                int playlistIndex = b_2.e(query, "playlist");
                int clientIdIndex = b_2.e(query, "client_id");
                int downloadTimestampIndex = b_2.e(query, "download_timestamp");
                int lastReadingIndex = b_2.e(query, "last_reading");
                int progressionIndex = b_2.e(query, "progression");
                License license = null;
                if (query.moveToFirst()) {
                    String licenseId = query.isNull(licenseIdIndex) ? null : query.getString(licenseIdIndex);
                    String authorName = query.isNull(authorNameIndex) ? null : query.getString(authorNameIndex);
                    String contentType = query.isNull(contentTypeIndex) ? null : query.getString(contentTypeIndex);
                    String contentId = query.isNull(contentIdIndex) ? null : query.getString(contentIdIndex);
                    String coverImage = query.isNull(coverImageIndex) ? null : query.getString(coverImageIndex);
                    String coverImageWebp = query.isNull(coverImageWebpIndex) ? null : query.getString(coverImageWebpIndex);
                    String creatorId = query.isNull(creatorIdIndex) ? null : query.getString(creatorIdIndex);
                    long expireDate = query.getLong(expireDateIndex);
                    String fileType = query.isNull(fileTypeIndex) ? null : query.getString(fileTypeIndex);
                    String licenceType = query.isNull(licenceTypeIndex) ? null : query.getString(licenceTypeIndex);
                    String memberId = query.isNull(memberIdIndex) ? null : query.getString(memberIdIndex);
                    long registerDate = query.getLong(registerDateIndex);
                    long startDate = query.getLong(startDateIndex);
                    String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                    String channel = query.isNull(channelIndex) ? null : query.getString(channelIndex);
                    String duration = query.isNull(durationIndex) ? null : query.getString(durationIndex);
                    String playlist = query.isNull(playlistIndex) ? null : query.getString(playlistIndex);
                    String clientId = query.isNull(clientIdIndex) ? null : query.getString(clientIdIndex);
                    long downloadTimestamp = query.getLong(downloadTimestampIndex);
                    long lastReading = query.getLong(lastReadingIndex);
                    float progression = query.getFloat(progressionIndex);
                    license = new License(licenseId, authorName, contentType, contentId, coverImage, coverImageWebp, creatorId, expireDate,
                            fileType, licenceType, memberId, registerDate, startDate, title, channel, duration, playlist, clientId, downloadTimestamp, lastReading, progression);
                }
                db.m();
                return license;
            } finally {
                query.close();
                acquire.u();
            }
        } finally {
            db.j();
        }
    }

    /**
     * Despite its name, this compares name with content_id and keeps only rows whose licence_type
     * is exactly 'Sample'. Several rows can match, and an empty list means none did.
     */
    @Override
    public final ArrayList listByName(String name) {
        u_2 acquire = u_2.p(1, "SELECT * FROM licenses WHERE content_id == ? AND licence_type == 'Sample'");
        if (name == null) {
            acquire.F(1);
        } else {
            acquire.q(1, name);
        }
        q_2 db = this.database;
        db.b();
        db.c();
        try {
            Cursor query = e9.y_2.c(db, acquire);
            try {
                int licenseIdIndex = b_2.e(query, "license_id");
                int authorNameIndex = b_2.e(query, "author_name");
                int contentTypeIndex = b_2.e(query, "content_type");
                int contentIdIndex = b_2.e(query, "content_id");
                int coverImageIndex = b_2.e(query, "cover_image");
                int coverImageWebpIndex = b_2.e(query, "cover_image_webp");
                int creatorIdIndex = b_2.e(query, "creator_id");
                int expireDateIndex = b_2.e(query, "expire_date");
                int fileTypeIndex = b_2.e(query, "file_type");
                int licenceTypeIndex = b_2.e(query, "licence_type");
                int memberIdIndex = b_2.e(query, "member_id");
                int registerDateIndex = b_2.e(query, "register_date");
                int startDateIndex = b_2.e(query, "start_date");
                int titleIndex = b_2.e(query, "title");
                int channelIndex = b_2.e(query, "channel");
                int durationIndex = b_2.e(query, "duration");
                int playlistIndex = b_2.e(query, "playlist");
                int clientIdIndex = b_2.e(query, "client_id");
                int downloadTimestampIndex = b_2.e(query, "download_timestamp");
                int lastReadingIndex = b_2.e(query, "last_reading");
                int progressionIndex = b_2.e(query, "progression");
                // Sized from the row count. The cursor starts before the first row, so moveToNext
                // visits every row, including the first.
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    String licenseId = query.isNull(licenseIdIndex) ? null : query.getString(licenseIdIndex);
                    String authorName = query.isNull(authorNameIndex) ? null : query.getString(authorNameIndex);
                    String contentType = query.isNull(contentTypeIndex) ? null : query.getString(contentTypeIndex);
                    String contentId = query.isNull(contentIdIndex) ? null : query.getString(contentIdIndex);
                    String coverImage = query.isNull(coverImageIndex) ? null : query.getString(coverImageIndex);
                    String coverImageWebp = query.isNull(coverImageWebpIndex) ? null : query.getString(coverImageWebpIndex);
                    String creatorId = query.isNull(creatorIdIndex) ? null : query.getString(creatorIdIndex);
                    long expireDate = query.getLong(expireDateIndex);
                    String fileType = query.isNull(fileTypeIndex) ? null : query.getString(fileTypeIndex);
                    String licenceType = query.isNull(licenceTypeIndex) ? null : query.getString(licenceTypeIndex);
                    String memberId = query.isNull(memberIdIndex) ? null : query.getString(memberIdIndex);
                    long registerDate = query.getLong(registerDateIndex);
                    long startDate = query.getLong(startDateIndex);
                    String title = query.isNull(titleIndex) ? null : query.getString(titleIndex);
                    String channel = query.isNull(channelIndex) ? null : query.getString(channelIndex);
                    String duration = query.isNull(durationIndex) ? null : query.getString(durationIndex);
                    String playlist = query.isNull(playlistIndex) ? null : query.getString(playlistIndex);
                    String clientId = query.isNull(clientIdIndex) ? null : query.getString(clientIdIndex);
                    long downloadTimestamp = query.getLong(downloadTimestampIndex);
                    long lastReading = query.getLong(lastReadingIndex);
                    float progression = query.getFloat(progressionIndex);
                    arrayList.add(new License(licenseId, authorName, contentType, contentId, coverImage, coverImageWebp, creatorId, expireDate,
                            fileType, licenceType, memberId, registerDate, startDate, title, channel, duration, playlist, clientId, downloadTimestamp, lastReading, progression));
                }
                db.m();
                return arrayList;
            } finally {
                query.close();
                acquire.u();
            }
        } finally {
            db.j();
        }
    }

    /**
     * Returns only the license_id of each row whose expire_date is at or before time. For time =
     * 1000, rows at 999 and 1000 are listed and a row at 1001 is not. This is the same inclusive
     * bound that removeBook deletes by.
     */
    @Override
    public final ArrayList listByBook(long time) {
        u_2 acquire = u_2.p(1, "SELECT license_id FROM licenses WHERE expire_date <= ?");
        acquire.O(time, 1);
        q_2 db = this.database;
        db.b();
        db.c();
        try {
            Cursor query = e9.y_2.c(db, acquire);
            try {
                ArrayList arrayList = new ArrayList(query.getCount());
                while (query.moveToNext()) {
                    // Index 0 is license_id, the only column selected.
                    String licenseId = query.isNull(0) ? null : query.getString(0);
                    arrayList.add(licenseId);
                }
                db.m();
                return arrayList;
            } finally {
                query.close();
                acquire.u();
            }
        } finally {
            db.j();
        }
    }

    /**
     * Deletes the row whose license_id equals licenceId; an unknown id deletes nothing.
     */
    @Override
    public final void remove(String licenceId) {
        q_2 db = this.database;
        db.b();
        a0_2 sharedQuery = this.deleteByIdQuery;
        // The statement is bound before db.c(). It is passed back to sharedQuery.c only after
        // db.j() in the finally block, so that also happens when execution throws.
        u1.f_2 statement = sharedQuery.a();
        if (licenceId == null) {
            statement.F(1);
        } else {
            statement.q(1, licenceId);
        }
        db.c();
        try {
            statement.y();
            db.m();
        } finally {
            db.j();
            sharedQuery.c(statement);
        }
    }

    /**
     * Deletes every row whose expire_date is at or before expireDate, the same inclusive bound
     * listByBook reports. With expireDate = 1000, a row expiring at 1000 is removed.
     */
    @Override
    public final void removeBook(long expireDate) {
        q_2 db = this.database;
        db.b();
        a0_2 sharedQuery = this.deleteExpiredQuery;
        u1.f_2 statement = sharedQuery.a();
        statement.O(expireDate, 1);
        db.c();
        try {
            statement.y();
            db.m();
        } finally {
            db.j();
            sharedQuery.c(statement);
        }
    }

    /**
     * Only the licenseId of the given license decides which row goes; see DeleteAdapter.
     */
    @Override
    public final void delete(License license) {
        q_2 db = this.database;
        db.b();
        db.c();
        try {
            this.deleteAdapter.e(license);
            db.m();
        } finally {
            db.j();
        }
    }

    /**
     * Deletes every row in licenses, whatever its expiry.
     */
    @Override
    public final void clear() {
        q_2 db = this.database;
        db.b();
        a0_2 sharedQuery = this.deleteAllQuery;
        u1.f_2 statement = sharedQuery.a();
        db.c();
        try {
            statement.y();
            db.m();
        } finally {
            db.j();
            sharedQuery.c(statement);
        }
    }

    /**
     * Returns every row with expire_date strictly after expireDate and client_id equal to
     * memberId, newest register_date first. The bound is the complement of removeBook's: with
     * expireDate = 1000, a row at 1001 is included and one at 1000 is not. The parameter named
     * memberId is compared with client_id, not member_id.
     */
    @Override
    public final y_2 loadProgress(long expireDate, String memberId) {
        // acquire is not released in this method; it is passed on to LicensesQueryCallable
        // together with this DAO.
        u_2 acquire = u_2.p(2, "SELECT * FROM licenses WHERE expire_date > ? AND client_id == ? ORDER BY register_date DESC");
        acquire.O(expireDate, 1);
        if (memberId == null) {
            acquire.F(2);
        } else {
            acquire.q(2, memberId);
        }
        // Result is re-queried whenever the licenses table changes.
        return this.database.e.b(new String[]{"licenses"}, new LicensesQueryCallable(this, acquire));
    }

    /**
     * Sets lastReading on the stored license with licenceId and writes the whole row back,
     * rewriting every other column with the values just read. An unknown id writes nothing and
     * raises nothing.
     */
    @Override
    public final void saveProgress(long lastReading, String licenceId) {
        q_2 db = this.database;
        // getLicenseById and update each make their own c(), m() and j() calls. Here they run
        // nested between this outer c() and j(), so the read and the write sit inside one outer
        // pair.
        db.c();
        try {
            License licenseById = getLicenseById(licenceId);
            if (licenseById != null) {
                licenseById.lastReading = lastReading;
                update(licenseById);
            }
            db.m();
        } finally {
            db.j();
        }
    }
}
