/*
 * Callback that binds a content-details response to BookDetailsFragment, which it holds as
 * viewModel. It drops any response whose ContentModel contentId differs from the fragment's
 * non-empty contentId, then clears subtitle. When status is true it stores the model, fills the
 * header and file-info views, and passes counts, category, related books and contributors to
 * fragment methods. Last it sets colours, the sample button and the description toggle. binding
 * and partBinding are read with !!, so both must be non-null whenever it runs.
 */
package app.library.details

import bookdetails.BookDetailsFragment
import android.graphics.Color
import android.view.View
import app.rental.ui.setTagIcon
import app.belnotra.FragmentActions
import app.content2.ContentModel
import app.media.StringUtils
import app.media.isEllipsized
import app.media.ImageLoader
import app.models.ResponseModel
import app.session.SessionPrefs
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.gms.internal.measurement.v4_2
import com.telvatix.elibrary.android.R
import java.util.Locale

class BookDetailsBinder(private val viewModel: BookDetailsFragment) :
    (ResponseModel<*>?) -> Unit {

    override fun invoke(model: ResponseModel<*>?) {
        val current = viewModel.contentId
        if (current.isNullOrEmpty()) {
            return
        }

        // Ignore responses that belong to a different content item
        val updated = model?.data as ContentModel?
        if (updated?.contentId != current) {
            // A null model gives a null contentId here, so it is dropped too; with current "b12",
            // a response for "a07" or a null one returns early.
            return
        }

        // Cleared for every matching response before the status check, so a failed response still
        // removes the subtitle.
        viewModel.subtitle = null
        if (model?.status == true) {
            // Non-null here, because the guard already required its contentId to equal a non-empty
            // id.
            val data = model?.data as ContentModel?
            data?.let {
                viewModel.bookDetails = it
                // Both counters default to 0 when the model leaves them null.
                viewModel.queueNumber = it.waitingQueue ?: 0
                viewModel.waitingQueue = it.waitingAmount ?: 0

                it.title?.let { viewModel.binding!!.titleText.text = it.trim() }
                it.resolvedAuthor?.let { viewModel.binding!!.authorText.text = it.trim() }
                it.coverImage?.let { ImageLoader.loadBitmapInto(viewModel.binding!!.bookCoverImage, it) }
                it.description?.let {
                    viewModel.binding!!.descriptionText.text = StringUtils.fromHtml(it)
                }

                // The rent button gets waitingQueue as text with a default of 1, not 0 as above:
                // null becomes "1" and 4 becomes "4".
                it.rentalStatus?.let { status ->
                    viewModel.updateRentButton(status, (it.waitingQueue ?: 1).toString())
                }

                viewModel.updateAvailability(it.remainConcurrent, it.licenseType)
                viewModel.updateDownloadCount(it.waitingAmount, it.licenseType)
                viewModel.updateReadCount(it.concurrent, it.licenseType)
                viewModel.updateRatingCount(it.rentHistory)
                viewModel.updateCategory(it.categoryName)
                // categoryName goes to updateCategory as it is, but updateWriter gets "-" in its
                // place when it is null.
                viewModel.updateWriter(it.subcategoryName, it.categoryName ?: "-")

                viewModel.setupRelatedBooks(it.contentId, it.relatedContents)
                viewModel.loadCover(it)

                it.fileSize?.let {
                    viewModel.partBinding!!.txtBookFileSize.text = j6_2.p(it.toDouble())
                }

                it.fileType?.let {
                    // Locale.US keeps the result independent of the device locale, so "epub"
                    // becomes "EPUB".
                    viewModel.partBinding!!.txtBookFileType.text = it.uppercase(Locale.US)
                }

                it.pageCount?.let { viewModel.partBinding!!.txtBookPageCount.text = it.toInt().toString().trim() }
                it.publisherName?.let { it.trim() }

                setTagIcon(viewModel.binding!!.tagImage, it.fileType)

                it.contentId?.let { viewModel.listener.onRemoveContent(it) }
            }

            viewModel.setupContributors(data)

            val grey1 = SessionPrefs.getPref("pref_color_grey_1")

            // When v4_2.g is true the toggle text is white; otherwise it uses the colour stored
            // under pref_color_grey_1, or #1C1C1E when StringUtils.parseHexColor returns null.
            val disabledColor = if (v4_2.g(viewModel)) {
                Color.parseColor("#FFFFFF")
            } else {
                StringUtils.parseHexColor(grey1) ?: Color.parseColor("#1C1C1E")
            }

            viewModel.binding!!.toggleDescriptionButton.setTextColor(
                disabledColor
            )

            // Only when this check is true are both category tags given light text and the night
            // tag background.
            if (v4_2.g(viewModel)) {
                viewModel.binding!!.categoryText.setTextColor(Color.parseColor("#d6d6d6"))
                viewModel.binding!!.categoryText.setBackgroundResource(R.drawable.bg_book_category_tag_night)
                viewModel.binding!!.subCategoryText.setTextColor(Color.parseColor("#d6d6d6"))
                viewModel.binding!!.subCategoryText.setBackgroundResource(R.drawable.bg_book_category_tag_night)
            }

            viewModel.setupContributors(data)

            // Collects each license's contentId; sample stays null when the licenses LiveData
            // holds no value.
            val sample = viewModel.sharedBookDetailsVm.licenses.value
                ?.let { it.map { it.contentId } as ArrayList<String> }

            FragmentActions.updateSampleButton(
                viewModel, viewModel.bookDetails,
                sample
            )

            // The toggle is only needed when the description can be expanded or collapsed
            val layout = viewModel.binding!!.descriptionText
            // A short text at maxLines 3 hides the button, while a text cut off at three lines, or
            // any maxLines above 3, shows it.
            val ellipsized = layout.isEllipsized() || layout.maxLines > 3
            val visibility = if (ellipsized) View.VISIBLE else View.GONE
            viewModel.binding!!.toggleDescriptionButton.visibility = visibility
        }
    }

}
