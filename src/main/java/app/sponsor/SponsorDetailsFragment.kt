/*
 * Shows one sponsor's details in a bottom sheet that opens expanded to full screen height.
 * onCreateDialog reshapes the sheet once the dialog is shown. onCreateView inflates the layout and
 * builds a binding from its required children. onViewCreated fills that binding from the sponsor
 * data held by the activity-scoped SponsorViewModel. The binding exists only from onCreateView
 * until onDestroyView clears it, so the fills and the back-button listener rely on onViewCreated
 * running in between, and the back icon and logo frame colours arrive later through the image
 * loader's callback.
 */
package app.sponsor

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.media.ImageLoader
import app.media.StringUtils
import app.clicks.IndexedClickListener
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvatix.elibrary.android.R
import viewbinding.SponsorDetailsBinding
import app.util.DimensionUtils

class SponsorDetailsFragment : BottomSheetDialogFragment() {

    /**
     * Set only when every required child view is found; null before onCreateView and after
     * onDestroyView.
     */
    private var binding: SponsorDetailsBinding? = null
    /**
     * Taken from the sheet container each time the dialog is shown; not read elsewhere in this
     * class.
     */
    private var behavior: BottomSheetBehavior<View>? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Runs after the dialog's views exist, which is when the design_bottom_sheet container can
        // be found and resized.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as? BottomSheetDialog
            if (bottomSheetDialog != null) {
                val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val layoutParams = bottomSheet.layoutParams
                    // MATCH_PARENT makes the sheet container fill the dialog rather than wrap its
                    // content.
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheet.layoutParams = layoutParams
                }

                behavior = BottomSheetBehavior.from(bottomSheet as View)
                // Peek height equals the full screen height in pixels, e.g. 2400 on a
                // 2400-pixel-tall display, so there is no partial collapsed state; the state is
                // then forced to expanded.
                behavior?.peekHeight = Resources.getSystem().displayMetrics.heightPixels
                behavior?.state = BottomSheetBehavior.STATE_EXPANDED

