/*
 * Function object that sets the binding's cover background to the holder's transparent color.
 */
package app.home

import app.binding.BookCoverBinding

class SetBackgroundColorAction(
    private val binding: BookCoverBinding,
    private val holder: BaseBookViewHolder
): () -> Unit {
    override fun invoke() {
        binding.cover.setBackgroundColor(holder.transparentColor)
    }
}
