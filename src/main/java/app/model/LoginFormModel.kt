/*
 * Holds the text entered in a login form plus an invalidField number, with value equality and a
 * readable string built over all six values.
 */
package app.model

/**
 * Every parameter defaults to an empty string and none is nullable, so hashCode calls hashCode()
 * on each without null checks.
 */
class LoginFormModel(var username : String = "", var password : String = "", var staffId : String = "",var surname : String = "",var name : String = "") {
    /**
     * Declared in the body rather than the constructor but still compared in equals and hashCode,
     * so two forms with identical text differ when this number differs.
     */
    var invalidField: Int = 0
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginFormModel) return false

        if (username != other.username) return false
        if (password != other.password) return false
        if (staffId != other.staffId) return false
        if (surname != other.surname) return false
        if (name != other.name) return false
        if (invalidField != other.invalidField) return false

        return true
    }

    override fun hashCode(): Int {
        var result = username.hashCode()
        result = 31 * result + password.hashCode()
        result = 31 * result + staffId.hashCode()
        result = 31 * result + surname.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + invalidField
        return result
    }

    override fun toString(): String {
        return "LoginFormModel(username=$username, password=$password, staffId=$staffId, surname=$surname, name=$name, invalidField=$invalidField)"
    }
}
