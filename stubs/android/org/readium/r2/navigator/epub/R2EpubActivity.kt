// Stand-in for Readium r2-navigator's R2EpubActivity (Readium r2 1.x is not served here; the
// EPUB renderer is not rebuilt). Written from its caller, the app's EpubActivity: a plain base
// activity that takes the publication from its intent ("publication", "publicationFileName"),
// shows the activity_r2_viewpager layout (or a bare pager when the app has
// none) and pages the reading order's resources, each in a web view loaded from the publication
// server at http://127.0.0.1:<port>/<file name><href>. It hands the pages' events on to the
// overridable members below.
package org.readium.r2.navigator.epub

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import app.reader2.ReaderListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import model.publication.AlternateLink
import model.publication.Highlights
import model.publication.Locator
import model.publication.Publication
import org.readium.r2.navigator.pager.R2PagerAdapter
import org.readium.r2.navigator.pager.R2ViewPager
import kotlin.coroutines.CoroutineContext

open class R2EpubActivity : AppCompatActivity(), ReaderListener, CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    lateinit var publication: Publication
    /** The publication's file name: its resources are served under /<epubName>. */
    lateinit var epubName: String
    lateinit var publicationIdentifier: String
    lateinit var resourcePager: R2ViewPager
    lateinit var adapter: R2PagerAdapter
    private lateinit var r2Preferences: SharedPreferences
    private var location: AlternateLink? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the server port is read from these preferences; the library's activity also applies
        // the saved font, theme and layout settings to its pages.
        r2Preferences = getSharedPreferences("org.readium.r2.settings", Context.MODE_PRIVATE)
        publication = intent.getSerializableExtra("publication") as? Publication ?: Publication()
        epubName = intent.getStringExtra("publicationFileName") ?: ""
        publicationIdentifier = "${publication.metadata.identifier?.value}"

        val layout = resources.getIdentifier("activity_r2_viewpager", "layout", packageName)
        val pagerId = resources.getIdentifier("resourcePager", "id", packageName)
        val pager = if (layout != 0) {
            setContentView(layout)
            findViewById<View>(pagerId) as? R2ViewPager
        } else {
            null
        }
        resourcePager = pager ?: R2ViewPager(this).also {
            it.id = if (pagerId != 0) pagerId else View.generateViewId()
            if (layout == 0) setContentView(FrameLayout(this))
            (findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as? ViewGroup ?: findViewById(android.R.id.content))
                .addView(it, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        val port = r2Preferences.getString("$publicationIdentifier-publicationPort", "0")
        val base = "http://127.0.0.1:$port/$epubName"
        // Every resource gets this reflowable pager; the library's activity uses a separate
        // fixed-layout adapter for fixed-layout publications.
        adapter = R2PagerAdapter(
            supportFragmentManager,
            publication.readingOrder.map { base + Uri.encode(it.href ?: "", "/") },
            publication.readingOrder.map { it.title }
        )
        resourcePager.adapter = adapter
        resourcePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = moveTo(position, 0.0)
        })
        // Always opens at the start of the first resource; the library's activity reopens at the
        // resource saved for this publication.
        moveTo(resourcePager.currentItem, 0.0)
    }

    internal fun moveTo(index: Int, progression: Double) {
        val link = publication.readingOrder.getOrNull(index) ?: return
        location = AlternateLink(link.href, link.type, link.title, Locator(progression = progression))
        locationDidChange(location!!)
    }

    /** Where the reader is: the current resource and the progression through it. */
    open fun currentLocation(): AlternateLink? = location

    /** Told whenever the current resource or the progression through it changes. */
    open fun locationDidChange(locator: AlternateLink) {}

    /** Told when the current resource's web view shows another screen (1-based) of totalPages. */
    open fun onPageChanged(pageIndex: Int, totalPages: Int, url: String) {}

    /** Turns to the next resource; false at the last one. */
    open fun goForward(animated: Boolean = false): Boolean {
        if (resourcePager.currentItem >= publication.readingOrder.size - 1) return false
        resourcePager.setCurrentItem(resourcePager.currentItem + 1, animated)
        return true
    }

    /** Turns to the previous resource; false at the first one. */
    open fun goBackward(animated: Boolean = false): Boolean {
        if (resourcePager.currentItem <= 0) return false
        resourcePager.setCurrentItem(resourcePager.currentItem - 1, animated)
        return true
    }

    /** Shows or hides the action bar. */
    open fun toggleActionBar() {
        supportActionBar?.let { if (it.isShowing) it.hide() else it.show() }
    }

    override fun nextResource(view: View) {
        goForward(false)
    }

    override fun previousResource(view: View) {
        goBackward(false)
    }

    override fun toggleActionBar(view: View) = toggleActionBar()

    override fun onResourceLoaded() {}

    override fun onContentTapped() {}

    override fun onScriptResult() {}

    override fun highlightActivated(id: String) {}

    override fun showHighlightMenu(text: String, x: Int, y: Int) {}

    override fun highlightAnnotationMarkActivated(id: String) {}

    override fun setScrollProgress(progress: Double) {}

    override fun getViewPager(): R2ViewPager = resourcePager

    override fun isActionBarVisible(): Boolean = supportActionBar?.isShowing ?: false

    override fun getPreferences(): SharedPreferences = r2Preferences

    override fun getHighlights(): Highlights? = null
}
