/*
 * Runs the sponsor list screen: it reads the launch extras, gets the SponsorViewModel, wires
 * observers, the toolbar, swipe refresh and back handling, then starts a load. loadSponsors picks
 * one of four fetchers from the preview flag and from whether a sponsor type was given. Each
 * fetcher runs on Dispatchers.IO in the view model's scope and is handed the view model, so
 * results come back through its LiveData. The activity is also the adapter's click listener: a
 * click fetches a sponsor's details, then opens a bottom sheet or shows a toast. onCreate must set
 * the extras and the view model before loadSponsors runs, because the fetch reads them.
 */
package com.telvatix.elibrary.android.features.sponsor

import android.os.Bundle
import android.view.View
import app.library.details.TopInsetPaddingListener
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.listeners.ThemedActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvatix.elibrary.android.R
import databinding.ActivitySponsorListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.SponsorModel
import app.belnotra.replaceFragment
import app.session.SessionPrefs
import app.sponsor.EmptyListFragment
import app.sponsor.ListSponsorByTypeCoroutine
import app.sponsor.ListSponsorCoroutine
import app.sponsor.ListSponsorPublicByTypeCoroutine
import app.sponsor.SponsorDetailsFetcher
import app.sponsor.SponsorListFetcher
import app.sponsor.SponsorDetailsFragment
import app.sponsor.SponsorListBackCallback
import app.sponsor.SponsorListResultHandler
import app.sponsor.SponsorRefreshListener
import app.sponsor.SponsorRefreshObserver
import app.sponsor.SponsorViewModel
import app.sponsor.SponsorViewModelFactory
import app.media.isDarkMode
import app.media.parseColor
import app.media.showToast

/**
 * Implements OnSponsorClickListener so that SponsorListFragment, in onAttach, picks this activity
 * up as its listener and passes it on to the adapter.
 */
