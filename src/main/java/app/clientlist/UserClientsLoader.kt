/*
 * Requests a user's client lists through the bottom sheet's view model, using the sheet's
 * coordinates, active client key and enabled flag as read at call time.
 */
package app.clientlist

class UserClientsLoader( private val owner: ClientListBottomSheet, private val userId: String ) : Function0<Unit> {

    override fun invoke() {
        val clientListViewModel: ClientListViewModel2 = owner.clientListViewModel
        val activeClientKey = owner.activeClientKey
        // A null active key is sent as "-".
        clientListViewModel.obtainClientLists( userId = userId, latitude = owner.currentLatitude, longitude = owner.currentLongitude, clientId = activeClientKey ?: "-",
            enabled = owner.activeClientEnabled )
    }
}
