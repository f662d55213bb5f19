/*
 * Builds its binding in onCreateView, fills it in onViewCreated and clears it in onDestroyView, so
 * binding is non-null only while the fragment has a view. Pages are created by
 * LegacyBannerPagerAdapter, which BannerCarouselHolder puts on its main pager.
 */
package app.banner

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import app.media.ImageLoader
import app.media.getParcelableCompat
import app.events.ListCallbacks
import app.content2.ContentModel
import com.telvatix.elibrary.android.R
import app.binding.LegacyBannerBinding

/**
 * Shows one banner's cover image from the "overview-banner" argument, using the legacy layout and
 * a RegisterPasswordToggleDispatcher (mode 0).
 */
class LegacyBannerFragment : Fragment() {
    var binding: LegacyBannerBinding? = null
    var listener: ListCallbacks? = null
    var banner: ContentModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any context that is not a ListCallbacks leaves listener null.
        if (context is ListCallbacks) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.layout_legacy_banner_item, container, false)
        val imageView: ImageView? = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBanner)
        // A missing imgBanner aborts inflation with a NullPointerException that names the
        // resource.
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(R.id.imgBanner)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as FrameLayout
        // The root FrameLayout is passed for both the root and the clickable bannerLayout.
        binding = LegacyBannerBinding(layout, imageView, layout)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        banner = arguments?.getParcelableCompat("overview-banner",
                ContentModel::class.java)

        // This is skipped when the argument or its cover URL is absent; the radius is the literal
        // 12 rather than the dimension used by BannerSquareFragment.
        banner?.coverImage?.let { url ->
            ImageLoader.loadImageAdaptive(binding!!.imgBanner, url, 12)
        }

        val clickListener = RegisterPasswordToggleDispatcher(0, this)
        // The binding!! calls rely on onViewCreated running after onCreateView, while the binding
        // is still set.
        binding!!.bannerLayout.setOnClickListener(clickListener)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
