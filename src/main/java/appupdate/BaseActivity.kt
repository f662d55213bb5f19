/*
 * Base activity that applies stored user preferences and runs an in-app update check through the
 * Play Core update manager. attachBaseContext sets the font scale. onCreate then sets the theme,
 * loads the light or dark theme JSON, colours the status bar, and creates and registers the update
 * manager, which onDestroy unregisters. checkForAppUpdate does nothing while a stored record is
 * under three days old, and otherwise starts a flexible update flow. onActivityResult then writes
 * a fresh record and shows a toast for the outcome. The list, sheet and book callbacks have empty
 * bodies here.
 */
package appupdate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import app.content2.ContentModel
import app.content2.UpdateRecord
import app.events.ListCallbacks
import app.media.StringUtils
import app.media.hideSystemBars
import app.media.isDarkMode
import app.media.setLightStatusBar
import app.media.setStatusBarColor2
import app.media.showToast
import app.model2.CategoryItem
import app.model2.SectionItem
import app.rental.ui.MarkRentedAction
import app.rental.ui.WaitingListAction
import app.rental.ui.WaitingListedAction
import app.session.SessionPrefs
import app.util.text.ThemeLoader
import com.telvatix.elibrary.android.R
import app.events.CreatorCallbacks
import app.host.HostActivity
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType

abstract class BaseActivity : HostActivity(), InstallStateUpdatedListener, CreatorCallbacks, ListCallbacks {
    /**
     * Both overrides return this activity itself, so readers of either property get the same
     * instance.
     */
    override val selectionState:BaseActivity get() = this
    override val hostActivity:BaseActivity get() = this
    private val updateCallbacks = ArrayList<Any>()
    /**
     * Assigned in onCreate, and read by checkForAppUpdate and onDestroy, so those must run after
     * onCreate or the lateinit access throws.
     */
    lateinit var appUpdateMgr: AppUpdateManager
    /**
     * Stays 0 until checkForAppUpdate sets it, and onActivityResult stores an update record only
     * when it is above 0.
     */
    var updateCode:Int = 0
    var navigationColor:Int = Color.GRAY

    override fun selectBook(book: ContentModel) {
    }

    override fun clearSelection() {
    }


    override fun loadItems(skippedPages: Int, callback: (List<Parcelable>?) -> Unit) {
    }

    override fun onListRefresh(title: String, message: String, onLoaded: ((List<Nothing>) -> Unit)?) {
    }

    override fun runDelayed(delayMs: Long, callback: (List<Nothing>?) -> Unit) {
    }

    override fun reload() {
    }

    override fun onMoreClick() {
    }

    override fun refresh() {
    }

    override fun showSheet(item: CategoryItem) {
    }

    override fun hideSheet(item: CategoryItem) {
    }

    override fun onBack() {
    }

    /**
     * The activity is registered as install listener in onCreate, but install state changes are
     * ignored here.
     */
    override fun onStateUpdate(change: InstallState) {
    }

    override fun openLink(book: ContentModel, action: WaitingListAction) {
    }

    override fun openDialog(book: ContentModel, action: MarkRentedAction) {
    }


    override fun openBookOptions(book: ContentModel, action: WaitingListedAction) {
    }


    override fun notifyItem(index: Int, param: (List<Parcelable>?) -> Unit) {
    }

    override fun loadCover(view: ImageView) {
    }

    override fun <T> showDialog(item: SectionItem<T>) {
    }


    override fun stop() {
    }


    override fun shareBook(book: ContentModel?, list: List<String>?, view: View?) {
    }

    override fun dismiss() {
    }

    override fun removeBook(book: ContentModel) {
    }

