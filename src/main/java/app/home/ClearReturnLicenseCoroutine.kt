package app.home

private fun clearReturnLicenseState(viewModel: HomeViewModel) {
    viewModel.returnResult.k(null)
}
