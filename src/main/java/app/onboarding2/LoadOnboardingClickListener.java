package app.onboarding2;

import android.view.View;

import androidx.lifecycle.m0_2;

import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity;

import api.response.ClientListResponse;

import java.util.List;

import jj.n0_2;

public final class LoadOnboardingClickListener implements View.OnClickListener {

    public final OnboardingActivity activity;

    public LoadOnboardingClickListener(OnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final OnboardingViewModel viewModel = activity.onboardingVm;
        if (viewModel == null) {
            aj.l_2.m("onboardingVm");
            // If the call above returns, throw null raises a NullPointerException.
            throw null;
        }

        final List<ClientListResponse.Client> clients = viewModel.clients;
        // Clients already loaded are shown at once and not fetched again.
        if (clients != null) {
            activity.showLibraryChooser(clients);
            return;
        }
        SsoClientsLoader loader = new SsoClientsLoader(viewModel, true, null);
        jj.f_2.b(m0_2.b(viewModel), n0_2.b, loader, 2);
    }
}
