/*
 * Resets bookingStatus to null; invoke lets the class be passed as a suspend block and ignores the
 * scope.
 */
package app.library.details

import kotlinx.coroutines.CoroutineScope

internal class ClearBookingResponseJob(
    private val viewModel: BookDetailsViewModel
) : suspend (CoroutineScope) -> Unit {
    fun run() {
        viewModel.bookingStatus.value = null
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
