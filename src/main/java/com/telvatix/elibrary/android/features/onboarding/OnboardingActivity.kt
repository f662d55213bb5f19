/*
 * Runs the onboarding screen: it shows the intro pager, starts loaders for the privacy policy,
 * terms of use and SSO clients, and handles QR-code and deep-link logins that need the device
 * location. Location comes from three sources: the fused provider's last known location through
 * onComplete, fused updates through fusedLocationCallback, and LocationManager updates through
 * locationListener. All three lead to onLocationUpdated, which uses the deep-link fields,
 * pendingInitialLocation and pendingQrData to choose which request to send. Permission answers
 * return through onRequestPermissionsResult and resume the scan or location flow, while view-model
 * results come back as LiveData to the observers set up in setupDataObservers.
 */
package com.telvatix.elibrary.android.features.onboarding

import android.Manifest
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.host.HostActivity
import androidx.core.content.PermissionChecker
import androidx.core.net.toUri
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.features.register.PublicRegisterActivity
import app.belnotra.DialogUtils
import app.belnotra.openSingleSignOn
import app.dialog.AlertDialogs
import app.files.SessionUtils
import home.LoginClickListener
import home.PrivacyClickListener
import home.RegisterClickListener
import home.TermsClickListener
import app.media.StringUtils
import app.media.decodeQrPayload
import app.media.hasLocationPermission
import app.media.hasPermission
import app.media.hasPlayServices
import app.media.isLocationEnabled
import app.media.requestGpsUpdates
import app.media.requestHighAccuracyLocation
import app.media.requestPermissions
import app.media.showEmulatorWarning
import app.media.showToast
import app.model.LoginQRCodeModel
import app.onboarding2.GetClientListTask
import app.onboarding2.GetPrivacyPolicyTask
import app.onboarding2.listOnboardingCoroutine
import app.onboarding2.LoadOnboardingClickListener
import app.onboarding2.NoOpClickListener
import app.onboarding2.OnboardingClientsHandler
import app.onboarding2.OnboardingDataHandler
import app.onboarding2.OnboardingErrorHandler
import app.onboarding2.OnboardingFlagHandler
import app.onboarding2.OnboardingPagerAdapter
import app.onboarding2.OnboardingResultHandler
import app.onboarding2.OnboardingTokenHandler
import app.onboarding2.OnboardingViewModel
import app.onboarding2.OnboardingViewModelFactory
import app.onboarding2.OpenLocationSettingsAction
import app.onboarding2.PermissionClickListener
import app.onboarding2.qrLoginCoroutine
import app.onboarding2.RegisterClientQrCodeCoroutine
import app.onboarding2.SsoClientsLoader
import app.onboarding2.TermsOfUseLoader
import app.rental.ui.CallbackInvoker
import app.rental.ui.CallbackInvoker2
import app.rental.ui.DialogConfirmAction
import app.session.SessionPrefs
import api.response.ClientListResponse
import app.util.text.CollectionUtils
import viewbinding.ActivityOnboardingBinding
import androidx.core.content.res.ResourcesCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util.DimensionUtils
import results.PermissionResultCallback
import qrscan.QrResultCallback
import links.UriUtils
import device.DeviceChecker
import json.JsonMapper

/**
 * The activity is its own OnCompleteListener, so the last-known-location task registered in
 * initLocationProvider reports back through onComplete.
 */
class OnboardingActivity : HostActivity(), OnCompleteListener<Location> {

    /**
     * Inflated and set as the content view at the start of onCreate; every view access below
     * depends on that having happened.
     */
    private lateinit var binding: ActivityOnboardingBinding
    /**
     * Assigned only in setupDataObservers, so any code that reads it, including the loaders
     * launched in onCreate, must run after that call.
     */
    lateinit var onboardingVm: OnboardingViewModel

