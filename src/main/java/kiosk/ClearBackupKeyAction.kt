/*
 * Suspending hook that KioskViewModel.clearBackupKey launches in the view model's scope.
 */
package kiosk

suspend fun clearBackupKeyAction(viewModel: KioskViewModel) {
}
