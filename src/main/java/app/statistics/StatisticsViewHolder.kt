/*
 * Holds one statistics row's binding so onBindViewHolder can fill its views.
 */
package app.statistics

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KioskBinding

class StatisticsViewHolder(
    val binding: KioskBinding
) : RecyclerView.ViewHolder(binding.root)
