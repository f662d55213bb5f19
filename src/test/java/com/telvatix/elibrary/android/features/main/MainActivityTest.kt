package com.telvatix.elibrary.android.features.main

import android.net.ConnectivityManager
import android.net.Network
import android.content.Context
import android.widget.EditText
import androidx.fragment.app.Fragment
import app.files.SessionUtils
import app.model.NetworkState
import app.overview.OverviewFragment
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.RoutingActivity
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

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Before
    fun signIn() = SignedIn.signIn()

    /** RoutingActivity sends a signed-in member to MainActivity, which starts on the home tab. */
    private fun start(): MainActivity {
        Robolectric.buildActivity(RoutingActivity::class.java).setup()
        val main = nextStarted()!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
    }

    private fun MainActivity.tab(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentContainer)

    @Test
    fun signedInStartRefreshesTokenAndShowsLibraryHomeSections() {
        val activity = start()
        settle { activity.libraryVm.clientOverviews.value != null }
        assertTrue(activity.tab() is OverviewFragment)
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
            R.id.menu_home to OverviewFragment::class.java,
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
}
