/*
 * Styles the header row of a content section. bindSectionHeader sets fonts, sizes, one-line limits
 * and preference colours on the subtitle and title, and hands the see-more button to
 * bindSeeMoreButton. showSeeMore and hideSeeMore switch that button between a clickable
 * wrap-content state and an invisible zero-width one. Colours are read from SessionPrefs on every
 * call, so preference changes show on the next bind. Each method catches and only prints failures.
 */
package app.browse

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.events.CreatorCallbacks
import app.events.ListCallbacks
import app.media.parseColor
import app.model2.SectionItem
import app.rental.ui.applyOutlineColor
import app.rental.ui.bindSeeMoreButton
import app.session.SessionPrefs
import androidx.core.content.res.ResourcesCompat
import app.util.text.CollectionUtils
import com.telvatix.elibrary.android.R

internal class SectionHeaderViewHolder constructor(
    itemView: View,
    @JvmField val listener: ListCallbacks?,
    @JvmField val sectionListener: CreatorCallbacks?,
    @JvmField val hasFooter: Boolean
) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Fixed list of 15 style identifiers, converted from an array through CollectionUtils.toList.
     */
    @JvmField
    val styleNames = CollectionUtils.toList(
        arrayOf(
            "STYLE_LICENSE_AUDIOBOOK",
            "STYLE_LICENSE_MAGAZINE",
            "STYLE_LICENSE_VIDEO",
            "STYLE_LICENSE_BOOK",
            "STYLE_BANNER_SQUARE_NO_SLIDE",
            "STYLE_SLIDE_RECENTLY_READ",
            "STYLE_FAVOURITE_BOOK",
            "STYLE_LEGACY_POPULAR",
            "STYLE_SEARCH_RESULT_CATEGORY",
            "STYLE_SEARCH_RESULT_CREATOR",
            "STYLE_SEARCH_RESULT_TAG",
            "CONTENT_LIST_WITH_RANK",
            "CONTENT_WITH_RANK_TITLE",
            "BANNER_SQUARE",
            "BANNER_RECTANGLE"
        )
    )

    fun bindSectionHeader(data: SectionItem<*>) {
        try {
            // Null and empty subtitles hide the view; a subtitle of only spaces still counts as
            // present.
            val hasSubtitle: Boolean = !data.sectionSubtitle.isNullOrEmpty()

            itemView.findViewById<TextView>(R.id.txtSectionSubtitle)?.let {

                it.typeface = ResourcesCompat.getFont(it.context, R.font.prompt_regular)

                // Only a smallest width of exactly 1080dp gets 28sp; any other width, such as 600,
                // gets 14sp.
                when (it.resources.configuration.smallestScreenWidthDp) {
                    1080 -> {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                    }

                    else -> {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    }
                }

                it.maxLines = 1

                SessionPrefs.getPref("pref_color_section_subtitle").parseColor()?.let { color ->
                    it.setTextColor(color)
                }

                it.visibility = if (hasSubtitle) View.VISIBLE else View.GONE
            }

            itemView.findViewById<TextView>(R.id.txtSectionTitle)?.let {

                it.typeface = ResourcesCompat.getFont(it.context, R.font.prompt_semi_bold)

                // The title gets 28sp whatever the width.
                when (it.resources.configuration.smallestScreenWidthDp) {
                    1080 -> {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                    }

                    else -> {
                        it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f)
                    }
                }

                it.visibility = View.VISIBLE
                it.maxLines = 1

                SessionPrefs.getPref("pref_color_section_title").parseColor()?.let { color ->
                    it.setTextColor(color)
                }
            }

            itemView.findViewById<Button>(R.id.btnSeeMore)?.let {
                it.bindSeeMoreButton()
            }

        } catch (e: Throwable) {
            e.printStackTrace()
        }

    }

    /**
     * Shows the button at wrap-content width, undoing the zero width set by hideSeeMore, and
     * routes its click to SectionClickListener with this holder and the section.
     */
    fun <T> showSeeMore(view: View, data: SectionItem<T>) {
        try {
            view.findViewById<Button>(R.id.btnSeeMore)?.let {
                it.visibility = View.VISIBLE
                val params = it.layoutParams
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // The params are reassigned, not only mutated, so the view is laid out again with
                // the new width.
                it.layoutParams = params

                SessionPrefs.getPref("pref_color_section_title").parseColor()?.let { color ->
                    it.setTextColor(color)
                    // The title colour tints both the text and the outline; when parseColor gives
                    // null, both keep their defaults.
                    it.applyOutlineColor(color)
                }

                it.setOnClickListener(SectionClickListener(this, data))
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    companion object {

        @JvmStatic
        fun hideSeeMore(view: View) {
            try {
                view.findViewById<Button>(R.id.btnSeeMore)?.let {
                    it.visibility = View.INVISIBLE
                    val params = it.layoutParams
                    params.width = 0
                    it.layoutParams = params
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }
}
