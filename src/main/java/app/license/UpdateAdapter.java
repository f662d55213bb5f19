package app.license;

import app.content3.License;
import q1.d_2;
import q1.q_2;

/**
 * Rewrites every column of the row matched by license_id. OR ABORT makes a constraint violation
 * end the statement with an error and undo its partial changes, rather than skipping or replacing.
 */
public final class UpdateAdapter extends d_2 {
    protected UpdateAdapter(q_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `licenses` SET `license_id` = ?,`author_name` = ?,`content_type` = ?,`content_id` = ?,`cover_image` = ?,`cover_image_webp` = ?,`creator_id` = ?,`expire_date` = ?,`file_type` = ?,`licence_type` = ?,`member_id` = ?,`register_date` = ?,`start_date` = ?,`title` = ?,`channel` = ?,`duration` = ?,`playlist` = ?,`client_id` = ?,`download_timestamp` = ?,`last_reading` = ?,`progression` = ? WHERE `license_id` = ?";
    }

    /**
     * Slots 1 to 21 follow the SET list in b(), and slot 22 is the WHERE key, so there are 22
     * parameters in all. Numeric fields take the value first and the slot second.
     */
    @Override
    public final void d(u1.f_2 statement, Object entity) {
        License license = (License) entity;
        String licenseId = license.licenseId;
        if (licenseId == null) {
            statement.F(1);
        } else {
            statement.q(1, licenseId);
        }
        String authorName = license.authorName;
        if (authorName == null) {
            statement.F(2);
        } else {
            statement.q(2, authorName);
        }
        String contentType = license.contentType;
        if (contentType == null) {
            statement.F(3);
        } else {
            statement.q(3, contentType);
        }
        String contentId = license.contentId;
        if (contentId == null) {
            statement.F(4);
        } else {
            statement.q(4, contentId);
        }
        String coverImage = license.coverImage;
        if (coverImage == null) {
            statement.F(5);
        } else {
            statement.q(5, coverImage);
        }
        String coverImageWebp = license.coverImageWebp;
        if (coverImageWebp == null) {
            statement.F(6);
        } else {
            statement.q(6, coverImageWebp);
        }
        String creatorId = license.creatorId;
        if (creatorId == null) {
            statement.F(7);
        } else {
            statement.q(7, creatorId);
        }
        statement.O(license.expireDate, 8);
        String fileType = license.fileType;
        if (fileType == null) {
            statement.F(9);
        } else {
            statement.q(9, fileType);
        }
        String licenceType = license.licenceType;
        if (licenceType == null) {
            statement.F(10);
        } else {
            statement.q(10, licenceType);
        }
        String memberId = license.memberId;
        if (memberId == null) {
            statement.F(11);
        } else {
            statement.q(11, memberId);
        }
        statement.O(license.registerDate, 12);
        statement.O(license.startDate, 13);
        String title = license.title;
        if (title == null) {
            statement.F(14);
        } else {
            statement.q(14, title);
        }
        String channel = license.channel;
        if (channel == null) {
            statement.F(15);
        } else {
            statement.q(15, channel);
        }
        String duration = license.duration;
        if (duration == null) {
            statement.F(16);
        } else {
            statement.q(16, duration);
        }
        String playlist = license.playlist;
        if (playlist == null) {
            statement.F(17);
        } else {
            statement.q(17, playlist);
        }
        String clientId = license.clientId;
        if (clientId == null) {
            statement.F(18);
        } else {
            statement.q(18, clientId);
        }
        statement.O(license.downloadTimestamp, 19);
        statement.O(license.lastReading, 20);
        statement.x(license.progression, 21);
        // The WHERE key is read from the same licenseId field as slot 1, so this update never
        // changes a row's license_id. A License whose id matches no row updates nothing.
        String whereLicenseId = license.licenseId;
        if (whereLicenseId == null) {
            statement.F(22);
        } else {
            statement.q(22, whereLicenseId);
        }
    }
}
