/*
 * Runs an EPUB reader screen on top of Readium's R2EpubActivity. onCreate binds the settings-panel
 * views and starts the shared local publication server, loading styles, scripts and fonts into it.
 * onStart restores the saved position and look, and onStop saves them. Navigation callbacks
 * (locationDidChange, setScrollProgress, onPageChanged, onResourceLoaded) write the shared
 * progress fields that the progress text, page seek bar and bookmark icon read. A jump to another
 * resource records pendingAnchor, the jump flags and pageStep, and the load callbacks use these to
 * scroll once the target has loaded. An idle timer on handler, restarted by touches and
 * navigation, asks whether the user is still reading and closes the reader if nobody answers.
 */
package com.melnetec.ebookreader.epub

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import audio.PlaybackSpeed
import app.reader.bookmark.EpubBookmarkViewModel
import app.reader.bookmark.EpubBookmarkViewModelFactory
import app.reader.bookmark.deleteBookmark
import app.reader.bookmark.insertBookmark
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import com.warkiz.widget.IndicatorSeekBar
import app.library.details.PlayerActionClickListener
import app.library.details.BookActionClickListener
import app.banner.OptionClickListener
import epub.fonts.FontFamilyFragment
import epub.fonts.loading
import app.reading2.EpubBookmark
import app.reading2.Reading
import app.reader2.ScopeHolder
import org.readium.r2.navigator.epub.R2EpubActivity
import model.publication.RangeProperty
import model.publication.SelectionProperty
import model.publication.ToggleProperty
import org.readium.r2.streamer.server.AbstractServer
import org.readium.r2.streamer.server.Server
import norrovan.ActivityActionClickListener
import epub.reader.BackPressClickListener
import epub.reader.BookmarkAddedHandler
import reader.BookmarkListHandler
import epub.reader.BookmarkRemovedHandler
import epub.reader.DialogConfirmClickListener
import reader.DetectionTimeoutRunnable
import epub.reader.FontSizeChangeHandler
import epub.reader.FootnoteDialogTask
import epub.reader.LineHeightChangeHandler
import epub.reader.ReaderSettings
import epub.reader.ScrollProgressHandler
import epub.reader.ServerState
import epub.reader.ThemeRadioListener
import epub.reader.HrefNavigationRunnable
import app.extensions.getCurrentFragment
import app.extensions.getBooleanPref
import app.extensions.showStartupPopup
import app.extensions.hideMenu
import app.category.ClickRouter
import app.library.details.ReadingModeClickListener
import app.library.details.PagingToggleClickListener
import app.library.details.MultiClickListener
import app.ui2.ClickHandler
import app.ui2.ClickDispatcher
import app.ui2.MenuClickListener
import com.melnetec.ebookreader.database.ReadingPositionDatabase
import app.extensions.ShowMenu
import app.extensions.keyEventHandlerJob
import app.extensions.SaveReadingPosition
import app.reading3.LayoutMode
import app.reading3.Orientation
import seekbar.SeekChangeListener
import reader.toc.TocAndBookmarksFragment
import app.tts.TextToSpeechViewModel
import app.tts.TtsBottomSheet
import app.tts.TtsEventListener
import app.tts.TtsPlayer
import app.tts.ViewModelFactory
import app.media.hideSystemBars as applyDarkStatusBar
import app.media.setLightStatusBar as applyLightStatusBar
import app.media.setStatusBarColor2 as applyStatusBarColor
import ui.enforceSingleReaderInstance
import app.media.showToast
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Scanner
import java.util.logging.Level
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * The activity is also the listener for the font picker, the contents-and-bookmarks panel, the
 * text-to-speech sheet and the navigator's scope callback, so each of those calls back into the
 * methods below.
 */
class EpubActivity : R2EpubActivity(), ScopeHolder, FontFamilyFragment.FontFamilyListener, TocAndBookmarksFragment.TocAndBookmarksListener, TtsEventListener {

    var bookmarkUnused = false
    // Whether the advanced menu is shown
    var bookAdvanceMenu = false
    /**
     * Read from the "book-four-theme" extra. When false, onCreate hides the sepia and blue theme
     * buttons, so only light and dark can be picked.
     */
    var fourThemeBook = false
    /**
     * Read from the "publicationFileName" extra, which defaults to "" when the key is absent. It
     * keys the bookmark view model, the TTS bookId and the TTS audio names. prepareTtsAudio
     * asserts that it is non-null.
     */
    var publicationFileName : String? = null
    /**
     * Chooses the idle path in scheduleHide: false runs idleTimeoutFn after timeoutDelay, and true
     * posts DetectionTimeoutRunnable after longDelay.
     */
    var checkDetectionEpub = false
    /**
     * A colour string parsed with Color.parseColor for the idle dialog's buttons. It defaults to
     * "#000000" when the extra is absent.
     */
    var primaryColor : String? = null
    /**
     * True while the idle dialog is up. afkTimeoutFn closes the reader only while it is true,
     * continueAfkBtnFn clears it, and onResume does not restart the idle timer while it is set.
     */
    var dialogShown = false
    var footnoteDialog: AlertDialog? = null
    /**
     * Removed again by onBackRequested, and by onFontSelected once a font is chosen.
     */
    var fontFamilyFragment: FontFamilyFragment? = null
    /**
     * Set by btnTocFn. It is removed through closeTocFragment or onTocClosed, and
     * onBookmarkDeleted reloads it.
     */
    var tocFragment: TocAndBookmarksFragment? = null
    /**
     * Expiry time in seconds since the epoch, from the "expire-date" extra. checkTimeLimit
     * compares it with currentTimeMillis / 1000, so the default of 0 closes the reader on the
     * first check.
     */
    var expireDate : Long = 0
    /**
     * Start of the current session in epoch seconds. onResume sets it when it is 0, onStop hands
     * it to SaveReadingPosition and then resets it to 0.
     */
    var sessionStart: Long = 0
    /**
     * Toast for the start of the book. onPageChanged cancels it once progressValue leaves 0, and
     * toast2 holds the end-of-book notice.
     */
    var toast: Toast? = null
    var toast2: Toast? = null
    var fontSizeValue = 0f
    /**
     * Carried across recreation through onSaveInstanceState and onRestoreInstanceState, and also
     * read back in onCreate.
     */
    var languageNotSupported: String? = null
    var progressValue2 = 0f
    /**
     * A one-shot request: scrollToTop does nothing unless this is true, and it clears the flag
     * before scrolling.
     */
    var scrollToTopPending = false
    /**
     * Rounded percent computed by updateProgressText. refreshBookmarks reuses it, so it must be
     * current before the bookmark icon is refreshed.
     */
    var progressPercent = 0
    var alertDialog: AlertDialog? = null

    /**
     * The view fields below are bound by findViewById in onCreate. They are nullable and always
     * used through ?., so an id absent from the layout leaves that control inert instead of
     * crashing.
     */
    var radioTheme: RadioGroup? = null
    var radioLight: RadioButton? = null
    var radioSepia: RadioButton? = null
    var radioBlue: RadioButton? = null
    var radioDark: RadioButton? = null
    var btnDecreaseLineHeight: ImageButton? = null
    var btnIncreaseLineHeight: ImageButton? = null
    var btnDecreasePageMargin: ImageButton? = null
    var btnIncreasePageMargin: ImageButton? = null
    var btnChapterBegin: ImageButton? = null
    var btnChapterEnd: ImageButton? = null
    var btnScrolling: ImageButton? = null
    var btnPaging: ImageButton? = null
    var btnAlignLeft: ImageButton? = null
    var btnAlignCenter: ImageButton? = null
    /**
     * In paged mode its range is 1..pagesTotal with at most 50 ticks; in scroll mode it is 1..100
     * percent with no ticks. Its listener is ScrollProgressHandler.
     */
    var seekBarPageIndex: IndicatorSeekBar? = null
    /**
     * Steps 1..6. onCreate maps the fontSize property onto it as (current - 40) / 40, and onStart
     * clamps the saved size onto the same steps.
     */
    var seekBarFontSize: IndicatorSeekBar? = null
    /**
     * onStart clamps the saved line height onto positions 1..8.
     */
    var seekBarLineHeight: IndicatorSeekBar? = null
    var txtDecreaseFontSize: TextView? = null
    var txtIncreaseFontSize: TextView? = null
    var imgDecreaseLineHeight: ImageView? = null
    var imgIncreaseLineHeight: ImageView? = null
    var txtReadingProgress: TextView? = null
    var bookmarkIcon: ImageView? = null
    var btnBack: ImageView? = null
    var btnPrevious: Button? = null
    var btnNext: Button? = null
    var btnFont: Button? = null
    var btnBackward: ImageButton? = null
    var btnForward: ImageButton? = null
    var btnToc: ImageButton? = null
    var btnTts: ImageButton? = null
    var settingChapter: LinearLayout? = null
    var settingMargin: LinearLayout? = null
    var bottomSheet: LinearLayout? = null
    var frameModal: FrameLayout? = null
    /**
     * Hosts the fragments added by showFragment, which makes it visible. onTtsClose hides it.
     */
    var container: FrameLayout? = null
    var topBar: RelativeLayout? = null
    var fontSizeContainer: RelativeLayout? = null
    var lineHeightContainer: RelativeLayout? = null
    var seekBarContainer: RelativeLayout? = null
    var directionGroup: LinearLayout? = null
    var tocContainer: LinearLayout? = null
    var alignContainer: LinearLayout? = null
    /** Set once a display setting is changed from the settings panel (the left-align button, ClickHandler kind 6; the scroll and paging buttons). */
    @JvmField
    var settingsChanged = false
    /** The alignment button picked last from the panel (ClickHandler kind 6 stores 0). */
    @JvmField
    var selectedAlign = 0
    /**
     * Root background that every theme method repaints.
     */
    var constraint: FrameLayout? = null

    /**
     * From the "startup-popup-image" extra. onStart shows the startup popup once, then clears this
     * so a later onStart does not show it again.
     */
    var dialogFlag = false
    /**
     * Assigned in onCreate. bookmarkFn, updateBookmarkIcon and onBookmarkDeleted read it, so these
     * must not run before onCreate has reached that point.
     */
    lateinit var epubBookmarkVm: EpubBookmarkViewModel
    /**
     * Created near the end of onCreate. The TTS callbacks and onDestroy call into it.
     */
    lateinit var speaker: TtsPlayer
    lateinit var ttsVm: TextToSpeechViewModel
    var ttsSheet: TtsBottomSheet? = null
    /**
     * Assigned early in onCreate, before anything calls isScrollMode. Theme, mode, font, margin
     * and line-height changes all go through it, and it saves them and pushes them to the web
     * views.
     */
    lateinit var epubSettings: ReaderSettings

    /**
     * Created on the main thread in field initialisation, so it posts to the main looper. It
     * carries only idle-timer callbacks, because clearHandler removes everything queued on it.
     */
    private val handler = Handler()

