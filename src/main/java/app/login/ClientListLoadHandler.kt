/*
 * Handles the client-list response on the login screen. A successful response passes its client
 * list, which may be null, to the fragment's picker, and a failed one passes its message, when
 * present, to v4_2.o with the fragment. A null response does nothing.
 */
package app.login

import api.response.ClientListResponse
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.features.login.LoginFragment

class ClientListLoadHandler : (ClientListResponse?) -> Unit {
    private lateinit var fragment: LoginFragment
    constructor(fragment: LoginFragment) {
        this.fragment = fragment
    }
    override fun invoke(response: ClientListResponse?) {
        response?.let {
            // Only an explicit true status counts as success; a null or false status falls through
            // to the message branch.
            if (it.status == true) {
                val clientsData = it.data
                val clients = clientsData?.clients
                fragment.showClientPicker(clients)
                return@let
            }
            val errorMessage = it.message
            if (errorMessage != null) {
                v4_2.o(fragment, errorMessage)
            }
        }
    }
}
