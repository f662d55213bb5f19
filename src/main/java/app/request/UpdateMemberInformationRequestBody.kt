package app.request

import ad.b_2

/**
 * Every field defaults to null, so a body may carry any subset.
 */
data class UpdateMemberInformationRequestBody(
    @b_2("name")
    var name: String? = null,
    @b_2("surname")
    var surname: String? = null,
    @b_2("staffID")
    var staffID: String? = null
)