    /**
     * 20000 * 60 * 3 = 3,600,000 ms, which is one hour of no touch or navigation before
     * idleTimeoutFn asks whether the user is still reading.
     */
    private val timeoutDelay = 20000 * 60 * 3
    /**
     * 20,000 ms, which idleTimeoutFn passes to showTimeDetectionDialog as the time to answer
     * before the reader closes.
     */
    private val shortDelay = 20000
    /**
     * 20000 * 90 = 1,800,000 ms, which is thirty minutes before DetectionTimeoutRunnable runs when
     * checkDetectionEpub is set.
     */
    private val longDelay = 20000 * 90
    private val pageDelay = 20000
    /**
     * Tracks the menus. toggleSomething hides them when this is true and shows them when it is
     * false, then flips it. showFragment hides the menus only while it is true.
     */
    private var sessionTimer = true
    /**
     * onBookmarkSelected stores a bookmark's progression here before switching to another
     * resource. It starts at -1.
     */
    var scaleFactor = -1f
    // The web view's horizontal scroll when the page snap was last checked, and the sub-unit
    // offset that adjustPageSnapping applies (checkSnapPageOffset).
    var lastScrollLeft = 0f
    var scrollFactor = 0f
    /** Paged (not scrolled) reading, as the hardware keys see it. */
    val isPaged: Boolean
        get() = !epubSettings.isScrollMode()
    /** The F2 and F5 keys restart the idle timer, as a touch does. */
    val keyHandler = KeyHandler()

    /**
     * reset clears every pending idle callback before posting a new one, so a key press leaves
     * exactly one idle timer queued.
     */
    inner class KeyHandler {
        fun reset() {
            clearHandler()
            scheduleHide()
        }
    }
    /**
     * Set when a contents jump goes to the previous resource. locationDidChange scrolls that
     * resource back to 0 while it is set, and setScrollProgress clears it at progression 0 and
     * scrolls to pendingAnchor.
     */
    var pendingPreviousJump = false
    /**
     * Starts true, so the first locationDidChange that carries a progression clears it and applies
     * pendingAnchor; a null anchor scrolls to the start. onTocItemSelected sets it again for a
     * jump to the next resource.
     */
    var pendingNextJump = true
    /**
     * onResourceLoaded counts loads here and acts when the count equals pageStep.
     * onTocItemSelected and onStart set pageStep to the number of loads a jump produces: 2 near
     * the ends, 3 elsewhere.
     */
    var pageLoadCount = 0
    var pageStep = 2
    /**
     * 1-based page within the current resource in paged mode. pagesTotal is that resource's page
     * count, and currentPage == pagesTotal marks the last page.
     */
    var currentPage = 0
    var pagesTotal = 0
    /**
     * Reading position in the current resource. Every writer passes its value through j6_2.l, and
     * readers multiply it by 100 to get a percent.
     */
    var progressValue: Float = 0f
    /**
     * End of the current page on the same scale as progressValue. It is the upper bound when
     * deciding whether a bookmark lies on this page.
     */
    var pageEndProgress: Float = 0f
    /**
     * While true, onPageChanged leaves the seek bar's progress alone, so a drag in progress is not
     * overwritten.
     */
    var isSeeking = false
    /**
     * While true, setScrollProgress returns at once and changes nothing.
     */
    var ignoreProgression = false
    /**
     * Id of the element to show after a jump: the text after '#' in a contents href.
     * scrollToAnchor clears it as soon as it starts.
     */
    var pendingAnchor: String? = null

    /**
     * Name of the last theme method applied. showTimeDetectionDialog picks its colours from it,
     * and any other value, including the initial "", gets the light colours.
     */
    var currentTheme = ""
    /**
     * Colours as ARGB ints that applyColors overwrites. panelColor tints the settings panels,
     * bookmarkColor tints the bookmark icon, and backgroundColor tints the active centre-align
     * icon.
     */
    var panelColor = -3355444
    var bookmarkColor = -16777216
    var backgroundColor = -1

    /**
     * Font names from resources. A name's index is the fontFamily selection index, and
     * onFontSelected turns fontOverride on only for indexes above 0.
     */
    val fonts: Array<out String> by lazy {
        resources.getStringArray(R.array.epub_fonts)
    }
    /**
     * Passed to ReaderSettings as the alignment choices.
     */
    private val textAlignment: Array<out String> by lazy {
        resources.getStringArray(R.array.epub_text_alignment)
    }
    /**
     * Falls back to Locale.US.language, "en", when publication.r.q is empty.
     */
    private val languageCode: String by lazy {
        // The metadata's first language, handed once to the TTS view model in onCreate.
        publication.metadata.languages.firstOrNull() ?: Locale.US.language
    }
    /**
     * Address of this book on the loopback server, with the port taken from ServerState. Being
     * lazy, it is fixed on first read, which is in onCreate.
     */
    val baseUrl: String by lazy {
        "http://127.0.0.1:${ServerState.publicationPort}/${epubName}"
    }

    companion object {
        const val NO_INDEX = 0
        const val DEFAULT_STATE = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_FLAGS = 0
        const val INITIAL_STATE = 0
        const val INIT_FLAG = 0
        const val NO_FLAGS = 0
        // The reader that is open now, and a flag that each opening reader clears.
        var X: EpubActivity? = null
        var S = false
    }

    /**
     * A scope change is handled exactly like a location change.
     */
    override fun setScope(scope: model.publication.AlternateLink) = locationDidChange(scope)

    /**
     * After the navigator's own toggle, the custom top and bottom menus are shown or hidden as
     * well.
     */
    override fun toggleActionBar() {
        super.toggleActionBar()
        toggleSomething()
    }

    /**
     * Pauses the media only if it is playing. It always marks the view model paused, so the next
     * onTtsPlay resumes the same audio instead of starting a new utterance.
     */
    override fun onTtsPause() {
        val player = speaker
        if (player.mediaPlayer?.isPlaying == true) {
            player.mediaPlayer?.pause()
            player.ttsVm.setSpeaking(false)
        }
        ttsVm.setPaused(true)
    }

    /**
     * Counts resource loads after a jump and acts only on the pageStep-th one. With pageStep 3,
     * loads 1 and 2 only re-run scrollToTop in scroll mode and return. Load 3 scrolls to
     * pendingAnchor, or with no anchor runs EpubPageLoadedCoroutine 800 ms later on the main
     * thread, then calls scrollToTop. A fourth load wraps to 4 % 3 = 1 and the cycle restarts.
     */
    override fun onResourceLoaded() {
        // Footnote markup is refreshed on every load, before the count is checked.
        getFootnotes()
        val count = pageLoadCount + 1
        pageLoadCount = count
        val expected = pageStep
        if (count > expected) {
            pageLoadCount = count % expected
        }
        if (pageLoadCount != expected) {
            if (epubSettings.isScrollMode()) {
                scrollToTop()
            }
            return
        }
        val anchor = pendingAnchor
        if (anchor != null) {
            scrollToAnchor(anchor)
        } else {
            CoroutineScope(Dispatchers.IO).launch {
                delay(800)
                withContext(Dispatchers.Main) {
                    EpubPageLoadedCoroutine(this@EpubActivity)(this)
                }
            }
        }
        // This runs after both branches, but it has an effect only while scrollToTopPending is
        // set.
        scrollToTop()
    }

    /**
     * loading is given a callback that removes tocFragment when it runs, so the fragment is taken
     * off only after its own loading step has finished.
     */
    fun closeTocFragment() {
        val fragment = tocFragment
        fragment?.loading {
            supportFragmentManager.beginTransaction().remove(tocFragment!!).commit()
        }
    }

    /**
     * A progression of exactly 1.0 while pendingPreviousJump is set means the previous resource
     * opened at its end, so it is scrolled back to 0. The flag stays set until setScrollProgress
     * sees progression 0. Otherwise the first call after pendingNextJump applies the anchor. Every
     * call restarts the idle timer and refreshes footnotes.
     */
    override fun locationDidChange(locator: model.publication.AlternateLink) {
        val progression = locator.locations?.progression
        if (progression != null) {
            progressValue = j6_2.l(progression.toFloat())
            if (progressValue == 1.0f && pendingPreviousJump) {
                scrollToProgression(0.0f)
            } else if (pendingNextJump) {
                pendingNextJump = false
                scrollToAnchor(pendingAnchor)
            }
        }
        clearHandler()
        scheduleHide()
        getFootnotes()
    }