    /**
     * Request codes are read from integer resources and compared in onRequestPermissionsResult to
     * tell the location-only flow from the camera-plus-location flow.
     */
    val locationRequestCode by lazy { resources.getInteger(R.integer.request_location_perm) }
    val cameraLocationRequestCode by lazy { resources.getInteger(R.integer.request_camera_location_perm) }
    val fineLocationPermission by lazy { Manifest.permission.ACCESS_FINE_LOCATION }
    val cameraPermission by lazy { Manifest.permission.CAMERA }
    /**
     * Maps a permission name to its last known result, using the Android values 0 for granted and
     * -1 for denied. Entries are overwritten by each new result and never removed.
     */
    val permissionResults = mutableMapOf<String, Int>()
    /**
     * Created only when hasLocationPermission() holds, so every use elsewhere is guarded by an
     * isInitialized check or a prior initLocationProvider call.
     */
    private lateinit var providerClient: FusedLocationProviderClient
    /**
     * Written by fusedLocationCallback and set back to true by every fused fix.
     */
    var locationAvailable = true
    /**
     * Most recent fix from any location source; requestLocationAndSubmit reuses it instead of
     * waiting for a new one.
     */
    var lastLocation: Location? = null
    /**
     * When non-null, a new fix (if no deep link or initial request is pending) is passed to
     * handleQrCodeUrl; it is cleared once registration starts or the data is rejected.
     */
    var pendingQrData: String? = null
    /**
     * One-shot flag: the next fix loads the client list for that position, and onLocationUpdated
     * resets it after every fix.
     */
    var pendingInitialLocation = false
    /**
     * Deep-link values held back until a location fix exists; onLocationUpdated sends them once
     * and then nulls both.
     */
    private var deepLinkClientPrefix: String? = null
    private var deepLinkQrCode: String? = null

    /**
     * Registered as field initializers so the launchers exist before the activity starts, which
     * the Activity Result API requires.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        PermissionResultCallback(3, this)
    )

    /**
     * Launched by launchQrScan; the scanner's result is delivered to QrResultCallback.
     */
    private val qrScanLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        QrResultCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        this.binding = ActivityOnboardingBinding.inflate(layoutInflater).also { setContentView(it.root) }

        val hardware = Build.MODEL
        // The root-device dialog is shown only when both the DeviceChecker result and the model
        // prefix match; its callback finishes the activity.
        if (DeviceChecker(this).isRestricted() && hardware.startsWith("YF_020E")) {
            DialogUtils.showRootDeviceDialog(this) { finish() }
        }

        // If location permission is already held, this asks for the last known location early so a
        // fix may be ready before the user scans.
        initLocationProvider()
        // Must come before the launches below, because it is the only place onboardingVm is
        // assigned.
        setupDataObservers()

        // The three loaders run side by side on the IO dispatcher with no ordering between them;
        // their results reach the UI only through the observed LiveData.
        onboardingVm.viewModelScope.launch(Dispatchers.IO) { GetPrivacyPolicyTask(onboardingVm).invokeSuspend() }
        onboardingVm.viewModelScope.launch(Dispatchers.IO) { TermsOfUseLoader(onboardingVm).load() }
        onboardingVm.viewModelScope.launch(Dispatchers.IO) { SsoClientsLoader(onboardingVm, false).load() }

        val pagerAdapter = OnboardingPagerAdapter(supportFragmentManager, lifecycle)
        binding.pagerOnboarding.adapter = pagerAdapter
        // The indicator is bound after the adapter is set so it can read the page count.
        binding.indicator.setViewPager(binding.pagerOnboarding)

        // Setting any click listener makes the modal frame clickable, so it absorbs taps meant for
        // the buttons beneath it while the loading overlay is visible.
        binding.frameModal?.setOnClickListener(NoOpClickListener())
        binding.btnScanQr.setOnClickListener(PermissionClickListener(this))
        binding.btnRegister.setOnClickListener(RegisterClickListener(1, this))
        binding.btnTermsOfUse.setOnClickListener(TermsClickListener(2, this))
        binding.btnPrivacyPolicy.setOnClickListener(PrivacyClickListener(1, this))
        binding.btnLogin.setOnClickListener(LoginClickListener(1, this))
        // Looked up with a nullable find, so layouts without an SSO button are skipped.
        findViewById<TextView>(R.id.btnSSO)?.setOnClickListener(LoadOnboardingClickListener(this))

        val intentQuery = this.intent?.extras
        if (intentQuery != null) {
            try {
                val deepLinkClientPrefix = intentQuery.getString("deep-link-client-prefix")
                val deepLinkQrCode = intentQuery.getString("deep-link-qrcode")

                // Only a QR code triggers deep-link handling; the client prefix may be null and is
                // passed through as is.
                if (deepLinkQrCode != null) {
                    /*
                    request location updates when coming from a deep link if location is missing
                    */
                    if (this.lastLocation == null) {
                        // Stored in fields so onLocationUpdated can send the token request once
                        // permission is granted and a fix arrives.
                        this.deepLinkClientPrefix = deepLinkClientPrefix
                        this.deepLinkQrCode = deepLinkQrCode
                        //request location permissions on deep link url
                        requestLocationPermissions()
                    } else {
                        //request token on deep link url
                        onboardingVm.fetchQrCodeToken(deepLinkQrCode, deepLinkClientPrefix)
                    }
                }
            } catch (ex: Throwable) {
                ex.printStackTrace()
            }
        }

