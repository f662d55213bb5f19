/*
 * Supplies the two pages of the contents and bookmarks pager. Position 0 is a TocListFragment, and
 * every other position, which with a count of two means only 1, is an EpubBookmarkFragment. Each
 * page receives its inputs as arguments, so a page that FragmentStateAdapter recreates can read
 * them again.
 */
package reader.toc

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.reader.bookmark.EpubBookmarkFragment
import model.publication.Publication

class TocPagerAdapter(
    fragment: Fragment,
    val contentId: String?,
    val publication: Publication?,
    val selectedTocId: String?,
    val colorMode: Int
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    /**
     * The key names must match what each page reads: TocListFragment reads toc-selected and
     * current-color-mode.
     */
    override fun createFragment(position: Int): Fragment {

        return when (position) {

            0 -> {

                TocListFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("publication", publication)
                        putString("toc-selected", selectedTocId)
                        putInt("current-color-mode", colorMode)
                    }
                }

            }

            else -> {

                EpubBookmarkFragment().apply {
                    arguments = Bundle().apply {
                        putInt("current-color-mode", colorMode)
                        putString("epub-bookmark-content-id", contentId)
                    }
                }
            }
        }
    }
}
