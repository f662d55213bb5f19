/*
 * Shows a dialog that lists the member's active devices and lets the user ask for one of them to
 * be removed. onCreate reads the title, the member uid and the device list from the fragment
 * arguments, and onCreateView binds the views. onViewCreated then creates the login view model,
 * observes its removal result and fills the list. The adapter calls back into
 * onDeviceRemoveRequested, which forwards the request to the view model. Dismissal is reported to
 * a host that implements DialogDismissListener.
 */
package com.telvatix.elibrary.android.features.login

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.settings.DeviceListAdapter
import com.telvatix.elibrary.android.features.settings.DeviceListAdapter.OnDeviceRemoveListener
import app.login.LoginResultHandler
import app.login.LoginViewModel
import app.login.LoginViewModelFactory
import api.response.ActiveDevicesResponseModel
import app.media.BundleCompat
import app.ui.binding.RecyclerTextBinding2

class DevicePopupFragment : DialogFragment(), OnDeviceRemoveListener {

    /***********************
     *                     *
     *        vars         *
     *                     *
     ***********************/

    private lateinit var dialogTitle: String
    private lateinit var memberUID: String
    private var binding: RecyclerTextBinding2? = null
    /**
     * Stays null when the attached context does not implement DialogDismissListener, and then
     * dismissal is reported to nobody.
     */
    private var parentListener: DialogDismissListener? = null
    /**
     * Stays empty unless onCreate finds a parcelable list under dialog-device, so a missing key
     * gives a dialog with no rows.
     */
    private var devices: ArrayList<ActiveDevicesResponseModel.Device> = arrayListOf()
    /**
     * Assigned in onViewCreated; a removal requested before that fails on the uninitialized
     * property, and onDeviceRemoveRequested catches and prints the error.
     */
    lateinit var loginVm: LoginViewModel
    lateinit var deviceAdapter: DeviceListAdapter

    /***********************
     *                     *
     *      methods        *
     *                     *
     ***********************/

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DialogDismissListener) {
            parentListener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The string default covers a missing key and the elvis covers missing arguments, so
        // dialogTitle and memberUID are never null after this.
        dialogTitle = arguments?.getString(
            "dialog-title",
            "default header"
        ) ?: "default header"
        memberUID = arguments?.getString(
            "member-uid",
            "member uid"
        ) ?: "member uid"
        arguments?.run {
            (BundleCompat.getParcelableArrayListCompat(
                bundle = this,
                key = "dialog-device",
                clazz = ActiveDevicesResponseModel.Device::class.java
            ))?.also { list -> devices = list }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.popup_multiple_device, container, false)

        // reports the first required view that the layout lacks
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each required lookup throws a NullPointerException naming the resource when the layout
        // lacks the view, so a broken layout fails at inflation and not later.
        val recyclerPopupDevice = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerPopupDevice)
            ?: throw missingView(R.id.recyclerPopupDevice)
        // The layout root must be a LinearLayout; any other root type fails this cast with a
        // ClassCastException.
        val rootView = view as LinearLayout
        val txtHeader = ViewBindings.findChildViewById<TextView>(view, R.id.txtHeader)
            ?: throw missingView(R.id.txtHeader)
        this.binding = RecyclerTextBinding2(rootView, recyclerPopupDevice, txtHeader)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps no views past destruction; onViewCreated dereferences it with
        // !!, so that code must run between onCreateView and this point.
        this.binding = null
    }

    override fun onDeviceRemoveRequested(uid: String?, name: String?, deviceId: String?) {
        // A null uid does nothing and a null name is sent as an empty label; any failure from the
        // view model call is printed and swallowed.
        uid?.apply {
            try {
                loginVm.removeActiveDevice(
                    deviceToken = this,
                    memberUid = memberUID,
                    deviceLabel = name ?: ""
                )
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        parentListener?.onDialogDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.binding!!.txtTitle.text = dialogTitle
        val dialogId =
            if (v4_2.g(this))
                R.drawable.bg_rounded_dialog_night
            else
                R.drawable.bg_rounded_dialog
        // If the dialog or its window is missing, the background is left unchanged.
        this.dialog?.window?.setBackgroundDrawableResource(dialogId) ?: Unit

        val factory = LoginViewModelFactory()
        // With this fragment as owner the dialog gets its own view model instance, apart from any
        // activity-scoped one, and removeDeviceResult is observed with the fragment itself, not
        // its view lifecycle, as owner.
        val appFactory = ViewModelProvider(this, factory)
        val lVm = appFactory[LoginViewModel::class.java]
            .apply {
                removeDeviceResult.observe(
                    this@DevicePopupFragment,
                    LoginResultHandler(this@DevicePopupFragment)
                )
            }
        loginVm = lVm

        // The adapter receives its own mutable copy of devices.
        deviceAdapter = DeviceListAdapter(
            items = devices.toMutableList(),
            listener = this,
            showDividers = false
        )

        this.binding!!.run {
            this.recyclerView.also { recyclerView ->
                recyclerView.adapter = deviceAdapter
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
            }
        }
    }

    /***********************
     *                     *
     *      interface      *
     *                     *
     ***********************/

    interface DialogDismissListener {
        fun onDialogDismissed()
    }
}