        // viewModelScope runs on the main dispatcher by default, so this coroutine starts on the
        // UI thread.
        onboardingVm.viewModelScope.launch { listOnboardingCoroutine() }

        try {
            // The login button's background is tinted with the primary color; SRC_ATOP keeps the
            // drawable's shape and replaces its color.
            this.binding.btnLogin.background?.let { drawable ->
                //app color override
                val appColor = ResourcesCompat.getColor(resources, R.color.colorPrimary, null)
                drawable.colorFilter = PorterDuffColorFilter(appColor, PorterDuff.Mode.SRC_ATOP)
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    private fun setupDataObservers() {
        // The ViewModelProvider returns the same view model across configuration changes, so
        // ongoing loads survive rotation.
        onboardingVm = ViewModelProvider(this, OnboardingViewModelFactory())[OnboardingViewModel::class.java]
        // Each observer is tied to this activity's lifecycle and receives updates only while the
        // activity is at least started.
        onboardingVm.isLoading.observe(this, OnboardingFlagHandler(this))
        onboardingVm.tokenResult.observe(this, OnboardingResultHandler(this))
        onboardingVm.clientListState.observe(this, OnboardingClientsHandler(this, onboardingVm))
        onboardingVm.clientResult.observe(this, OnboardingErrorHandler(this))
        onboardingVm.messageResult.observe(this, OnboardingDataHandler(this))
        onboardingVm.tokenData.observe(this, OnboardingTokenHandler(this))
    }

    //create and assign an instance of the provider
    fun initLocationProvider() {
        // Without permission nothing is created and providerClient stays uninitialized;
        // startLocationUpdates and onRequestPermissionsResult call this again later.
        if (hasLocationPermission()) {
            providerClient = LocationServices.getFusedLocationProviderClient(this)
            //get the last known location
            providerClient.lastLocation.addOnCompleteListener(this, this)
        }
    }

    /**
     * Used when hasPlayServices() is false; only single-fix updates are passed on, to the same
     * handler the fused path uses.
     */
    private val locationListener = object : LocationListener {
        override fun onLocationChanged(location: Location) = onLocationUpdated(location)

        //batched location updates are ignored
        override fun onLocationChanged(locations: MutableList<Location>) {}

        override fun onFlushComplete(requestCode: Int) {}

        override fun onProviderEnabled(provider: String) {}

        override fun onProviderDisabled(provider: String) {}

        @Deprecated("Deprecated in Java")
        override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
    }

    /**
     * Every non-null fix is passed to onLocationUpdated, and availability changes are recorded in
     * locationAvailable.
     */
    private val fusedLocationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            locationAvailable = true
            // A result with no last location returns early, but locationAvailable has already been
            // set to true.
            onLocationUpdated(result.lastLocation ?: return)
        }

        override fun onLocationAvailability(availability: LocationAvailability) {
            // Availability is still reported as true if an earlier fix exists, even when the
            // provider says location is unavailable.
            locationAvailable = availability.isLocationAvailable() || lastLocation != null
        }
    }

    /**
     * Lint is suppressed here, so callers must already hold location permission;
     * requestLocationPermissions reaches this only after hasLocationPermission() returns true.
     */
    @Suppress("MissingPermission")
    fun startLocationUpdates() {
        // The overlay stays up until some later result path calls hideLoadingView.
        showLoadingView()
        //create an instance of the provider
        if (!::providerClient.isInitialized) {
            initLocationProvider()
        }
        when {
            hasPlayServices() -> requestHighAccuracyLocation(providerClient, fusedLocationCallback)
            else -> requestGpsUpdates(locationListener)
        }
    }

