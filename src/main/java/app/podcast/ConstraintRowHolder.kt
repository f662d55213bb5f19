/*
 * Wraps a list-container binding as a row holder; construction fails unless its container is a
 * ConstraintLayout.
 */
package app.podcast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListContainerBinding

class ConstraintRowHolder(val binding: ListContainerBinding) : RecyclerView.ViewHolder(binding.container as ConstraintLayout)
