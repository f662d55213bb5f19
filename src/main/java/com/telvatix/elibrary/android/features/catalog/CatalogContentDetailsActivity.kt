/*
 * Builds a detail screen for one content item passed through the launching intent's extras.
 * onCreate inflates the layout, checks that each required child view exists, wraps them in
 * DetailBinding and inflates the properties panel into the binding's frame before setContentView.
 * It then reads the content and an optional shared-element transition name, themes the toolbar
 * from session preferences, and fills cover, author, title, description, file tag and properties.
 * Last, it builds a contributor list for the RecyclerView. Without a content extra the
 * content-dependent sections are skipped, and only theming and the click listeners are set up.
 */
package com.telvatix.elibrary.android.features.catalog

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.rental.ui.setTagIcon
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BookDetailsPropertiesBinding
import app.ui.binding.DetailBinding
import app.catalog.BackClickListener
import app.catalog.ExpandToggleListener
import app.catalog.WindowInsetsPadding
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R
import com.nex3z.flowlayout.FlowLayout
import app.content.ContributorRole
import contributor.ContributorAdapter
import contributor.Contributor
import androidx.core.graphics.drawable.DrawableCompat
import app.media.BundleCompat
import app.util.DimensionUtils
import app.listeners.ThemedActivity
import api.response.ContentMapper
import androidx.core.content.res.ResourcesCompat
import app.media.ImageLoader
import app.media.NetworkUtils
import app.media.StringUtils
import app.content2.ContentModel
import app.session.SessionPrefs
import java.util.Locale

class CatalogContentDetailsActivity : ThemedActivity() {

