/*
 * Opens the library chooser on the onboarding screen when clicked. It uses the view model's cached
 * client list if one is present; otherwise it launches an SsoClientsLoader coroutine on the IO
 * dispatcher in the view model's scope.
 */
package app.onboarding2;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity;

import api.response.ClientListResponse;

import java.util.List;

import kotlinx.coroutines.Dispatchers;

public final class LoadOnboardingClickListener implements View.OnClickListener {

    public final OnboardingActivity activity;

    public LoadOnboardingClickListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final OnboardingViewModel viewModel = activity.onboardingVm;
        if (viewModel == null) {
            // If onboardingVm was never assigned, this throws
            // UninitializedPropertyAccessException, so the following throw is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("onboardingVm");
            throw null;
        }

        // A null list means nothing is cached yet; an empty list still opens the chooser.
        final List<ClientListResponse.Client> clients = viewModel.getClients();
        if (clients != null) {
            activity.showLibraryChooser(clients);
            return;
        }
        // The click returns as soon as the loader is launched, without waiting for it to finish.
        SsoClientsLoader loader = new SsoClientsLoader(viewModel, true);
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, loader);
    }
}