    /**
     * In scroll mode the settings scroll to the start. In paged mode the current page fragment's
     * web view jumps to page 0, and any cast or lookup failure is only logged.
     */
    fun scrollToTop() {
        if (scrollToTopPending) {
            scrollToTopPending = false
            if (epubSettings.isScrollMode()) {
                epubSettings.scrollToStart2()
            } else {
                try {
                    val adapter = epubSettings.resourcePager.adapter as? org.readium.r2.navigator.pager.R2PagerAdapter
                    if (adapter != null) {
                        val fragment = adapter.currentFragment
                        if (fragment != null && fragment is org.readium.r2.navigator.pager.R2EpubPageFragment) {
                            fragment.webView.setCurrentItem(0, false)
                        }
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The request proceeds only when audio for the current utterance id is already synthesized.
     * Otherwise the view model and sheet switch to loading and the request is left waiting.
     */
    override fun onTtsPlayRequest(request: TtsPlayer.PlayRequest) {
        val fileName = ttsVm.currentBook
        if (if (fileName != null) with(ttsVm) { fileName.isSynthesized() } else false) {
            request.proceed()
        } else {
            ttsVm.setLoading(true)
            ttsSheet?.showLoadingControls()
        }
    }

    /**
     * Matches only top-level contents entries whose href equals the current resource's href
     * exactly. An entry such as "ch1.xhtml#s2" does not match "ch1.xhtml", and no match returns
     * "-".
     */
    fun currentChapterTitle(): String {
        try {
            val link = publication.tableOfContents.firstOrNull { it.href == currentHref() }
            val title = link?.title
            if (title != null) {
                return title
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return "-"
    }

    /**
     * Looks up the reading-order link at the pager's current index. An out-of-range index or any
     * other failure is logged and gives null.
     */
    fun currentHref(): String? {
        return try {
            publication.readingOrder[resourcePager.currentItem].href
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Waits 500 ms so the page can settle before calling its showFootnote() script. lifecycleScope
     * cancels the wait when the activity is destroyed.
     */
    fun getFootnotes() {
        try {
            lifecycleScope.launch {
                delay(500)
                getCurrentFragment()?.webView?.runJavaScript("showFootnote()") { }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Asks the page script for the anchor's position and accepts only a number in 0..1. For
     * example "0.42" scrolls to 0.42, while a non-number or a value outside the range scrolls to
     * the start. pendingAnchor is cleared at once, before the script answers.
     */
    fun scrollToAnchor(anchor: String?) {
        if (!anchor.isNullOrEmpty()) {
            // Reset before the asynchronous answer, so the progress text reads the start until the
            // scroll lands.
            progressValue = 0.0f
            getCurrentFragment()?.webView?.runJavaScript("findElementIdPosition('$anchor')") { expectPos ->
                val position = expectPos.toFloatOrNull()
                if (position != null && position.toDouble() in 0.0..1.0) {
                    scrollToProgression(position)
                } else {
                    scrollToProgression(0.0f)
                }
            }
        } else {
            scrollToProgression(0.0f)
        }
        pendingAnchor = null
    }

    /**
     * Builds the audio name from the file name, the chapter index padded to 3 digits and sentence
     * 0 padded to 4. For "book" and chapter 7 that is "tts_book-007-0000". Existing audio plays
     * only if autoPlay is set; otherwise the sentence is sent for synthesis.
     */
    fun prepareTtsAudio(chapterIndex: Int, autoPlay: Boolean) {
        val fileName = publicationFileName!!
        val audioName = "tts_" + fileName + "-" + chapterIndex.toString().padStart(3, '0') + "-" + 0.toString().padStart(4, '0')
        ttsVm.currentBook = audioName
        if (with(ttsVm) { audioName.isSynthesized() }) {
            if (autoPlay) {
                speaker.startPlayback()
            }
        } else {
            val name = ttsVm.currentBook!!
            ttsVm.speakSentence(name, true)
        }
    }

    /**
     * In paged mode, the first resource at progress 0 shows the book-start toast and the last page
     * of the last resource shows the book-end toast. On the main thread, scroll mode then puts the
     * percent on a 1..100 seek bar, while paged mode finishes a previous-resource jump once
     * progression reaches 0. The idle timer restarts every time.
     */
    override fun setScrollProgress(progression: Double) {
        if (ignoreProgression) {
            return
        }
        if (!epubSettings.isScrollMode()) {
            if (resourcePager.currentItem == 0 && progressValue == 0.0f) {
                CoroutineScope(Dispatchers.Main).launch { notifyBookStart() }
            } else if (resourcePager.currentItem == publication.readingOrder.size - 1 && currentPage == pagesTotal) {
                CoroutineScope(Dispatchers.Main).launch { notifyBookEnd() }
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            val scrollMode = epubSettings.isScrollMode()
            if (scrollMode) {
                seekBarPageIndex?.let {
                    it.setTickCount(0)
                    it.setMin(1.0f)
                    it.setMax(100.0f)
                    progressValue = j6_2.l(progression.toFloat())
                    it.setProgress(progressValue * 100)
                    updateProgressText()
                }
            } else if (pendingPreviousJump && progression == 0.0) {
                pendingPreviousJump = false
                scrollToAnchor(pendingAnchor)
            }
        }
        clearHandler()
        scheduleHide()
        getFootnotes()
    }

    /**
     * Adds the fragment to the container. If the menus are shown they are hidden first, and then
     * the container is made visible.
     */
    fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().add(R.id.container, fragment).commit()
        if (sessionTimer) {
            toggleSomething()
        }
        container?.visibility = View.VISIBLE
    }

    /**
     * A null token removes every callback and message on handler, which covers both the idle
     * dialog and the detection runnable.
     */
    fun clearHandler() {
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * For "ch3.xhtml#sec2", the anchor is "sec2"; with more than one '#', only the part up to the
     * next '#' is kept, and no '#' gives null. The current resource is first scrolled to its
     * start. A target inside the current resource only scrolls to the anchor. Otherwise the
     * matching resource is opened and the anchor is left in pendingAnchor for the load callbacks.
     */
    override fun onTocItemSelected(href: String) {
        val anchor = if (href.contains("#")) {
            href.substring(href.indexOf("#") + 1).split("#").firstOrNull()
        } else {
            null
        }
        progressValue = 0.0f
        scrollToProgression(0.0f)
        val isCurrentResource = if (currentHref() != null) {
            val current = currentHref()!!
            // Prefix match: "text/ch1.xhtml#a" counts as the current resource when that resource
            // is "text/ch1.xhtml".
            href.startsWith(current)
        } else {
            false
        }
        if (!isCurrentResource) {
            progressValue = 0.0f
            // Walks publication.readingOrder and stops at the first link that has no href.
            for ((index, link) in publication.readingOrder.withIndex()) {
                val linkHref = link.href ?: break
                if (href.startsWith(linkHref)) {
                    pendingAnchor = anchor
                    // Stays 3 if the try below throws, so a failed count still expects three
                    // loads.
                    var step = 3
                    if (index == resourcePager.currentItem - 1) {
                        pendingPreviousJump = true
                        // Step back one resource through the navigator's own coroutine
                        goBackward(false)
                    } else if (index == resourcePager.currentItem + 1) {
                        pendingNextJump = true
                        // Step forward one resource through the navigator's own coroutine
                        goForward(false)
                    } else {
                        // Resets the counter so onResourceLoaded counts this jump's loads from
                        // zero.
                        pageLoadCount = 0
                        val publication = this.publication
                        val currentItem = resourcePager.currentItem
                        try {
                            // The expected load count depends on the distance. From index 2 to 7
                            // the distance is 5, which gives 3 loads; to 4 the distance is 2,
                            // which gives 2. A target at either end of the reading order needs one
                            // load less, so jumping to 0 from far away gives 2.
                            val distance = Math.abs(index - currentItem)
                            var loads = 2
                            if (distance > 2) {
                                loads = 3
                            }
                            if (index == 0 || index == publication.readingOrder.size - 1) {
                                loads--
                            }
                            step = loads
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                        pageStep = step
                        epubSettings.resourcePager.setCurrentItem(index, false)
                    }
                }
            }
        } else {
            scrollToAnchor(anchor)
        }
        // Every path, same resource or not, ends by closing the contents panel.
        closeTocFragment()
    }

    /**
     * Values outside 0..1, and NaN, are ignored. In paged mode the page script reports the
     * chapter's page count and the page is floor(r * total) + 1: r = 0.5 with 9 pages gives
     * floor(4.5) + 1 = 5, so the web view moves to index 4. The seek bar then shows 1..total with
     * at most 50 ticks.
     */
    fun scrollToProgression(r: Float) {
        val value = r.toDouble()
        if (!(0.0 <= value && value <= 1.0)) {
            return
        }
        val webView = getCurrentFragment()?.webView
        if (webView != null) {
            if (epubSettings.isScrollMode()) {
                webView.scrollToPosition(value)
            } else {
                webView.runJavaScript("computeChapterTotalPage()") { result ->
                    try {
                        val total = result.toDouble().roundToInt()
                        pagesTotal = total
                        currentPage = Math.floor((r * total).toDouble()).toFloat().toInt() + 1
                        updateProgressText()
                        webView.setCurrentItem(currentPage - 1, false)
                        seekBarPageIndex?.let {
                            it.setTickCount(if (pagesTotal >= 50) 50 else pagesTotal)
                            it.setMin(1.0f)
                            it.setMax(pagesTotal.toFloat())
                            it.setProgress(currentPage.toFloat())
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Every theme button is reset to its unchecked background and then one is marked. Any id other
     * than sepia, blue or dark marks light.
     */
    fun updateThemeButtons(checkedId: Int) {
        radioLight?.setBackgroundResource(R.drawable.bg_light_theme_uncheck)
        radioSepia?.setBackgroundResource(R.drawable.bg_sepia_theme_uncheck)
        radioBlue?.setBackgroundResource(R.drawable.bg_blue_theme_uncheck)
        radioDark?.setBackgroundResource(R.drawable.bg_dark_theme_uncheck)
        when (checkedId) {
            R.id.radioSepia -> radioSepia?.setBackgroundResource(R.drawable.bg_sepia_theme_checked)
            R.id.radioBlue -> radioBlue?.setBackgroundResource(R.drawable.bg_blue_theme_checked)
            R.id.radioDark -> radioDark?.setBackgroundResource(R.drawable.bg_dark_theme_checked)
            else -> radioLight?.setBackgroundResource(R.drawable.bg_light_theme_checked)
        }
    }

    /**
     * Always returns a new link with null fields and an empty Locator, whatever the reading
     * position.
     */
    override fun currentLocation(): model.publication.AlternateLink? {
        return model.publication.AlternateLink(null, null, null, model.publication.Locator())
    }

    /**
     * Saves appearance index 2, pushes it to all web views, repaints the panels and gives the seek
     * bars the blue drawables. The current mode button and the current alignment button (index 0
     * is centre, as btnAlignCenterFn sets) are tinted with the panel background.
     */
    fun applyBlueTheme() {
        currentTheme = "setThemeBlue"
        val readerSettings = epubSettings
        val appearance = readerSettings.properties.findProperty("appearance") as SelectionProperty
        appearance.selectedIndex = 2
        readerSettings.saveIntProperty(appearance)
        readerSettings.applyToAllWebViews("appearance")
        updateThemeButtons(R.id.radioBlue)
        constraint?.setBackgroundColor(Color.parseColor("#1B2836"))
        val textColor = Color.parseColor("#C8C8C8")
        // The appearance is set before applyColors, which reads epubSettings.getAppearance() to
        // choose the panel colour.
        applyColors(Color.parseColor("#0B1723"), textColor)
        radioBlue?.setBackgroundResource(R.drawable.bg_blue_theme_checked)
        val thumb = ContextCompat.getDrawable(this, R.drawable.seek_thumb_blue)
        val tickMarks = ContextCompat.getDrawable(this, R.drawable.tick_marks_blue)
        seekBarPageIndex?.let {
            it.setThumbDrawable(thumb)
            it.setIndicatorTextColor(textColor)
            it.tickTextsColor(textColor)
            it.invalidate()
        }
        seekBarFontSize?.let {
            it.setThumbDrawable(thumb)
            it.setTickMarksDrawable(tickMarks)
        }
        seekBarLineHeight?.let {
            it.setThumbDrawable(thumb)
            it.setTickMarksDrawable(tickMarks)
        }
        val filter = PorterDuffColorFilter(Color.parseColor("#0B1723"), PorterDuff.Mode.SRC_ATOP)
        if (epubSettings.isScrollMode()) {
            btnScrolling?.drawable?.setColorFilter(filter)
        } else {
            btnPaging?.drawable?.setColorFilter(filter)
        }
        if (epubSettings.getTextAlign() == 0) {
            btnAlignCenter?.drawable?.setColorFilter(filter)
        } else {
            btnAlignLeft?.drawable?.setColorFilter(filter)
        }
        applyDarkStatusBar()
    }

    /**
     * Does nothing on the first resource. Paged mode is switched to scrolling by clicking
     * btnScrolling and restored at the end. The view model is reset to the previous chapter's
     * first sentence, and loading is set only if speech was playing. The href is read before
     * goBackward, while currentItem still points at the old resource.
     */
    override fun onTtsPreviousChapter() {
        val index = resourcePager.currentItem - 1
        if (index < 0) {
            return
        }
        val wasPaging = !epubSettings.isScrollMode()
        if (wasPaging) {
            btnScrolling?.performClick()
        }
        val isPlaying = ttsVm.speaking.value ?: false
        if (isPlaying) {
            ttsSheet?.showLoadingControls()
        } else {
            ttsSheet?.showIdleControls()
        }
        speaker.stopPlayback()
        val vm = ttsVm
        vm.sentenceIndex.value = index
        vm.readingOrderIndex.value = 0
        vm.updateHighlight()
        vm.isCompleted.value = false
        vm.setLoading(isPlaying)
        vm.setPaused(false)
        val href: String? = try {
            val previous = resourcePager.currentItem - 1
            if (previous >= 0) publication.readingOrder[previous].href else null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (href != null) {
            ttsVm.setCurrentHref(href)
        }
        prepareTtsAudio(index, isPlaying)
        goBackward(true)
        scrollToProgression(0.0f)
        ttsVm.volume.value = 0.0f
        if (wasPaging) {
            btnPaging?.performClick()
        }
    }

    /**
     * Same sequence as applyBlueTheme, with appearance index 3, a black page behind the panels and
     * the dark seek-bar drawables.
     */
    fun applyDarkTheme() {
        currentTheme = "setThemeDark"
        val readerSettings = epubSettings
        val appearance = readerSettings.properties.findProperty("appearance") as SelectionProperty
        appearance.selectedIndex = 3
        readerSettings.saveIntProperty(appearance)
        readerSettings.applyToAllWebViews("appearance")
        updateThemeButtons(R.id.radioDark)
        constraint?.setBackgroundColor(Color.BLACK)
        val textColor = Color.parseColor("#EEEEEE")
        applyColors(Color.parseColor("#141414"), textColor)
        val thumb = ContextCompat.getDrawable(this, R.drawable.seek_thumb_dark)
        val tickMarks = ContextCompat.getDrawable(this, R.drawable.tick_marks_dark)
        seekBarPageIndex?.let {
            it.setThumbDrawable(thumb)
            it.setIndicatorTextColor(textColor)
            it.tickTextsColor(textColor)
            it.invalidate()
        }
        seekBarFontSize?.let {
            it.setThumbDrawable(thumb)
            it.setTickMarksDrawable(tickMarks)
        }
        seekBarLineHeight?.let {
            it.setThumbDrawable(thumb)
            it.setTickMarksDrawable(tickMarks)
        }
        val filter = PorterDuffColorFilter(Color.parseColor("#141414"), PorterDuff.Mode.SRC_ATOP)
        if (epubSettings.isScrollMode()) {
            btnScrolling?.drawable?.setColorFilter(filter)
        } else {
            btnPaging?.drawable?.setColorFilter(filter)
        }
        if (epubSettings.getTextAlign() == 0) {
            btnAlignCenter?.drawable?.setColorFilter(filter)
        } else {
            btnAlignLeft?.drawable?.setColorFilter(filter)
        }
        applyDarkStatusBar()
    }

    /**
     * Appearance index 0. Unlike the blue and dark themes, the active mode and alignment icons are
     * tinted with the text colour, not the background.
     */
    fun applyPageTheme() {
        currentTheme = "setThemeLight"
        val readerSettings = epubSettings
        val appearance = readerSettings.properties.findProperty("appearance") as SelectionProperty
        appearance.selectedIndex = 0
        readerSettings.saveIntProperty(appearance)
        readerSettings.applyToAllWebViews("appearance")
        updateThemeButtons(R.id.radioLight)
        constraint?.setBackgroundColor(Color.WHITE)
        val textColor = Color.parseColor("#1D252C")
        applyColors(Color.parseColor("#FFFFFF"), textColor)
        val thumb = ContextCompat.getDrawable(this, R.drawable.seek_thumb_normal)
        val tickMarks = ContextCompat.getDrawable(this, R.drawable.tick_marks_normal)
        seekBarPageIndex?.let {
            it.setThumbDrawable(thumb)
            it.setIndicatorTextColor(textColor)
            it.tickTextsColor(textColor)
            it.invalidate()
        }
        seekBarFontSize?.let {
            it.setThumbDrawable(thumb)
            it.setTickMarksDrawable(tickMarks)
        }
        seekBarLineHeight?.let {
            it.setThumbDrawable(thumb)
            it.setTickMarksDrawable(tickMarks)
        }
        val filter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
        if (epubSettings.isScrollMode()) {
            btnScrolling?.drawable?.setColorFilter(filter)
        } else {
            btnPaging?.drawable?.setColorFilter(filter)
        }
        if (epubSettings.getTextAlign() == 0) {
            btnAlignCenter?.drawable?.setColorFilter(filter)
        } else {
            btnAlignLeft?.drawable?.setColorFilter(filter)
        }
        applyLightStatusBar()
    }

    /**
     * page is 1-based. For page 3 of 10, progressValue is j6_2.l(20.0) from (3 - 1) / 10 * 100,
     * and pageEndProgress is j6_2.l(30.0). Scroll mode shows "0%" here and leaves the real percent
     * to setScrollProgress. The seek bar is resized unless the user is dragging it, then TTS page
     * info, bookmarks, the idle timer and footnotes are refreshed.
     */
    override fun onPageChanged(page: Int, total: Int, url: String) {
        currentPage = page
        pagesTotal = total
        val totalFloat = total.toFloat()
        val percent = 100f
        progressValue = j6_2.l((page - 1) * 1.0f / totalFloat * percent)
        val pageFloat = page.toFloat()
        pageEndProgress = j6_2.l(pageFloat * 1.0f / pagesTotal * percent)
        if (progressValue > 0.0f) {
            toast?.cancel()
            toast = null
        }
        if (epubSettings.isScrollMode()) {
            txtReadingProgress?.text = "0%"
        } else {
            updateProgressText()
        }
        seekBarPageIndex?.let {
            it.setTickCount(if (total >= 50) 50 else total)
            it.setMin(1.0f)
            it.setMax(totalFloat)
            if (!isSeeking) {
                it.setProgress(pageFloat)
            }
        }
        ttsVm.setCurrentPage(publication.metadata.title, currentChapterTitle(), url)
        CoroutineScope(Dispatchers.Main).launch { refreshBookmarks() }
        clearHandler()
        scheduleHide()
        getFootnotes()
    }

    /**
     * Same sequence with appearance index 1 and the sepia colours. As in the light theme, active
     * icons take the text colour.
     */
    fun applySepiaTheme() {
        currentTheme = "setThemeSepia"
        val readerSettings = epubSettings
        val appearance = readerSettings.properties.findProperty("appearance") as SelectionProperty
        appearance.selectedIndex = 1
        readerSettings.saveIntProperty(appearance)
        readerSettings.applyToAllWebViews("appearance")
        updateThemeButtons(R.id.radioSepia)
        constraint?.setBackgroundColor(Color.parseColor("#FFEBC6"))
        val textColor = Color.parseColor("#A98852")
        applyColors(Color.parseColor("#FFEBC6"), textColor)
        radioSepia?.setBackgroundResource(R.drawable.bg_sepia_theme_checked)
        val thumb = ContextCompat.getDrawable(this, R.drawable.seek_thumb_sepia)
        val tickMarks = ContextCompat.getDrawable(this, R.drawable.tick_marks_sepia)
        seekBarPageIndex?.let {
            it.setThumbDrawable(thumb)
            it.setIndicatorTextColor(textColor)
            it.tickTextsColor(textColor)
            it.invalidate()
        }
        seekBarFontSize?.let {
            it.setThumbDrawable(thumb)
            it.setTickMarksDrawable(tickMarks)
        }
        seekBarLineHeight?.let {
            it.setThumbDrawable(thumb)
            it.setTickMarksDrawable(tickMarks)
        }
        val filter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
        if (epubSettings.isScrollMode()) {
            btnScrolling?.drawable?.setColorFilter(filter)
        } else {
            btnPaging?.drawable?.setColorFilter(filter)
        }
        if (epubSettings.getTextAlign() == 0) {
            btnAlignCenter?.drawable?.setColorFilter(filter)
        } else {
            btnAlignLeft?.drawable?.setColorFilter(filter)
        }
        applyLightStatusBar()
    }

    /**
     * The key is always reported as handled at once. keyEventHandlerJob runs later on the main thread
     * and may still pass the event to super. Scroll mode is read before launching, so the handler
     * sees the mode at the moment of the key press.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val isScrollMode = epubSettings.isScrollMode()
        CoroutineScope(Dispatchers.Main).launch {
            keyEventHandlerJob(event, isScrollMode, this@EpubActivity) { super.dispatchKeyEvent(event) }
        }
        return true
    }

    /**
     * Each touch restarts the idle timer and checks the expiry before normal dispatch. An expired
     * book calls finish(), but the touch is still passed on.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        clearHandler()
        scheduleHide()
        checkTimeLimit()
        return super.dispatchTouchEvent(event)
    }

    /**
     * Works only on API 23 and up, and only while audio is playing. The speed goes up by 1 and is
     * capped at 4: 1.0 becomes 2.0, while 4.0 or more uses base 3 and stays 4.0. player.speed then
     * copies the speed actually applied.
     */
    override fun onTtsSpeedUp() {
        val player = speaker
        if (Build.VERSION.SDK_INT >= 23) {
            val mediaPlayer = player.mediaPlayer
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                val speed = mediaPlayer.playbackParams.speed
                val base = if (speed >= 4.0f) 3.0f else speed
                mediaPlayer.playbackParams = mediaPlayer.playbackParams.setSpeed(base + 1.0f)
                player.speed = mediaPlayer.playbackParams.speed
            }
        } else {
            Log.i(player.tag, "-> implement up speed tts on SDK version before M")
        }
    }

    /**
     * Stores the foreground as bookmarkColor and the background as backgroundColor, then tints the
     * bars and icons. The panel colour comes from the saved appearance index, not from the
     * arguments, so the appearance must be saved before this runs.
     */
    fun applyColors(background: Int, foreground: Int) {
        bookmarkColor = foreground
        backgroundColor = background
        val foregroundFilter = PorterDuffColorFilter(foreground, PorterDuff.Mode.SRC_ATOP)
        val backgroundFilter = PorterDuffColorFilter(background, PorterDuff.Mode.SRC_ATOP)
        applyStatusBarColor(background)
        topBar?.setBackgroundColor(background)
        bottomSheet?.background?.setColorFilter(backgroundFilter)
        btnBack?.drawable?.setColorFilter(foregroundFilter)
        bookmarkIcon?.setColorFilter(foregroundFilter)
        btnToc?.drawable?.setColorFilter(foregroundFilter)
        btnTts?.drawable?.setColorFilter(foregroundFilter)
        val mode = PorterDuff.Mode.SRC_ATOP
        panelColor = when (epubSettings.getAppearance()) {
            1 -> Color.parseColor("#FFFFFF")
            2 -> Color.parseColor("#203246")
            3 -> Color.parseColor("#333333")
            else -> Color.parseColor("#F8F8F8")
        }
        fontSizeContainer?.background?.setColorFilter(PorterDuffColorFilter(panelColor, mode))
        lineHeightContainer?.background?.setColorFilter(PorterDuffColorFilter(panelColor, mode))
        seekBarContainer?.background?.setColorFilter(PorterDuffColorFilter(panelColor, mode))
        directionGroup?.background?.setColorFilter(PorterDuffColorFilter(panelColor, mode))
        tocContainer?.background?.setColorFilter(PorterDuffColorFilter(panelColor, mode))
        alignContainer?.background?.setColorFilter(PorterDuffColorFilter(panelColor, mode))
        radioTheme?.background?.setColorFilter(PorterDuffColorFilter(panelColor, mode))
        btnFont?.background?.setColorFilter(PorterDuffColorFilter(panelColor, mode))
        txtDecreaseFontSize?.setTextColor(foreground)
        txtIncreaseFontSize?.setTextColor(foreground)
        imgDecreaseLineHeight?.setColorFilter(foreground)
        imgIncreaseLineHeight?.setColorFilter(foreground)
        txtReadingProgress?.setTextColor(foreground)
        btnFont?.setTextColor(foreground)
    }

    /**
     * percent 0..100 becomes a fraction. Playback jumps to the first sentence whose end share
     * reaches it: with 10 sentences, 35% picks index 3 because 4 / 10 = 0.4 is at least 0.35. That
     * sentence plays if already synthesized, or stays loading. A null or empty list only stops
     * playback and scrolls.
     */
    override fun onTtsSeek(percent: Int) {
        speaker.stopPlayback()
        val position = percent / 100.0f
        scrollToProgression(position)
        val player = speaker
        val sentences = player.ttsVm.getSentences()
        if (sentences != null) {
            val index = (0..sentences.size - 1).firstOrNull { (it + 1).toFloat() / sentences.size >= position }
            if (index != null) {
                player.ttsVm.setLoading(true)
                val vm = player.ttsVm
                vm.readingOrderIndex.value = index
                vm.updateHighlight()
                player.ttsVm.currentBook = player.ttsVm.buildUtteranceId(index)
                val fileName = player.ttsVm.currentBook
                if (if (fileName != null) with(player.ttsVm) { fileName.isSynthesized() } else false) {
                    player.startPlayback()
                    return
                }
                player.ttsVm.setLoading(true)
                return
            }
        }
    }

    /**
     * A paused session resumes the existing media player. Otherwise a new utterance id is built
     * from the current reading-order index and the current href. Audio that is already synthesized
     * starts at once with idle controls, and any other shows the loading controls.
     */
    override fun onTtsPlay() {
        if (ttsVm.paused.value == true) {
            val player = speaker
            val mediaPlayer = player.mediaPlayer
            if (!(mediaPlayer != null && mediaPlayer.isPlaying)) {
                player.mediaPlayer?.start()
                player.ttsVm.setSpeaking(true)
            }
        } else {
            val vm = ttsVm
            val href = currentHref()
            if (href != null) {
                vm.setCurrentHref(href)
            }
            vm.currentBook = vm.buildUtteranceId(vm.getOrderIndex())
            vm.setLoading(true)
            val fileName = ttsVm.currentBook
            if (if (fileName != null) with(ttsVm) { fileName.isSynthesized() } else false) {
                ttsSheet?.showIdleControls()
                speaker.startPlayback()
            } else {
                ttsSheet?.showLoadingControls()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showTimeDetectionDialog(context: Context, durationMillis: Int) {
        val builder = AlertDialog.Builder(context)
        val inflater = LayoutInflater.from(context)
        val seconds = durationMillis / 1000
        builder.setView(inflater.inflate(R.layout.dialog_time_detection, null)).setCancelable(true)
        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCanceledOnTouchOutside(false)
        // The dialog is shown only when no idle dialog is already up and the activity is neither
        // finishing nor destroyed.
        if (!dialogShown) {
            if (isFinishing || isDestroyed) {
                return
            }
            dialog.show()
            dialogShown = true
        }
        val closeButton = dialog.findViewById<Button>(R.id.closeAkfBtn)
        val continueButton: View? = dialog.findViewById<Button>(R.id.continueAfkBtn)
        val askingText = dialog.findViewById<TextView>(R.id.textViewAsking)
        closeButton?.text = "\u0e1b\u0e34\u0e14 (" + seconds + "s)"
        val fullDrawable = ContextCompat.getDrawable(this, R.drawable.btn_popup_full) as GradientDrawable
        val aroundDrawable = ContextCompat.getDrawable(this, R.drawable.btn_popup_around) as GradientDrawable
        primaryColor?.let { fullDrawable.setColor(Color.parseColor(it)) }
        continueButton?.background = fullDrawable
        val buttonColor = primaryColor
        if (buttonColor != null && closeButton != null) {
            closeButton.setTextColor(Color.parseColor(buttonColor))
        }
        primaryColor?.let { aroundDrawable.setStroke(1, Color.parseColor(it)) }
        closeButton?.background = aroundDrawable
        val popupContainer: View? = dialog.findViewById<LinearLayout>(R.id.containerPopupAFK)
        popupContainer?.setBackgroundResource(R.drawable.bg_rounded_20dp)
        if (popupContainer != null) {
            val background = popupContainer.background as? GradientDrawable
            background?.setColor(Color.parseColor("#FFFFFF"))
            when (currentTheme) {
                "setThemeDark" -> {
                    askingText?.setTextColor(Color.parseColor("#EEEEEE"))
                    background?.setColor(Color.parseColor("#141414"))
                }
                "setThemeBlue" -> {
                    askingText?.setTextColor(Color.parseColor("#C8C8C8"))
                    background?.setColor(Color.parseColor("#0B1723"))
                }
                "setThemeSepia" -> {
                    askingText?.setTextColor(Color.parseColor("#A98852"))
                    background?.setColor(Color.parseColor("#FFEBC6"))
                }
                else -> {
                    askingText?.setTextColor(Color.parseColor("#1D252C"))
                    background?.setColor(Color.parseColor("#FFFFFF"))
                }
            }
        }
        closeButton?.setOnClickListener(DialogConfirmClickListener(dialog, this))
        continueButton?.setOnClickListener { continueAfkBtnFn(dialog) }
        var secondsLeft = seconds
        val countdownHandler = Handler()
        countdownHandler.postDelayed(object : Runnable {
            override fun run() {
                if (secondsLeft > 0) {
                    secondsLeft--
                    closeButton?.text = "\u0e1b\u0e34\u0e14 (" + secondsLeft + "s)"
                    countdownHandler.postDelayed(this, 1000L)
                }
            }
        }, 500L)
        // If the user has already pressed continue, dialogShown is false by now and this timeout
        // does nothing.
        Handler().postDelayed({ afkTimeoutFn(dialog) }, durationMillis.toLong())
    }

    /**
     * Both sides are in seconds, so the expiry fires once the wall clock reaches expireDate: the
     * toast is shown and the reader finishes.
     */
    fun checkTimeLimit() {
        val now = System.currentTimeMillis()
        val millisPerSecond = 1000L
        val nowSeconds = now / millisPerSecond
        val expire = expireDate
        if (nowSeconds >= expire) {
            showToast(msg = "\u0e2b\u0e19\u0e31\u0e07\u0e2a\u0e37\u0e2d\u0e2b\u0e21\u0e14\u0e2d\u0e32\u0e22\u0e38\u0e41\u0e25\u0e49\u0e27")
            finish()
        } else {
            val remaining = Math.abs(expire - nowSeconds)
            val secondsPerHour = 3600L
            val hours = remaining / secondsPerHour
            val rest = remaining % secondsPerHour
            val secondsPerMinute = 60L
            val minutes = rest / secondsPerMinute
            val secs = remaining % secondsPerMinute
            SimpleDateFormat("dd MMMM yyyy HH:mm:ss", Locale.getDefault()).format(Date(expireDate * millisPerSecond))
        }
    }

    /** Idle too long: asks whether the user is still reading, with shortDelay to answer. */
    fun idleTimeoutFn() {
        showTimeDetectionDialog(this, shortDelay)
    }

    /** The user goes on reading: the dialog closes and the idle timer starts again. */
    fun continueAfkBtnFn(dialog: AlertDialog) {
        // Cleared before dismissing, so the timeout that showTimeDetectionDialog posted finds it
        // false and does not close the reader.
        dialogShown = false
        dialog.dismiss()
        clearHandler()
        scheduleHide()
    }

    /** No answer in time: the reader closes. */
    fun afkTimeoutFn(dialog: AlertDialog) {
        if (dialogShown) {
            dialog.dismiss()
            finish()
        }
    }

    /**
     * Posts a single callback without clearing first. Each caller runs clearHandler just before
     * this, so timers do not pile up.
     */
    fun scheduleHide() {
        if (!checkDetectionEpub) {
            handler.postDelayed({ idleTimeoutFn() }, timeoutDelay.toLong())
        } else {
            handler.postDelayed(DetectionTimeoutRunnable(this), longDelay.toLong())
        }
    }

    /**
     * Called from page script, not from the UI thread. The id has the form
     * "title/cut/description", so "Note 1/cut/Some text" opens a footnote popup. An id with no
     * separator, or with more than one, is only logged.
     */
    @JavascriptInterface
    override fun highlightActivated(id: String) {
        val parts = id.split("/cut/")
        if (parts.size == 2) {
            showFootnotePopup(parts[0], parts[1])
        } else {
            Log.e("HighlightActivated", "Invalid id format: $id")
        }
    }

    /**
     * An annotation mark's id is taken as an href and followed through tocPage.
     */
    @JavascriptInterface
    override fun highlightAnnotationMarkActivated(id: String) {
        tocPage(id)
    }

    /**
     * Walks the reading order and returns at the first link with no href. A match in the current
     * resource scrolls at once and closes the contents panel. Any other match stores the
     * progression in scaleFactor and switches resource, leaving the panel open.
     */
    override fun onBookmarkSelected(href: String, type: String, progression: Float) {
        for ((index, link) in publication.readingOrder.withIndex()) {
            val linkHref = link.href ?: return
            if (href.startsWith(linkHref)) {
                if (index == resourcePager.currentItem) {
                    epubSettings.scrollToProgression(progression.toDouble())
                    closeTocFragment()
                } else {
                    scaleFactor = progression
                    epubSettings.resourcePager.setCurrentItem(index, false)
                }
            }
        }
    }

    /**
     * bookAdvanceMenu is read at call time. The flag flips at once, while the menu change itself
     * runs later on the main thread.
     */
    fun toggleSomething() {
        if (sessionTimer) {
            val advanceMenu = bookAdvanceMenu
            CoroutineScope(Dispatchers.Main).launch {
                hideMenu(this@EpubActivity, advanceMenu)
            }
        } else {
            CoroutineScope(Dispatchers.Main).launch {
                ShowMenu(this@EpubActivity).run()
            }
        }
        sessionTimer = !sessionTimer
    }

    /** A tap on the reader's overlay shows or hides the menus, as the action bar toggle does. */
    fun frameModalFn() {
        toggleSomething()
    }

    /** Taps on the bottom menu stay there, so they do not reach the reader behind it. */
    fun bottomSheetFn() {
    }

    /** Counterpart of the page-margin increase (ClickRouter kind 2): one step smaller, saved, then applied. */
    fun btnDecreasePageMarginFn() {
        // The property is saved before it is pushed to the web views, so the new margin survives a
        // restart.
        val margins = epubSettings.properties.findProperty("pageMargins") as RangeProperty
        margins.decrement()
        epubSettings.saveFloatProperty(margins)
        epubSettings.applyToAllWebViews("pageMargins")
    }

    /** Counterpart of the chapter-begin button: scrolls the current chapter to its end. */
    fun btnChapterEndFn() {
        epubSettings.scrollToProgression(1.0)
    }

    /** Counterpart of the left alignment (ClickHandler kind 6): centre icon active, textAlign index 0. */
    fun btnAlignCenterFn() {
        val active = ContextCompat.getDrawable(this, R.drawable.ic_align_center_active)
        active?.colorFilter = PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP)
        btnAlignCenter?.setImageDrawable(active)
        btnAlignLeft?.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_align_left))
        val align = epubSettings.properties.findProperty("textAlign") as SelectionProperty
        align.selectedIndex = 0
        epubSettings.saveIntProperty(align)
        epubSettings.applyToAllWebViews("textAlign")
    }

    /** Redraws the alignment row once its buttons have been given new icons (ClickHandler kind 6). */
    fun updateAlignButtons() {
        alignContainer?.invalidate()
    }

    /** One step up on the font-size bar (1..6); FontSizeChangeHandler applies the new size. */
    fun incrementFontSize() {
        seekBarFontSize?.let { if (it.progress < 6) it.setProgress(it.progress + 1f) }
    }

    /** Removes this page's bookmarks (the icon's rule: this chapter, start <= position < page end), or bookmarks the page. */
    fun bookmarkFn() {
        // progressValue 0.20 and pageEndProgress 0.30 give the range 20..29, so a bookmark at 0.25
        // in this chapter is deleted. With none in range, the page is bookmarked instead.
        val start = (progressValue * 100).roundToInt()
        val end = (pageEndProgress * 100).roundToInt()
        val onPage = epubBookmarkVm.bookmarks.value.orEmpty().filter { (it.progression * 100).roundToInt().let { p -> start <= p && p < end } && it.resourceIndex == resourcePager.currentItem.toLong() }
        val index = resourcePager.currentItem
        val link = publication.readingOrder[index]
        // The new bookmark records the book, the resource index, href and type, the chapter title,
        // the page, progressValue and the creation time in ms. The three nulls are left unset.
        val bookmark = EpubBookmark(0, publicationFileName ?: "", epubName, index.toLong(), link.href ?: "", link.type ?: "",
            currentChapterTitle(), currentPage, progressValue, null, null, null, System.currentTimeMillis())
        val vm = epubBookmarkVm
        // The insert or delete runs on IO in the view model's scope, and its result arrives
        // through the insertResult and deleteResult observers set in onCreate.
        vm.viewModelScope.launch(Dispatchers.IO) {
            if (onPage.isEmpty()) vm.insertBookmark(bookmark) else onPage.forEach { vm.deleteBookmark(it) }
        }
    }

    /** Opens the contents and bookmarks panel at the current chapter, in the reader's colours. */
    fun btnTocFn() {
        val fragment = TocAndBookmarksFragment.Factory.newInstance(epubName, publication, currentHref(), epubSettings.getAppearance())
        tocFragment = fragment
        showFragment(fragment)
    }

    /**
     * Hides the shared fragment container, stops audio and clears the utterance id, so the next
     * onTtsPlay builds a new one from the current position.
     */
    override fun onTtsClose() {
        container?.visibility = View.GONE
        speaker.stopPlayback()
        ttsVm.currentBook = null
        ttsVm.setPaused(false)
    }

    /**
     * progressValue 0.456 shows "46%". On the last page in paged mode the string resource is shown
     * instead of a percent, and the bookmark icon is refreshed with the new percent.
     */
    fun updateProgressText() {
        val atLastPage = currentPage == pagesTotal
        val isPaging = !epubSettings.isScrollMode()
        progressPercent = (progressValue * 100).roundToInt()
        txtReadingProgress?.text = if (isPaging && atLastPage) {
            getString(R.string.txt_max_chapter_progress)
        } else {
            "$progressPercent%"
        }
        updateBookmarkIcon(progressPercent)
    }

    /**
     * Paged mode only. A bookmark belongs to this page when it is in this chapter and its rounded
     * percent lies in [percent, pageEnd): with 20 and 30, bookmarks at 20..29 fill the icon. A null
     * list counts as none.
     */
    fun refreshBookmarks() {
        updateBookmarkIcon(progressPercent)
    }

    /**
     * Scroll mode leaves the icon as it is. The filled or outline image is set first, and the
     * bookmarkColor tint is applied after it in both branches.
     */
    fun updateBookmarkIcon(percent: Int) {
        if (!epubSettings.isScrollMode()) {
            val bookmarks: List<EpubBookmark>? = epubBookmarkVm.bookmarks.value
            val hasBookmark: Boolean? = bookmarks?.any {
                val pageEnd = (pageEndProgress * 100).roundToInt()
                val position = (it.progression * 100).roundToInt()
                percent <= position && position < pageEnd && it.resourceIndex == resourcePager.currentItem.toLong()
            }
            if (hasBookmark ?: false) {
                bookmarkIcon?.setImageResource(R.drawable.ic_bookmark_fill)
                val filter = PorterDuffColorFilter(bookmarkColor, PorterDuff.Mode.SRC_ATOP)
                bookmarkIcon?.setColorFilter(filter)
            } else {
                bookmarkIcon?.setImageResource(R.drawable.ic_bookmark_outline)
                val filter = PorterDuffColorFilter(bookmarkColor, PorterDuff.Mode.SRC_ATOP)
                bookmarkIcon?.setColorFilter(filter)
            }
        }
    }

    /**
     * Mirrors onTtsPreviousChapter but does nothing past the last resource. It neither switches
     * the reading mode nor scrolls to the start after goForward.
     */
    override fun onTtsNextChapter() {
        val index = resourcePager.currentItem + 1
        if (index >= publication.readingOrder.size) {
            return
        }
        val isPlaying = ttsVm.speaking.value ?: false
        if (isPlaying) {
            ttsSheet?.showLoadingControls()
        } else {
            ttsSheet?.showIdleControls()
        }
        speaker.stopPlayback()
        val vm = ttsVm
        vm.sentenceIndex.value = index
        vm.readingOrderIndex.value = 0
        vm.updateHighlight()
        vm.isCompleted.value = false
        vm.setLoading(isPlaying)
        vm.setPaused(false)
        val href: String? = try {
            val next = resourcePager.currentItem + 1
            if (next < publication.readingOrder.size) publication.readingOrder[next].href else null
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        if (href != null) {
            ttsVm.setCurrentHref(href)
        }
        prepareTtsAudio(index, isPlaying)
        goForward(true)
        ttsVm.volume.value = 0.0f
    }

    /**
     * Works only on API 23 and up, and only while playing. PlaybackSpeed.decrease chooses the new
     * params, and player.speed copies the speed actually applied.
     */
    override fun onTtsSpeedDown() {
        val player = speaker
        if (Build.VERSION.SDK_INT >= 23) {
            val mediaPlayer = player.mediaPlayer
            if (mediaPlayer != null && mediaPlayer.isPlaying) {
                mediaPlayer.playbackParams = PlaybackSpeed.decrease(mediaPlayer.playbackParams)
                player.speed = mediaPlayer.playbackParams.speed
            }
        } else {
            Log.i(player.tag, "-> implement down speed tts on SDK version before M")
        }
    }

    /**
     * FLAG_SECURE is set before the content is created, so the window is kept out of screenshots
     * and off non-secure displays.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        enforceSingleReaderInstance()
        S = false
        X = this
        supportActionBar?.hide()

        radioTheme = findViewById(R.id.radioTheme)
        radioLight = findViewById(R.id.radioLight)
        radioSepia = findViewById(R.id.radioSepia)
        radioBlue = findViewById(R.id.radioBlue)
        radioDark = findViewById(R.id.radioDark)
        btnDecreaseLineHeight = findViewById(R.id.btnDecreaseLineHeight)
        btnIncreaseLineHeight = findViewById(R.id.btnIncreaseLineHeight)
        btnDecreasePageMargin = findViewById(R.id.btnDecreasePageMargin)
        btnIncreasePageMargin = findViewById(R.id.btnIncreasePageMargin)
        btnChapterBegin = findViewById(R.id.btnChapterBegin)
        btnChapterEnd = findViewById(R.id.btnChapterEnd)
        btnScrolling = findViewById(R.id.btnScrolling)
        btnPaging = findViewById(R.id.btnPaging)
        btnAlignLeft = findViewById(R.id.btnAlignLeft)
        btnAlignCenter = findViewById(R.id.btnAlignCenter)
        seekBarPageIndex = findViewById(R.id.seekBarPageIndex)
        seekBarFontSize = findViewById(R.id.seekBarFontSize)
        seekBarLineHeight = findViewById(R.id.seekBarLineHeight)
        txtDecreaseFontSize = findViewById(R.id.txtDecreaseFontSize)
        txtIncreaseFontSize = findViewById(R.id.txtIncreaseFontSize)
        imgDecreaseLineHeight = findViewById(R.id.txtDecreaseLineHeight)
        imgIncreaseLineHeight = findViewById(R.id.txtIncreaseLineHeight)
        txtReadingProgress = findViewById(R.id.txtReadingProgress)
        bookmarkIcon = findViewById(R.id.btnBookmark)
        btnBack = findViewById(R.id.btnBack)
        btnPrevious = findViewById(R.id.btnPrevious)
        btnNext = findViewById(R.id.btnNext)
        btnFont = findViewById(R.id.btnFont)
        btnBackward = findViewById(R.id.btnBackward)
        btnForward = findViewById(R.id.btnForward)
        btnToc = findViewById(R.id.btnToc)
        btnTts = findViewById(R.id.btnTts)
        settingChapter = findViewById(R.id.settingChapter)
        settingMargin = findViewById(R.id.settingMargin)
        bottomSheet = findViewById(R.id.bottomSheet)
        frameModal = findViewById(R.id.frameModal)
        container = findViewById(R.id.container)
        topBar = findViewById(R.id.topBar)
        fontSizeContainer = findViewById(R.id.fontSizeContainer)
        lineHeightContainer = findViewById(R.id.lineHeightContainer)
        seekBarContainer = findViewById(R.id.seekBarContainer)
        directionGroup = findViewById(R.id.directionGroup)
        tocContainer = findViewById(R.id.tocContainer)
        alignContainer = findViewById(R.id.alignContainer)
        constraint = findViewById(R.id.constraint)

        val ctx = applicationContext

        // Built from the pager and both string arrays. It must exist before anything calls
        // isScrollMode, and isPaged and every theme method depend on it.
        val readerSettings = ReaderSettings(
            ctx,
            getPreferences(),
            resourcePager,
            fonts.toCollection(ArrayList()),
            textAlignment.toCollection(ArrayList())
        )
        epubSettings = readerSettings
        // Steps the lineHeight property one unit at a time, saving and applying after each step,
        // until it matches the first reading. Any failure is logged and the current value is kept.
        try {
            var lineHeight = readerSettings.getLineHeight()
            if (lineHeight > epubSettings.getLineHeight()) {
                while (lineHeight > epubSettings.getLineHeight()) {
                    val current = epubSettings
                    val property = current.properties.findProperty("lineHeight") as RangeProperty
                    property.decrement()
                    current.saveFloatProperty(property)
                    current.applyToAllWebViews("lineHeight")
                    lineHeight = epubSettings.getLineHeight()
                }
            } else {
                while (lineHeight < epubSettings.getLineHeight()) {
                    val current = epubSettings
                    val property = current.properties.findProperty("lineHeight") as RangeProperty
                    property.increment()
                    current.saveFloatProperty(property)
                    current.applyToAllWebViews("lineHeight")
                    lineHeight = epubSettings.getLineHeight()
                }
            }
        } catch (cr: Throwable) {
            cr.printStackTrace()
        }

        var bookCoverUrl: String? = null

        intent?.extras?.let {
            bookAdvanceMenu = it.getBoolean("book-advance-menu", false)
            dialogFlag = it.getBoolean("startup-popup-image", false)
            fourThemeBook = it.getBoolean("book-four-theme", false)
            publicationFileName = it.getString("publicationFileName", "")
            checkDetectionEpub = it.getBoolean("checkDetectionEpub", false)
            primaryColor = it.getString("getColorPrimaryEpub", "#000000")
            expireDate = it.getLong("expire-date", 0L)
            bookCoverUrl = it.getString("book-cover-image")
            if (bookCoverUrl == null) {
                bookCoverUrl = try {
                    val pm = getPreferences()
                    val portValue = pm.getString("$publicationIdentifier-publicationPort", "0")
                    val port: Int? = if (portValue != null) Integer.parseInt(portValue) else null
                    val cover = publication.linkWithRel("cover")
                    val href = cover?.href
                    if (href != null) {
                        "http://127.0.0.1:$port/${epubName}$href"
                    } else {
                        null
                    }
                } catch (th2: Throwable) {
                    th2.printStackTrace()
                    null
                }
            }
        }

        // languageNotSupported is taken back from the saved state here, before
        // onRestoreInstanceState runs.
        savedInstanceState?.apply {
            getString("language-not-supported")?.let {
                languageNotSupported = it
            }
        }

        // The bookmark view model is keyed by file name. Its three observers keep the icon and
        // panel in step with the bookmark list, inserts and deletes.
        val factory = EpubBookmarkViewModelFactory(application, publicationFileName ?: "")
        val bookmarkVm = ViewModelProvider(this, factory).get(EpubBookmarkViewModel::class.java)
        bookmarkVm.bookmarks.observe(this, Observer(BookmarkListHandler(this)))
        bookmarkVm.insertResult.observe(this, Observer(BookmarkAddedHandler(this)))
        bookmarkVm.deleteResult.observe(this, Observer(BookmarkRemovedHandler(this)))
        epubBookmarkVm = bookmarkVm

        // The TTS view model gets this activity as its settings, the cover URL (or "") as
        // lastHref, the language and the book's base URL. Reading baseUrl here fixes the lazy port
        // value.
        val speechVm = ViewModelProvider(this, ViewModelFactory()).get(TextToSpeechViewModel::class.java)
        ttsVm = speechVm
        speechVm.settings = this
        speechVm.lastHref = bookCoverUrl ?: ""
        speechVm.language = languageCode
        ttsVm.basePath = baseUrl
        publicationFileName?.let { ttsVm.bookId.value = it }

        // The chapter and margin rows appear only when the advanced menu was requested.
        val visibility = if (bookAdvanceMenu) View.VISIBLE else View.GONE
        settingChapter?.visibility = visibility
        settingMargin?.visibility = visibility

        // Some controls use shared listener classes chosen by an integer kind. The lambdas call
        // this class's …Fn methods directly.
        frameModal?.setOnClickListener { frameModalFn() }
        btnDecreaseLineHeight?.setOnClickListener(app.library.category.DispatchClickListener(this, 2))
        btnIncreaseLineHeight?.setOnClickListener(BookActionClickListener(this, 1))
        btnDecreasePageMargin?.setOnClickListener { btnDecreasePageMarginFn() }
        btnIncreasePageMargin?.setOnClickListener(ClickRouter(this, 2))
        radioTheme?.setOnCheckedChangeListener(ThemeRadioListener(this))
        btnForward?.setOnClickListener(app.banner.SwitchClickListener(2, this))
        btnBackward?.setOnClickListener(app.register.MultiClickListener(1, this))
        btnChapterEnd?.setOnClickListener { btnChapterEndFn() }
        btnChapterBegin?.setOnClickListener(OptionClickListener(this, 2))
        btnScrolling?.setOnClickListener(ReadingModeClickListener(this, 1))
        btnPaging?.setOnClickListener(PagingToggleClickListener(2, this))
        btnAlignCenter?.setOnClickListener { btnAlignCenterFn() }
        btnAlignLeft?.setOnClickListener(ClickHandler(6, this))
        txtDecreaseFontSize?.setOnClickListener(app.ui2.ActionClickListener(3, this))
        txtIncreaseFontSize?.setOnClickListener(View.OnClickListener { v: View? ->
            incrementFontSize()
        })
        // Maps the fontSize property onto the 1..6 bar: a current value of 120 gives (120 - 40) /
        // 40 = 2.
        seekBarFontSize?.setProgress(
            ((epubSettings.properties.findProperty("fontSize") as RangeProperty).current - 40) / 40.0f
        )
        seekBarFontSize?.setOnSeekChangeListener(SeekChangeListener(FontSizeChangeHandler(this)))
        imgDecreaseLineHeight?.setOnClickListener(ClickDispatcher(5, this))
        imgIncreaseLineHeight?.setOnClickListener(MultiClickListener(2, this))
        seekBarLineHeight?.setProgress(epubSettings.getLineHeight())
        seekBarLineHeight?.setOnSeekChangeListener(SeekChangeListener(LineHeightChangeHandler(this)))

        seekBarPageIndex?.setOnSeekChangeListener(SeekChangeListener(ScrollProgressHandler(this)))

        btnTts?.setOnClickListener(MenuClickListener(3, this))

        bottomSheet?.setOnClickListener { bottomSheetFn() }
        bookmarkIcon?.setOnClickListener { bookmarkFn() }
        btnBack?.setOnClickListener(BackPressClickListener(this))
        btnFont?.setOnClickListener(app.banner.DispatchClickListener(this, 2))
        btnToc?.setOnClickListener { btnTocFn() }

        // The previous and next buttons are shown only for left-hand users, going by that
        // preference.
        val isLeftHandUser = getBooleanPref("elibrary-epub-preference", "pref_left_hand_user", false)
        if (isLeftHandUser) {
            btnNext?.visibility = View.VISIBLE
            btnPrevious?.visibility = View.VISIBLE
        } else {
            btnNext?.visibility = View.GONE
            btnPrevious?.visibility = View.GONE
        }
        btnNext?.setOnClickListener(PlayerActionClickListener(this, 1))
        btnPrevious?.setOnClickListener(ActivityActionClickListener(this, 2))

        val assetManager = assets
        // The server is shared through ServerState and started only when none is alive. On a start
        // failure it shows an error toast and asks to go back. Execution still continues, but the
        // loading below runs only if the server is alive.
        if (ServerState.server?.isAlive != true) {
            try {
                val server = Server(ServerState.publicationPort)
                ServerState.server = server
                server.addEpub(
                    ServerState.publication!!, ServerState.container!!,
                    ServerState.resourcePath!!, ServerState.userPropertiesPath
                )
                ServerState.server?.start()
            } catch (e: Throwable) {
                e.printStackTrace()
                showToast(stringId = R.string.txt_error_on_start_epub_server)
                onBackPressedDispatcher.onBackPressed()
            }

            if (ServerState.server?.isAlive == true) {
                ServerState.server?.let { server ->
                    val styles = listOf(
                        "static/styles/ltr/ReadiumCSS-after.css" to "ltr-after.css",
                        "static/styles/ltr/ReadiumCSS-before.css" to "ltr-before.css",
                        "static/styles/ltr/ReadiumCSS-default.css" to "ltr-default.css",
                        "static/styles/rtl/ReadiumCSS-after.css" to "rtl-after.css",
                        "static/styles/rtl/ReadiumCSS-before.css" to "rtl-before.css",
                        "static/styles/rtl/ReadiumCSS-default.css" to "rtl-default.css",
                        "static/styles/cjk-vertical/ReadiumCSS-after.css" to "cjkv-after.css",
                        "static/styles/cjk-vertical/ReadiumCSS-before.css" to "cjkv-before.css",
                        "static/styles/cjk-vertical/ReadiumCSS-default.css" to "cjkv-default.css",
                        "static/styles/cjk-horizontal/ReadiumCSS-after.css" to "cjkh-after.css",
                        "static/styles/cjk-horizontal/ReadiumCSS-before.css" to "cjkh-before.css",
                        "static/styles/cjk-horizontal/ReadiumCSS-default.css" to "cjkh-default.css"
                    )
                    styles.forEach { (path, name) ->
                        try {
                            // The \A delimiter makes Scanner return the whole stream as a single
                            // token, so the stylesheet is sent to the server as one string.
                            val content = Scanner(assetManager.open(path), "utf-8").useDelimiter("\\A").next()
                            server.loadResource(name, content)
                        } catch (e: IOException) {
                            // Missing stylesheets are skipped
                        }
                    }
                }
                ServerState.server?.let { server ->
                    val scripts = listOf(
                        "scripts/touchHandling.js" to "touchHandling.js",
                        "scripts/utils.js" to "utils.js"
                    )
                    scripts.forEach { (path, name) ->
                        try {
                            val content = Scanner(assetManager.open(path), "utf-8").useDelimiter("\\A").next()
                            server.loadResource(name, content)
                        } catch (e: IOException) {
                            // Missing scripts are skipped
                        }
                    }
                }

                ServerState.server?.let { server ->
                    try {
                        val inputStream = assetManager.open("static/fonts/OpenDyslexic-Regular.otf")
                        server.loadCustomFont(inputStream, ctx, "OpenDyslexic-Regular.otf")
                    } catch (e: IOException) {
                        // A missing font is skipped
                    }
                }

                // Both custom resources are injected into served pages, one as a script and one as
                // a style.
                ServerState.server?.loadCustomResource(
                    assetManager.open("CustomJs/HTIbridge.js"),
                    "HTIbridge.js",
                    AbstractServer.Injectable.Script
                )

                ServerState.server?.loadCustomResource(
                    assetManager.open("CustomCss/customFonts.css"),
                    "customFonts.css",
                    AbstractServer.Injectable.Style
                )

                val fileNames: MutableList<String> = mutableListOf(
                    "ArundinaSans.ttf",
                    "ArundinaSans-Bold.ttf",
                    "ArundinaSans-Italic.ttf",
                    "BaiJamjuree-Bold.ttf",
                    "BaiJamjuree-BoldItalic.ttf",
                    "BaiJamjuree-Italic.ttf",
                    "BaiJamjuree-Medium.ttf",
                    "BaiJamjuree-Regular.ttf",
                    "ChakraPetch-Italic.ttf",
                    "ChakraPetch-Medium.ttf",
                    "ChakraPetch-Regular.ttf",
                    "K2D-Italic.ttf",
                    "K2D-Medium.ttf",
                    "K2D-Regular.ttf",
                    "Krub-Regular.ttf",
                    "Krub-Medium.ttf",
                    "Krub-Italic.ttf",
                    "Mali-BoldItalic.ttf",
                    "Mali-Regular.ttf",
                    "Mali-Italic.ttf",
                    "Mali-Bold.ttf"
                )
                // Each listed font is read from CustomFonts in the assets and served under its own
                // file name.
                ServerState.server?.let { server ->
                    fileNames.forEach { fileName ->
                        server.loadCustomFont(
                            assetManager.open("CustomFonts/$fileName"),
                            ctx,
                            fileName
                        )
                    }
                }
            }
        }

        // Turns on the "scroll" user setting in the publication's UI preset.
        publication.userSettingsUIPreset[org.readium.r2.shared.ReadiumCSSName.valueOf("scroll")] = true
        speaker = TtsPlayer(this, this)

        // Sepia and blue appear only for four-theme books, matching fourThemeBook.
        if (fourThemeBook) {
            radioSepia?.visibility = View.VISIBLE
            radioBlue?.visibility = View.VISIBLE
        } else {
            radioSepia?.visibility = View.GONE
            radioBlue?.visibility = View.GONE
        }
        // The idle timer starts and the expiry is checked before the reader is first shown, so an
        // already expired book closes here.
        clearHandler()
        scheduleHide()
        checkTimeLimit()
    }

    /**
     * Stops the publication server (its socket and open connections). Clearing ServerState.server
     * lets the next reader start a fresh one.
     */
    override fun onDestroy() {
        speaker.stopPlayback()
        if (ServerState.server?.isAlive == true) {
            val server = ServerState.server
            if (server != null) {
                server.stop()
            }
            ServerState.server = null
        }
        super.onDestroy()
    }

    /**
     * Stops the idle timer while the screen is in the background. onResume posts it again.
     */
    override fun onPause() {
        super.onPause()
        clearHandler()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        savedInstanceState.getString("language-not-supported")?.let {
            languageNotSupported = it
        }
    }

    /**
     * The first resume of a session records its start in epoch seconds and hides the menus.
     * Because onStop resets sessionStart to 0, every return from the background counts as a new
     * session. The idle timer restarts unless the idle dialog is up.
     */
    override fun onResume() {
        super.onResume()

        val now = System.currentTimeMillis() / 1000
        if (sessionStart == 0L) {
            sessionStart = now
            toggleSomething()
        }

        if (!dialogShown) {
            clearHandler()
            scheduleHide()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("language-not-supported", languageNotSupported)
    }

    /** Tells that paging went back past the first page; the notice closes once the reader moves on. */
    fun notifyBookStart() {
        toast?.cancel()
        toast = Toast.makeText(this, R.string.txt_epub_book_start, Toast.LENGTH_SHORT).also { it.show() }
    }

    /** Tells that the last page of the book is reached. */
    fun notifyBookEnd() {
        toast2?.cancel()
        toast2 = Toast.makeText(this, R.string.txt_epub_book_end, Toast.LENGTH_SHORT).also { it.show() }
    }

    /** The newest saved reading of this book (the DAO lists them newest first), or null. */
    fun loadReading(contentId: String?): Reading? =
        ReadingPositionDatabase.getInstance(this).readingPositionDao().getReadingsByContentId(contentId).firstOrNull()

    /**
     * The main thread waits for the database read. A failed read is logged and treated as no saved
     * state. With a saved state, the resource is found by href, or else by chapterIndex. pageStep
     * becomes 3 for middle resources and 2 for the first or last. Theme, reading mode, alignment,
     * font, font size and line height are then re-applied.
     */
    public override fun onStart() {
        super.onStart()
        val contentId = epubName
        val state: Reading? = try {
            runBlocking(Dispatchers.IO) { loadReading(contentId) }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
        var restoredPage = -1

        if (state != null) {
            val inverseLineHeight = Math.max(state.lineHeight, 0)
            progressValue = j6_2.l(state.progression)

            val item = publication.readingOrder
                .find { it.href == state.href }
            restoredPage = if (item != null) publication.readingOrder.indexOf(item) else state.chapterIndex
            resourcePager.currentItem = restoredPage

            val lastIndex = try {
                publication.readingOrder.size - 1
            } catch (th2: Throwable) {
                th2.printStackTrace()
                -2
            }
            // If the size lookup fails, lastIndex is -2, so only index 0 counts as an end.
            val canScroll = restoredPage != 0 && restoredPage != lastIndex
            pageStep = if (canScroll) 3 else 2

            // An unknown stored theme name falls back to Normal, which picks the light theme.
            val currentFont = try {
                LayoutMode.valueOf(state.theme)
            } catch (unused: IllegalArgumentException) {
                LayoutMode.Normal
            }
            when (currentFont) {
                LayoutMode.Blue -> applyBlueTheme()
                LayoutMode.Dark -> applyDarkTheme()
                LayoutMode.Sepia -> applySepiaTheme()
                else -> applyPageTheme()
            }

            // Landscape always opens in scroll mode. In portrait the stored direction picks the
            // mode, and only portrait re-applies the alignment by clicking its button.
            if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                btnScrolling?.performClick()
            } else {
                when (state.direction_rtl) {
                    Orientation.Horizontal -> btnPaging?.performClick()
                    else -> btnScrolling?.performClick()
                }

                if (epubSettings.getTextAlign() == 0) btnAlignCenter?.performClick() else btnAlignLeft?.performClick()
            }

            val main2 = state.fontName
            if (main2.isNotEmpty()) {
                onFontSelected(main2)
            }

            // A saved fontSize of 160 gives (160 - 40) / 40 = 3. Sizes of 80 or less pin the bar
            // to 1, and 280 or more pin it to 6.
            val offset = ((state.fontSize - 40) / 40f).roundToInt()
            val fontSize2 = state.fontSize.toFloat()
            if (fontSize2 <= 80f) {
                seekBarFontSize?.setProgress(1.0f)
            } else if (fontSize2 >= 280f) {
                seekBarFontSize?.setProgress(6.0f)
            } else {
                seekBarFontSize?.setProgress(offset.toFloat())
            }

            // The saved line height, floored at 0, is clamped onto positions 1..8 of the bar.
            if (inverseLineHeight <= 1) {
                seekBarLineHeight?.setProgress(1.0f)
            } else if (inverseLineHeight >= 8) {
                seekBarLineHeight?.setProgress(8.0f)
            } else {
                seekBarLineHeight?.setProgress(inverseLineHeight.toFloat())
            }
        }

        val main = epubSettings.getAppearance()

        // The theme radio is checked to match the saved appearance index, whether or not a reading
        // was restored.
        radioTheme?.check(
            when (main) {
                1 -> R.id.radioSepia
                2 -> R.id.radioBlue
                3 -> R.id.radioDark
                else -> R.id.radioLight
            }
        )

        // EpubStartCoroutine runs on the main thread one second after start.
        CoroutineScope(Dispatchers.IO).launch {
            delay(1000)
            withContext(Dispatchers.Main) {
                EpubStartCoroutine(this@EpubActivity)(this)
            }
        }

        if (dialogFlag) {
            showStartupPopup(this)
            dialogFlag = false
        }

        // Only percents 0..100 refresh the bookmark icon.
        val percent = (progressValue * 100).roundToInt()
        if (percent >= 0 && percent < 101) {
            updateBookmarkIcon(percent)
        }
    }

    /**
     * The line height is saved as getLineHeight() - 3, so 5 is stored as 2. All values are copied
     * before the background save starts, so the resets below do not affect it. The load counter,
     * the session start and the idle timer are then cleared.
     */
    override fun onStop() {
        val lineHeight = epubSettings.getLineHeight().toInt() - 3
        val readerSettings = epubSettings
        val progressValue2 = progressValue

        val sessionStart2 = sessionStart

        CoroutineScope(Dispatchers.IO).launch {
            SaveReadingPosition(this@EpubActivity, readerSettings, progressValue2, lineHeight, sessionStart2).run()
        }

        pageLoadCount = 0
        sessionStart = 0
        clearHandler()
        super.onStop()
    }

    override fun onLanguageNotSupported(language: String) {
        languageNotSupported = language
    }

    /**
     * The TTS sheet's contents action goes through the same click path as the top-bar contents
     * button.
     */
    override fun onTtsOpenToc() {
        btnToc?.performClick()
    }

    @JavascriptInterface
    @SuppressLint("SetTextI18n")
    fun showFootnotePopup(fnTitle: String, fnDescription: String) {
        // Called from page script off the UI thread, so the dialog is posted to the UI thread.
        runOnUiThread(FootnoteDialogTask(this, fnTitle, fnDescription))
    }

    @JavascriptInterface
    fun tocPage(href: String) {
        // Navigation to the href is posted to the UI thread, because page script calls this from
        // another thread.
        runOnUiThread(HrefNavigationRunnable(this, href))
    }

    /**
     * Removes the font picker if one was opened. The field itself keeps its reference.
     */
    override fun onBackRequested() {
        val fragment = fontFamilyFragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * Removes the contents panel without its loading step, unlike closeTocFragment.
     */
    override fun onTocClosed() {
        val fragment = tocFragment
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * An unknown name changes no setting but still closes the picker. A known name saves and
     * applies its index, and turns fontOverride on for any index above 0. The toggle is written to
     * the preferences and user properties before it is applied. The picker shows its progress bar
     * and is removed through loading's callback.
     */
    override fun onFontSelected(fontName: String) {
        try {
            if (fonts.contains(fontName)) {
                val readerSettings = epubSettings
                val index = fonts.indexOf(fontName)
                val properties = readerSettings.properties
                val fontFamily = properties.findProperty("fontFamily") as SelectionProperty
                fontFamily.selectedIndex = index
                readerSettings.saveIntProperty(fontFamily)
                readerSettings.applyToAllWebViews("fontFamily")
                val fontOverride = properties.findProperty("fontOverride") as ToggleProperty
                fontOverride.isTrue = index > 0
                readerSettings.r2Preference.edit().putBoolean(fontOverride.key, fontOverride.isTrue).apply()
                readerSettings.saveUserProperties()
                readerSettings.applyToAllWebViews("fontOverride")
            }
            val fragment = fontFamilyFragment
            if (fragment != null && fragment.isAdded) {
                val onClosed = {
                    supportFragmentManager.beginTransaction().remove(fragment as Fragment).commit()
                    Unit
                }
                val binding = fragment.binding!!
                binding.progressBar.visibility = View.VISIBLE
                CoroutineScope(Dispatchers.IO).launch {
                    fragment.loading(onClosed)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The panel's loading step runs with no callback, then the bookmark is deleted on IO. The list
     * observer updates the icon and panel afterwards.
     */
    override fun onBookmarkDeleted(bookmark: EpubBookmark) {
        val fragment = tocFragment as? TocAndBookmarksFragment
        fragment?.loading(null)
        val vm = epubBookmarkVm
        vm.viewModelScope.launch(Dispatchers.IO) {
            vm.deleteBookmark(bookmark)
        }
    }
}