    /**
     * Fixes are handled in priority order: a stored deep link first, then a pending initial
     * client-list request, then pending QR data. For example, if a deep link and pendingQrData are
     * both set, the first fix sends the deep-link token and the next fix handles the QR data.
     */
    fun onLocationUpdated(location: Location) {
        lastLocation = location

        /*
            request token on deep link url
         */
        if (deepLinkQrCode != null) {
            onboardingVm.fetchQrCodeToken(deepLinkQrCode!!, deepLinkClientPrefix)
            // Requested once: later fixes go on to the branches below.
            deepLinkQrCode = null
            deepLinkClientPrefix = null
        } else if (pendingInitialLocation) {
            // Launched on Main, so GetClientListTask starts on the UI thread with the coordinates
            // of this fix.
            onboardingVm.viewModelScope.launch(Dispatchers.Main) {
                GetClientListTask(
                    latitude = location.latitude,
                    longitude = location.longitude,
                    viewModel = onboardingVm
                ).invokeSuspend()
            }
        } else if (pendingQrData != null) {
            handleQrCodeUrl(requireNotNull(pendingQrData), location)
        }
        // Cleared after every fix, whichever branch ran, so the client list is loaded at most once
        // for each time the flag is set.
        pendingInitialLocation = false
    }

    //last known location result
    override fun onComplete(task: Task<Location>) {
        // A failed task or a null result (no cached fix) leaves lastLocation as it is and waits
        // for live updates.
        if (task.isSuccessful) {
            onLocationUpdated(task.result ?: return)
        }
    }

    /**
     * Example: if permission is held, permissionResults records 0 for fine location and updates
     * start, or a settings dialog appears if location services are off. If permission is missing,
     * the entry is -1 and the system request runs, possibly after a rationale dialog.
     */
    fun requestLocationPermissions() {
        val isAllGranted = hasLocationPermission()
        val deniedPermission = if (!isAllGranted) fineLocationPermission else null
        permissionResults[fineLocationPermission] = if (isAllGranted) 0 else -1

        // A null deniedPermission means permission was granted, so this branch covers the granted
        // case.
        if (deniedPermission.isNullOrEmpty()) {
            val callback = ::startLocationUpdates
            if (isLocationEnabled()) callback() else DialogUtils.showLocationDialog(this, OpenLocationSettingsAction(this), null)
        } else {
            val request = {
                requestPermissions(CollectionUtils.listOfSingle(deniedPermission), locationRequestCode)
            }
            // Whether the rationale dialog is shown first is decided by
            // hasPermission(fineLocationPermission); either way the same request lambda is
            // eventually run.
            if (hasPermission(fineLocationPermission)) DimensionUtils.showLocationRationale(this, request)
            else request()
        }
    }

