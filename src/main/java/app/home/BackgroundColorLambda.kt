package app.home

import app.ui.binding.ImageTextPairBinding

class BackgroundColorLambda(
    val binding: ImageTextPairBinding,
    val callback: ImageTextPairHolder
) : (Pair<*, *>) -> kotlin.Unit {
    /**
     * The argument is ignored; each call reapplies the holder's current backgroundColor.
     */
    override fun invoke(value: Pair<*, *>) {
        binding.container.setBackgroundColor(callback.backgroundColor)
    }
}
