package app.main

import app.media.StringUtils
import app.model.BookDownloadState
import app.util.DimensionUtils
import com.telvatix.elibrary.android.features.main.MainActivity

/**
 * Runs [MainActivityHelperCall] through the activity when the error code passes the check.
 */
internal class NavigateIfValidLambda(val activity: MainActivity) : (BookDownloadState?) -> Unit {
    /**
     * A null state or error code does nothing. Only codes passing isValidResponse trigger the
     * reset.
     */
    override fun invoke(state: BookDownloadState?) {
        state?.errorCode?.let { if (StringUtils.isValidResponse(it)) DimensionUtils.runAction(activity, MainActivityHelperCall(activity)) }
    }
}
