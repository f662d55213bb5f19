/*
 * Shows one row per podcast subcategory, and each row holds a nested list of its podcasts. Rows
 * come from the adapter's own items list, which submitItems replaces and announces through
 * RecyclerNotifier. How a row is bound depends on how many subcategories there are. With several,
 * each row scrolls its podcasts horizontally and may show a see-more button. With one, its
 * podcasts fill a two-column grid.
 */
package app.podcast

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import api.response.GetPodcastSubcategoryResponseModel.PodcastSubcategory
import app.media.RecyclerNotifier
import app.ui.binding.ListContainerBinding
import com.telvatix.elibrary.android.R
import com.telvatix.elibrary.android.custom.TextViewDayNight

@Suppress("VisibilityModifier")
class PodcastSubcategoryAdapter(
    private val listener: PodcastItemListener
) : ListAdapter<PodcastSubcategory, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(SubcategoryDiffCallback()).build()
) {
    
    /**
     * Nullable entries are allowed, and onBindViewHolder skips them.
     */
    val items = ArrayList<PodcastSubcategory?>()

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_podcast_subcategory_item, parent, false)
        // Look up each required child view, remembering which one is missing
        var missingId = R.id.btnSeeMore
        val btnSeeMore = ViewBindings.findChildViewById<Button>(view, R.id.btnSeeMore)
        if (btnSeeMore != null) {
            // Each successful lookup moves missingId on to the next view, so the thrown message
            // names the first absent view. For example, if btnSeeMore is found but
            // recyclerSubCategory is missing, the message reports recyclerSubCategory.
            missingId = R.id.recyclerSubCategory
            val recyclerSubCategory =
                ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerSubCategory)
            if (recyclerSubCategory != null) {
                missingId = R.id.txtSubCategoryName
                val txtSubCategoryName =
                    ViewBindings.findChildViewById<TextViewDayNight>(view, R.id.txtSubCategoryName)
                if (txtSubCategoryName != null) {
                    missingId = R.id.txtSubCategoryNameFull
                    val txtSubCategoryNameFull =
                        ViewBindings.findChildViewById<TextViewDayNight>(view, R.id.txtSubCategoryNameFull)
                    if (txtSubCategoryNameFull != null) {
                        // The root view must be a ConstraintLayout, otherwise this cast throws.
                        val binding = ListContainerBinding(
                            view as ConstraintLayout,
                            btnSeeMore,
                            recyclerSubCategory,
                            txtSubCategoryName,
                            txtSubCategoryNameFull
                        )
                        return PodcastItemHolder(binding)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PodcastItemHolder) {
            // A null entry leaves the row unbound.
            val subcategory = items[position] ?: return
            // The layout choices below depend on the outer list having more than one subcategory,
            // not on this row's own contents.
            val multiple = items.size > 1
            val footer = holder.binding.footerView as TextViewDayNight
            val title = holder.binding.extraView as TextViewDayNight
            val seeMore = holder.binding.actionView as Button
            
            // Runs only when the name is non-null. With several subcategories, the trimmed name
            // fills both text views; otherwise the footer and see-more are hidden.
            subcategory.subcategoryName?.let {
                if (multiple) {
                    footer.setText(it.trim())
                    title.text = it.trim()
                    footer.setVisibility(View.VISIBLE)
                    seeMore.setVisibility(View.VISIBLE)
                } else {
                    footer.setVisibility(View.GONE)
                    seeMore.setVisibility(View.GONE)
                }
            }
            
            subcategory.podcasts?.let {
                val recyclerView = holder.binding.recycler
                val listener = this.listener
                val context = holder.itemView.context
                // Runs after the name block and overrides its visibilities. With 3 subcategories,
                // a row holding 2 podcasts ends with see-more and the footer hidden and the title
                // shown. A row holding 3 or more podcasts shows see-more and the footer and hides
                // the title.
                if (multiple) {
                    if (it.size > 2) {
                        seeMore.setVisibility(View.VISIBLE)
                        footer.setVisibility(View.VISIBLE)
                        title.setVisibility(View.GONE)
                    } else {
                        seeMore.setVisibility(View.GONE)
                        footer.setVisibility(View.GONE)
                        title.setVisibility(View.VISIBLE)
                    }
                    // A new layout manager and a new adapter are set on every bind, so a rebound
                    // row always rebuilds its nested list from the current podcasts.
                    recyclerView.setLayoutManager(
                        LinearLayoutManager(context).apply {
                            orientation = LinearLayoutManager.HORIZONTAL
                        })
                    recyclerView.setAdapter(PodcastSubcategoryAdapter2(it, listener))
                } else {
                    recyclerView.setLayoutManager(GridLayoutManager(context, 2))
                    // Null podcasts are dropped because PodcastItemAdapter takes a list of
                    // non-null items.
                    recyclerView.setAdapter(PodcastItemAdapter(it.filterNotNull(), listener))
                }
            }
            
            // Set on every bind, even when the button is hidden. The tap reports the subcategory
            // captured for this position.
            seeMore.setOnClickListener {
                listener.onItemsLoaded(subcategory)
            }
        }
    }

    /**
     * Unless needsFetch is true, a list whose non-null ids match the current ones in the same
     * order is ignored, even if other fields changed. Nulls are dropped before the comparison, so
     * [A, null] and [A] count as equal.
     */
    fun submitItems(data: List<PodcastSubcategory?>, needsFetch: Boolean) {
        if (!needsFetch) {
            val currentIds = items.mapNotNull { it?.subcategoryId }
            val newIds     = data.mapNotNull { it?.subcategoryId }
            
            if (currentIds.size == newIds.size &&
                currentIds.toTypedArray().contentEquals(newIds.toTypedArray())) {
                // Same list, nothing to update
                return
            }
        }
        
        // needsFetch true always replaces. Old and new sizes are both passed so the notifier can
        // cover the rows that were added or removed.
        val oldSize = items.size
        // oldSize is read before clearing, so going from 3 rows to 1 passes 3 and 1 to the
        // notifier.
        items.clear()
        items.addAll(data)
        RecyclerNotifier.notifySizeChanged(this, oldSize, items.size)
    }
}
