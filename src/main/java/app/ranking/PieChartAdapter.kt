/*
 * Shows category shares as RecyclerView rows, each with a tinted circle icon, a category name and
 * a percentage. The constructor keeps only non-null categories whose percentage is above zero, and
 * that private list alone drives getItemCount and onBindViewHolder. onCreateViewHolder inflates
 * the row layout, and the holder looks up its three views once so each bind only fills them. The
 * circle's color comes from the holder's ten-entry palette, cycled by the row's position.
 */
package app.ranking

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.library.model.LibrarySection
import com.telvatix.elibrary.android.R

class PieChartAdapter(pieChartList: List<LibrarySection.Category>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled once in init and never changed afterwards, so positions and item counts stay stable
     * between binds.
     */
    private val listItems: MutableList<LibrarySection.Category> = mutableListOf()

    init {
        // A null list leaves the adapter empty; null entries and categories whose percentage is
        // missing, zero or negative are dropped.
        pieChartList?.let { list ->
            listItems.clear()
            // Only categories with a positive share are shown
            listItems.addAll(list.filterNotNull().filter { (it.percentage ?: 0.0) > 0.0 })
        }
    }

    override fun getItemCount(): Int = listItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PieChartViewHolder
        val currentItem = listItems[position]
        // mutate gives this row its own drawable state, so the color filter set below tints only
        // this row's copy and not other users of the same resource.
        val circularShape = ContextCompat.getDrawable(
            viewHolder.itemView.context,
            R.drawable.ic_circular
        )?.mutate()
        // Colors repeat every ten rows: row 12 gives 12 % 10 = 2, the third palette entry.
        val colorPosition = viewHolder.bindingAdapterPosition % viewHolder.colors.size
        val color = Color.parseColor(viewHolder.colors[colorPosition])
        circularShape?.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        // The tinted circle is wrapped as the single layer of a LayerDrawable before being set as
        // the row icon.
        val icon = LayerDrawable(arrayOf(circularShape))
        viewHolder.iconView.setImageDrawable(icon)
        viewHolder.categoryText.text = currentItem.catName.orEmpty()
        // The non-null assertion holds because init kept only items with a percentage above zero;
        // 12.345 prints as "12.35%", with the decimal separator of the default locale.
        viewHolder.percentageText.text = String.format("%.2f%%", currentItem.percentage!!)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val listItemBinding = layoutInflater.inflate(R.layout.layout_pie_chart_list, parent, false)
        return PieChartViewHolder(listItemBinding)
    }

    inner class PieChartViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused every time the holder is rebound to
         * another row.
         */
        val iconView = itemView.findViewById<ImageView>(R.id.icon)
        val categoryText = itemView.findViewById<TextView>(R.id.category)
        val percentageText = itemView.findViewById<TextView>(R.id.percentage)

        val colors = listOf(
            "#FDCCE5",
            "#9747FF",
            "#C74B50",
            "#8BD3C7",
            "#FD7F6F",
            "#A29BCB",
            "#B2E061",
            "#7EB0D5",
            "#F3EFE0",
            "#FBBD14"
        )
    }
}
