package com.telvatix.elibrary.android.features.main

import android.net.ConnectivityManager
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.clientlist.ClientListBottomSheet
import app.model.SessionPrefsWriter
import app.request.SignInPasswordRequestBody
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.api.ApiClient
import kotlinx.coroutines.runBlocking
import java.util.Base64
import android.net.Network
import android.content.Context
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.files.SessionUtils
import app.model.NetworkState
import clientstore.ClientStoreFragment
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.custom.BottomNavViewDayNight
import com.telvatix.elibrary.android.features.main.SignedIn.nextStarted
import com.telvatix.elibrary.android.features.main.SignedIn.settle
import com.telvatix.elibrary.android.features.onboarding.OnboardingActivity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import androidx.fragment.app.DialogFragment
import com.telvatix.elibrary.android.Flows

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun signIn() = SignedIn.signIn()

    private fun start(): MainActivity = SignedIn.startMain()

    private fun MainActivity.tab(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun signedInStartRefreshesTokenAndShowsLibraryHomeSections() {
        val activity = start()
        settle { activity.libraryVm.clientOverviews.value != null }
        assertTrue(activity.tab() is ClientStoreFragment)
        assertEquals(true, activity.mainVm.refreshEvent.value?.status)
        assertTrue(activity.libraryVm.categoryListEvents.value!!.any { it.title == "New in City Library" })
    }

    @Test
    fun eachTabOpensItsScreen() {
        val activity = start()
        val nav = activity.findViewById<BottomNavViewDayNight>(R.id.bottomNav)
        for ((item, screen) in listOf(
            R.id.menu_bookshelf to app.home.HomeFragment::class.java,
            R.id.menu_search to app.search.SearchFragment::class.java,
            R.id.menu_settings to app.settings.SettingsFragment::class.java,
            R.id.menu_library to app.library.LibraryFragment::class.java,
            R.id.menu_home to ClientStoreFragment::class.java,
        )) {
            nav.selectedItemId = item
            settle { screen.isInstance(activity.tab()) }
            assertTrue(screen.isInstance(activity.tab()))
        }
    }

    @Test
    fun logoutWipesTheSessionAndReturnsToOnboarding() {
        val activity = start()
        settle { activity.mainVm.refreshEvent.value != null }
        while (nextStarted() != null) Unit
        // As the settings tab's logout does: the call runs on IO, its result comes back on Main.
        activity.mainVm.viewModelScope.launch(Dispatchers.IO) { activity.mainVm.logout() }
        var next: android.content.Intent? = null
        settle { nextStarted()?.also { next = it } != null }
        assertEquals(OnboardingActivity::class.java.name, next!!.component!!.className)
        assertTrue(SessionUtils.getSessionKey().isEmpty())
    }

    @Test
    fun lostAndRegainedNetworkIsFollowed() {
        val activity = start()
        val cm = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network: Network = ShadowNetwork.newInstance(1)
        shadowOf(cm).networkCallbacks.forEach { it.onLost(network) }
        settle { activity.mainVm.networkState.value == NetworkState.OFFLINE }
        assertEquals(NetworkState.OFFLINE, activity.mainVm.networkState.value)
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(network) }
        settle { activity.mainVm.networkState.value == NetworkState.ONLINE }
        assertEquals(NetworkState.ONLINE, activity.mainVm.networkState.value)
    }

    /** Job 20: signed in to two libraries, the member picks the other one in the switch sheet; Main restarts on its token. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun switchSheetMakesThePickedLibraryTheActiveOne() {
        val clients = runBlocking { ApiClient.signinApi().getRefactorToken() }.body()!!.data!!.clients!!.filterNotNull()
        val start = Intent(SignedIn.app, MainActivity::class.java).putParcelableArrayListExtra("registered-clients", ArrayList(clients))
        val activity = Robolectric.buildActivity(MainActivity::class.java, start).setup().get()
        fun rows() = activity.supportFragmentManager.findFragmentByTag("client-list")?.view?.findViewById<RecyclerView>(R.id.recyclerClient)
        settle { rows()?.adapter?.itemCount == 2 }
        Flows.screenshot((activity.supportFragmentManager.findFragmentByTag("client-list") as DialogFragment).dialog!!.window!!.decorView, "switch-profile")
        val other = clients.indexOfFirst { it.prefix == "uniread" }
        while (nextStarted() != null) Unit
        rows()!!.findViewHolderForAdapterPosition(other)!!.itemView.performClick()
        var next: Intent? = null
        settle { nextStarted()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val claims = String(Base64.getUrlDecoder().decode(SessionPrefs.getPref("pref_access_token").split(".")[1]))
        assertTrue(claims, claims.contains("\"clientPrefix\":\"uniread\""))
    }

    /** Job 20: from the switch sheet a member of one library adds another near the device and lands signed in to it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun addLibraryJoinsAnotherLibraryAndMakesItActive() {
        val res = runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "secret5", "joiner@example.com")) }
        SessionPrefsWriter.saveSession(res.body()!!.data!!)
        val activity = start()
        activity.lastLocation = android.location.Location("test").apply { latitude = 18.79; longitude = 98.98 }
        activity.showClientSwitchSheet(res.body()!!.data!!.clients!!.filterNotNull())
        settle { activity.supportFragmentManager.findFragmentByTag("client-list")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("client-list")!!
        sheet.requireView().findViewById<View>(R.id.btnAddLibrary).performClick()
        fun adding() = sheet.childFragmentManager.fragments.filterIsInstance<ClientListBottomSheet>().firstOrNull()
        settle { adding()?.view != null }
        // the member opens the libraries near the device and taps the university's row
        adding()!!.requireView().findViewById<View>(R.id.layoutClient).performClick()
        val row = Flows.clientRow({ adding()!!.requireView() }, "University Reading Room")
        Flows.screenshot(adding()!!.dialog!!.window!!.decorView, "client-list-sheet")
        row.performClick()
        settle { ShadowDialog.getLatestDialog()?.isShowing == true }
        while (nextStarted() != null) Unit
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var next: Intent? = null
        settle { nextStarted()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val claims = String(Base64.getUrlDecoder().decode(SessionPrefs.getPref("pref_access_token").split(".")[1]))
        assertTrue(claims, claims.contains("\"clientPrefix\":\"uniread\"") && claims.contains("\"userID\":\"joiner@example.com\""))
    }

    @Test
    fun injectedTokenBecomesTheSessionToken() {
        val activity = start()
        activity.findViewById<BottomNavViewDayNight>(R.id.bottomNav).findViewById<android.view.View>(R.id.menu_settings).performLongClick()
        settle { activity.supportFragmentManager.findFragmentByTag("inject-token")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("inject-token")!!.requireView()
        sheet.findViewById<EditText>(R.id.editToken).setText("injected-token")
        sheet.findViewById<android.view.View>(R.id.btnSave).performClick()
        assertEquals("injected-token", SessionPrefs.getPref("pref_access_token"))
        // dismiss() commits the sheet's removal on the main looper.
        settle { activity.supportFragmentManager.findFragmentByTag("inject-token")?.isAdded != true }
        assertFalse(activity.supportFragmentManager.findFragmentByTag("inject-token")?.isAdded == true)
    }

    /** Job 7: the theme that the sign-in stored for the member's library colours the screens (its primary in the status bar). */
    @Test
    fun theSignedInLibrarysThemeColoursTheScreens() {
        val res = runBlocking { ApiClient.signinApi().postPassword(app.request.SignInPasswordRequestBody(null, "student1", "student@uni.example")) }
        app.model.SessionPrefsWriter.saveSession(res.body()!!.data!!)
        val activity = start()
        settle { activity.libraryVm.clientOverviews.value != null }
        assertEquals(android.graphics.Color.parseColor("#1B5E20"), activity.window.statusBarColor)
    }
}