    override fun attachBaseContext(newBase: Context?) {
        val config = newBase?.resources?.configuration

        if (config != null) {
            // A missing preference reads as 0f, and takeIf drops any value not above 0. So 1.3 is
            // kept, while 0 or -2 falls back to 1f.
            val fontScale:Float? = SessionPrefs.prefs.getFloat("pref_app_text_size_multiplier", 0f).takeIf { it > 0f }

            config.fontScale = fontScale ?: 1f
        }

        // Runs after the font scale is written, so the context attached here already carries it.
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so it is in place before the activity sets up its
        // window.
        setTheme(R.style.AppThemeFullScreen)
        super.onCreate(savedInstanceState)

        if (isDarkMode()) {
            // If ThemeLoader.load throws, the error is only printed and the bar call after it is
            // skipped. onStart applies the bar mode again.
            try {
                val json = SessionPrefs.getPref("pref_dark_theme_json")
                ThemeLoader.load(json)
                this.hideSystemBars()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else {
            try {
                val json = SessionPrefs.getPref("pref_normal_theme_json")
                ThemeLoader.load(json)
                this.setLightStatusBar()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        // -1 replaces the initial gray when the navigation colour preference is missing or does
        // not parse.
        navigationColor = StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_navigation")) ?: -1
        // The remaining theme colors are parsed but not kept
        StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_background"))
        StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_primary"))
        StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_disable"))

        this.setStatusBarColor2(navigationColor)

        // The update manager is created once per process and shared; the application context is
        // preferred so it does not keep this activity alive.
        val manager = AppUpdateManagerFactory.create(applicationContext ?: this)
        appUpdateMgr = manager
        // Registration pairs with unregisterListener in onDestroy.
        manager.registerListener(this)
    }

    fun checkForAppUpdate() {
        // Marks that a check ran in this instance, which lets onActivityResult record the result.
        updateCode = 196
        // An empty or unparseable stored record yields null, which turns off the three-day wait.
        val updateMap = try {
            SessionPrefs.getPref("notify-app-update-timestamp").takeIf { it.isNotEmpty() }?.let { json ->
                com.google.gson.Gson().fromJson(json, UpdateRecord::class.java)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }

        val timestamp = System.currentTimeMillis()
        val elapsedDays = 3L

        // Three days is 259,200,000 ms. With a record saved at time T, a call at T plus 2 days
        // returns here, and one at T plus 3 days goes on to query for an update.
        if (updateMap != null && timestamp < updateMap.timestamp + elapsedDays * 86400000L) {
            return
        }

        val manager = appUpdateMgr
        val task = manager.appUpdateInfo
        // Only success is listened for, so a failed info request ends the check with no effect.
        task.addOnSuccessListener { info ->
            if (info.updateAvailability() == 2) {
                // Flexible is tried first. When only immediate is allowed, the code just logs and
                // starts no flow.
                if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                    try {
                        // This request code is the one onActivityResult matches to record the
                        // outcome.
                        manager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, this@BaseActivity, INSTALL_UPDATE_REQ_CODE)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                } else if (info.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
                    Log.d("update", "-> immediate")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        appUpdateMgr.unregisterListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Applies the bar mode each time the activity becomes visible, which also covers the case
        // where onCreate skipped it.
        when {
            isDarkMode() -> this.hideSystemBars()
            else -> this.setLightStatusBar()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            INSTALL_UPDATE_REQ_CODE -> {
                val code = updateCode
                // A result that arrives before any check in this instance leaves updateCode at 0
                // and is ignored.
                if (code > 0) {
                    try {
                        // The record is saved for every result code, so declining the update also
                        // starts the three-day wait.
                        val json = com.google.gson.Gson().toJson(UpdateRecord(System.currentTimeMillis(), code))
                        SessionPrefs.putPref("notify-app-update-timestamp", json)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                    // Result codes other than these two show no toast.
                    when (resultCode) {
                        RESULT_OK -> this.showToast(null, R.string.txt_app_updating, Toast.LENGTH_LONG)
                        RESULT_IN_APP_UPDATE_FAILED -> this.showToast(null, R.string.txt_app_update_failed, Toast.LENGTH_LONG)
                    }
                }
            }
            else -> {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    private companion object {
        private const val INSTALL_UPDATE_REQ_CODE = 369
        private const val RESULT_IN_APP_UPDATE_FAILED = 1
    }
}
