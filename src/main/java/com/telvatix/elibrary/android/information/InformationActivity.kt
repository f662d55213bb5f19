/*
 * Shows a member's profile fields in a screen and lets the user confirm one of two server actions
 * through a text dialog. onCreate binds the views by hand, reads the member passed in the intent,
 * fills the fields and wires the click listeners and the ViewModel observers. Which fields and
 * rows stay usable depends on the session state. The getEdited methods compare the field text with
 * the stored member so that callers can tell what changed. onConfirm reads the confirmationPending
 * flag to choose which coroutine runs on the ViewModel's scope.
 */
package com.telvatix.elibrary.android.information

import app.catalog.InsetsListener
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import app.library.category.ActionButtonClickListener
import app.library.category.NavigationClickListener
import app.dialog.TextConfirmDialog
import app.files.SessionUtils
import app.information.DeleteAccountContinuation
import app.information.DeleteAccountResultHandler
import app.information.deleteClientCoroutine
import app.information.DeleteLibraryResultHandler
import app.information.EpubViewModel
import app.information.EpubViewModelFactory
import app.information.LoadingVisibilityObserver
import app.information.LoginResultHandler
import app.listeners.ThemedActivity
import app.media.BundleCompat as BundleUtils
import app.media.NetworkUtils
import app.session.SessionPrefs
import app.ui2.ActionClickListener
import app.ui2.ClickDispatcher
import app.ui2.ClickHandler
import api.response.GetMemberProfilesResponseModel
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.custom.ImageButtonDayNight
import com.telvatix.elibrary.android.custom.TextViewDayNight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.content.res.ResourcesCompat
import viewbinding.ActivityInformationBinding
import viewbinding.ThumbnailGrid

/**
 * Activity that hosts the profile views and acts as the confirm callback for TextConfirmDialog; it
 * passes itself to every listener and observer it creates.
 */
class InformationActivity : ThemedActivity(), TextConfirmDialog.OnConfirmListener {
    companion object {
        const val NO_FLAGS = 0
    }

