package kiosk

/**
 * Accepts a key but stores nothing, so callers see the view model unchanged.
 */
@Suppress("UNUSED_PARAMETER")
fun backupLastEvaluatedKey(viewModel: KioskViewModel, lastEvaluatedKey: String) {
    // Leaves the view model unchanged
}
