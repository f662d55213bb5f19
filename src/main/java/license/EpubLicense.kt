/*
 * Models a license document as nested Gson-mapped data classes: identity and timestamps at the
 * top, an encryption block with content and user keys, and a rights block. Every field is nullable
 * and defaults to null, so a key absent from the JSON stays null.
 */
package license

import com.google.gson.annotations.SerializedName

data class EpubLicense(

        @SerializedName("encryption")
        var encryption: Encryption? = null,
        @SerializedName("id")
        var id: String? = null,
        @SerializedName("issued")
        var issued: String? = null,
        @SerializedName("provider")
        var provider: String? = null,
        @SerializedName("rights")
        var rights: Rights? = null,
        @SerializedName("updated")
        var updated: String? = null

) {

    /**
     * Groups the content key and the user key under a profile name, with each key nested as its
     * own type.
     */
    data class Encryption(

            @SerializedName("content_key")
            var contentKey: ContentKey? = null,
            @SerializedName("profile")
            var profile: String? = null,
            @SerializedName("user_key")
            var userKey: UserKey? = null
    ) {
        data class ContentKey(

                @SerializedName("algorithm")
                var algorithm: String? = null,
                @SerializedName("encrypted_value")
                var encryptedValue: String? = null

        )

        data class UserKey(

                @SerializedName("algorithm")
                var algorithm: String? = null,
                @SerializedName("key_check")
                var keyCheck: String? = null,
                @SerializedName("text_hint")
                var textHint: String? = null

        )
    }

    /**
     * Copy and print are kept as nullable integers, and start as a raw string rather than a parsed
     * date.
     */
    data class Rights(

            @SerializedName("copy")
            var copy: Int? = null,
            @SerializedName("print")
            var print: Int? = null,
            @SerializedName("start")
            var start: String? = null

    )
}
