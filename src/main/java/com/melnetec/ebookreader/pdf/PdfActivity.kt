/*
 * Shows a loaned PDF with PDFView and ties paging to the page slider, tap zones, bookmark button
 * and colour themes. onCreate reads the extras, registers the result launcher and back handler,
 * then stops at the expiry check before any database or view wiring. PDFView's load callback feeds
 * onPageEvent, and page changes feed updatePageInfo. savedProgress carries the position across
 * recreation as a page fraction. A main-thread Handler runs an idle check that can end in a
 * closing dialog, and onStop writes a Reading row on Dispatchers.IO.
 */
package com.melnetec.ebookreader.pdf

import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.bookmark.PdfBookmarkViewModel
import app.bookmark.PdfBookmarkViewModelFactory
import app.bridge.PdfPageListener
import app.clientlist.MultiClickListener
import app.kiosk3.MultiActionClickListener
import app.listeners.ExpandClickListener
import app.listeners.NavigateClickListener
import app.listeners.StatsClickListener
import app.listeners.ToggleClickListener
import app.pdfreader.BackPressCallback
import app.pdfreader.BookmarkListHandler
import app.pdfreader.BookmarkResultCallback
import app.pdfreader.PageChangeHandler
import app.pdfreader.ReaderThemeListener
import app.pdfreader.TapLeftHandler
import app.pdfreader.TapRightHandler
import app.reading2.Reading
import app.reading3.LayoutMode
import app.reading3.ReadingViewModel
import app.reading3.findLastReading
import app.reading3.insertReading
import com.melnetec.ebookreader.database.ReadingPositionDatabase
import com.github.barteksc.pdfviewer.PDFView
import com.telvatix.elibrary.android.R
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import layout.PdfViewBinding

/**
 * The PDF reader: opens the downloaded file of a loan (extras of app.pdfreader.PdfLaunchConfig),
 * pages by taps, scroll steps and the page slider, keeps bookmarks in the reader database and
 * closes once the loan's "expire-date" (epoch seconds) has passed. It opens at the page of the
 * book's stored reading and, on leaving, stores its reading as EpubActivity does (the bookshelf's
 * upload queue sends it).
 */
class PdfActivity : AppCompatActivity() {

    /**
     * Assigned before the expiry check, so onStop can still read binding when onCreate returned
     * early.
     */
    lateinit var binding: PdfViewBinding
    lateinit var settingsBinding: SettingsBinding
    /**
     * Assigned only after the expiry check passes, so nothing may touch it once the reader closed
     * from onCreate.
     */
    lateinit var pdfBookmarkVm: PdfBookmarkViewModel
    lateinit var bookmarkLauncher: ActivityResultLauncher<android.content.Intent>

    /**
     * Comes from the "book-id" extra and is dereferenced with !! for the bookmark view model and
     * for loading and storing readings, so the extra is required.
     */
    @JvmField var bookId: String? = null
    /**
     * Theme index 0 to 3, set by applyTheme. onStop maps it through
     * LayoutMode.values()[colorMode], so the applyXTheme order must follow LayoutMode's order.
     */
    @JvmField var colorMode = 0
    /**
     * Zero-based page indices. updatePageInfo checks the current page against this set.
     */
    @JvmField val bookmarkPages = mutableSetOf<Int>()
    @JvmField var bookmarkReturned = false
    @JvmField var linkTapped = false
    @JvmField var orientationChanging = false
    @JvmField var isDialogShowing = false
    @JvmField var panelShown = false

    var finishOnBackPressed = true
    var tapConsumed = false
    var pageChangeRequested = false
    /**
     * The position as currentPage / pageCount. For example, page index 30 of 120 gives 0.25.
     */
    var savedProgress = 0f
    /**
     * True once savedProgress came from saved state or from the stored reading. onPageEvent then
     * leaves savedProgress alone.
     */
    var shouldRestorePage = false
    var totalPages = 0
    var isLoaded = false
    var viewMode = 0
    var isSwipeMode = false
    var firstPageToast: Toast? = null
    var lastPageToast: Toast? = null