                // Clearing the container background leaves the layout's own root background,
                // tinted in onViewCreated, as the visible one.
                bottomSheet.background = null
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bottom_sheet_sponsor_details, container, false)
        // Each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.btnBack
        val btnBack = ViewBindings.findChildViewById<ImageButton>(view, R.id.btnBack)
        if (btnBack != null) {
            missingId = R.id.frameLogo
            val frameLogo = ViewBindings.findChildViewById<FrameLayout>(view, R.id.frameLogo)
            if (frameLogo != null) {
                missingId = R.id.imgFacebook
                val imgFacebook = ViewBindings.findChildViewById<ImageView>(view, R.id.imgFacebook)
                if (imgFacebook != null) {
                    missingId = R.id.imgInstagram
                    val imgInstagram = ViewBindings.findChildViewById<ImageView>(view, R.id.imgInstagram)
                    if (imgInstagram != null) {
                        missingId = R.id.imgLogo
                        val imgLogo = ViewBindings.findChildViewById<ImageView>(view, R.id.imgLogo)
                        if (imgLogo != null) {
                            missingId = R.id.imgTwitter
                            val imgTwitter = ViewBindings.findChildViewById<ImageView>(view, R.id.imgTwitter)
                            if (imgTwitter != null) {
                                missingId = R.id.imgWebsite
                                val imgWebsite = ViewBindings.findChildViewById<ImageView>(view, R.id.imgWebsite)
                                if (imgWebsite != null) {
                                    missingId = R.id.imgYoutube
                                    val imgYoutube = ViewBindings.findChildViewById<ImageView>(view, R.id.imgYoutube)
                                    if (imgYoutube != null) {
                                        // The root is cast to LinearLayout and passed twice to the
                                        // binding, once as root and once as a named child.
                                        val root = view as LinearLayout
                                        missingId = R.id.txtDescription
                                        val txtDescription = ViewBindings.findChildViewById<TextView>(view, R.id.txtDescription)
                                        if (txtDescription != null) {
                                            missingId = R.id.txtEmail
                                            val txtEmail = ViewBindings.findChildViewById<TextView>(view, R.id.txtEmail)
                                            if (txtEmail != null) {
                                                missingId = R.id.txtPhoneNumber
                                                val txtPhoneNumber = ViewBindings.findChildViewById<TextView>(view, R.id.txtPhoneNumber)
                                                if (txtPhoneNumber != null) {
                                                    missingId = R.id.txtSponsorName
                                                    val txtSponsorName = ViewBindings.findChildViewById<TextView>(view, R.id.txtSponsorName)
                                                    if (txtSponsorName != null) {
                                                        binding = SponsorDetailsBinding(
                                                            root, btnBack, frameLogo, imgFacebook, imgInstagram,
                                                            imgLogo, imgTwitter, imgWebsite, imgYoutube, root,
                                                            txtDescription, txtEmail, txtPhoneNumber, txtSponsorName
                                                        )
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails; missingId still holds the ID set just before the failing
        // lookup, so the message names that view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Cancelling, for example by a back press or a touch outside, dismisses the fragment without
     * calling the superclass handler.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ViewModel is scoped to the activity, so this reads the value already set there; it
        // is read once, not observed, so later changes do not refresh the sheet.
        val response = ViewModelProvider(requireActivity(), SponsorViewModelFactory())
            .get(SponsorViewModel::class.java).sponsorTypes.value

        val details = response?.data
        // With no data the fields keep their layout defaults and only the back button is wired
        // below.
        if (details != null) {
            val sponsorBinding = binding!!
            // The callback receives a pair of colours: second tints the back icon and first tints
            // the logo frame background.
            ImageLoader.loadImageWithCallback(sponsorBinding.imgLogo, details.coverImage.orEmpty(), 0, true) {
                sponsorBinding.imgLogo.scaleType = ImageView.ScaleType.FIT_CENTER
                sponsorBinding.btnBack.drawable.setColorFilter(PorterDuffColorFilter(it.second, PorterDuff.Mode.SRC_IN))

                // When v4_2.g(this) is true the root is tinted with the parsed hex colour,
                // otherwise white; SRC_ATOP keeps the background's shape and alpha.
                val backgroundColor = if (v4_2.g(this)) StringUtils.parseColor("#272727")!! else Color.WHITE
                sponsorBinding.root.background.setColorFilter(PorterDuffColorFilter(backgroundColor, PorterDuff.Mode.SRC_ATOP))
                sponsorBinding.frameLogo.background.setColorFilter(PorterDuffColorFilter(it.first, PorterDuff.Mode.SRC_ATOP))

                // Drawable alpha runs from 0 to 255, so the logo frame tint is more opaque when
                // v4_2.g(this) is true than otherwise.
                sponsorBinding.frameLogo.background.alpha =
                    if (v4_2.g(this)) DimensionUtils.roundToInt(178.5f) else DimensionUtils.roundToInt(76.5f)
            }

            // orEmpty turns null fields into empty text, so each text view is always given a
            // non-null string.
            sponsorBinding.txtSponsorName.text = details.name.orEmpty()
            sponsorBinding.txtDescription.text = details.description.orEmpty()
            sponsorBinding.txtPhoneNumber.text = details.phone.orEmpty()
            sponsorBinding.txtEmail.text = details.email.orEmpty()

            // Each social icon is shown only when its link field is non-empty; e.g. a null or ""
            // facebook value sets imgFacebook to GONE, removing it from layout.
            binding!!.imgWebsite.visibility = if (details.webpage.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding!!.imgFacebook.visibility = if (details.facebook.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding!!.imgTwitter.visibility = if (details.twitter.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding!!.imgInstagram.visibility = if (details.instagram.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding!!.imgYoutube.visibility = if (details.youtube.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        // Registered whether or not data was present, so the back button has a listener once the
        // view exists.
        binding!!.btnBack.setOnClickListener(IndexedClickListener(3, this))
    }
}