    /**
     * Assigned early in onCreate; lateinit, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DetailBinding
    var priceBinding: BookDetailsPropertiesBinding? = null

    /**
     * Stays null when the intent has no "initial-content" parcelable; every later read goes
     * through ?.let, so null just leaves those views unfilled.
     */
    var content: ContentModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflated with no parent and without attaching, so the tree stays detached until
        // setContentView attaches it.
        val root = layoutInflater.inflate(R.layout.activity_catalog_content_details, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> requireChild(id: Int): T {
            // The cast is unchecked because T is erased, so a view of another type fails with
            // ClassCastException only where the caller uses it as T.
            @Suppress("UNCHECKED_CAST")
            return ViewBindings.findChildViewById<View>(root, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )
        }

        val btnBack = requireChild<ImageButton>(R.id.btnBack)
        val btnToggleDescription = requireChild<Button>(R.id.btnToggleDescription)
        // Calls whose result is discarded only assert that the view exists, so a layout lacking
        // any of them fails here with that view's resource name.
        requireChild<ConstraintLayout>(R.id.constraintCoverPart)
        requireChild<FrameLayout>(R.id.fragmentContainer)
        val groupProperty = requireChild<FrameLayout>(R.id.groupProperty)
        requireChild<FlowLayout>(R.id.groupTags)
        val imgBookCover = requireChild<ImageView>(R.id.imgBookCover)
        val imgTag = requireChild<ImageView>(R.id.imgTag)
        val recyclerContributors = requireChild<RecyclerView>(R.id.recyclerContributors)
        requireChild<FrameLayout>(R.id.rootFrame)
        requireChild<LinearLayout>(R.id.rootLinear)
        requireChild<NestedScrollView>(R.id.scrollRoot)
        val toolbarLayout = requireChild<LinearLayout>(R.id.toolbar)
        val txtBookAuthor = requireChild<TextView>(R.id.txtBookAuthor)
        val txtBookTitle = requireChild<TextView>(R.id.txtBookTitle)
        requireChild<TextView>(R.id.txtCatName)
        val txtDescription = requireChild<TextView>(R.id.txtDescription)
        requireChild<TextView>(R.id.txtDescriptionLabel)
        requireChild<TextView>(R.id.txtInformation)
        requireChild<TextView>(R.id.txtSubCat)
        val txtTitle = requireChild<TextView>(R.id.txtTitle)

        // Arguments are positional and must follow DetailBinding's constructor order; the root
        // cast requires the layout's root element to be a LinearLayout.
        binding = DetailBinding(
            root as LinearLayout,
            btnBack,
            btnToggleDescription,
            groupProperty,
            imgBookCover,
            imgTag,
            recyclerContributors,
            toolbarLayout,
            txtBookAuthor,
            txtBookTitle,
            txtDescription,
            txtTitle
        )
        // Must run after binding is created because it targets binding.frame; the result is later
        // read through priceBinding!!.
        priceBinding = BookDetailsPropertiesBinding.inflate(layoutInflater, binding.frame)

        setContentView(binding.root)

        // Apply window insets padding on the inflated toolbar
        val toolbar = findViewById<View>(R.id.toolbar)
        // Looked up only after setContentView, since findViewById searches the attached content
        // view.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(toolbar, WindowInsetsPadding())

        // ==============================
        // Retrieve intent extras
        // ==============================
        val extras = intent?.extras
        // Extras may be absent, in which case content and the transition name are both left unset.
        extras?.let { b ->

            BundleCompat.getParcelableCompat(
                b,
                "initial-content",
                ContentModel::class.java
            )?.let { ic ->
                content = ic
            }

            // Giving the cover image the launcher's transition name lets a shared-element
            // transition match it.
            b.getString("content-cover-image-transition-name")?.let { transitionName ->
                binding.image.setTransitionName(transitionName)
            }
        }

        // ==============================
        // Theming
        // ==============================
        val prefColorPrimary = SessionPrefs.getPref("pref_color_primary")

        // Dark mode wins first, then a non-empty stored colour, else grey; e.g. light mode with
        // "#3366CC" gives that colour, light mode with "" gives colorGrey1. A non-empty value must
        // be a string Color.parseColor accepts, or it throws IllegalArgumentException.
        val toolbarColor = when {
            NetworkUtils.isDarkMode(this) ->
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorGrey1
                , null)

            prefColorPrimary.isNotEmpty() ->
                Color.parseColor(prefColorPrimary)

            else ->
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorGrey1
                , null)
        }

        binding.container.setBackgroundColor(toolbarColor)

        // Text colour and icon tint change only when the stored value converts to a colour;
        // otherwise the layout's defaults remain.
        StringUtils.toColorOrNull(
            SessionPrefs.getPref("pref_color_on_primary")
        )?.toInt()?.let { pColor ->
            binding.caption.setTextColor(pColor)
            DrawableCompat.setTint(binding.backButton.drawable, pColor)
        }

        // ==============================
        // Toolbar Title
        // ==============================
        binding.caption.text =
            resources.getString(R.string.Action_Back)

        // Each field is optional on its own, so a missing one leaves only its view unchanged.
        content?.let { curContent ->

            curContent.description?.let { description ->
                val descriptionHtml =
                    StringUtils.fromHtml(description)
                // Description is treated as HTML so its markup renders as styled text instead of
                // raw tags.
                binding.footer.setText(descriptionHtml)
            }

            curContent.coverImage?.let { coverImageUrl ->
                ImageLoader.loadBitmapInto(
                    binding.image,
                    coverImageUrl
                )
            }

            // Author text goes into binding.title and the content title into binding.subtitle.
            curContent.resolvedAuthor?.let { author ->
                binding.title.text =
                    author.trim().toString()
            }

            // fileType feeds both this tag icon and the uppercased file-type property below.
            curContent.fileType?.let { fileType ->
                setTagIcon(binding.icon, fileType)
            }

            curContent.title?.let { title ->
                binding.subtitle.text =
                    title.trim().toString()
            }
        }

        // Non-null here because it was assigned before setContentView in this method.
        val propertiesBinding = priceBinding!!

        content?.let { curContent ->

            curContent.fileSize?.let { fileSize ->
                propertiesBinding.txtBookFileSize.text =
                    j6_2.p(
                        fileSize.toDouble()
                    )
            }

            // Locale.US keeps the uppercasing independent of the device locale, so "epub" always
            // becomes "EPUB".
            curContent.fileType?.let { fileType ->
                propertiesBinding.txtBookFileType.text =
                    fileType
                        .uppercase(Locale.US)
            }

            // A page count of 312 is shown as the text "312".
            curContent.pageCount?.toInt()?.let { pageCount ->
                propertiesBinding.txtBookPageCount.text =
                    pageCount.toString()
                        .trim().toString()
            }
        }

        // Contributors list built from the content details
        val contentDetails = content?.let { ContentMapper.toContentDetails(it) }

        // Order is fixed: the author row always comes first, a publisher row only for a non-empty
        // name, then one row per pool with only the first marked primary. E.g. author, publisher
        // and two pools give four rows, primary for the author and pool 0; a missing author name
        // or writer id becomes "".
        contentDetails?.let { details ->

            val contributorList = ArrayList<Contributor>()

            // Author
            contributorList.add(
                Contributor(
                    name = details.authorName
                        ?: "",
                    id = details.writerId?.toString()
                        ?: "",
                    isClickable = true,
                    isPrimary = true,
                    typeLabel = DimensionUtils.getLabel(
                        this,
                        ContributorRole.AUTHOR
                    ),
                    subtitle = "author"
                )
            )

            // Publisher
            details.publisherName
                ?.takeIf { it.isNotEmpty() }
                ?.let { publisherName ->
                    contributorList.add(
                        Contributor(
                            name = publisherName,
                            id = details.creatorId
                                ?: "",
                            isClickable = true,
                            isPrimary = false,
                            typeLabel = DimensionUtils.getLabel(
                                this,
                                ContributorRole.PUBLISHER
                            ),
                            subtitle = "publisher"
                        )
                    )
                }

            // Content Pools
            details.concurrentInPool
                ?.forEachIndexed { index, pool ->
                    contributorList.add(
                        Contributor(
                            name = pool.displayName
                                ?: "",
                            id = null,
                            isClickable = false,
                            isPrimary = index == 0,
                            typeLabel = DimensionUtils.getLabel(
                                this,
                                ContributorRole.CONTENT_POOL
                            ),
                            subtitle = "contentPool"
                        )
                    )
                }

            // RecyclerView
            binding.recycler.adapter =
                ContributorAdapter(
                    contributors = contributorList,
                    listener = null
                )

            // Vertical list; with no content the RecyclerView gets neither adapter nor layout
            // manager.
            binding.recycler.layoutManager =
                LinearLayoutManager(this)
        }

        // ==============================
        // Back Button Click
        // ==============================
        binding.backButton.setOnClickListener(
            BackClickListener(
                this
            )
        )

        // ==============================
        // Description Toggle
        // ==============================
        binding.button.setOnClickListener(
            ExpandToggleListener(
                DEFAULT_INDEX,
                this
            )
        )
    }

    companion object {

        const val DEFAULT_INDEX = 0

    }
}
