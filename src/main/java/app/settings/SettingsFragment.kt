/*
 * Builds the settings screen: a toolbar, the member's name and account expiry line, and a menu
 * list whose entries call back into onItemRemoved with a drawable ID that selects the action. The
 * activity-scoped SettingsViewModel loads waiting-list and history data, and its LiveData streams
 * are observed for the lifetime of the view, while MainViewModel handles logout when there is no
 * login session. Screens that return results are opened through launchers registered at
 * construction, each paired with its own result handler. onAttach needs a SettingsListener host,
 * onCreateView fills binding, and onViewCreated assigns settingsVm before onResume uses it.
 */
package app.settings

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.belnotra.DismissAction
import app.belnotra.DismissCallback
import app.belnotra.NavigationCallback
import app.belnotra.FragmentActions
import app.belnotra.openSponsorList
import app.host.HostActivity
import app.util.MessageUtils
import app.common.WaitingListResultHandler
import app.files.SessionUtils
import app.home.KioskResultHandler
import app.library.details.PaddingInsetsListener
import app.listeners.ActivityResultHandler
import app.listeners.showTwoButtonDialog
import app.main.MainViewModel
import app.main.MainViewModelFactory
import app.otp.OtpResultHandler
import app.otp.ResultAndRefreshListener
import app.media.StringUtils
import app.session.SessionPrefs
import app.ui.binding.ToolbarRecyclerBinding
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.custom.TextViewDayNight
import com.telvatix.elibrary.android.features.catalog.CatalogPollsActivity
import com.telvatix.elibrary.android.features.contact.ContactActivity
import com.telvatix.elibrary.android.features.history.HistoryActivity
import com.telvatix.elibrary.android.features.kiosk.KioskActivity
import com.telvatix.elibrary.android.features.waiting.WaitingListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SettingsFragment : Fragment(), ItemRemovedListener {
	/**
	 * All five launchers are registered in field initializers because registerForActivityResult
	 * must be called while the fragment is being initialized, before it is created; the handler
	 * given to each receives that screen's returned result.
	 */
	internal val waitingListLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult(), WaitingListResultHandler(this)
	)

	internal val otpLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult(), ResultAndRefreshListener(1, this)
	)

	@JvmField
	internal val catalogLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(2, this)
	)

	internal val contactLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult(), OtpResultHandler(1, this)
	)

	internal val kioskLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
		ActivityResultContracts.StartActivityForResult(), KioskResultHandler(this)
	)

	interface SettingsListener {
		fun onSettingsDismissed()
	}

	internal lateinit var mainVm: MainViewModel
	internal lateinit var settingsVm: SettingsViewModel

	internal lateinit var settingsAdapter: SettingsMenuAdapter

	internal var binding: ToolbarRecyclerBinding? = null

	/**
	 * Set from the host in onAttach; attaching fails if the host cannot supply it.
	 */
	@JvmField
	internal var deleteAccountListener: SettingsListener? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)

		// A host that does not implement SettingsListener makes attachment fail with a
		// RuntimeException whose text comes from MessageUtils.buildMessage.
		if (context is SettingsListener) {
			deleteAccountListener = context
		} else {
			val message = MessageUtils.buildMessage(context, " must implement ", SettingsListener::class.java)
			throw RuntimeException(message)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
	): View {
		// Each required child is looked up by ID, and a missing one throws NullPointerException
		// naming its resource entry, so a layout change fails here instead of at first use.
		val view = inflater.inflate(R.layout.fragment_settings, container, false)
		val idRecyclerSettings = R.id.recyclerSettings
		val recycler = view.findViewById<RecyclerView>(idRecyclerSettings) ?: throw NullPointerException(
			"Missing required view with ID: ${view.resources.getResourceName(idRecyclerSettings)}"
		)

		val idToolbarSettings = R.id.toolbarSettings
		val toolbar = view.findViewById<Toolbar>(idToolbarSettings) ?: throw NullPointerException(
			"Missing required view with ID: ${view.resources.getResourceName(idToolbarSettings)}"
		)

		val idTxtMemberExpDate = R.id.txtMemberExpDate
		val title = view.findViewById<TextView>(idTxtMemberExpDate) ?: throw NullPointerException(
			"Missing required view with ID: ${view.resources.getResourceName(idTxtMemberExpDate)}"
		)

		val idTxtMemberName = R.id.txtMemberName
		val dayNight = view.findViewById<TextViewDayNight>(idTxtMemberName) ?: throw NullPointerException(
			"Missing required view with ID: ${view.resources.getResourceName(idTxtMemberName)}"
		)

		// The layout root must be a LinearLayout, or this cast throws ClassCastException; binding
		// stays null until this point, so every later binding!! depends on onCreateView having
		// run.
		binding = ToolbarRecyclerBinding(view as LinearLayout, recycler, toolbar, title, dayNight)
		return view
	}

	override fun onResume() {
		super.onResume()

		// settingsVm is assigned in onViewCreated, which runs before onResume, so the lateinit is
		// set here. The rental flag is cleared before the reload, so each change triggers a single
		// waiting-list refresh.
		val prefs = SessionPrefs.prefs
		if (prefs.getBoolean("pref_rental_state_changed", false)) {
			SessionUtils.setRentalStateChanged(false)
			settingsVm.listWaiting()
		}

		// Menu notifications are fetched on the IO dispatcher on every resume, not only when the
		// rental flag was set.
		settingsVm.viewModelScope.launch(Dispatchers.IO) {
			settingsVm.getNotificationOnMenu()
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val toolbar = view.findViewById<View>(R.id.toolbarSettings)
		ViewCompat.setOnApplyWindowInsetsListener(toolbar, PaddingInsetsListener(1))

		// The provider is tied to viewLifecycleOwner, so it is removed when the view is destroyed;
		// a failure to add it is printed and the rest of setup continues.
		runCatching {
			requireActivity().addMenuProvider(SettingsMenuProvider(this), viewLifecycleOwner)
		}.onFailure {
			it.printStackTrace()
		}

		// The shown name falls back from the full name to the user ID; if both are empty, the name
		// view is hidden and its text is left unchanged. For example, an empty full name with user
		// ID "abc" shows "abc".
		val nameText = if (SessionUtils.getFullName().isNotEmpty()) {
			SessionUtils.getFullName()
		} else {
			val username = SessionPrefs.getUserId()

			if (!username.isNullOrEmpty()) {
				username
			} else {
				binding!!.dayNightText.visibility = View.GONE
				null
			}
		}

		if (nameText != null) {
			binding!!.dayNightText.text = nameText
		}

		// Scoped to the activity, so the same SettingsViewModel instance outlives this view and is
		// shared with anything else that requests it under that activity; observers use
		// viewLifecycleOwner so they detach when the view is destroyed.
		settingsVm = ViewModelProvider(requireActivity(), SettingsViewModelFactory()).get(SettingsViewModel::class.java)

		settingsVm.title.observe(viewLifecycleOwner, Observer(ToolbarUpdater(this)))

		settingsVm.nextState.observe(viewLifecycleOwner, Observer(InformationNavigator(this)))

		settingsVm.actionResult.observe(viewLifecycleOwner, Observer(ActiveDeviceNavigator(this)))

		settingsVm.detailState.observe(viewLifecycleOwner, Observer(LoginResultHandler(this)))

		settingsVm.waitingItems.observe(viewLifecycleOwner, Observer(WaitingListHandler(this)))

		settingsVm.profileState.observe(viewLifecycleOwner, Observer(SsoLogoutHandler(this)))

		// Waiting-list and history data are requested once the observers are in place; history
		// loading runs on the IO dispatcher inside the view model's scope.
		settingsVm.listWaiting()
		settingsVm.viewModelScope.launch(Dispatchers.IO) {
			ListHistoryLoader(settingsVm).load()
		}

		// mainVm is only used by the logout branch of onItemRemoved.
		mainVm = ViewModelProvider(
			requireActivity(), MainViewModelFactory(requireActivity().application)
		).get(MainViewModel::class.java)

		val layoutManager = LinearLayoutManager(requireContext())
		val recycler = binding!!.recyclerView
		recycler.layoutManager = layoutManager

		val menuItems = recycler.resources.getStringArray(R.array.settings_menu)
		val pendingTitle = settingsVm.pendingTitle
		val isBusy = settingsVm.isBusy

		// The adapter receives this fragment as its ItemRemovedListener; pendingTitle is the same
		// value the survey branch later opens as a URL.
		settingsAdapter = SettingsMenuAdapter(menuItems, this, pendingTitle, isBusy)

		recycler.adapter = settingsAdapter

		binding!!.dayNightText.setOnClickListener(NoopClickListener())

		// expiredAt is in seconds and is multiplied by 1000 for Calendar; a missing profile or
		// expiredAt leaves dateString null.
		val profile = StringUtils.parseUserProfile(SessionUtils.getSessionKey())
		val dateString = profile?.expiredAt?.let { timestamp ->
			val locale = Locale.US
			runCatching {
				val cal = Calendar.getInstance()
				cal.timeInMillis = timestamp * 1000
				val patternString = SessionUtils.getAppContext().getString(R.string.pattern_date_time_member_expired)

				val formatted = SimpleDateFormat(patternString, locale).format(cal.time)
				// The formatted text must have at least three space-separated parts, and the third
				// must parse as an integer; otherwise runCatching prints the error and dateString
				// becomes null. replace swaps every occurrence of that year text, not only the
				// third part.
				val yearString = formatted.split(" ")[2]

				// Thai display uses the Buddhist-era year
				val offset = if (locale.language == "th") {
					543
				} else {
					0
				}

				formatted.replace(yearString, (yearString.toInt() + offset).toString())
			}.onFailure {
				it.printStackTrace()
			}.getOrNull()
		}

		// dateString fills the placeholder of Menu_TimeAccount, and it is passed even when it is
		// null.
		binding!!.titleText.text = resources.getString(R.string.Menu_TimeAccount, dateString)
	}

	/**
	 * pos is matched against drawable resource IDs, one branch per menu action, and any other
	 * value does nothing. Branches that reach the activity check isAdded first because
	 * requireActivity throws when the fragment is detached, and the safe cast then returns quietly
	 * when the host is not the expected type.
	 */
	override fun onItemRemoved(pos: Int) {
		when (pos) {
			R.drawable.ic_menu_history -> {
				// historyItems must already hold a list; a null value throws here, before the
				// isAdded check.
				val historyList = settingsVm.historyItems.value!!

				if (!isAdded) {
					return
				}

				val activity = requireActivity() as? AppCompatActivity ?: return
				val intent = Intent(activity, HistoryActivity::class.java)
				val bundle = Bundle().apply {
					// The list is copied into an ArrayList so it can be written as a parcelable
					// list extra.
					putParcelableArrayList("book-history-list", ArrayList(historyList))
				}
				intent.putExtras(bundle)
				activity.startActivity(intent)
				activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
			}

			R.drawable.ic_menu_vote_contents -> {
				if (!isAdded) {
					return
				}

				val activity = requireActivity() as? AppCompatActivity ?: return
				val intent = Intent(activity, CatalogPollsActivity::class.java)
				activity.startActivity(intent)
				activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
			}

			R.drawable.ic_menu_sponsor_list -> {
				if (!isAdded) {
					return
				}

				val activity = requireActivity() as? HostActivity ?: return
				activity.openSponsorList()
			}

			R.drawable.ic_menu_waiting_list -> {
				val waitingResult = settingsVm.waitingResult.value
				// A missing result, data or book list yields an empty list, so WaitingListActivity
				// always receives the extra.
				val arrayList = waitingResult?.data?.books?.let { list ->
					list.toMutableList()
				} ?: ArrayList()

				val launcher = waitingListLauncher

				if (!isAdded) {
					return
				}

				val activity = requireActivity() as? AppCompatActivity ?: return
				val intent = Intent(activity, WaitingListActivity::class.java)
				val bundle = Bundle().apply {
					putParcelableArrayList("book-waiting-list", ArrayList(arrayList))
				}
				intent.putExtras(bundle)
				// Launched through waitingListLauncher so the returned result reaches
				// WaitingListResultHandler, unlike the plain startActivity calls in other
				// branches.
				launcher.launch(intent, null)
				activity.overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
			}

			R.drawable.ic_menu_devices -> {
				// loading is set on the calling thread before the IO coroutine starts, so the flag
				// is raised before any device request runs.
				settingsVm.loading.value = true

				settingsVm.viewModelScope.launch(Dispatchers.IO) {
					GetActiveDevicesAction(settingsVm).run()
				}
			}

			R.drawable.ic_menu_contact -> {
				if (!isAdded) {
					return
				}

				val activity = requireActivity() as? AppCompatActivity
				activity?.run {
					startActivity(Intent(this, ContactActivity::class.java))
					overridePendingTransition(R.anim.enter_right, R.anim.exit_left)
				}
			}

			R.drawable.ic_menu_information -> {
				settingsVm.viewModelScope.launch(Dispatchers.IO) {
					settingsVm.getMemberProfiles()
				}
			}

			R.drawable.ic_switch_to_kiosk -> {
				// Built before the isAdded check and passed as onPositive, so KioskActivity is
				// started only from the dialog's positive button.
				val onClick = onClick@{
					startActivity(Intent(context, KioskActivity::class.java))
				}.let { listener ->
					NavigationCallback(listener)
				}

				if (!isAdded) {
					return
				}

				val activity = requireActivity() as? AppCompatActivity ?: return
				val messageString = activity.getString(R.string.dialog_cancel)

				showTwoButtonDialog(
					context = activity,
					title = "เปลี่ยนรูปแบบ",
					message = "เปลี่ยนรูปแบบเป็น Kiosk หรือไม่?",
					positive = "เปลี่ยน",
					negative = messageString,
					onPositive = onClick
				)
			}

			R.drawable.ic_menu_change_password -> {
				val onClick = DismissAction {
					// Runs as the dialog's positive action. pref_otp_expired is stored in seconds
					// and compared with the current time in milliseconds: an expiry of 2000 with a
					// current time of 1,999,000 ms gives 1000 > 0, so the stored reference is
					// reused through otpLauncher. An expired or empty reference instead raises
					// loading and requests a new OTP on the IO dispatcher.
					val otpRef = SessionUtils.getStringPref("pref_otp_reference")
					val prefs = SessionPrefs.prefs
					// Reuse the pending OTP while it has not expired yet
					if (prefs.getLong("pref_otp_expired", 0L) * 1000L - Date().time > 0L &&
						otpRef.isNotEmpty()
					) {
						FragmentActions.launchRequest(
							fragment = this@SettingsFragment,
							email = SessionPrefs.userToken(),
							refCode = SessionUtils.getStringPref("pref_otp_reference"),
							transactionDate = prefs.getLong("pref_otp_expired", 0L),
							identNumber = SessionUtils.pendingMessage,
							launcher = otpLauncher
						)
					} else {
						val vm = settingsVm
						vm.loading.value = true

						vm.viewModelScope.launch(Dispatchers.IO) {
							requestChangePasswordOtpCoroutine(vm)
						}
					}
				}

				if (!isAdded) {
					return
				}

				// A fixed placeholder text stands in for the user ID when none is stored.
				val userId = SessionPrefs.getUserId() ?: "อีเมลของคุณ"

				val activity = requireContext()
				val titleText = activity.resources.getString(R.string.ChangePassword_ModalChangePassword)
				val messageText = activity.resources.getString(R.string.ChangePassword_ModalSendOTP, userId)
				val positiveButtonTitle = activity.getString(R.string.dialog_ok)
				val negativeButtonTitle = activity.getString(R.string.dialog_cancel)

				activity.run {
					showTwoButtonDialog(
						context = this,
						title = titleText,
						message = messageText,
						positive = positiveButtonTitle,
						negative = negativeButtonTitle,
						onPositive = onClick
					)
				}
			}

			R.drawable.ic_menu_logout -> {
				// A logged-in session asks settingsVm for the SSO logout URL; otherwise
				// mainVm.logout runs. Either way, the stored prefix and phone are overwritten with
				// the text "null", the OTP reference is cleared and the expiry is set to 0. That
				// expiry makes the change-password reuse check fail on the next attempt.
				val onClick = {
					if (SessionPrefs.isLoggedIn()) {
						settingsVm.viewModelScope.launch(Dispatchers.IO) {
							settingsVm.getSsoLogoutUrl()
						}
					} else {
						mainVm.viewModelScope.launch(Dispatchers.IO) {
							mainVm.logout()
						}
					}

					SessionUtils.putStringPref("pref_prefix", "null")
					SessionUtils.putStringPref("pref_phone_number", "null")
					SessionUtils.setOtpReference(null)
					SessionUtils.setOtpExpiredTime(0L)
				}.let { listener ->
					DismissCallback(listener)
				}

				if (!isAdded) {
					return
				}

				val activity = requireContext()
				val titleText = activity.getString(R.string.SignOut_ModalSignOut)
				val messageText = activity.getString(R.string.SignOut_ModalSubTitle)
				val positiveButtonTitle = activity.getString(R.string.dialog_logout)
				val negativeButtonTitle = activity.getString(R.string.dialog_cancel)

				activity.run {
					showTwoButtonDialog(
						context = this,
						title = titleText,
						message = messageText,
						positive = positiveButtonTitle,
						negative = negativeButtonTitle,
						onPositive = onClick
					)
				}
			}

			R.drawable.ic_survey_questionnaire_24 -> {
				// Nothing happens when pendingTitle is null; otherwise the URL is opened with
				// ACTION_VIEW, and startActivity throws ActivityNotFoundException if no app
				// handles the URI.
				val url = settingsVm.pendingTitle ?: return
				val intent = Intent(Intent.ACTION_VIEW)
				intent.data = Uri.parse(url)
				startActivity(intent)
			}
		}
	}

	companion object {
		const val ZERO_CODE = 0
	}
}
