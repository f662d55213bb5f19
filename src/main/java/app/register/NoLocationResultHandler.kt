package app.register

import app.belnotra.restartToMain
import app.media.showToast
import app.model.MemberDataModel
import app.models.ResponseModel
import app.session.SessionPrefs
import com.telvatix.elibrary.android.features.register.RegisterNoLocationActivity

/** Handles register result: stores the registered client, navigates to main */
class NoLocationResultHandler(
    private val activity: RegisterNoLocationActivity
) : (ResponseModel<MemberDataModel>?) -> Unit {
    override fun invoke(response: ResponseModel<MemberDataModel>?) {
        if (response?.status == true) {
            SessionPrefs.prefs.run {
                val terms = SessionPrefs.getAcceptedTerms().toMutableList()
                val savedTerms = SessionPrefs.getAcceptedTerms()
                // Only the first client's name is used; null data or clients give null, and an
                // empty clients list gives null too.
                val name = (response.data as MemberDataModel?)?.clients?.firstOrNull()?.name
                // The name is added only when absent, so repeated registrations don't duplicate
                // it.
                if (savedTerms.contains(name).not())
                    (response.data as MemberDataModel?)?.clients?.firstOrNull()?.name?.let { terms.add(it) }
                // Assigning back stores the updated list through the property.
                SessionPrefs.saveAcceptedTerms(terms)
            }
            activity.restartToMain(null)
            activity.finish()
        } else {
            response?.message?.let {
                activity.showToast(it)
            }
        }
    }
}
