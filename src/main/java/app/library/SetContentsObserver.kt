/*
 * Observes home segments and rebuilds the fragment's list. The view model's custom sections become
 * one leading banner section, followed by each non-null segment converted with "RENT". The
 * progress view is hidden and the recycler shown once any segment arrives. If no segment converts,
 * the adapter is left as it was, so earlier items stay on screen.
 */
package app.library

import android.view.View
import api.response.CustomHomeResponse
import app.content2.ContentModel
import app.model2.SectionItem

class SetContentsObserver(
    private val fragment: LibraryFragment2,
    private val viewModel: LibraryViewModel
) : (List<CustomHomeResponse.HomeSegment?>?) -> Unit {

    override fun invoke(segments: List<CustomHomeResponse.HomeSegment?>?) {
        if(segments?.isNotEmpty() == true) {
            fragment.binding!!.progress.visibility = View.GONE
            fragment.binding!!.recycler.visibility = View.VISIBLE
        }

        val banners = viewModel.customSections.value
        // Null custom sections give no banner, but an empty list still yields a banner section
        // with no items.
        val customSection =
            banners?.map { section -> section?.toContentInfo() }
                ?.filterNotNull()?.let { items ->
                    SectionItem<ContentModel>(
                        "",
                        items,
                        "",
                        "STYLE_LEGACY_BANNER_INDICATOR",
                        sectionSubtitle = ""
                    )
                }

        // takeIf turns an empty conversion into null so it never replaces the adapter contents.
        val sections = segments?.mapNotNull { section -> section?.toContentList("RENT") }
            ?. takeIf { it.isNotEmpty() }
        sections?.let { items ->
            val updatesList = arrayListOf<SectionItem<ContentModel>>()
            customSection?. let {
                updatesList.add(it)
            }
            updatesList.addAll(items)

            fragment.adapter?.setItems(updatesList.toList())
        }
    }

}
