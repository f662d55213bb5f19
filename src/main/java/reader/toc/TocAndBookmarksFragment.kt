/*
 * Hosts a two-tab panel, contents and bookmarks, over the reader. Factory.newInstance packs the
 * publication, chapter position, content id and colour mode into arguments. onAttach requires the
 * host to implement TocAndBookmarksListener and registers a back handler, and onCreateView builds
 * the PagerTabsBinding. onViewCreated reads the arguments back, gives them to a TocPagerAdapter,
 * links the tabs to the pager and applies the colour palette. loading and applyColors depend on
 * the binding, so they can only run after onCreateView.
 */
package reader.toc

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.catalog.ExpandToggleListener
import app.media.BundleCompat
import app.reading2.EpubBookmark
import app.ui.binding.PagerTabsBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.R.id as ViewIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.publication.Publication

class TocAndBookmarksFragment : Fragment() {

  /**
   * This is set from the host in onAttach and cleared in onDetach. The back handler reads it at
   * call time, so it does nothing while null.
   */
  @JvmField var listener: TocAndBookmarksListener? = null

  private var chapterPosition: String? = null

  private var contentId: String? = null

  private var publication: Publication? = null

  /**
   * Stays DEFAULT_ARG (0), which selects the last palette branch, until onViewCreated reads the
   * argument.
   */
  private var colorMode = DEFAULT_ARG

  /**
   * Assigned in onCreateView. loading and applyColors throw if called before that.
   */
  private lateinit var binding: PagerTabsBinding

  /**
   * Shows the progress bar, then after one second hides the activity's progressLoading view on the
   * main thread and runs onLoaded.
   */
  fun loading(onLoaded: (() -> Unit)?) {

    binding.progress.visibility = View.VISIBLE

    // The scope is created here and is not tied to the fragment, so the isAdded check below is
    // what stops work for a fragment that has gone.
    CoroutineScope(Dispatchers.IO).launch {

      delay(1_000)

      // A fragment removed during the delay skips both the hiding and the callback, since
      // requireActivity throws once it is no longer attached.
      if (!isAdded) {
        return@launch
      }

      withContext(Dispatchers.Main) {

        // This looks the view up through the activity, so it finds the first view with this id
        // anywhere in the window. The null-safe call does nothing if none exists.
        requireActivity().findViewById<ProgressBar>(
          ViewIds.progressLoading
        )?.visibility = View.GONE

        onLoaded?.invoke()
      }
    }
  }

