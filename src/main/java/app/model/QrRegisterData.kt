/*
 * Bundles the user ID, password, name, surname and staff ID under their JSON names, with value
 * equality over all five fields.
 */
package app.model

import com.google.gson.annotations.SerializedName

class QrRegisterData(
    @SerializedName("userID")
    private val userID: String?,
    @SerializedName("password")
    private val password: String?,
    @SerializedName("name")
    private val name: String?,
    @SerializedName("surname")
    private val surname: String?,
    @SerializedName("staffID")
    private val staffID: String?
) {
    /**
     * Fields are compared in declaration order, and the first mismatch returns false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QrRegisterData) return false
        if (userID != other.userID) return false
        if (password != other.password) return false
        if (name != other.name) return false
        if (surname != other.surname) return false
        if (staffID != other.staffID) return false
        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, and the running value is multiplied by 31 before the next
        // field is added, so the same values placed in different fields give a different hash.
        var result = userID?.hashCode() ?: 0
        result = 31 * result + (password?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (surname?.hashCode() ?: 0)
        result = 31 * result + (staffID?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "QRCodeRegisterData(userID=$userID, password=$password, name=$name, surname=$surname, staffId=$staffID)"
}
