/*
 * Stops the ReportBinding's refresh indicator when invoked, ignoring the list it receives.
 */
package app.kiosk3

import app.binding.ReportBinding

class RefreshStopCallback(val binding: ReportBinding) : (List<*>) -> Unit {

    override fun invoke(list: List<*>) {
        binding.refreshLayout.isRefreshing = false
    }

}
