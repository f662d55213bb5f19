/*
 * Hosts four tab buttons and swaps a child fragment into a container below them. onViewCreated
 * reads the section lists for the home, free, private and category tabs from the arguments,
 * colours the buttons from session preferences, hands the radio group to KioskTabCheckListener and
 * starts on a KioskHomeFragment. showTabFragment replaces the child and records it in
 * currentFragment. The page-data fields hold whatever the arguments supplied, or null for absent
 * keys.
 */
package app.kiosk3

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.binding.FragmentKioskLibraryBinding
import app.content2.ContentModel
import app.events.ListCallbacks
import app.library.model.LibrarySection
import app.library.model.LibrarySectionStringIdModel
import app.media.StringUtils
import app.media.getParcelableArrayListCompat
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R

class KioskLibraryFragment : Fragment() {
    var binding: FragmentKioskLibraryBinding? = null
    /**
     * Each list stays null unless its argument key is present; of these, only homePageData is read
     * again in this class, to seed the home tab.
     */
    @JvmField var homePageData: ArrayList<LibrarySection>? = null
    @JvmField var freePageData: ArrayList<LibrarySection>? = null
    @JvmField var privatePageData: ArrayList<LibrarySectionStringIdModel>? = null
    @JvmField var categoryPageData: ArrayList<ContentModel>? = null
    var listener: ListCallbacks? = null
    @JvmField var currentFragment: Fragment? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host that is not ListCallbacks fails here; listener is nullable but only ever assigned
        // a non-null value in this class.
        listener =  context as? ListCallbacks
            ?: throw RuntimeException("$context" + " must implement " + ListCallbacks::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_kiosk_library, container, false)
        // The container is only checked for presence and is not stored in the binding; id tracks
        // each lookup so the exception names the first missing view.
        var id = R.id.fragmentContainer
        if (view.findViewById<FrameLayout>(id) != null) {
            id = R.id.radioGroupTab
            val radioGroupTab = view.findViewById<RadioGroup>(id)
            if (radioGroupTab != null) {
                id = R.id.radioTabCategory
                val radioTabCategory = view.findViewById<RadioButton>(id)
                if (radioTabCategory != null) {
                    id = R.id.radioTabFree
                    val radioTabFree = view.findViewById<RadioButton>(id)
                    if (radioTabFree != null) {
                        id = R.id.radioTabHome
                        val radioTabHome = view.findViewById<RadioButton>(id)
                        if (radioTabHome != null) {
                            id = R.id.radioTabPrivate
                            val radioTabPrivate = view.findViewById<RadioButton>(id)
                            if (radioTabPrivate != null) {
                                val binding = FragmentKioskLibraryBinding(
                                    view as LinearLayout,
                                    radioGroupTab,
                                    radioTabCategory,
                                    radioTabFree,
                                    radioTabHome,
                                    radioTabPrivate
                                )
                                this.binding = binding
                                return binding.root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        arguments?.getParcelableArrayListCompat("kiosk-home-page-data", LibrarySection::class.java)?.let {
            homePageData = it
        }
        // Each key is read on its own, and an absent key leaves its field unchanged.
        arguments?.let {
            it.getParcelableArrayListCompat("kiosk-home-page-data", LibrarySection::class.java)?.let {
                homePageData = it
            }
            it.getParcelableArrayListCompat("kiosk-free-page-data", LibrarySection::class.java)?.let {
                freePageData = it
            }
            it.getParcelableArrayListCompat("kiosk-private-page-data", LibrarySectionStringIdModel::class.java)?.let {
                privatePageData = it
            }
            it.getParcelableArrayListCompat("kiosk-category-page-data", ContentModel::class.java)?.let {
                categoryPageData = it
            }
        }

        // The surface colour comes from the pref_color_surface session string, falling back to
        // gray when parseColorOrNull returns null.
        val colors =
            intArrayOf(Color.BLACK, StringUtils.parseColorOrNull(SessionPrefs.getString("pref_color_surface")) ?: Color.GRAY)
        // ColorStateList uses the first matching state set, so index 0 applies to checked buttons
        // and index 1 to unchecked ones: text is black when checked and surface-coloured when not.
        val states =
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked))
        binding!!.run {
            radioTabCategory.setTextColor(ColorStateList(states, colors))
            radioTabFree.setTextColor(ColorStateList(states, colors))
            radioTabHome.setTextColor(ColorStateList(states, colors))
            radioTabPrivate.setTextColor(ColorStateList(states, colors))

            // Reversed order for backgrounds: a checked tab gets the surface tint and an unchecked
            // one black, the inverse of the text colours above.
            val colorA =
                intArrayOf(StringUtils.parseColorOrNull(SessionPrefs.getString("pref_color_surface")) ?: Color.GRAY, Color.BLACK)
            radioTabCategory.backgroundTintList = ColorStateList(states, colorA)
            radioTabFree.backgroundTintList = ColorStateList(states, colorA)
            radioTabHome.backgroundTintList = ColorStateList(states, colorA)
            radioTabPrivate.backgroundTintList = ColorStateList(states, colorA)

        }

        // The background is only changed when pref_color_background parses; otherwise the layout's
        // own background stays.
        val bgColor = StringUtils.parseColorOrNull(SessionPrefs.getString("pref_color_background"))
        bgColor?.run {
            binding!!.run {
                root.setBackgroundColor(bgColor)
            }
        }


        val sourceList = homePageData?.mapNotNull { sectionModel ->
            sectionModel.buildSection()
        }?.takeIf { it.isNotEmpty() }
        sourceList?.let {

        }
        binding!!.run {
            radioGroupTab.setOnCheckedChangeListener(tabCheckListener)
        }

        // The home list is copied into a new ArrayList under kiosk-library-page-data, the key
        // KioskHomeFragment reads; without home data the child gets no arguments and shows an
        // empty list.
        val f = KioskHomeFragment().also { fragment ->
            homePageData?.let {
                val bundle = Bundle()
                bundle.putParcelableArrayList("kiosk-library-page-data",
                    ArrayList(it)
                )
                fragment.arguments = bundle
            }
        }

        // The first tab shown is always the home fragment, whichever radio button the layout marks
        // as checked.
        showTabFragment(f)
    }

    /**
     * Uses childFragmentManager so tab fragments live inside this fragment; commit schedules the
     * replace rather than running it at once, and throws IllegalStateException if called after the
     * state is saved.
     */
    fun showTabFragment(f: Fragment) {
        (f).run {
            currentFragment = this

            this@KioskLibraryFragment.childFragmentManager.commit {
                replace(R.id.fragmentContainer, this@run)
            }
        }
    }

    /**
     * Each read builds a new KioskTabCheckListener holding this fragment.
     */
    private val tabCheckListener: RadioGroup.OnCheckedChangeListener
        get() {
            return KioskTabCheckListener(this)
        }

}