    /**
     * Epoch seconds. A missing extra leaves 0, which checkTimeLimit treats as expired.
     */
    private var expireDate = 0L
    private var checkDetection = false
    /**
     * Read only on first creation. It supplies the start page and the theme.
     */
    private var storedReading: Reading? = null
    /** The reader database's readings, which the reading is loaded from and stored to. */
    private val readingVm by lazy { ReadingViewModel(ReadingPositionDatabase.getInstance(this).readingPositionDao()) }
    /**
     * Epoch seconds when this session began. 0 means no session is running.
     */
    private var sessionStart = 0L
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One Runnable instance is kept so that removeCallbacks can cancel exactly the pending idle
     * check.
     */
    private val detectionTimeout = Runnable { showTimeDetectionDialog() }

    /** The page slider's views in activity_pdf. */
    class SettingsBinding(root: View) {
        val pageSliderLayout: View = root.findViewById(R.id.pageSliderLayout)
        val pageSlider: IndicatorSeekBar = root.findViewById(R.id.pageSlider)
        val pageText: TextView = root.findViewById(R.id.pageText)
        val pageCountText: TextView = root.findViewById(R.id.pageCountText)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        val root = LayoutInflater.from(this).inflate(R.layout.activity_pdf, null) as LinearLayout
        binding = PdfViewBinding(root, root.findViewById(R.id.pageControls), root.findViewById(R.id.pdfView))
        settingsBinding = SettingsBinding(root)
        setContentView(root)

        // Missing extras become an empty bundle, so each read below returns its default.
        val extras = intent.extras ?: Bundle()
        bookId = extras.getString("book-id")
        expireDate = extras.getLong("expire-date", 0L)
        checkDetection = extras.getBoolean("checkDetectionPdf")
        // On recreation the fraction comes from the bundle, and the flag stops onPageEvent from
        // applying the stored reading over it.
        savedInstanceState?.let {
            savedProgress = it.getFloat("saved-progress")
            shouldRestorePage = true
        }
        // Registered before the early return, because result launchers must be registered before
        // the activity reaches STARTED.
        bookmarkLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BookmarkResultCallback(this) as ActivityResultCallback<ActivityResult>)
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
        // An expired loan has already called finish() here, so the rest of setup is skipped.
        if (!checkTimeLimit()) return

        pdfBookmarkVm = ViewModelProvider(this, PdfBookmarkViewModelFactory(application, bookId!!))[PdfBookmarkViewModel::class.java]
        // Only a fresh start reads the stored reading. After recreation the bundle's position is
        // used.
        if (savedInstanceState == null) storedReading = loadReading()
        @Suppress("UNCHECKED_CAST")
        pdfBookmarkVm.bookmarks.observe(this, PdfObserverWrapper(BookmarkListHandler(this) as (Any) -> Unit))

