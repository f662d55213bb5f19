/*
 * Shows the account's devices that arrive in the launching intent, with the current device first,
 * in a RecyclerView driven by DeviceListAdapter. In onCreate it sets the toolbar colour and title,
 * then builds a SettingsViewModel and routes its loading, messageState and actionResult streams
 * through handler objects that each receive this activity. When the adapter asks to remove a
 * device, a two-button dialog asks first, and on confirmation removeDeviceCoroutine runs on the
 * view model's scope. The binding, adapter and view model are internal lateinit fields set in
 * onCreate, and reading them earlier throws UninitializedPropertyAccessException.
 */
package com.telvatix.elibrary.android.features.settings

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.response.ActiveDevicesResponseModel
import app.belnotra.ActiveDevicesCallback
import app.home.ToolbarClickListener
import app.listeners.ThemedActivity
import app.listeners.showTwoButtonDialog
import app.media.getParcelableCompat
import app.media.isDarkMode
import app.refresh.RefreshListener
import app.session.SessionPrefs
import app.settings.DeviceListHandler
import app.settings.DeviceLoadingToggleHandler
import app.settings.DeviceRemovalHandler
import app.settings.SettingsViewModel
import app.settings.SettingsViewModelFactory
import app.settings.removeDeviceCoroutine
import app.ui.binding.ActivityItemListBinding
import app.video.subcategory.InsetsPaddingListener
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActiveDevicesActivity : ThemedActivity(), DeviceListAdapter.OnDeviceRemoveListener {

    internal lateinit var binding: ActivityItemListBinding
    /**
     * Stays null when the intent has no extras or no parcelable under "data-device", and then the
     * list starts empty.
     */
    private var deviceData: ActiveDevicesResponseModel.ActiveDevicesData? = null
    /**
     * The adapter is given this same list object, so removals made through the adapter also change
     * it.
     */
    private val deviceList = mutableListOf<ActiveDevicesResponseModel.Device?>()
    internal lateinit var activedevices: DeviceListAdapter
    internal lateinit var settingsVm: SettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityItemListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = findViewById<View>(R.id.toolbar)
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, InsetsPaddingListener(1))

        val receivedBundle = intent.extras
        receivedBundle?.let {
            (it.getParcelableCompat(
                "data-device",
                ActiveDevicesResponseModel.ActiveDevicesData::class.java
            ))?.run {
                deviceData = this
            }
        }

        // In dark mode the grey colour is always used; otherwise a non-empty saved primary colour
        // is parsed, and Color.parseColor throws IllegalArgumentException for a string it cannot
        // read.
        val colorPrimary = SessionPrefs.getString("pref_color_primary")
        val toolbarColorCode = if (this.isDarkMode()) ResourcesCompat.getColor(
            resources,
            R.color.colorGrey1,
            null
        ) else
            if (colorPrimary.isEmpty()) ResourcesCompat.getColor(
                resources,
                R.color.colorGrey1,
                null
            ) else Color.parseColor(colorPrimary)
        binding.toolbarBinding.root.setBackgroundColor(toolbarColorCode)
        binding.toolbarBinding.title.text =
            resources.getString(R.string.ManageDevice_Title)


        // Scoped to this activity, so the same view model instance is returned again after a
        // configuration change.
        val settingsViewModelV = ViewModelProvider(
            this,
            SettingsViewModelFactory()
        )[SettingsViewModel::class.java]
        // Observing with this activity as owner delivers values only while it is at least started
        // and stops at destroy.
        settingsViewModelV.loading.observe(
            this,
            LiveDataObserver(DeviceLoadingToggleHandler(this))
        )
        settingsViewModelV.messageState.observe(
            this,
            LiveDataObserver(DeviceRemovalHandler(this))
        )

        settingsViewModelV.actionResult.observe(
            this,
            LiveDataObserver(DeviceListHandler(this))
        )

        settingsVm = settingsViewModelV

        // The current device is listed first, followed by the others
        val itemCurDevice = deviceData?.devices?.filter { it?.currentDevice == true }
        val otherDevicesList = deviceData?.devices?.filter { it?.currentDevice != true }

        itemCurDevice?.let {
            deviceList.addAll(itemCurDevice)
        }
        otherDevicesList?.let { deviceList.addAll(otherDevicesList) }

        // The true flag gives each row the bottom-border background.
        activedevices = DeviceListAdapter(deviceList, this,true)
        binding.recyclerView.adapter = activedevices
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this))
        binding.toolbarBinding.root.setOnClickListener(
            ToolbarClickListener(
                3,
                this
            )
        )

    }

    companion object {
        const val NONE = 0
    }

    /** Device remove click event interface */
    override fun onDeviceRemoveRequested(deviceId: String?, deviceUid: String?, deviceName: String?) {
        val title = getString(R.string.ManageDevice_ModalDeleteTitle)
        val message = getString(R.string.ManageDevice_ModalDeleteSubTitle, "\"$deviceName\"")
        val okButton = getString(R.string.dialog_remove)
        val cancelButton = getString(R.string.dialog_cancel)

        showTwoButtonDialog(this, title, message,
            positive = okButton,
            negative = cancelButton,
            onPositive = ActiveDevicesCallback {
                // Removal starts only when both the id and the uid are present; otherwise
                // confirming just closes the dialog.
                deviceId?.let { id ->
                    deviceUid?.let { uid ->
                        settingsVm.viewModelScope.launch(Dispatchers.IO) {
                            removeDeviceCoroutine(settingsVm, id, uid)
                        }

                    }

                }
            })
    }


    /**
     * Adapts a plain function to the Observer interface; equals and hashCode use the wrapped
     * handler, so two wrappers around equal handlers count as the same observer.
     */
    private class LiveDataObserver<T>(
        private val handler: (T?) -> Unit
    ) : Observer<T?> {
        override fun onChanged(value: T?) {
            handler(value)
        }

        override fun equals(other: Any?): Boolean {
            return other is LiveDataObserver<*> && handler == other.handler
        }

        override fun hashCode(): Int {
            return handler.hashCode()
        }
    }
}
