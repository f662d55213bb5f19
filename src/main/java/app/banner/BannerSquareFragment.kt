/*
 * Shows one banner in the square layout as a ViewPager2 page created by BannerPagerAdapter.
 * onCreateView builds the binding by hand, and onViewCreated reads the banner from the
 * "overview-banner" argument, loads its cover with rounded corners and attaches a click listener.
 * onDestroyView then drops the binding so no views outlive the view lifecycle.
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
import app.ui2.MenuClickListener
import app.events.ListCallbacks
import app.content2.ContentModel
import com.telvatix.elibrary.android.R
import app.util.DimensionUtils
import app.binding.SquareBannerBinding

class BannerSquareFragment : Fragment() {
    var binding: SquareBannerBinding? = null
    var listener: ListCallbacks? = null
    var banner: ContentModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // listener is set only when the hosting context implements ListCallbacks; otherwise it
        // stays null.
        if (context is ListCallbacks) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.layout_banner_square_item, container, false)
        val imageView: ImageView? = ViewBindings.findChildViewById<ImageView>(view, R.id.imgBanner)
        // A layout without imgBanner fails fast, with the resource name in the message.
        if (imageView == null) {
            val resourceName = view.resources.getResourceName(R.id.imgBanner)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val layout = view as FrameLayout
        // The root FrameLayout fills both the root slot and the bannerLayout slot of the binding.
        val binding = SquareBannerBinding(1, layout, imageView, layout)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        banner = arguments?.getParcelableCompat("overview-banner",
                ContentModel::class.java)

        // A missing banner or cover URL leaves the image unloaded; the corner radius comes from a
        // dimension rounded to pixels.
        banner?.coverImage?.let { url ->
            val radius = resources.getDimension(R.dimen.banner_square_large_radius)
            val pixels = DimensionUtils.roundToPx(radius)
            ImageLoader.loadImageAdaptive(binding!!.imgBanner, url, pixels)
        }

        val clickListener = MenuClickListener(1, this)
        binding!!.bannerLayout.setOnClickListener(clickListener)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
