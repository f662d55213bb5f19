/*
 * Shows one content item's details in a dialog: onCreateView inflates the layout and binds each
 * required child view by hand into BookDetailBinding, and onViewCreated then fills those views
 * from a ContentModel read out of the fragment arguments. The binding lives from onCreateView
 * until onDestroyView clears it, and onViewCreated depends on running inside that window. Cover
 * and QR images are loaded with rounded corners. The footer header is rendered as HTML in a way
 * that depends on the API level. The status rows are shown or hidden depending on whether the item
 * has a concurrency value.
 */
package app.kiosk3

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.BookDetailBinding
import app.binding.InfoHeaderBinding
import app.binding.StatusBinding
import app.content2.ContentModel
import app.media.BundleCompat as BundleUtils
import app.media.ImageLoader
import app.media.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.telvatix.elibrary.android.R
import java.util.Locale
import kotlin.math.roundToInt

class BookDetailDialog : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onViewCreated dereferences it with !! on that basis.
     */
    private var binding: BookDetailBinding? = null
    /**
     * Stays null when the arguments hold no parcelable under "content-details", in which case
     * every text field below falls back to an empty string or a default.
     */
    private var contentDetails: ContentModel? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = inflater.inflate(R.layout.fragment_book_detail_dialog, container, false)

        // Declared as returning Nothing so it can sit on the right of each elvis operator and the
        // bound value keeps its non-null type; the message uses the resource name of the missing
        // id rather than its number.
        fun missingView(root: View, id: Int): Nothing = throw NullPointerException(
            "Missing required view with ID: " + root.resources.getResourceName(id)
        )

        // Required children are looked up in layout order; the first missing one is reported
        val closeButton = ViewBindings.findChildViewById<View>(view, R.id.close) as LinearLayout?
            ?: missingView(view, R.id.close)
        val coverPart = ViewBindings.findChildViewById<View>(view, R.id.coverPart) as LinearLayout?
            ?: missingView(view, R.id.coverPart)
        // The result is discarded: this lookup only checks that the child exists, so a layout
        // without it fails here at inflation instead of later.
        ViewBindings.findChildViewById<View>(view, R.id.frameCoverImage) ?: missingView(view, R.id.frameCoverImage)
        ViewBindings.findChildViewById<View>(view, R.id.frameLayout) ?: missingView(view, R.id.frameLayout)
        val groupFooter = ViewBindings.findChildViewById<View>(view, R.id.groupFooter) ?: missingView(view, R.id.groupFooter)
        // Footer children are searched under groupFooter, not under the root, so an id that sits
        // elsewhere in the layout would still count as missing.
        ViewBindings.findChildViewById<View>(groupFooter, R.id.frameQRCode) ?: missingView(groupFooter, R.id.frameQRCode)
        val imgQrCode = ViewBindings.findChildViewById<View>(groupFooter, R.id.imgQrCode) as ImageView?
            ?: missingView(groupFooter, R.id.imgQrCode)
        val txtPromoteHeader = ViewBindings.findChildViewById<View>(groupFooter, R.id.txtPromoteHeader) as TextView?
            ?: missingView(groupFooter, R.id.txtPromoteHeader)
        ViewBindings.findChildViewById<View>(groupFooter, R.id.txtPromoteHeaderLine1)
            ?: missingView(groupFooter, R.id.txtPromoteHeaderLine1)
        ViewBindings.findChildViewById<View>(groupFooter, R.id.txtPromoteHeaderLine2)
            ?: missingView(groupFooter, R.id.txtPromoteHeaderLine2)
        val txtPromoteSubtitle = ViewBindings.findChildViewById<View>(groupFooter, R.id.txtPromoteSubtitle) as TextView?
            ?: missingView(groupFooter, R.id.txtPromoteSubtitle)
        val txtPromoteTitle = ViewBindings.findChildViewById<View>(groupFooter, R.id.txtPromoteTitle) as TextView?
            ?: missingView(groupFooter, R.id.txtPromoteTitle)
        // The four footer views are grouped into their own binding, which onViewCreated reaches as
        // infoHeader.
        val infoHeader =
            InfoHeaderBinding(imgQrCode, txtPromoteHeader, txtPromoteSubtitle, txtPromoteTitle)

        // Status children are likewise searched only inside groupStatus.
        val groupStatus = ViewBindings.findChildViewById<View>(view, R.id.groupStatus) ?: missingView(view, R.id.groupStatus)
        val queue = ViewBindings.findChildViewById<View>(groupStatus, R.id.queue) as LinearLayout?
            ?: missingView(groupStatus, R.id.queue)
        val remainConcurrent = ViewBindings.findChildViewById<View>(groupStatus, R.id.remainConcurrent) as LinearLayout?
            ?: missingView(groupStatus, R.id.remainConcurrent)
        val txtConcurrent = ViewBindings.findChildViewById<View>(groupStatus, R.id.txtConcurrent) as TextView?
            ?: missingView(groupStatus, R.id.txtConcurrent)
        ViewBindings.findChildViewById<View>(groupStatus, R.id.txtConcurrentLabel)
            ?: missingView(groupStatus, R.id.txtConcurrentLabel)
        val txtHistory = ViewBindings.findChildViewById<View>(groupStatus, R.id.txtHistory) as TextView?
            ?: missingView(groupStatus, R.id.txtHistory)
        ViewBindings.findChildViewById<View>(groupStatus, R.id.txtHistoryLabel)
            ?: missingView(groupStatus, R.id.txtHistoryLabel)
        val txtQueue = ViewBindings.findChildViewById<View>(groupStatus, R.id.txtQueue) as TextView?
            ?: missingView(groupStatus, R.id.txtQueue)
        ViewBindings.findChildViewById<View>(groupStatus, R.id.txtQueueLabel)
            ?: missingView(groupStatus, R.id.txtQueueLabel)
        val txtRemainConcurrent = ViewBindings.findChildViewById<View>(groupStatus, R.id.txtRemainConcurrent) as TextView?
            ?: missingView(groupStatus, R.id.txtRemainConcurrent)
        val status = StatusBinding(
            queue, remainConcurrent, txtConcurrent,
            txtHistory, txtQueue, txtRemainConcurrent
        )

        val imgCover = ViewBindings.findChildViewById<View>(view, R.id.imgCover) as ImageView?
            ?: missingView(view, R.id.imgCover)
        val imgTag = ViewBindings.findChildViewById<View>(view, R.id.imgTag) as ImageView?
            ?: missingView(view, R.id.imgTag)
        val txtAuthor = ViewBindings.findChildViewById<View>(view, R.id.txtAuthor) as TextView?
            ?: missingView(view, R.id.txtAuthor)
        val txtCategory = ViewBindings.findChildViewById<View>(view, R.id.txtCategory) as TextView?
            ?: missingView(view, R.id.txtCategory)
        val txtDescription = ViewBindings.findChildViewById<View>(view, R.id.txtDescription) as TextView?
            ?: missingView(view, R.id.txtDescription)
        val txtFileSize = ViewBindings.findChildViewById<View>(view, R.id.txtFileSize) as TextView?
            ?: missingView(view, R.id.txtFileSize)
        val txtFileType = ViewBindings.findChildViewById<View>(view, R.id.txtFileType) as TextView?
            ?: missingView(view, R.id.txtFileType)
        val txtPageCount = ViewBindings.findChildViewById<View>(view, R.id.txtPageCount) as TextView?
            ?: missingView(view, R.id.txtPageCount)
        val txtSubcategory = ViewBindings.findChildViewById<View>(view, R.id.txtSubcategory) as TextView?
            ?: missingView(view, R.id.txtSubcategory)
        val txtTitle = ViewBindings.findChildViewById<View>(view, R.id.txtTitle) as TextView?
            ?: missingView(view, R.id.txtTitle)

        // The layout root must be a FrameLayout; any other root type makes this cast throw
        // ClassCastException.
        val root = view as FrameLayout
        binding = BookDetailBinding(
            root, closeButton, coverPart, infoHeader,
            status, imgCover, imgTag, txtAuthor, txtCategory,
            txtDescription, txtFileSize, txtFileType, txtPageCount, txtSubcategory,
            txtTitle
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the destroyed view hierarchy be collected while the fragment
        // itself may still be retained.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog window exists by then; when there is no dialog the
        // safe calls skip this.
        dialog?.window?.setWindowAnimations(R.style.DialogFragmentAnimation)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Replaces the window background with the rounded drawable so the dialog corners follow
        // it.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_16)

        // Arguments are read here, after the view exists, so the binding is already set when the
        // fields below are filled.
        arguments?.let {
            BundleUtils.getParcelableCompat(it, "content-details", ContentModel::class.java)
        }?.let {
            contentDetails = it
        }

        binding!!.run {
            val imageUrl = contentDetails?.coverImage ?: ""
            // The dimension is a float in pixels and is rounded for the loader, so 12.6 becomes
            // 13.
            val radius = resources.getDimension(R.dimen.details_page_cover_corner_radius)
            // The cover URL falls back to an empty string when no content is set;
            // CategoryTintAction receives the binding as the load callback.
            ImageLoader.loadImageWithCallback(
                imgCover,
                imageUrl,
                cornerRadius = radius.roundToInt(),
                callback = CategoryTintAction(binding!!)
            )
            // The file type is lowercased with Locale.US so "EPUB" matches; any other type,
            // including null, takes the PDF tag.
            when (contentDetails?.fileType?.lowercase(Locale.US)) {
                "epub" -> {
                    imgTag.setImageResource(R.drawable.ic_tag_epub)
                    imgTag.visibility = View.GONE
                    imgTag.visibility = View.VISIBLE
                }

                else -> {
                    imgTag.setImageResource(R.drawable.ic_tag_pdf)
                    imgTag.visibility = View.GONE
                    imgTag.visibility = View.VISIBLE
                }
            }
            txtTitle.text = contentDetails?.displayTitle_ ?: ""
            txtAuthor.text = contentDetails?.resolvedAuthor ?: ""
            infoHeader.run {
                val contentTitle = contentDetails?.title
                // A non-empty title is wrapped in double quotes, so Dune becomes "Dune"; a null or
                // empty title gives an empty string.
                val contentSubtitle = if (!contentTitle.isNullOrEmpty()) {
                    "\"" + contentTitle + "\""
                } else ""
                detailText.text = contentSubtitle
                subtitleText.text = contentDetails?.resolvedAuthor ?: ""
                contentDetails?.qrCode?.run {
                    // The QR string is decoded to bytes first; if those bytes are not a decodable
                    // image, decodeByteArray returns null and the QR view is left unchanged.
                    val byteArr: ByteArray = StringUtils.decode(2, this)
                    val qrCodeBitmap: Bitmap? =
                        BitmapFactory.decodeByteArray(byteArr, 0, byteArr.size)
                    if (qrCodeBitmap != null) {
                        val qrRadius = resources.getDimension(R.dimen.qr_code_corner_radius)
                        // Glide loads the in-memory bitmap with a RoundedCorners transform sized
                        // from the qr_code_corner_radius dimension, rounded the same way as the
                        // cover radius.
                        Glide
                            .with(requireContext())
                            .asDrawable()
                            .load(qrCodeBitmap)
                            .apply(
                                RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                            )
                            .transform(RoundedCorners(qrRadius.roundToInt()))
                            .into(iconView)
                    }
                }

                // The footer header resource is picked by whether the package name contains the
                // substring "cu".
                val footerHeader =
                    if (requireContext().packageName.contains("cu")) {
                        R.string.txt_details_footer_header_cu
                    } else {
                        R.string.txt_details_footer_header_hibrary
                    }
                // The header string is used as a format pattern with a single string argument; if
                // the context is gone the pattern is empty and the result is empty.
                val htmlTxt = String.format(
                    context?.getString(footerHeader) ?: "",
                    "placeholder1"
                )
                // API 24 and later use the flags overload with compact mode, and older versions
                // fall back to the single-argument fromHtml.
                titleText.text =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(htmlTxt, Html.FROM_HTML_MODE_COMPACT)
                    else
                        Html.fromHtml(htmlTxt)
            }
            txtSubcategory.text = contentDetails?.subcategoryName ?: ""
            txtCategory.text = contentDetails?.categoryName ?: ""
            txtDescription.text = contentDetails?.description ?: ""
            // A null size prints the default, giving "0MB"; a size of 12 gives "12MB".
            txtFileSize.text = "${contentDetails?.fileSize ?: DEFAULT_VALUE}MB"
            // Shown uppercased with Locale.US, so "epub" displays as "EPUB".
            txtFileType.text = contentDetails?.fileType?.uppercase(Locale.US) ?: ""
            // The page count is turned into a string and trimmed, and a null count leaves the
            // field empty.
            txtPageCount.text = contentDetails?.pageCount?.toString()?.trim() ?: ""
            status.run {
                // Concurrency
                if (contentDetails?.concurrent == null) {
                    // With no concurrency value, the remaining-copies row and the queue row are
                    // hidden, and the concurrency field gets the fixed fallback text below.
                    remainConcurrent.visibility = View.GONE
                    queue.visibility = View.GONE

                    txtConcurrent.text =
                        contentDetails?.concurrent?.toString()
                            ?: "\u0e44\u0e21\u0e48\u0e08\u0e33\u0e01\u0e31\u0e14"
                    txtHistory.text = contentDetails?.rentHistory?.toString() ?: ""
                } else {
                    // With a concurrency value, both rows are shown and each count is printed; a
                    // missing count leaves its field empty.
                    remainConcurrent.visibility = View.VISIBLE
                    queue.visibility = View.VISIBLE
                    txtRemainConcurrent.text =
                        contentDetails?.remainConcurrent?.toString() ?: ""
                    txtConcurrent.text =
                        contentDetails?.concurrent?.toString() ?: ""
                    txtHistory.text =
                        contentDetails?.rentHistory?.toString() ?: ""
                    txtQueue.text =
                        contentDetails?.waitingAmount?.toString() ?: ""
                }
            }
            // The close view dismisses this dialog through the listener, which is given the
            // fragment itself.
            close.setOnClickListener(FragmentDismissClickListener(this@BookDetailDialog))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