    /**
     * Profile read from the "data-member" intent extra; it stays null when the extra is absent,
     * and then every field is filled with an empty string.
     */
    var member: GetMemberProfilesResponseModel.MemberProfileData? = null
    lateinit var informationVm: EpubViewModel
    /**
     * Picks the branch in onConfirm: true runs DeleteAccountContinuation and false runs
     * deleteClientCoroutine; onConfirm resets it to false after each confirmation.
     */
    var confirmationPending = false
    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityInformationBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bind the layout views, failing on the first required view that is missing
        val view = layoutInflater.inflate(R.layout.activity_information, null, false)
        // Returning Nothing lets each elvis below yield a non-null view, and the exception message
        // carries the resource name of the missing ID.
        fun missing(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: ".plus(parent.resources.getResourceName(id)))
        val btnBack = ViewBindings.findChildViewById<ImageButtonDayNight>(view, R.id.btnBack) ?: missing(view, R.id.btnBack)
        val btnFinish = ViewBindings.findChildViewById<TextViewDayNight>(view, R.id.btnFinish) ?: missing(view, R.id.btnFinish)
        val progressLoading = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progressLoading) ?: missing(view, R.id.progressLoading)
        val rootProfile = ViewBindings.findChildViewById<View>(view, R.id.rootProfile) ?: missing(view, R.id.rootProfile)
        val editName = ViewBindings.findChildViewById<EditText>(rootProfile, R.id.editName) ?: missing(rootProfile, R.id.editName)
        val editPhoneNumber = ViewBindings.findChildViewById<EditText>(rootProfile, R.id.editPhoneNumber)
            ?: missing(rootProfile, R.id.editPhoneNumber)
        val editStaffId = ViewBindings.findChildViewById<EditText>(rootProfile, R.id.editStaffId) ?: missing(rootProfile, R.id.editStaffId)
        val editSurname = ViewBindings.findChildViewById<EditText>(rootProfile, R.id.editSurname) ?: missing(rootProfile, R.id.editSurname)
        val itemDeleteAccount = ViewBindings.findChildViewById<LinearLayout>(rootProfile, R.id.itemDeleteAccount)
            ?: missing(rootProfile, R.id.itemDeleteAccount)
        val itemDeleteClient = ViewBindings.findChildViewById<LinearLayout>(rootProfile, R.id.itemDeleteClient)
            ?: missing(rootProfile, R.id.itemDeleteClient)
        val sectionPhoneNumber = ViewBindings.findChildViewById<LinearLayout>(rootProfile, R.id.sectionPhoneNumber)
            ?: missing(rootProfile, R.id.sectionPhoneNumber)
        val txtEmailDescription = ViewBindings.findChildViewById<TextView>(rootProfile, R.id.txtEmailDescription)
            ?: missing(rootProfile, R.id.txtEmailDescription)
        // These header lookups only check that the view exists; the results are discarded and
        // never stored in the binding.
        ViewBindings.findChildViewById<TextView>(rootProfile, R.id.txtEmailHeader) ?: missing(rootProfile, R.id.txtEmailHeader)
        ViewBindings.findChildViewById<TextView>(rootProfile, R.id.txtIdInformationHeader) ?: missing(rootProfile, R.id.txtIdInformationHeader)
        ViewBindings.findChildViewById<TextView>(rootProfile, R.id.txtLastNameHeader) ?: missing(rootProfile, R.id.txtLastNameHeader)
        ViewBindings.findChildViewById<TextView>(rootProfile, R.id.txtNameHeader) ?: missing(rootProfile, R.id.txtNameHeader)
        ViewBindings.findChildViewById<TextView>(rootProfile, R.id.txtPhoneNumberHeader) ?: missing(rootProfile, R.id.txtPhoneNumberHeader)
        val txtWebAddress = ViewBindings.findChildViewById<TextView>(rootProfile, R.id.txtWebAddress) ?: missing(rootProfile, R.id.txtWebAddress)
        val profileBinding = ThumbnailGrid(
            editName,
            editPhoneNumber,
            editStaffId,
            editSurname,
            itemDeleteAccount,
            itemDeleteClient,
            sectionPhoneNumber,
            txtEmailDescription,
            txtWebAddress
        )
        val toolbar = ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbar) ?: missing(view, R.id.toolbar)
        ViewBindings.findChildViewById<TextViewDayNight>(view, R.id.txtTitle) ?: missing(view, R.id.txtTitle)
        val root = view as LinearLayout
        binding = ActivityInformationBinding(root, btnBack, btnFinish, progressLoading, profileBinding, toolbar)
        setContentView(root)
        // The insets listener is set on the toolbar after setContentView, because findViewById
        // searches the content view.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.toolbar), InsetsListener(1))
        intent.extras?.let {
            when (val data = BundleUtils.getParcelableCompat(
                it,
                "data-member",
                GetMemberProfilesResponseModel.MemberProfileData::class.java
            )) {
                null -> {}
                else -> {
                    member = data
                }
            }
        }
        val pref = SessionPrefs.getPref("pref_color_primary")
        // In dark mode the grey resource always wins. Otherwise a stored non-empty value such as
        // "#3366FF" goes through Color.parseColor, which throws IllegalArgumentException if the
        // string is malformed, and an empty value falls back to grey.
        val color = if (NetworkUtils.isDarkMode(this)) ResourcesCompat.getColor(resources, R.color.colorGrey1, null) else if (pref.isNotEmpty()) Color.parseColor(pref) else ResourcesCompat.getColor(resources, R.color.colorGrey1, null)
        binding.toolbar.setBackgroundColor(color)
        val factory: EpubViewModelFactory = EpubViewModelFactory()
        // ViewModelProvider returns the same EpubViewModel across configuration changes, so
        // coroutines launched in onConfirm outlive a recreated activity.
        informationVm = ViewModelProvider(this, factory).get(EpubViewModel::class.java)
        // Each observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is at least started and is removed when it is destroyed.
        informationVm.loading.observe(this, Observer(LoadingVisibilityObserver(this)))
        informationVm.errors.observe(this, Observer(LoginResultHandler(this)))
        informationVm.footnotes.observe(this, Observer(DeleteLibraryResultHandler(this)))
        informationVm.pageSettings.observe(
            this,
            Observer(DeleteAccountResultHandler(this))
        )
        binding.rootProfile.apply {
            editName.setText(
                member?.name ?: ""
            )
            editSurname.setText(
                member?.surname ?: ""
            )
            editPhoneNumber.setText(
                member?.phoneNumber ?: ""
            )
            txtEmailDescription.setText(
                member?.email ?: ""
            )
            editStaffId.setText(
                member?.staffId ?: ""
            )
        }
        // Any failure while reading the user ID or the host string is printed and turned into
        // null, which leaves the web address field empty.
        val webAddress = try {
            val userId = SessionPrefs.getUserId()
            val host = SessionPrefs.getAppContext().resources.getString(R.string.app_host).replace("*", "")
            // The host resource has every "*" stripped before it is appended after the user ID; an
            // empty or null user ID yields no address at all.
            if (!userId.isNullOrEmpty()) "https://elibrary-$userId$host/" else null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        binding.rootProfile.txtWebAddress.setText(webAddress ?: "")
        // Each control gets its own listener object, built from an integer code and this activity.
        binding.btnBack.setOnClickListener(NavigationClickListener(3, this))
        binding.btnFinish.setOnClickListener(ClickHandler(4, this))
        binding.rootProfile.txtEmailDescription.setOnClickListener(ClickDispatcher(3, this))
        binding.rootProfile.itemDeleteClient.setOnClickListener(ActionButtonClickListener(2, this))
        binding.rootProfile.itemDeleteAccount.setOnClickListener(ActionClickListener(2, this))
        // Anonymous and logged-in sessions both lose the two delete rows. Only a logged-in session
        // also disables the text fields and hides the finish button, making the profile read-only.
        if (SessionPrefs.isAnonymousUser() || SessionPrefs.isLoggedIn()) {
            binding.rootProfile.itemDeleteAccount.apply {
                visibility = View.GONE
            }

            binding.rootProfile.itemDeleteClient.apply {
                visibility = View.GONE
            }

            if (SessionPrefs.isLoggedIn()) {
                binding.rootProfile.txtEmailDescription.apply {
                    isEnabled = false
                }

                binding.rootProfile.editStaffId.apply {
                    setEnabled(false)
                    isEnabled = false
                }

                binding.rootProfile.editSurname.apply {
                    isEnabled = false
                }

                binding.rootProfile.editName.apply {
                    isEnabled = false
                }

                binding.btnFinish.apply {
                    // INVISIBLE keeps the button's space in the toolbar layout, while GONE would
                    // let the other toolbar views shift.
                    visibility = View.INVISIBLE
                    isEnabled = false
                }
            }
        }

        // Hide phone number section when empty
        binding.rootProfile.sectionPhoneNumber.apply {
            val phone = member?.phoneNumber
            // Both a null member and a null or empty phone number remove the section from the
            // layout.
            visibility = if (phone.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Returns the trimmed name, or null when it equals the member's name. For example, " Ann "
     * against "Ann" gives null. With no member the comparison never matches, so even an empty
     * field returns "".
     */
    fun getEditedName(): String? {
        return binding.rootProfile.editName.text.toString().trim().let {
            when {
                it == member?.name -> null
                else -> it
            }
        }
    }

    /**
     * Same rule as getEditedName, applied to the staff ID field against member.staffId.
     */
    fun getEditedStaffId(): String? {
        return binding.rootProfile.editStaffId.text.toString().trim().let {
            when {
                it == member?.staffId -> null
                else -> it
            }
        }
    }

    /**
     * Same rule as getEditedName, applied to the surname field against member.surname.
     */
    fun getEditedSurname(): String? {
        return binding.rootProfile.editSurname.text.toString().trim().let {
            when {
                it == member?.surname -> null
                else -> it
            }
        }
    }

    /**
     * The confirmed text goes to the chosen coroutine, which runs on Dispatchers.IO inside
     * viewModelScope. The work is cancelled only when the ViewModel is cleared, not when this
     * activity is destroyed.
     */
    override fun onConfirm(textConfirmed: String) {
        when (confirmationPending) {
            true -> {
                val viewModel = informationVm
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    DeleteAccountContinuation(textConfirmed, viewModel).run()
                }
            }
            false -> {
                val viewModel = informationVm
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    deleteClientCoroutine(null, viewModel, textConfirmed)
                }
            }
        }
        // The flag is reset right after launching, without waiting for the coroutine, so a later
        // confirmation takes the false branch unless the flag is set to true again.
        confirmationPending = false
    }
    override fun onResume() {
        super.onResume()
        // onResume runs after onCreate and on every return to the screen, so this field ends up
        // showing SessionUtils.getUserId() instead of the member email set during onCreate.
        binding.rootProfile.txtEmailDescription.setText(SessionUtils.getUserId())
    }
}