        root.findViewById<View>(R.id.btnBack).setOnClickListener(ExpandClickListener(3, this))
        root.findViewById<View>(R.id.btnRotate).setOnClickListener(MultiClickListener(2, this))
        root.findViewById<View>(R.id.btnBookmarkList).setOnClickListener(NavigateClickListener(2, this))
        root.findViewById<View>(R.id.btnBookmark).setOnClickListener(ToggleClickListener(4, this))
        root.findViewById<View>(R.id.btnSettings).setOnClickListener { showPanel() }
        root.findViewById<View>(R.id.btnClosePanel).setOnClickListener(StatsClickListener(1, this))
        root.findViewById<RadioGroup>(R.id.radioTheme).setOnCheckedChangeListener(ReaderThemeListener(this))
        root.findViewById<View>(R.id.btnPreviousPage).setOnClickListener { goToPreviousPage() }
        root.findViewById<View>(R.id.btnNextPage).setOnClickListener { goToNextPage() }
        // Every seek event builds a new PageChangeHandler and calls it with the slider progress
        // and whether the user moved the slider.
        settingsBinding.pageSlider.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams) {
                PageChangeHandler(this@PdfActivity)(seekParams.progress, seekParams.fromUser)
            }
            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar) {}
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {}
        })
        // The stored theme name is matched against LayoutMode names. The index picks a radio
        // button in the order light, sepia, blue, dark, and a name that is not found (-1) changes
        // nothing. The group's listener was set above, so a changed check goes through
        // ReaderThemeListener.
        storedReading?.let { r ->
            val theme = LayoutMode.values().indexOfFirst { it.name == r.theme }
            if (theme >= 0) root.findViewById<RadioGroup>(R.id.radioTheme).check(listOf(R.id.radioLight, R.id.radioSepia, R.id.radioBlue, R.id.radioDark)[theme])
        }
        openDocument(extras)
    }

    private fun openDocument(extras: Bundle) {
        // The Uri extra's path is used as a file path. A missing Uri, or one without a path, shows
        // the failure toast and closes the reader.
        val uri = BundleCompat.getParcelable(extras, "pdf-file-uri", Uri::class.java)
        val path = uri?.path
        if (path == null) {
            Toast.makeText(this, R.string.pdf_open_failed, Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        // The PDF password is read from the "pdf-decrypt-key" extra. A tap with a null event
        // passes x = 0, which lands in the left third and pages back.
        binding.pdfView.fromFile(File(path))
            .password(extras.getString("pdf-decrypt-key"))
            .onLoad(PdfPageListener(this))
            .onPageChange { _, _ -> updatePageInfo() }
            .onTap { e -> onTap(e?.x ?: 0f) }
            .onError {
                Toast.makeText(this, R.string.pdf_open_failed, Toast.LENGTH_SHORT).show()
                finish()
            }
            .load()
    }

    /** The newest saved reading of this book, or null. */
    fun loadReading(): Reading? = runBlocking(Dispatchers.IO) { findLastReading(readingVm, bookId!!) }

    /** Load complete: the page count and the controls are set up after a short delay, at the stored reading's page. */
    fun onPageEvent(pageCount: Int) {
        // Skipped when a position is already being restored or the page count is 0. For example, a
        // stored lastPage of 30 in a 120-page file gives 0.25.
        if (!shouldRestorePage && pageCount > 0) storedReading?.let {
            savedProgress = it.lastPage / pageCount.toFloat()
            shouldRestorePage = true
        }
        // Runs on lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch(block = PdfLoadFinishDelayCoroutine(this, pageCount, binding))
    }

    /** The left third pages back, the right third forward, the middle shows or hides the bars. */
    private fun onTap(x: Float): Boolean {
        // With a 900 px wide view, x below 300 pages back, x above 600 pages forward, and anything
        // between toggles panelShown. The tap is always reported as handled.
        val width = binding.pdfView.width
        when {
            x < width / 3f -> lifecycleScope.launch { TapLeftHandler(this@PdfActivity)() }
            x > width * 2 / 3f -> lifecycleScope.launch { TapRightHandler(this@PdfActivity)() }
            else -> {
                tapConsumed = true
                panelShown = !panelShown
                updateToolbar()
            }
        }
        return true
    }

    fun goToNextPage() {
        lifecycleScope.launch(block = PdfScrollDownCoroutine(binding, this))
    }

    fun goToPreviousPage() {
        lifecycleScope.launch(block = PdfScrollUpCoroutine(binding, this))
    }

    fun nextPage() {
        val pdfView: PDFView = binding.pdfView
        // On the last index (pageCount - 1) the reader does not jump. A non-null lastPageToast
        // stops the toast from repeating, and the coroutine runs after a 2000 ms delay.
        if (pdfView.currentPage >= pdfView.pageCount - 1) {
            if (lastPageToast == null) {
                lastPageToast = Toast.makeText(this, R.string.pdf_last_page, Toast.LENGTH_SHORT).also { it.show() }
                lifecycleScope.launch { delay(2000); PdfShowLastPageToastCoroutine(this@PdfActivity)(this) }
            }
        } else {
            pdfView.jumpTo(pdfView.currentPage + 1)
        }
        // Runs on both branches, so the label and slider also refresh at the end of the book.
        updatePageInfo()
    }

    fun previousPage() {
        val pdfView: PDFView = binding.pdfView
        // Mirrors nextPage: at index 0 only the first-page toast is shown, at most once while
        // firstPageToast is non-null.
        if (pdfView.currentPage <= 0) {
            if (firstPageToast == null) {
                firstPageToast = Toast.makeText(this, R.string.pdf_first_page, Toast.LENGTH_SHORT).also { it.show() }
                lifecycleScope.launch { delay(2000); PdfShowFirstPageToastCoroutine(this@PdfActivity)(this) }
            }
        } else {
            pdfView.jumpTo(pdfView.currentPage - 1)
        }
        updatePageInfo()
    }

    fun updatePageInfo() {
        val page = binding.pdfView.currentPage
        // currentPage is zero-based, so the label and slider show one higher. For example, index 0
        // appears as page 1.
        settingsBinding.pageText.text = (page + 1).toString()
        settingsBinding.pageSlider.setProgress((page + 1).toFloat())
        setBookmarkState(bookmarkPages.contains(page))
    }

    fun setBookmarkState(bookmarked: Boolean) {
        // The label tells whether the current page is already bookmarked.
        findViewById<Button>(R.id.btnBookmark).setText(if (bookmarked) R.string.pdf_bookmark_remove else R.string.pdf_bookmark_add)
    }

    fun onBookmarkCanceled() {
        bookmarkReturned = false
    }

    fun afterBookmarkResult() {
        updatePageInfo()
    }

    private fun showPanel() {
        panelShown = true
        // panelShown is set first so that updateToolbar keeps the toolbar visible.
        findViewById<View>(R.id.settingsPanel).visibility = View.VISIBLE
        updateToolbar()
    }

    fun hidePanel() {
        // Hides only the panel view and leaves panelShown as it is.
        findViewById<View>(R.id.settingsPanel).visibility = View.GONE
    }

    fun updateToolbar() {
        // The toolbar stays visible while the panel flag is set or before the document has loaded.
        findViewById<View>(R.id.pdfToolbar).visibility = if (panelShown || !isLoaded) View.VISIBLE else View.GONE
    }

    /**
     * Mode indices 0 to 3 follow the same order as the radio list in onCreate and as LayoutMode.
     */
    fun applyDefaultTheme() = applyTheme(0, "#FFFFFF")
    fun applySepiaTheme() = applyTheme(1, "#FFEBC6")
    fun applyBlueTheme() = applyTheme(2, "#1B2836")
    fun applyDarkTheme() = applyTheme(3, "#000000")

    private fun applyTheme(mode: Int, background: String) {
        colorMode = mode
        binding.root.setBackgroundColor(Color.parseColor(background))
    }

    fun prepareOrientationChange() {
        val pdfView = binding.pdfView
        // A page count of 0 is skipped so there is no division by zero. For example, page 45 of
        // 180 stores 0.25.
        if (pdfView.pageCount > 0) savedProgress = pdfView.currentPage / pdfView.pageCount.toFloat()
    }

    fun switchToLandscape() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The fraction is recomputed from the current page, so the bundle holds the position at
        // this moment.
        prepareOrientationChange()
        outState.putFloat("saved-progress", savedProgress)
    }

    override fun onResume() {
        super.onResume()
        // An expired loan finishes here and the idle timer is not restarted.
        if (checkTimeLimit()) refreshState()
        // A session starts at the first resume after a stop, as in EpubActivity.
        if (sessionStart == 0L) sessionStart = System.currentTimeMillis() / 1000
    }

    /** Leaving stores the page, the theme and this session's time, on Dispatchers.IO outside the lifecycle. */
    override fun onStop() {
        val pdfView = binding.pdfView
        // Nothing is stored unless the PDF loaded with pages, for example not after a failed open.
        if (isLoaded && pdfView.pageCount > 0) {
            // lastPage is zero-based, matching onPageEvent's lastPage / pageCount. Page 59 of 120
            // gives a progression of 59 / 120 ≈ 0.49.
            val reading = Reading(
                lastPage = pdfView.currentPage,
                contentId = bookId!!,
                progression = pdfView.currentPage / pdfView.pageCount.toFloat(),
                startReading = sessionStart,
                stopReading = System.currentTimeMillis() / 1000,
                fileType = "pdf",
                theme = LayoutMode.values()[colorMode].name
            )
            // A new scope, separate from lifecycleScope, so destroying the activity does not
            // cancel the write.
            CoroutineScope(Dispatchers.IO).launch {
                insertReading(readingVm, reading)
            }
        }
        // Reset so that the next onResume starts a new session.
        sessionStart = 0
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        // Pausing cancels the idle timer, and onResume posts it again.
        handler.removeCallbacks(detectionTimeout)
    }

    /** A loan past its expiry date (epoch seconds; a missing date counts as expired) closes the reader. */
    private fun checkTimeLimit(): Boolean {
        // For example, with an expireDate of 0 the current time is always greater, so the reader
        // closes.
        if (System.currentTimeMillis() / 1000 >= expireDate) {
            Toast.makeText(this, R.string.pdf_expired, Toast.LENGTH_SHORT).show()
            finish()
            return false
        }
        return true
    }

    /** Restarts the idle detection, when the loan asks for it. */
    fun refreshState() {
        // Removing before posting leaves at most one pending check, and each call restarts the
        // full delay.
        handler.removeCallbacks(detectionTimeout)
        if (checkDetection) handler.postDelayed(detectionTimeout, DETECTION_DELAY)
    }

    fun onDialogClosed() {
        // Clears every pending message on this handler: the idle check, the countdown and the
        // 3-second close.
        handler.removeCallbacksAndMessages(null)
    }

    /** Asks an idle reader to go on; without an answer within 3 s the reader closes. */
    private fun showTimeDetectionDialog() {
        // The timeout can fire while the activity is finishing or destroyed. Showing a dialog then
        // is skipped.
        if (isFinishing || isDestroyed) return
        val dialog = AlertDialog.Builder(this).setView(R.layout.dialog_time_detection).setCancelable(false).create()
        dialog.show()
        isDialogShowing = true
        // The button is looked up on the dialog and may be null, so its click wiring uses safe
        // calls.
        val closeButton = dialog.findViewById<Button>(R.id.closeAkfBtn)
        closeButton?.setOnClickListener { dialog.dismiss(); finish() }
        dialog.findViewById<View>(R.id.continueAfkBtn)?.setOnClickListener(MultiActionClickListener(this, 1, dialog))
        // Posts a countdown runnable that starts from 3 and is given the close button and this
        // handler.
        handler.post(PdfCountdownRunnable(Ref.IntRef().apply { element = 3 }, closeButton, handler))
        handler.postDelayed({
            // Closes after 3000 ms only if isDialogShowing is still true by then.
            if (isDialogShowing) {
                dialog.dismiss()
                finish()
            }
        }, 3000)
    }

    companion object {
        const val DEFAULT_CODE = 0
        const val DEFAULT_STATE = 0
        const val clinitMarker = 0
        /**
         * 20,000 × 90 = 1,800,000 ms, which is 30 minutes of no refreshState call before the idle
         * dialog appears.
         */
        private const val DETECTION_DELAY = 20000L * 90
    }
}