    /**
     * The list is only checked for being empty; which dialog appears is decided by the
     * hasPermission checks, in order. The combined camera-and-location case is checked first, so
     * it wins over the single-permission cases. The callback runs right away only when no check
     * matches.
     */
    fun requestPermissionsWithRationale(permissions: List<String>, callback: () -> Unit) {
        if (permissions.isEmpty()) return
        when {
            hasPermission(cameraPermission) && hasPermission(fineLocationPermission) -> {
                try {
                    val title = getString(R.string.dialog_rationale_title_camera_location)
                    val description = getString(R.string.dialog_rationale_description_camera_location)
                    val buttonOK = getString(R.string.dialog_ok)
                    val buttonCancel = getString(R.string.dialog_cancel)
                    // The callback runs only from the positive button; a failure while building
                    // the dialog is logged and the callback is not run.
                    AlertDialogs.showConfirmDialog(
                        context = this,
                        title = title,
                        message = description,
                        positiveText = buttonOK,
                        negativeText = buttonCancel,
                        fontFamily = R.font.bai_jamjuree_light,
                        accept = CallbackInvoker2(callback)
                    )
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }

            hasPermission(cameraPermission) -> {
                try {
                    val title = getString(R.string.dialog_rationale_title_camera)
                    val description = getString(R.string.dialog_rationale_description_camera)
                    val buttonOK = getString(R.string.dialog_ok)
                    val buttonCancel = getString(R.string.dialog_cancel)
                    AlertDialogs.showConfirmDialog(
                        context = this,
                        title = title,
                        message = description,
                        positiveText = buttonOK,
                        negativeText = buttonCancel,
                        fontFamily = R.font.bai_jamjuree_light,
                        accept = CallbackInvoker(callback)
                    )
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }

            hasPermission(fineLocationPermission) -> {
                DimensionUtils.showLocationRationale(this, callback)
            }

            else -> callback()
        }
    }

    /**
     * Does nothing when location services are off. With a stored fix it loads the client list at
     * once; otherwise it starts live updates and shows the overlay.
     */
    private fun requestLocationAndSubmit() {
        if (isLocationEnabled()) {
            this.lastLocation?.let {
                onboardingVm.viewModelScope.launch(Dispatchers.Main) {
                    GetClientListTask(
                        latitude = it.latitude,
                        longitude = it.longitude,
                        viewModel = onboardingVm
                    ).invokeSuspend()
                }
            } ?: startLocationUpdates()
        }
    }

    /**
     * Location requests start before the scanner opens, so a fix may already exist when the scan
     * result comes back. If the fused client was not created yet, only the last-known-location
     * lookup starts.
     */
    fun launchQrScan() {
        //try to turn on always high accuracy
        if (hasPlayServices()) {
            if (::providerClient.isInitialized) requestHighAccuracyLocation(providerClient, fusedLocationCallback)
            else initLocationProvider()
        } else requestGpsUpdates(locationListener)
        qrScanLauncher.launch(Intent(applicationContext, QrScanActivity::class.java))
    }

    fun showLoadingView() {
        // frameModal is nullable in the binding, so layouts without the overlay frame only toggle
        // the progress bar.
        binding.frameModal?.visibility = View.VISIBLE
        binding.progressLoading.visibility = View.VISIBLE
    }

    fun hideLoadingView() {
        binding.frameModal?.visibility = View.GONE
        binding.progressLoading.visibility = View.GONE
    }

    /**
     * Three outcomes: a decoded payload with anonymous login goes to qrLoginCoroutine; a decoded
     * payload with a client id goes to registration; anything else falls back to reading the text
     * as a URL. Every exception is caught and logged, so a bad code never crashes the screen.
     */
    fun handleQrCodeUrl(encodeUrl: String, location: Location) {
        try {
            val url = encodeUrl.toUri()
            // Any decoding or parsing failure gives null, which sends the code to the URL fallback
            // below.
            val qrModelResult = try {
                @Suppress(names = ["SpellCheckingInspection"])
                val payload = StringUtils.toJsonString(encodeUrl.decodeQrPayload())
                JsonMapper().parse(LoginQRCodeModel::class.java, payload)
            } catch (ex: Throwable) {
                ex.printStackTrace();null
            }
            when {
                qrModelResult != null -> {
                    // Compared with true because the flag is nullable; null is treated as not
                    // anonymous.
                    if (qrModelResult.getAnonymousLogin() == true) {
                        onboardingVm.viewModelScope.launch(Dispatchers.IO) {
                            qrLoginCoroutine(encodeUrl, location, onboardingVm)
                        }
                    } else {
                        // Registration needs a client id from the parsed code; without one the
                        // overlay is hidden and the pending data dropped.
                        val jsonObject = StringUtils.parseQrCode(encodeUrl)
                        if (jsonObject != null && jsonObject.clientId != null) {
                            onboardingVm.viewModelScope.launch(Dispatchers.IO) {
                                RegisterClientQrCodeCoroutine(
                                    latitude = location.latitude,
                                    longitude = location.longitude,
                                    qrPayload = encodeUrl,
                                    viewModel = onboardingVm,
                                    onResult = { isRefresh, clientList ->
                                        if (isRefresh) {
                                            // The callback only acts when isRefresh is true;
                                            // otherwise nothing happens here and pendingQrData is
                                            // kept.
                                            val registerLocation: Location? = location
                                            val pr = Intent(this@OnboardingActivity, PublicRegisterActivity::class.java)
                                            // Copied into an ArrayList because the Intent extra
                                            // API takes that type.
                                            pr.putParcelableArrayListExtra("public-client-list", ArrayList(clientList))
                                            pr.putExtra("public-register-longitude", registerLocation?.longitude)
                                            pr.putExtra("public-register-latitude", registerLocation?.latitude)
                                            pr.putExtra("qr-code-data", encodeUrl)
                                            startActivity(pr)
                                            // Cleared so later location fixes do not start
                                            // registration again.
                                            pendingQrData = null
                                        }
                                    }).run()
                            }
                        } else {
                            // Hiding the overlay and clearing the data here stops the next
                            // location fix from retrying the same code.
                            hideLoadingView()
                            pendingQrData = null
                            showToast("-> client id not found")
                        }
                    }
                }

                else -> {
                    /*
                        QR code payload not recognized: try the url format, otherwise report invalid data
                        (plain text has no host)
                     */
                    if (url.host != null && SessionPrefs.getBearerToken().isEmpty()) {
                        val libNickname = UriUtils.getClientPrefix(url, resources)
                        val clientToken: String? = try {
                            // A path with fewer than two segments throws here; the catch turns
                            // that into a null token.
                            if (url.pathSegments[0] == "qrcode") url.pathSegments[1]
                            else null
                        } catch (ole: Throwable) {
                            ole.printStackTrace();null
                        }
                        onboardingVm.fetchQrCodeToken(clientToken, libNickname)
                    } else {
                        // Plain text without a host, or any code scanned while a bearer token
                        // exists, ends here with an invalid-data toast.
                        hideLoadingView()
                        pendingQrData = null
                        showToast("ข้อมูล QR Code ไม่ถูกต้อง")
                    }
                }
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }

    /**
     * Null entries are dropped first, so a null list, an empty list, or a list of only nulls all
     * give the no-data toast.
     */
    fun showLibraryChooser(clients: List<ClientListResponse.Client?>?) {
        val chooseLibList = clients?.filterNotNull()
        if (chooseLibList.isNullOrEmpty()) {
            showToast(getString(R.string.ChooseLibrary_NoData))
        } else openSingleSignOn(ArrayList(chooseLibList))
    }

    //<editor-fold desc="Pemission Results">
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Camera denial is checked before location denial, so when both are denied only the camera
        // dialog appears.
        if (requestCode == cameraLocationRequestCode) {
            // An empty result array, which Android delivers when the request is interrupted, is
            // ignored.
            if (grantResults.isNotEmpty()) {
                // Results are stored by index, matching each permission name to its result in the
                // same position.
                permissions.forEachIndexed { idx, perm -> permissionResults[perm] = grantResults[idx] }
                when {
                    //camera permission denied
                    permissionResults[cameraPermission] == -1 -> {
                        try {
                            val title = getString(R.string.dialog_title_camera_permission_denied)
                            val description = getString(R.string.dialog_description_camera_permission_denied)
                            AlertDialogs.showPositiveDialog(
                                context = this,
                                title = title,
                                message = description,
                                cancelable = true,
                                fontFamily = R.font.bai_jamjuree_light,
                                accept = DialogConfirmAction(null))
                        } catch (ex: Throwable) {
                            ex.printStackTrace()
                        }
                    }

                    //location permission denied
                    permissionResults[fineLocationPermission] == -1 -> {
                        DimensionUtils.showLocationPermissionDenied(this)
                    }
                    //permissions granted
                    else -> {
                        //request location updates here after permission granted
                        initLocationProvider()

                        val locationEnabled = isLocationEnabled()
                        if (locationEnabled) launchQrScan()
                        else DialogUtils.showLocationDialog(this, OpenLocationSettingsAction(this), null)
                    }
                }
            }
        } else if (requestCode == this.locationRequestCode) {
            // Only the first entry is checked, and only when it is fine location; any other answer
            // for this code is ignored.
            if (grantResults.isNotEmpty() && (permissions[0] == fineLocationPermission)) {
                when (val isGranted = (grantResults[0] == PermissionChecker.PERMISSION_GRANTED)) {
                    true -> {
                        if (isLocationEnabled()) requestLocationAndSubmit()
                        else DialogUtils.showLocationDialog(this, OpenLocationSettingsAction(this), null)
                    }

                    else -> DimensionUtils.showLocationPermissionDenied(this)
                }
            }
        } else super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }
    //</editor-fold>

    override fun onResume() {
        // The emulator warning's callback throws, ending the app, only when a user token exists;
        // with no token it does nothing.
        super.onResume()
        showEmulatorWarning {
            SessionUtils.getUserToken()?.let { id ->
                throw RuntimeException("Deny running on Emulators -> member id: $id")
            }
        }
    }

    /**
     * The listener is removed from LocationManager through a nullable service lookup, so a missing
     * service is skipped.
     */
    override fun onDestroy() {
        // The updates started by startLocationUpdates and launchQrScan end with the screen.
        applicationContext.getSystemService(LocationManager::class.java)?.removeUpdates(locationListener)
        // The fused callback is removed only when the client exists, since accessing an
        // uninitialized lateinit throws.
        if (::providerClient.isInitialized) providerClient.removeLocationUpdates(fusedLocationCallback)
        super.onDestroy()
    }
}
