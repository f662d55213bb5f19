package app.register

suspend fun RegisterViewModel.setRequestDeleteButtonFlag(flag: Boolean) {
    // Declared suspend, but it never suspends; it only assigns the flag.
    this.requestDelete.value = flag
}