  /**
   * binding.root takes frameColor and binding.frame takes rootColor, as the parameters are named.
   * textColor tints the title, icon, tab indicator and selected tab text, while unselected tabs
   * use dark grey.
   */
  private fun applyColors(
    frameColor: Int,
    rootColor: Int,
    textColor: Int
  ) {
    // A failed cast or view call is only printed, and the steps after it are skipped.
    try {

      binding.root.setBackgroundColor(frameColor)
      binding.frame.setBackgroundColor(rootColor)
      binding.title.setTextColor(textColor)

      (binding.icon as ImageView).drawable?.setColorFilter(
        PorterDuffColorFilter(
          textColor,
          PorterDuff.Mode.SRC_ATOP
        )
      )

      (binding.header as TabLayout).setSelectedTabIndicatorColor(
        textColor
      )

      (binding.header as TabLayout).setTabTextColors(
        Color.DKGRAY,
        textColor
      )

    } catch (ex: Throwable) {
      ex.printStackTrace()
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The host activity is the context here, so it must implement the wider
    // TocAndBookmarksListener, or attaching fails at once.
    if (context is TocAndBookmarksListener) {
      listener = context

      // Tied to this fragment's lifecycle. Back presses close the panel through the listener only
      // while the fragment is started (the activity's own onBackPressed would dispatch back here),
      // and the callback is removed when the fragment is destroyed.
      val callback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
          listener?.onTocClosed()
        }
      }

      // Passing this fragment as the owner is what gives the callback the lifecycle described
      // above.
      requireActivity().onBackPressedDispatcher.addCallback(
        this,
        callback
      )

    } else {
      throw RuntimeException("$context must implement TocAndBookmarksEventListener")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {

    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    val vi = inflater.inflate(R.layout.fragment_toc_and_bookmarks, container, false)

    fun missingView(id: Int): Nothing {
      val resourceName = vi.resources.getResourceName(id)
      throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Each required view is looked up once. A missing one throws with its resource name before any
    // binding is built.
    val btnBack = ViewBindings.findChildViewById<View>(vi, ViewIds.btnBack) as ImageView? ?: missingView(ViewIds.btnBack)
    val pager = ViewBindings.findChildViewById<View>(vi, ViewIds.pager) as ViewPager2? ?: missingView(ViewIds.pager)
    val progress = ViewBindings.findChildViewById<View>(vi, ViewIds.progressLoading) as ProgressBar? ?: missingView(ViewIds.progressLoading)
    val header = ViewBindings.findChildViewById<View>(vi, ViewIds.tabLayout) as TabLayout? ?: missingView(ViewIds.tabLayout)
    val frame = ViewBindings.findChildViewById<View>(vi, ViewIds.titleBar) as LinearLayout? ?: missingView(ViewIds.titleBar)
    val title = ViewBindings.findChildViewById<View>(vi, ViewIds.txtTitleBar) as TextView? ?: missingView(ViewIds.txtTitleBar)

    // onViewCreated, applyColors and loading reach these views only through this binding.
    binding = PagerTabsBinding(
      vi as FrameLayout,
      btnBack,
      pager,
      progress,
      header,
      frame,
      title
    )

    return vi
  }

  override fun onDetach() {
    super.onDetach()
    // Drops the host reference so the fragment holds no activity once detached.
    listener = null
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    // Missing arguments throw here and are only printed. Every field then keeps its default, and
    // the pager is still built with a null publication and null ids.
    try {
      (arguments ?: throw IllegalStateException("Fragment $this does not have any arguments.")).let {

        (BundleCompat.getSerializableCompat(it) as? Publication)?.let {
          publication = it
        }

        // An absent key leaves the field unchanged rather than writing null.
        it.getString("current-chapter-position")?.let {
          chapterPosition = it
        }

        it.getString("current-content-id")?.let {
          contentId = it
        }

        // A missing key gives DEFAULT_ARG, which lands in the last palette branch below.
        colorMode = it.getInt("current-color-mode", DEFAULT_ARG)
      }
    } catch (ex: Throwable) {
      ex.printStackTrace()
    }

    binding.pager.also {

      // The adapter must be set before TabLayoutMediator.attach, which throws if the ViewPager2
      // has none yet. chapterPosition goes in as selectedTocId, which TocListFragment later
      // matches against each link's href.
      it.adapter = TocPagerAdapter(
        fragment = this,
        contentId = contentId,
        selectedTocId = chapterPosition,
        publication = publication,
        colorMode = colorMode
      )

      it.isUserInputEnabled = true

      try {

        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The safe cast
        // skips the overscroll change if that child is anything else.
        val recycler = it.getChildAt(0) as? RecyclerView
        recycler?.overScrollMode = View.OVER_SCROLL_NEVER

      } catch (ex: Throwable) {
        ex.printStackTrace()
      }
    }

    // Keeps the selected tab and the pager position in step in both directions, and relies on the
    // adapter set above.
    TabLayoutMediator(
      binding.header as TabLayout,
      binding.pager,
      TocTabConfigurationStrategy(
        this
      )
    ).attach()

    (binding.icon as ImageView).setOnClickListener(
      ExpandToggleListener(1, this)
    )

    // Uses the same modes as TocAdapter: 1, 2, 3 and anything else. For each mode, TocListFragment
    // paints its page background with the rootColor chosen here.
    when (colorMode) {
      1 -> applyColors(
        rootColor = Color.parseColor("#FFEBC6"),
        frameColor = Color.parseColor("#FFEBC6"),
        textColor = Color.parseColor("#A98852")
      )
      // Night
      2 -> applyColors(
        rootColor = Color.parseColor("#1B2836"),
        frameColor = Color.parseColor("#0B1723"),
        textColor = Color.parseColor("#C8C8C8")
      )
      // Night
      3 -> applyColors(
        rootColor = Color.BLACK,
        frameColor = Color.parseColor("#141414"),
        textColor = Color.parseColor("#EEEEEE")
      )
      // Day
      else -> applyColors(
        frameColor = Color.WHITE,
        rootColor = Color.WHITE,
        textColor = Color.parseColor("#1D252C")
      )
    }

    // A null publication or null metadata leaves the title as the layout sets it.
    publication?.let {
      it.metadata?.let {
        binding.title.text = it.title
      }
    }
  }

  object Factory {
    fun newInstance(
      contentId: String?,
      publication: Publication,
      chapterPosition: String?,
      colorMode: Int
    ): TocAndBookmarksFragment {

      // The keys written here are the ones onViewCreated reads. A null chapterPosition or
      // contentId is read back as null, so that field stays unset.
      return TocAndBookmarksFragment()
        .apply {
          arguments = Bundle().apply {

            putSerializable(
              "publication",
              publication
            )
            putString(
              "current-chapter-position",
              chapterPosition
            )

            putString(
              "current-content-id",
              contentId
            )

            putInt(
              "current-color-mode",
              colorMode
            )
          }
        }
    }
  }

  /**
   * These are the events the contents and bookmarks pages raise. TocAdapter and TocListFragment
   * take this type, and the host supplies it by implementing the wider TocAndBookmarksListener.
   */
  interface TocAndBookmarksEventListener {

    fun onChapterSelected(href: String)

    fun onBookmarkSelected(bookmark: EpubBookmark)

    fun onProgressUpdated(
      contentId: String,
      rootChapterHref: String,
      progress: Float
    )

    fun onBackPressed()
  }

  /** The reader's side of the contents and bookmarks panel: the fragments' events in its terms. */
  interface TocAndBookmarksListener : TocAndBookmarksEventListener {

    fun onTocItemSelected(href: String)

    fun onBookmarkSelected(href: String, type: String, progression: Float)

    fun onTocClosed()

    fun onBookmarkDeleted(bookmark: EpubBookmark)

    /**
     * The defaults route the general events to the reader's own methods, so a chosen chapter
     * becomes onTocItemSelected with the same href.
     */
    override fun onChapterSelected(href: String) = onTocItemSelected(href)

    /**
     * A bookmark is flattened into its href, type and progression.
     */
    override fun onBookmarkSelected(bookmark: EpubBookmark) =
      onBookmarkSelected(bookmark.resourceHref, bookmark.resourceType, bookmark.progression)

    /**
     * Progress updates are ignored unless the host overrides this.
     */
    override fun onProgressUpdated(contentId: String, rootChapterHref: String, progress: Float) {}

    /**
     * Click and remove go through onBookmarkSelected and onBookmarkDeleted, so overriding those
     * also changes what clicks do.
     */
    fun onBookmarkClick(bookmark: EpubBookmark) = onBookmarkSelected(bookmark)

    fun onBookmarkRemoveClick(bookmark: EpubBookmark) = onBookmarkDeleted(bookmark)
  }

  companion object {

    /**
     * 0 matches none of the numbered palettes and selects the last colour branch.
     */
    const val DEFAULT_ARG = 0
  }
}
