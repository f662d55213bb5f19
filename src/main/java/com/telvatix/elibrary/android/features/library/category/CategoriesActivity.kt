/*
 * Hosts a LibraryFragment2 under this screen's toolbar and sets it up from intent extras: the page
 * title, a free-preview flag and a client prefix. onCreate reads the extras, tints the toolbar,
 * creates the activity-scoped LibraryViewModel and asks it to list and refresh categories. It then
 * adds the fragment once, passing the flag and prefix as its arguments. When a category is picked,
 * showSheet looks that category up in the view model's ebookStatusMap and opens its subcategory
 * screen with the stored record data.
 */
package com.telvatix.elibrary.android.features.library.category

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import api.response.ListCategoriesResponse
import app.belnotra.openSubcategory
import app.category.CategoryItemListener
import app.content.LicenseType
import app.library.LibraryViewModel
import app.library.LibraryViewModelFactory
import app.library.LibraryFragment2
import app.library.category.NavigationClickListener
import app.listeners.ThemedActivity
import app.media.BundleCompat as BundleUtils
import app.media.StringUtils
import app.model2.CategoryItem
import app.session.SessionPrefs
import com.telvatix.elibrary.android.R
import app.catalog.TopInsetsListener as ToolbarInsetsListener
import app.ui.binding.LayoutViewBinding
import app.ui.binding.toolbar

class CategoriesActivity : ThemedActivity(),
    CategoryItemListener {
    lateinit var binding: LayoutViewBinding
    lateinit var libraryVm: LibraryViewModel
    /**
     * Read from the "categories-free-preview" extra. It is passed to the fragment as "is_preview"
     * and to openSubcategory.
     */
    @JvmField
    var freePreview: Boolean = false
    @JvmField
    var pageTitle = ""
    @JvmField
    var freePrefix: String? = ""

    companion object {
        const val DEFAULT_POSITION = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.toolbar), ToolbarInsetsListener(0))

        val extras = intent?.extras
        // Without extras, the title stays "", freePreview stays false and freePrefix stays "".
        extras?.let { args ->
            args.getString("categories-page-title", "").let {
                pageTitle = it
            }
            args.getString("categories-id", "").let {
            }
            args.getBoolean("categories-free-content", false).let {
            }
            BundleUtils.getParcelableArrayListCompat(
                args,
                "categories-data",
                ListCategoriesResponse.CategoriesData.Category::class.java
            ).let {
            }
            args.getBoolean("categories-free-preview", false).let {
                freePreview = it
            }
            args.getString("categories-free-prefix", "").let {
                freePrefix = it
            }
        }

        binding.toolbar.title.text = pageTitle
        // The toolbar is tinted only when the stored preference parses as a colour. Otherwise it
        // keeps the layout's background.
        StringUtils.parseColorOrNull(SessionPrefs.getPref("pref_color_primary"))?.let { colorPrimary ->
            binding.toolbar.root.setBackgroundColor(colorPrimary.toInt())
        }


        // Scoped to this activity, so a recreated activity gets the same instance. Both calls
        // still run on every onCreate, including recreation after rotation.
        val vm = ViewModelProvider(this, LibraryViewModelFactory())[LibraryViewModel::class.java]
        vm.listCategories()
        vm.refreshCategories()
        // showSheet reads ebookStatusMap through this field, so it must be set before any category
        // callback arrives.
        libraryVm = vm

        binding.toolbar.backButton.setOnClickListener(NavigationClickListener(0, this))

        // The fragment manager restores its fragments after recreation, together with their
        // arguments. Adding only on first creation keeps a second LibraryFragment2 from being
        // stacked in frameLayoutCate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val fragment = LibraryFragment2()
                fragment.arguments = Bundle().apply {
                    putBoolean("is_preview", freePreview)
                    putString("client-prefix", freePrefix)
                }
                add(R.id.frameLayoutCate, fragment)
            }
        }
        // The callback is created enabled, so system back always plays the enter_left/exit_right
        // animation and finishes, rather than using the default back handling.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                overridePendingTransition(R.anim.enter_left, R.anim.exit_right)
                finish()
            }
        })
    }

    /**
     * Returns silently at the first missing piece: a null categoryId, a map that has not been
     * posted yet, no record for the id, or a record with null data. For example, categoryId "42"
     * with a map that lacks "42" opens nothing. Otherwise it opens the subcategory as
     * LicenseType.FREE with the record's data.
     */
    override fun showSheet(appCategory: CategoryItem) {
        var categoryId = appCategory.categoryId ?: return
        var ebookStatusMap = libraryVm.ebookStatusMap.value ?: return
        val ebookStatusRecord = ebookStatusMap[categoryId] ?: return
        val response = ebookStatusRecord.data ?: return

        this.openSubcategory(categoryId,
            LicenseType.FREE,
            response,
            null,
            appCategory.categoryName,
            freePreview
        )
    }

    override fun onItemClick(categoryId: String?, contentType: String?) {
    }

    override fun onShowMore(categoryId: String?, contentType: String?) {
    }
}
