/*
 * Turns a category-list response into one grid section and passes it to the fragment's adapter.
 */
package app.library.category

import api.response.ListCategoriesResponse
import app.content2.ContentModel
import app.library.LibraryFragment2
import app.model2.SectionItem

class CategoryListCallback(private val fragment: LibraryFragment2) : Function1<ListCategoriesResponse?,Unit> {

  override fun invoke(p1: ListCategoriesResponse?) {
    // An empty list becomes null, so the adapter is left untouched. Null entries are dropped, so
    // [a, null] yields one ContentModel. A null fragment adapter is skipped.
    p1?.data?.categories?.ifEmpty { null }?.mapNotNull { category ->
      category?.let {
        ContentModel(
          categoryId = it.categoryUid,
          categoryName = it.categoryName,
          coverImage = it.coverImage,
        )
      }
    }?.let {items ->

        fragment.adapter?.setItems(
          newItems = listOf(
            SectionItem(
              sectionTitle = "Category",
              sectionData = items,
              displayType = "STYLE_CATEGORY_BOOK_GRID"
            )
          )
        )
    }
  }


}
