package app.home

import app.ui.binding.CoverTwoTextBinding

private class SetBackgroundColorLambda(
    val binding: CoverTwoTextBinding,
    val holder: BookViewHolder
) : (Pair<String, Boolean?>) -> Unit {
    /**
     * The pair is ignored; every call applies the transparent clearColor.
     */
    override fun invoke(value: Pair<String, Boolean?>) {
        binding.container.setBackgroundColor(holder.clearColor)
    }
}
