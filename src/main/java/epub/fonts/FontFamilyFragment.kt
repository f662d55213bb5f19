/*
 * Shows a themed list of font names in a fragment whose host activity must implement
 * FontFamilyListener. onAttach takes the host as listener and routes back presses to it.
 * onCreateView inflates the layout and gathers its views into a BookListViews binding, throwing if
 * any view is absent. onViewCreated reads the font list, selected index and colour mode from the
 * arguments, hands them with the listener to a FontFamilyAdapter, and colours the views for the
 * mode. The listener must therefore be set before onViewCreated, and the binding before any colour
 * change.
 */
package epub.fonts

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.books.viewmodel.DialogClickListener
import app.reading3.FontFamilyAdapter
import app.views.BookListViews
import com.telvatix.elibrary.android.R

class FontFamilyFragment : Fragment() {

    /**
     * Passed to the adapter, and called by the back-press callback.
     */
    interface FontFamilyListener {
        fun onFontSelected(font: String)
        fun onBackRequested()
    }

    /**
     * Set only when onCreateView finds every view; onViewCreated, applyColors and loading all
     * dereference it with !!.
     */
    var binding: BookListViews? = null
    var listener: FontFamilyListener? = null

    private var colorMode = 0
    /**
     * -1 marks no selected font and is kept when the argument is absent.
     */
    private var newCurrentFontIndex = -1

    private lateinit var fonts: Array<String>

    /**
     * Registered with this fragment as lifecycle owner, so the callback is active only while the
     * fragment is started and is removed when it is destroyed; being enabled, it takes the back
     * press in place of the default handling.
     */
    private fun addCallback() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                listener?.onBackRequested()
            }
        })
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not a FontFamilyListener is rejected here, so the later code can rely
        // on a listener.
        if (context is FontFamilyListener) {
            listener = context
            addCallback()
        } else {
            throw RuntimeException("$context must implement TextToSpeechEventListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the detached host is not held; from then on the back callback reaches no
        // listener.
        listener = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v = inflater.inflate(R.layout.fragment_font_family, container, false)
        // Id of the child view being looked up, reported if it is missing
        var missingId = R.id.btnBack
        // Each lookup records its id first, so a missing view falls through to the throw naming
        // that one; for example, a missing progressLoading gives a message with its resource name.
        val btnBack = ViewBindings.findChildViewById<View>(v, R.id.btnBack) as ImageView?
        if (btnBack != null) {
            missingId = R.id.fontFamilyBar
            val fontFamilyBar = ViewBindings.findChildViewById<View>(v, R.id.fontFamilyBar) as LinearLayout?
            if (fontFamilyBar != null) {
                missingId = R.id.progressLoading
                val progressLoading = ViewBindings.findChildViewById<View>(v, R.id.progressLoading) as ProgressBar?
                if (progressLoading != null) {
                    missingId = R.id.recyclerFontFamily
                    val recyclerFontFamily = ViewBindings.findChildViewById<View>(v, R.id.recyclerFontFamily) as RecyclerView?
                    if (recyclerFontFamily != null) {
                        missingId = R.id.txtTitleBar
                        val txtTitleBar = ViewBindings.findChildViewById<View>(v, R.id.txtTitleBar) as TextView?
                        if (txtTitleBar != null) {
                            // The layout root must be a FrameLayout, or this cast throws.
                            val root = v as FrameLayout
                            this.binding = BookListViews(
                                root,
                                btnBack,
                                fontFamilyBar,
                                progressLoading,
                                recyclerFontFamily,
                                txtTitleBar
                            )
                            return root
                        }
                    }
                }
            }
        }
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Missing arguments fall back to no selection, an empty list and colour mode 0, which
        // takes the white branch below.
        newCurrentFontIndex = arguments?.getInt("font-selected", -1) ?: -1
        fonts = arguments?.getStringArray("font-list") ?: arrayOf()
        colorMode = arguments?.getInt("current-color-mode", 0) ?: 0

        this.binding!!.apply {
            val linearLayout = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The listener is dereferenced with !!, so this relies on onAttach having run and
            // onDetach not yet.
            val font = FontFamilyAdapter(
                this@FontFamilyFragment.fonts,
                this@FontFamilyFragment.newCurrentFontIndex,
                this@FontFamilyFragment.listener!!,
                this@FontFamilyFragment.colorMode
            )
            this.recyclerView.apply {
                this.layoutManager = linearLayout
                this.adapter = font
            }
            this.imageView.setOnClickListener(DialogClickListener(2, this@FontFamilyFragment))

            // Colour modes: 3 black, 2 night, 1 sepia, anything else white
            if (colorMode == 3) {
                this@FontFamilyFragment.applyColors(
                    Color.BLACK,
                    Color.parseColor("#141414"),
                    Color.parseColor("#EEEEEE")
                )
            } else if (colorMode == 2) {
                this@FontFamilyFragment.applyColors(
                    Color.parseColor("#1B2836"),
                    Color.parseColor("#0B1723"),
                    Color.parseColor("#C8C8C8")
                )
            } else if (colorMode == 1) {
                this@FontFamilyFragment.applyColors(
                    Color.parseColor("#FFEBC6"),
                    Color.parseColor("#FFEBC6"),
                    Color.parseColor("#A98852")
                )
            } else {
                this@FontFamilyFragment.applyColors(
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#FFFFFF"),
                    Color.parseColor("#1D252C")
                )
            }
        }
    }

    /**
     * Sets the backgrounds of rootLayout and contentLayout and the textView colour, and tints
     * imageView to match the text. Any failure, such as a null binding, is printed and the colours
     * stay as they were.
     */
    private fun applyColors(backgroundColor: Int, containerColor: Int, textColor: Int) {
        try {
            this.binding!!.apply {
                rootLayout.setBackgroundColor(backgroundColor)
                contentLayout.setBackgroundColor(containerColor)
                textView.setTextColor(textColor)
                this.imageView.drawable?.apply {
                    // SRC_ATOP paints textColor only over the drawable's opaque pixels, keeping
                    // the icon's shape; skipped when the image has no drawable.
                    this.colorFilter = PorterDuffColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
