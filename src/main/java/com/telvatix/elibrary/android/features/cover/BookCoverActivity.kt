/*
 * Shows a book's cover image, then opens the locally stored book file in an EPUB or PDF reader
 * configured from the launch extras. onCreate reads the extras into fields, loads the cover, and
 * schedules openBook to run on the main thread after a half-second delay. openBook picks the
 * reader by testing the file path, launches it, and sets shouldFinish. onStart checks that flag,
 * so the activity closes when it becomes visible again. Back presses clear the cover's transition
 * name before finishing.
 */
package com.telvatix.elibrary.android.features.cover

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.listeners.ThemedActivity
import com.google.android.gms.internal.measurement.v4_2
import app.ui.binding.CoverImageBinding
import epub.reader.EpubLaunchParams
import epub.reader.openEpub
import app.belnotra.cacheEbookReaderBanner
import app.files.FileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.pdfreader.PdfLaunchConfig
import app.session.SessionPrefs
import app.sponsor.SponsorViewModel
import app.sponsor.SponsorViewModelFactory
import app.media.ImageLoader
import app.media.showToast

class BookCoverActivity : ThemedActivity() {

    /**
     * Set only by openBook after a reader launch attempt, and read in onStart.
     */
    private var shouldFinish: Boolean = false
    private var epubDecryptKey: String? = null
    private var valueDetect = false
    private var expireDate: Long = 0
    private var primaryColor: String? = "#000000"
    lateinit var sponsorViewModel: SponsorViewModel

    companion object {
        /**
         * When no URI is found for bookId, this returns before shouldFinish is set, so the cover
         * screen stays open.
         */
        fun openBook(activity: BookCoverActivity, bookId: String) {
            val bookUri = FileUtils.findBookUri(bookId) ?: return

            val path = bookUri.path!!
            activity.run {
                sponsorViewModel.cacheEbookReaderBanner()

                when {
                    v4_2.f(path, "epub") -> {
                        // The EPUB reader opens on an IO coroutine, so openBook sets shouldFinish
                        // without waiting for it.
                        CoroutineScope(Dispatchers.IO).launch { openEpub(EpubLaunchParams(EpubLaunchParams.EpubLaunchParamsBuilder(this@run).also { it ->
                            it.uri = bookUri
                            it.coverImage = activity.coverUrl
                            it.bookId = bookId
                            it.fourTheme = true
                            it.checkDetection = valueDetect
                            it.colorPrimary = primaryColor!!
                            it.expireDate = expireDate
                            // A passphrase is set only when the extras supplied a decrypt key.
                            epubDecryptKey?.run {
                                it.passphrase = this
                            }
                            it.startupPopupImage = SessionPrefs.getUserId() == "bkk"
                        })) }
                    }

                    v4_2.f(path, "pdf") -> {
                        val passphrase = epubDecryptKey
                        sponsorViewModel.cacheEbookReaderBanner()

                        try {
                            // The stored primary color falls back to a fixed default when empty.
                            // It is passed as colorPrimary, while the primaryColor from the intent
                            // goes to colorPrimaryPdf.
                            var colorPrimary = SessionPrefs.getPref("pref_color_primary")
                            if (colorPrimary.isEmpty()) colorPrimary = "#012875"
                            PdfLaunchConfig(
                                PdfLaunchConfig.Builder(activity).also {
                                    it.fileUri = bookUri
                                    it.bookId = bookId
                                    it.checkDetection = valueDetect
                                    it.colorPrimaryPdf = primaryColor!!
                                    it.expireDate = expireDate
                                    if (passphrase != null) {
                                        it.decryptKey = passphrase
                                    }
                                    it.startupPopupImage = SessionPrefs.getUserId() == "bkk"
                                    it.colorPrimary = colorPrimary
                                }
                            ).launch()
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }

                    else -> {
                        // An unsupported format shows its path in a toast, and the activity is
                        // still marked to finish.
                        activity.showToast("not supported: ${bookUri.path}")
                    }
                }
            }

            activity.shouldFinish = true
        }
    }

    private lateinit var binding: CoverImageBinding
    private var bookId = ""
    private var coverUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(CoverImageBinding.inflate(layoutInflater).also {
            binding = it
        }.root)

        intent?.run {
            extras?.run {
                getString("book-cover-transition")?.run {
                    binding.image.transitionName = this
                }
                getString("epub-decrypt-key")?.run {
                    epubDecryptKey = this
                }

                getString("book-cover-image")?.run {
                    ImageLoader.loadBitmapInto(binding.image, this)

                    // Swap the thumbnail size in the cover URL for the large variant
                    coverUrl = if (contains("small")) {
                        replace("small", "large")
                    } else {
                        replace("medium", "large")
                    }

                    // The cover is loaded a second time only when the URL changed; a URL
                    // containing neither size marker stays the same.
                    if (coverUrl != this) {
                        ImageLoader.loadBitmapInto(binding.image, coverUrl)
                    }
                }

                getString("book-id")?.run {
                    bookId = this
                }
                // Missing keys give false and 0 here, and primaryColor becomes null when its key
                // is absent.
                valueDetect = getBoolean("getValueDetect")
                primaryColor = getString("getPrimaryColor")
                expireDate = getLong("getExpireDate")


            }
        }
        // openBook reads sponsorViewModel, which is assigned further down. This block switches to
        // the main thread only after the delay, by which time onCreate has returned.
        CoroutineScope(Dispatchers.IO).launch {
            delay(500)
            withContext(Dispatchers.Main) {
                try {
                    openBook(this@BookCoverActivity, bookId)
                } catch (t: Throwable) {
                    t.printStackTrace()
                }
            }
        }

        sponsorViewModel = ViewModelProvider(this, SponsorViewModelFactory())[SponsorViewModel::class.java]

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Clearing the transition name before finish stops the cover from playing a
                // shared-element return animation.
                binding.image.transitionName = null
                finish()
            }

        })
    }

    override fun onStart() {
        super.onStart()
        // After a reader has been launched, coming back to this activity closes it instead of
        // showing the cover again.
        if (shouldFinish) {
            finish()
        }
    }
}
