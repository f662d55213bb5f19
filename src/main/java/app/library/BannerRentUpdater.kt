/*
 * Turns an observed list of home segments into the library adapter's rows: each non-null segment
 * becomes a rent section, and the view model's client sections, when present, are placed first as
 * one banner section.
 */
package app.library

import android.view.View
import api.response.CustomHomeResponse
import app.content2.ContentModel
import app.model2.SectionItem

class BannerRentUpdater(
    private val fragment: LibraryFragment2,
    private val viewModel: LibraryViewModel
) : (List<CustomHomeResponse.HomeSegment?>?) -> Unit {
    override fun invoke(list: List<CustomHomeResponse.HomeSegment?>?) {
        val hasData = !list.isNullOrEmpty()
        if (hasData) {
            val binding = fragment.binding!!
            binding.progress.visibility = View.GONE
            binding.recycler.visibility = View.VISIBLE
        }
        // Built from the view model's current client sections rather than the incoming list, and
        // null only when that value is null.
        val banner: SectionItem<ContentModel>? = viewModel.clientSections.value?.let { col ->
            SectionItem<ContentModel>(
                sectionTitle = "",
                sectionData = col.mapNotNull { item -> item?.toContentInfo() },
                sectionType = "",
                displayType = "STYLE_LEGACY_BANNER_INDICATOR",
                sectionSubtitle = "",
                categoryId = null
            )
        }
        val items = list?.mapNotNull { segment ->
            segment?.toContentList("RENT")
        }
        // When no segment converts, the adapter is left as it was, so the banner never appears
        // alone.
        if (!items.isNullOrEmpty()) {
            val merged: MutableList<SectionItem<ContentModel>> = items.toMutableList()
            if (banner != null) merged.add(0, banner)
            fragment.adapter?.setItems(merged.toList())
        }
    }
}
