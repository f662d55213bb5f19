/*
 * Ignores the pair it receives and always sets the cover container's background to the holder's
 * transparent clearColor.
 */
package app.home

import app.ui.binding.CoverTwoTextBinding

internal class SetBackgroundColorLambda(
    val binding: CoverTwoTextBinding,
    val holder: BookViewHolder
) : (Pair<Int, Int>) -> Unit {
    override fun invoke(value: Pair<Int, Int>) {
        binding.container.setBackgroundColor(holder.clearColor)
    }
}
