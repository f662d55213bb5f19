/*
 * Shows one onboarding page. onCreate reads the item from its Parcelable argument, onCreateView
 * binds the layout's four required views, and onViewCreated fills them from the item. An Animation
 * item hides the image and loads the Lottie animation from its url. An Image item hides the
 * animation and loads the url into the image view, over the network for http or https and as a
 * local URI otherwise. The binding exists only between onCreateView and onDestroyView.
 */
package app.onboarding2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import api.response.OnBoardingResponse.Item as OnboardingItem
import app.media.ImageLoader
import app.media.getParcelableCompat
import app.ui.binding.LottieHeaderBinding
import com.airbnb.lottie.LottieAnimationView
import com.telvatix.elibrary.android.R

/**
 * A single page within the onboarding ViewPager2.
 *
 * Displays a [LottieAnimationView] (`type="Animation"`) or an [ImageView]
 * (`type="Image"`) together with a headline and a paragraph.
 *
 * Created by: [OnboardingPagerAdapter] via `createFragment(position)`.
 */
class OnboardingPageFragment : Fragment() {

    /**
     * Stays null when the argument is absent, and then onViewCreated leaves every view unfilled.
     */
    var onboardingData: OnboardingItem? = null

    private var binding: LottieHeaderBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only overwrites onboardingData when the argument is present, so a value set directly on
        // the property before onCreate survives a missing argument.
        arguments?.getParcelableCompat("onboarding_data", OnboardingItem::class.java)?.let {
            onboardingData = it
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflated = inflater.inflate(
            R.layout.fragment_onboarding,
            container,
            false
        )
        // Looks up each required child view; the id of the first missing one is reported.
        var missingId = R.id.imageView
        val icon = ViewBindings.findChildViewById<View>(inflated, R.id.imageView) as ImageView?
        if (icon != null) {
            missingId = R.id.lottieView
            val animation = ViewBindings.findChildViewById<View>(inflated, R.id.lottieView) as LottieAnimationView?
            if (animation != null) {
                missingId = R.id.txtHeadLine
                val title = ViewBindings.findChildViewById<View>(inflated, R.id.txtHeadLine) as TextView?
                if (title != null) {
                    missingId = R.id.txtParagraph
                    val subtitle = ViewBindings.findChildViewById<View>(inflated, R.id.txtParagraph) as TextView?
                    if (subtitle != null) {
                        // The cast assumes the layout root is a LinearLayout; any other root type
                        // throws ClassCastException here.
                        val root = inflated as LinearLayout
                        binding = LottieHeaderBinding(root, icon, animation, title, subtitle)
                        return root
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the message. For example, if imageView
        // and lottieView exist but txtHeadLine does not, the checks stop with missingId still set
        // to txtHeadLine.
        val resourceName = inflated.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding views after they are
        // destroyed; every later use asserts it with !!.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without an item, none of the views are touched, not even the title and subtitle.
        val data = onboardingData ?: return
        when (data.type) {
            "Animation" -> data.url?.let {
                binding!!.icon.visibility = View.GONE
                binding!!.animation?.apply {
                    setAnimationFromUrl(it)
                    visibility = View.VISIBLE
                }
            }
            "Image" -> data.url?.let {
                binding!!.animation?.visibility = View.GONE
                // Load failures such as a malformed URI are printed and swallowed. The animation
                // stays hidden and the icon keeps whatever visibility it had.
                runCatching {
                    if (it.startsWith("http://") || it.startsWith("https://")) {
                        ImageLoader.loadBitmapInto(binding!!.icon, it)
                    } else {
                        binding!!.icon.setImageURI(it.toUri())
                    }
                    binding!!.icon.visibility = View.VISIBLE
                }.onFailure { it.printStackTrace() }
            }
            else -> {

            }
        }
        // Runs for every type, including unknown ones and null urls, so the texts are set even
        // when neither media branch ran.
        binding!!.title.text = data.title
        binding!!.subtitle.text = data.subtitle
    }

    companion object {
        const val PAGE_INDEX_DEFAULT = 0
    }
}
