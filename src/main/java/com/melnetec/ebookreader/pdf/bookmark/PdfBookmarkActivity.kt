/*
 * Lists the bookmarks of one book, named by the "book-id" extra, and hands the chosen one back to
 * the calling activity as a result. onCreate binds the layout by hand, reads the color mode and
 * book id, and builds the adapter. It then gets a PdfBookmarkViewModel keyed by that book id,
 * whose bookmarks LiveData refills the adapter and toggles the empty-state text. Selecting a row
 * sets RESULT_OK with the book id and zero-based page, then finishes. Removing a row starts a
 * deletion on the IO dispatcher in the view model's scope.
 */
package com.melnetec.ebookreader.pdf.bookmark

import android.view.View
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.host.HostActivity
import app.bookmark.PdfBookmarkViewModel
import app.bookmark.deleteBookmark
import app.bookmark.PdfBookmarkViewModelFactory
import app.media.enableEdgeToEdge
import app.media.showToast
import app.views.LibraryViews
import com.telvatix.elibrary.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PdfBookmarkActivity : HostActivity(), BookmarkAdapter.BookmarkListener {

    lateinit var viewModel: PdfBookmarkViewModel
    lateinit var binding: LibraryViews
    lateinit var bookId: String
    lateinit var adapter: BookmarkAdapter
    var colorMode = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this call comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        enableEdgeToEdge()

        // Bind the inflated layout, failing on the first required view that is missing
        val view = layoutInflater.inflate(R.layout.activity_pdf_bookmark, null, false)
        val appBar = ViewBindings.findChildViewById<View>(view, R.id.appBar) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.appBar))
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btnBack) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btnBack))
        val recyclerBookmark = ViewBindings.findChildViewById<View>(view, R.id.recyclerBookmark) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recyclerBookmark))
        val txtBookmarkPlaceholder = ViewBindings.findChildViewById<View>(view, R.id.txtBookmarkPlaceholder) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtBookmarkPlaceholder))
        val txtPageTitle = ViewBindings.findChildViewById<View>(view, R.id.txtPageTitle) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.txtPageTitle))
        val root = view as LinearLayout
        binding = LibraryViews(root, appBar, btnBack, recyclerBookmark, txtBookmarkPlaceholder, txtPageTitle)
        setContentView(root)

        intent?.let { data ->
            colorMode = data.getIntExtra("color-mode", 0)
            // Without a book id the screen cannot load. The return leaves onCreate before bookId,
            // the adapter or the view model is touched.
            data.getStringExtra("book-id")?.let { id -> bookId = id } ?: run {
                showToast("Book Id not found")
                finish()
                return
            }
        }

        // The adapter is built after the intent is read, because colorMode is fixed when it is
        // constructed.
        adapter = BookmarkAdapter(this, colorMode)

        binding.primaryText.isVisible = true
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PdfBookmarkActivity, RecyclerView.VERTICAL, false)
            adapter = this@PdfBookmarkActivity.adapter
        }

        viewModel = ViewModelProvider(this, PdfBookmarkViewModelFactory(this.application, bookId))
            .get(PdfBookmarkViewModel::class.java).also { vm ->
                vm.bookmarks.observe(this) { bookmarks ->
                    adapter.bookmarks = bookmarks
                    // The whole list is refreshed because the adapter's list is replaced rather
                    // than edited. The empty-state text shows only when the list is empty.
                    adapter.notifyDataSetChanged()
                    binding.primaryText.isVisible = bookmarks.isEmpty()
                }
            }

        // Colors per reading color mode: 1 sepia, 2 night blue, 3 dark, otherwise light
        val headerColor = when (colorMode) {
            1 -> Color.parseColor("#FFEBC6")
            2 -> Color.parseColor("#0B1723")
            3 -> Color.parseColor("#141414")
            else -> Color.parseColor("#FFFFFF")
        }
        // These per-mode values match the row backgrounds in BookmarkAdapter, so rows blend with
        // this area. For example, mode 2 gives #0B1723 for both.
        binding.contentLayout.setBackgroundColor(headerColor)

        val backgroundColor = when (colorMode) {
            1 -> Color.parseColor("#FFEBC6")
            2 -> Color.parseColor("#1B2836")
            3 -> Color.parseColor("#000000")
            else -> Color.parseColor("#FFFFFF")
        }
        binding.rootLayout.setBackgroundColor(backgroundColor)

        // These match the rows' text and remove-icon color for each mode.
        val tintColor = when (colorMode) {
            1 -> Color.parseColor("#A98852")
            2 -> Color.parseColor("#C8C8C8")
            3 -> Color.parseColor("#EEEEEE")
            else -> Color.parseColor("#1D252C")
        }
        binding.imageView.drawable.colorFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP)
        binding.primaryText.setTextColor(tintColor)
        binding.secondaryText.setTextColor(tintColor)

        // Finishing without setResult gives the caller the default canceled result.
        binding.imageView.setOnClickListener { finish() }
    }

    override fun selectBookmark(pageNumber: Int, bookId: String) {
        val data = Intent()
        data.putExtra("book-id", bookId)
        data.putExtra("bookmark-page", pageNumber)
        // The caller reads "book-id" and "bookmark-page". The page is the stored zero-based index,
        // not the number in the "page N" label.
        setResult(RESULT_OK, data)

        finish()
    }

    override fun deleteBookmark(pageNumber: Int, bookId: String) {
        val vm = viewModel
        vm.viewModelScope.launch(Dispatchers.IO) {
            // With three arguments this resolves to the imported top-level deleteBookmark, not
            // this two-argument override, so it does not recurse.
            deleteBookmark(bookId, vm, pageNumber)
        }
        // The toast appears at once, before the background deletion has finished.
        showToast(getString(R.string.txt_bookmark_removed))
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
