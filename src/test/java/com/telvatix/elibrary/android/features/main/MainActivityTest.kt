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
import com.telvatix.elibrary.android.features.login.LoginActivity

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

    /**
     * A member of two libraries signs in on the login screen (to the first of them), is asked which library
     * to use, and picks the university; Main restarts on its home.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun signInSheetMakesThePickedLibraryTheActiveOne() {
        Flows.fresh()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.editUsername).setText("reader@example.com")
        login.findViewById<EditText>(R.id.editPassword).setText("secret1")
        while (nextStarted() != null) Unit
        login.findViewById<View>(R.id.btnLogin).performClick()
        val activity = SignedIn.pastTutorial(Robolectric.buildActivity(MainActivity::class.java, Flows.nextStarted(login)!!).setup().get())
        pickInSwitchSheet(activity, "University Reading Room", "uniread", "New in University Reading Room")
    }

    /**
     * In the open Main the member scrolls the Library tab's home list to its end, taps the library's logo and
     * picks the university (two banners and seven sections, the city has one and five); on the university's Main the
     * home tab's list, scrolled to its end, and its logo bring the city back. Each time the open Main loads the picked
     * library's rows into its list, then restarts on them.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    fun logoOnEitherTabSwitchesTheOpenMainToThePickedLibrary() {
        var main = start()
        for ((tab, pick) in listOf(R.id.menu_library to Triple("University Reading Room", "uniread", "New in University Reading Room"),
                R.id.menu_home to Triple("City Library", "citylib", "Library Voices"))) {
            val activity = main
            if (tab == R.id.menu_library) {
                activity.findViewById<BottomNavViewDayNight>(R.id.bottomNav).findViewById<View>(tab).performClick()
                settle { activity.tab() is app.library.LibraryFragment && activity.tab()!!.view != null }
            }
            // The tab's home list, scrolled to its end.
            settle { (activity.findViewById<RecyclerView>(R.id.recyclerOverview)?.adapter?.itemCount ?: 0) > 2 }
            val home = activity.findViewById<RecyclerView>(R.id.recyclerOverview)
            home.scrollToPosition(home.adapter!!.itemCount - 1)
            settle { false }
            activity.findViewById<View>(R.id.imgClientLogo).performClick()
            main = pickInSwitchSheet(activity, pick.first, pick.second, pick.third)
        }
    }

    /**
     * With one banner each, the university's home tab (seven sections), scrolled to its end, switches to the
     * city (five): the open list drops the two rows it no longer has.
     */
    @Test
    fun homeTabSwitchedToALibraryWithFewerSectionsDropsTheirRows() {
        Flows.fresh { seed -> seed["banners"].asJsonArray.remove(1) }
        val res = runBlocking { ApiClient.signinApi().postPassword(SignInPasswordRequestBody(null, "secret1", "reader@example.com")) }
        SessionPrefsWriter.saveSession(res.body()!!.data!!)
        val city = start()
        city.findViewById<View>(R.id.imgClientLogo).performClick()
        val main = pickInSwitchSheet(city, "University Reading Room", "uniread", "New in University Reading Room")
        settle { (main.findViewById<RecyclerView>(R.id.recyclerOverview)?.adapter?.itemCount ?: 0) == 8 }
        val home = main.findViewById<RecyclerView>(R.id.recyclerOverview)
        home.scrollToPosition(7)
        settle { false }
        main.findViewById<View>(R.id.imgClientLogo).performClick()
        pickInSwitchSheet(main, "City Library", "citylib", "Library Voices")
        assertEquals(6, home.adapter!!.itemCount)
        assertTrue((0 until home.childCount).all { home.getChildAdapterPosition(home.getChildAt(it)) in 0 until 6 })
    }

    /** Picks the library [name] in the switch sheet that [activity] shows; Main loads its home and restarts on it. */
    private fun pickInSwitchSheet(activity: MainActivity, name: String, prefix: String, shows: String): MainActivity {
        settle { activity.supportFragmentManager.findFragmentByTag("client-list")?.view != null }
        fun sheet() = (activity.supportFragmentManager.findFragmentByTag("client-list") as DialogFragment).dialog!!.window!!.decorView
        val row = Flows.clientRow({ sheet() }, name)
        Flows.screenshot(sheet(), "switch-profile")
        while (nextStarted() != null) Unit
        val before = activity.libraryVm.clientOverviews.value
        row.performClick()
        // The open Main restarts on the new token and loads the picked library's home into its lists, which it lays out.
        settle { activity.libraryVm.clientOverviews.value !== before }
        settle { true }
        fun texts(main: MainActivity) = Flows.texts(main.window.decorView)
        var next: Intent? = null
        settle { nextStarted()?.also { next = it } != null }
        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        val claims = String(Base64.getUrlDecoder().decode(SessionPrefs.getPref("pref_access_token").split(".")[1]))
        assertTrue(claims, claims.contains("\"clientPrefix\":\"$prefix\""))
        val main = SignedIn.pastTutorial(Robolectric.buildActivity(MainActivity::class.java, next).setup().get())
        settle { shows in texts(main) }
        assertTrue(texts(main).toString(), shows in texts(main))
        return main
    }

    /** From the switch sheet a member of one library adds another near the device and lands signed in to it. */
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

    /** The theme that the sign-in stored for the member's library colours the screens (its primary in the status bar). */
    @Test
    fun theSignedInLibrarysThemeColoursTheScreens() {
        val res = runBlocking { ApiClient.signinApi().postPassword(app.request.SignInPasswordRequestBody(null, "student1", "student@uni.example")) }
        app.model.SessionPrefsWriter.saveSession(res.body()!!.data!!)
        val activity = start()
        settle { activity.libraryVm.clientOverviews.value != null }
        assertEquals(android.graphics.Color.parseColor("#1B5E20"), activity.window.statusBarColor)
    }
}
