/*
 * Shows progress only for true; both false and null call hideProgress.
 */
package app.main

import com.telvatix.elibrary.android.features.main.MainActivity

class MainActivityBooleanResultHandler(val activity: MainActivity) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        if (isLoading == true) activity.showProgressIfNotHome() else activity.hideProgress()
    }
}
