/*
 * When invoked, stops the pull-to-refresh spinner on binding.refreshLayout and ignores the result
 * list.
 */
package app.kiosk3

import app.binding.MainContentBinding

class RefreshStopCallback2(private val binding: MainContentBinding) : Function1<List<*>?, Unit> {
    override fun invoke(result: List<*>?) {
        binding.refreshLayout.isRefreshing = false
    }
}
