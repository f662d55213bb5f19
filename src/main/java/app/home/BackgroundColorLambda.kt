package app.home

import app.ui.binding.CoverTwoTextBinding

internal class BackgroundColorLambda(
    val binding: CoverTwoTextBinding,
    val callback: BookViewHolder
) : (Pair<*, *>) -> kotlin.Unit {
    /**
     * The argument is ignored; each call reapplies the holder's clearColor.
     */
    override fun invoke(value: Pair<*, *>) {
        binding.container.setBackgroundColor(callback.clearColor)
    }
}
