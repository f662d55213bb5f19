/*
 * Drives the vertical kiosk list: one row per SectionItem, or a single placeholder row when there
 * are no sections. Each section row hosts a horizontal RecyclerView that shows the section through
 * KioskSectionAdapter. That nested view also has a PagerDecoration and a ScrollListener, which
 * share two IntRef page positions and one SectionIndicatorAdapter. setSections replaces the data
 * and reports the size change through RecyclerNotifier. getItemViewType, getItemCount,
 * onCreateViewHolder and onBindViewHolder all key the placeholder off position 0 with an empty
 * list.
 */
package app.kiosk3

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewbinding.ViewBindings
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.SectionBinding
import app.browse.ItemClickListener
import app.content2.ContentModel
import app.events.ListCallbacks
import app.kiosk2.EmptyViewHolder
import app.kiosk2.KioskSectionAdapter
import app.kiosk2.PagerDecoration
import app.kiosk2.ScrollListener
import app.kiosk2.SectionIndicatorAdapter
import app.kiosk2.SettingsViewHolder
import app.media.RecyclerNotifier
import app.model2.SectionItem
import app.ui.binding.EmptyListBinding

import com.telvatix.elibrary.android.R

import kotlin.jvm.internal.Ref

class KioskAdapter(
    val listener: ListCallbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing data for the rows; setSections clears and refills it, so a row's position equals its
     * section index.
     */
    val sections = ArrayList<SectionItem<ContentModel>>()

    /**
     * Type 0 is the placeholder and only occurs at position 0 of an empty list; onCreateViewHolder
     * builds an EmptyViewHolder for it and a section holder for type 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && sections.isEmpty()) 0
        else 1
    }

    override fun getItemCount(): Int {
        // Never below 1, so the placeholder has a row: 0 sections give 1, and 4 sections give 4.
        return Math.max(1, sections.size)
    }

    /**
     * With empty input the list is cleared and its rows give way to the placeholder row. Otherwise
     * RecyclerNotifier reconciles the change from oldCount to newCount, for example from 3 rows to 5.
     */
    fun setSections(newSections: List<SectionItem<ContentModel>>) {
        if (newSections.isEmpty()) {
            val oldCount = sections.size
            sections.clear()
            // The placeholder keeps one row: row 0 changes into it and only the rows after it go.
            RecyclerNotifier.notifyRangeChanged(this, oldCount, 1)
        } else {
            // Both counts are read before clearing, since sections.size is 0 afterwards.
            val oldCount = sections.size
            val newCount = newSections.size

            // addAll copies the entries, so later changes to the caller's list do not reach the
            // adapter.
            sections.clear()
            sections.addAll(newSections)

            RecyclerNotifier.notifyRangeChanged(
                adapter = this,
                totalTracks = oldCount,
                updatedSize = newCount
            )
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Same test as getItemViewType, so this row holds the placeholder's view holder.
        if (position == 0 && sections.isEmpty()) {
            if (holder is EmptyViewHolder) {
                // txtPlaceholder is looked up at bind time; if the layout lacks it, the row stays
                // as inflated.
                val placeholderText =
                    holder.itemView.findViewById<TextView>(R.id.txtPlaceholder)
                if (placeholderText != null) {
                    placeholderText.text = "ไม่มีรายการ"
                    val txtColor = Color.LTGRAY
                    placeholderText.setTextColor(txtColor)
                    // A failure setting the top drawable is printed, and the text and color set
                    // above remain.
                    try {
                        placeholderText.setCompoundDrawablesWithIntrinsicBounds(
                            0, R.drawable.ic_kiosk_placeholder, 0, 0
                        )
                    } catch (ex: Throwable) {
                        ex.printStackTrace()
                    }
                }
            }

            return
        }

        val pos = position
        // Here sections is non-empty and position is below its size, so the lookup is in range.
        val section = sections[pos]

        // Only section holders are bound; any other holder type at this point is left untouched.
        if (holder is SettingsViewHolder) {
            holder.binding.subtitleText.text = section.sectionSubtitle
            holder.binding.subtitleText.visibility = View.VISIBLE

            holder.binding.titleText.text = section.sectionTitle
            holder.binding.titleText.visibility = View.VISIBLE

            // Rebuilt on each bind so the button refers to the section now in this row.
            val clickListener = ItemClickListener(holder, section, 1)
            holder.binding.seeMoreButton.setOnClickListener(clickListener)

            try {
                val contentListener = holder.listener
                // A new section adapter and a new layout manager are created on every bind,
                // replacing whatever a recycled row held.
                val contentAdapter = KioskSectionAdapter(section, contentListener)
                val recyclerView = holder.binding.sectionRecycler
                recyclerView.setAdapter(contentAdapter)

                val context = recyclerView.context

                val layoutManager = LinearLayoutManager(
                    context
                )
                // 0 is LinearLayoutManager.HORIZONTAL, so the section scrolls sideways.
                layoutManager.orientation = 0
                recyclerView.setLayoutManager(layoutManager)

                // Shared page positions between the decoration and the indicator scroll listener
                val lastChildIndex = Ref.IntRef()
                // Both positions start at -1 for a freshly bound row.
                lastChildIndex.element = -1
                val curChildIndex = Ref.IntRef()
                curChildIndex.element = -1
                // A new indicator adapter is made per bind, and the decoration and the scroll
                // listener are given the same instance.
                val indicatorAdapter = SectionIndicatorAdapter()
                val pagerDecoration = PagerDecoration(
                    lastChildIndex,
                    holder,
                    indicatorAdapter,
                    curChildIndex
                )

                // A recycled row first drops what its last bind attached (the decoration, the
                // scroll listeners and the snap helper); the new decoration attaches a snap helper.
                while (recyclerView.itemDecorationCount > 0) recyclerView.removeItemDecorationAt(0)
                recyclerView.clearOnScrollListeners()
                recyclerView.onFlingListener = null
                recyclerView.addItemDecoration(pagerDecoration)
                // Added after the cleanup above, so only this bind's decoration and listener
                // remain on the view.
                recyclerView.addOnScrollListener(ScrollListener(lastChildIndex, indicatorAdapter))

            } catch (ex: Throwable) {
                ex.printStackTrace()
            }

            // Popular sections hide and disable see-more; INVISIBLE keeps the button's space in
            // the layout.
            if (section.sectionType == "Popular") {
                holder.binding.seeMoreButton.visibility = View.INVISIBLE
                holder.binding.seeMoreButton.isEnabled = false
            } else {
                holder.binding.seeMoreButton.visibility = View.VISIBLE
                holder.binding.seeMoreButton.isEnabled = true
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Type 0 comes only from the empty-list placeholder.
        if (viewType == 0) {
            val binding = EmptyListBinding.inflate(inflater, parent)
            return EmptyViewHolder(binding)

        } else {
            // Inflated without attaching; RecyclerView adds the view to the parent itself.
            val sectionView = inflater.inflate(R.layout.layout_kiosk_section, parent, false)
            // Each required child is looked up, and a missing one throws NullPointerException
            // naming its resource ID.
            val seeMoreButton = ViewBindings.findChildViewById<View>(
                sectionView, R.id.btnSeeMore
            ) as Button?
            if (seeMoreButton == null) {
                val missingId = sectionView.resources.getResourceName(R.id.btnSeeMore)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }

            val indicatorView = ViewBindings.findChildViewById<View>(
                sectionView, R.id.recyclerIndicator
            ) as RecyclerView?
            if (indicatorView == null) {
                val missingId = sectionView.resources.getResourceName(R.id.recyclerIndicator)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }

            val sectionView2 = ViewBindings.findChildViewById<View>(
                sectionView, R.id.recyclerSection
            ) as RecyclerView?
            if (sectionView2 == null) {
                val missingId = sectionView.resources.getResourceName(R.id.recyclerSection)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }

            // sectionHeaderPart is checked for presence like the others but is not passed into
            // SectionBinding.
            val headerPart = ViewBindings.findChildViewById<View>(
                sectionView, R.id.sectionHeaderPart
            ) as RelativeLayout?
            if (headerPart == null) {
                val missingId = sectionView.resources.getResourceName(R.id.sectionHeaderPart)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }

            val subtitleText = ViewBindings.findChildViewById<View>(
                sectionView, R.id.txtSectionSubtitle
            ) as TextView?
            if (subtitleText == null) {
                val missingId = sectionView.resources.getResourceName(R.id.txtSectionSubtitle)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }

            val titleText = ViewBindings.findChildViewById<View>(
                sectionView, R.id.txtSectionTitle
            ) as TextView?
            if (titleText == null) {
                val missingId = sectionView.resources.getResourceName(R.id.txtSectionTitle)
                throw NullPointerException("Missing required view with ID: " + missingId)
            }

            // The root must be a LinearLayout or the cast throws; the holder receives this
            // adapter's listener.
            return SettingsViewHolder(
                SectionBinding(
                    sectionView as LinearLayout,
                    seeMoreButton,
                    indicatorView,
                    sectionView2,
                    subtitleText,
                    titleText
                ),
                listener
            )
        }
    }
}
