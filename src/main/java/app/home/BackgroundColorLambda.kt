package app.home

import app.ui.binding.ImageTextPairBinding

class BackgroundColorLambda(
    val binding: ImageTextPairBinding,
    val callback: ImageTextPairHolder
) : (ni.d_2<*, *>) -> kotlin.Unit {
    /**
     * The argument is ignored; each call reapplies the holder's current backgroundColor.
     */
    override fun invoke(value: ni.d_2<*, *>) {
        binding.container.setBackgroundColor(callback.backgroundColor)
    }
}
