/*
 * Routes the login activity after the registered-client list arrives. In kiosk mode a successful
 * list is handed to the kiosk screen, which replaces this activity. Otherwise the app restarts to
 * the main screen, with the clients on success and with null on failure. A null response does
 * nothing.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import api.response.ClientListResponse
import app.belnotra.restartToMain
import app.session.SessionPrefs
import com.telvatix.elibrary.android.features.kiosk.KioskActivity
import com.telvatix.elibrary.android.features.login.LoginActivity
import java.util.ArrayList

class LoginKioskNavigator : (ClientListResponse?) -> Unit {
    private lateinit var activity: LoginActivity
    constructor(activity: LoginActivity) {
        this.activity = activity
    }

    override fun invoke(it: ClientListResponse?) {
        it?.let {response ->
            if (response.status == true) {
                if (SessionPrefs.isKiosk()) {
                    val clientsData = response.data
                    val clients = clientsData?.clients
                    val intents = Intent(activity, KioskActivity::class.java)
                    val bundle = Bundle()
                    // Null entries are dropped and the result is copied into an ArrayList, which
                    // putParcelableArrayList requires. A null client list is stored as null under
                    // the key.
                    val list = clients?.let {
                        ArrayList(it.filterNotNull())
                    }
                    bundle.putParcelableArrayList("registered-clients", list)
                    intents.putExtras(bundle)
                    activity.startActivity(intents)
                    // finish removes the login activity from the back stack, so the kiosk screen
                    // is not stacked on top of it.
                    activity.finish()
                    return@let
                }
                val clientsData = response.data
                activity.restartToMain(clientsData?.clients)
                return@let
            }
            activity.restartToMain(null)
        }
    }
}
