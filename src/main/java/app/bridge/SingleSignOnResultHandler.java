/*
 * Copies the client info, token and return code from the single sign-on result intent onto the
 * owning activity. It then finishes sign-on when the result is OK, or shows a long warning toast
 * for any result code other than OK or cancelled. A cancelled result does nothing beyond the
 * copying. Dispatching it as a callback only calls the target's onUpdate.
 */
package app.bridge;

import android.content.Intent;

import com.telvatix.elibrary.android.R;
import com.telvatix.elibrary.android.features.login.SingleSignOnActivity;

import events.Callbacks;
import app.media.ActivityExtensionsKt;

/**
 * An implementation of {@link Callbacks.Callback} that also handles the single sign-on activity result.
 */
public final class SingleSignOnResultHandler implements Callbacks.Callback, androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>
{
    public final Object owner;

    /**
     * The owner must be a SingleSignOnActivity, since onActivityResult casts it without checking.
     */
    public SingleSignOnResultHandler(Object owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(androidx.activity.result.ActivityResult result)
    {
        SingleSignOnActivity activity = (SingleSignOnActivity)owner;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult)result;
        Intent data = activityResult.getData();
        // When the result carries no intent, all three fields are set to null, which clears any
        // values left from an earlier attempt.
        activity.clientInfo = data != null ? data.getStringExtra("client-return-client-info") : null;
        Intent returnData = activityResult.getData();
        activity.ssoToken = returnData != null ? returnData.getStringExtra("client-return-sso-token") : null;
        activity.returnCode = returnData != null ? returnData.getStringExtra("client-return-code") : null;
        if (returnData != null)
        {
            returnData.getBooleanExtra("client-return-pdpa", false);
        }
        int resultCode = activityResult.getResultCode();
        // -1 is RESULT_OK, 0 is RESULT_CANCELED
        if (resultCode == -1)
        {
            activity.onSingleSignOnSuccess();
        }
        else if (resultCode != 0)
        {
            ActivityExtensionsKt.showToast(activity, null, R.string.warning_single_sign_on_incomplete, android.widget.Toast.LENGTH_LONG);
        }
    }

    @Override
    public final void dispatch(Object callback)
    {
        ((CallbackTarget)callback).onUpdate();
    }
}