class SponsorListActivity :
    ThemedActivity(),
    SponsorListAdapter.OnSponsorClickListener {

    lateinit var binding: ActivitySponsorListBinding

    /**
     * Null when no arg-sponsor-type extra was given, which makes loadSponsors use the untyped
     * fetchers.
     */
    var sponsorType: SponsorSummary? = null
    lateinit var sponsorVm: SponsorViewModel

    /**
     * Kept so that a second click while the details sheet is still added does not stack another
     * sheet.
     */
    var infoSheet: BottomSheetDialogFragment? = null
    /**
     * True when launched with key-preview; it selects the public fetchers and makes row clicks do
     * nothing.
     */
    var isPreview = false
    /**
     * Passed only to the two preview fetchers; it stays empty when no key-prefix extra is given.
     */
    var prefix = ""

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // ============================================================
    // DATA FETCH
    // ============================================================

    fun loadSponsors() {

        // Preview with a type uses ListSponsorPublicByTypeCoroutine, and preview without a type
        // uses SponsorListFetcher; otherwise ListSponsorByTypeCoroutine or ListSponsorCoroutine
        // runs. All four get sponsorVm as their target.
        if (isPreview) {

            sponsorType?.let { type ->

                sponsorVm.apply {

                    viewModelScope.launch(Dispatchers.IO) {

                        // Called as a function through its invoke operator inside the IO
                        // coroutine.
                        ListSponsorPublicByTypeCoroutine(
                            type,
                            prefix,
                            sponsorVm
                        )()

                    }
                }

            } ?: run {

                sponsorVm.apply {

                    viewModelScope.launch(Dispatchers.IO) {

                        SponsorListFetcher(
                            prefix,
                            sponsorVm
                        ).fetch()

                    }
                }
            }

        } else {

            sponsorType?.let { type ->

                sponsorVm.apply {

                    viewModelScope.launch(Dispatchers.IO) {

                        ListSponsorByTypeCoroutine(
                            type,
                            sponsorVm
                        )()

                    }
                }

            } ?: run {

                sponsorVm.apply {

                    viewModelScope.launch(Dispatchers.IO) {

                        ListSponsorCoroutine(sponsorVm)()

                    }
                }
            }
        }
    }

    // ============================================================
    // ADAPTER CALLBACK
    // ============================================================

    override fun onSponsorClick(
        sponsor: SponsorModel
    ) {

        // Preview lists are browse-only, so clicks there never open details.
        if (isPreview) return

        // A row whose UID is null is ignored and nothing is fetched.
        sponsor.getSponsorUID()?.let { uid ->

            sponsorVm.apply {

                viewModelScope.launch(Dispatchers.IO) {

                    SponsorDetailsFetcher(
                        uid,
                        sponsorVm
                    ) { resp ->

                        val allowed =
                            resp.status == true

                        // Only an explicit true status counts; a false or null status falls
                        // through to the message branch.
                        if (allowed) {

                            // isAdded != true also covers a null infoSheet, so the first click
                            // creates the sheet, while later clicks made while it is showing do
                            // nothing.
                            if (infoSheet?.isAdded != true) {

                                infoSheet =
                                    SponsorDetailsFragment()

                                infoSheet?.show(
                                    supportFragmentManager,
                                    null
                                )
                            }

                        } else {

                            // A rejected response with no message gives no feedback at all.
                            resp.message?.let {

                                this@SponsorListActivity.showToast(
                                    it
                                )
                            }
                        }
                    }.fetch()
                }
            }
        }
    }

    // ============================================================
    // ACTIVITY CREATION
    // ============================================================

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {

        super.onCreate(savedInstanceState)

        // The binding must be assigned before setContentView, which reads binding.root from the
        // lateinit property.
        ActivitySponsorListBinding
            .inflate(layoutInflater)
            .also {
                binding = it
            }

        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(
                R.id.toolbar
            ),
            TopInsetPaddingListener()
        )

        // A missing extra leaves sponsorType null, which makes loadSponsors use the untyped
        // fetchers.
        intent?.extras?.getString(
            "arg-sponsor-type"
        )?.let {

            sponsorType =
                SponsorSummary.parse(it)
        }

        // Missing extras or a missing key give false, so by default the screen shows the full list
        // with clickable rows.
        isPreview =
            getIntent()
                ?.extras
                ?.getBoolean("key-preview")
                ?: false

        getIntent()
            ?.extras
            ?.getString("key-prefix")
            ?.let {

                prefix = it
            }

        // EmptyListFragment is put in place before any sponsors have been loaded.
        this.replaceFragment(EmptyListFragment()
        )

        val factory =
            SponsorViewModelFactory()

        // Scoped to this activity, so SponsorListFragment gets this same instance when it asks
        // with requireActivity() and the same class.
        sponsorVm =
            ViewModelProvider(
                this,
                factory
            ).get(
                SponsorViewModel::class.java
            )

        // Both observers are tied to this activity's lifecycle and receive the activity itself, so
        // they are only called while it is active.
        sponsorVm.isLoading.observe(
            this,

            Observer(

                SponsorRefreshObserver(
                    this
                )
            )
        )

        sponsorVm.sponsors
            .observe(
                this,

                Observer(

                    SponsorListResultHandler(
                        this
                    )
                )
            )

        val colorFromResource: Int =
            ResourcesCompat.getColor(resources, R.color.colorPrimary, null)

        // Dark mode always uses colorGrey1. Otherwise the saved pref_color_primary is used, with
        // colorPrimary as the fallback when parseColor returns null.
        val color: Int =
            if (this.isDarkMode()) {
                ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
            } else {
                SessionPrefs.getPref("pref_color_primary").parseColor() ?: colorFromResource
            }

        binding.toolbar.apply {

            root.setBackgroundColor(
                color
            )

            title.text =
                resources.getString(
                    R.string.Sponsor_Title
                )

            backButton
                .setOnClickListener {

                    finish()
                }
        }

        binding.swipeRefresh
            .setOnRefreshListener(

                SponsorRefreshListener(
                    this
                )
            )

        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(

            this,

            SponsorListBackCallback(
                this
            )
        )

        // Runs last, after isPreview, sponsorType, prefix and sponsorVm are set, because
        // loadSponsors reads all of them. Calling it earlier would hit the uninitialized lateinit
        // sponsorVm.
        loadSponsors()
    }
}
