/*
 * Handles a client-list result for the switch-profile sheet. On success it packs the non-public
 * and public client lists and the current search text into the arguments of a new
 * ClientListBottomSheet. It then stores that dialog on the sheet, clears the search field and
 * shows the dialog as a child fragment. On failure it passes any message to v4_2.o.
 */
package app.clientlist

import android.os.Bundle
import app.onboarding2.OnboardingViewModel
import com.google.android.gms.internal.measurement.v4_2

class ClientListResultHandler(private val sheet: SwitchProfileSheet) : (OnboardingViewModel.ClientListState?) -> Unit {

    override fun invoke(result: OnboardingViewModel.ClientListState?) {
        // A null result and a false status both take the else branch, and a null result does
        // nothing there.
        if (result?.status == true) {
            val needAfRequestClients = result.nonPublicClients
            // The text is read before the field is cleared below, so the dialog receives what was
            // typed.
            val filter = sheet.binding!!.editSearchKeyword.text.toString()
            val dialog = ClientListBottomSheet()
            val bundle = Bundle()
            if (needAfRequestClients != null) {
                // Null entries are dropped, and a null list leaves its key out of the bundle.
                bundle.putParcelableArrayList(
                    "non-public-client-list", ArrayList(needAfRequestClients.filterNotNull())
                )
            }
            val publicClients = result.publicClients
            if (publicClients != null) {
                bundle.putParcelableArrayList("public-client-list", ArrayList(publicClients.filterNotNull()))
            }
            bundle.putString("text-backup-filter-clients", filter)
            dialog.arguments = bundle
            sheet.dialogHost = dialog
            sheet.binding!!.editSearchKeyword.setText("")
            sheet.dialogHost?.let { d ->
                d.show(sheet.childFragmentManager, null)
            }
        } else {
            result?.message?.let { message ->
                v4_2.o(sheet, message)
            }
        }
    }
}
