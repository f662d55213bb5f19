package app.register

import app.model.AccountType

suspend fun RegisterViewModel.toggleRegisterCriteria() {
    // Any value other than EMAIL, null included, switches to EMAIL.
    contactType.value = if (contactType.value == AccountType.EMAIL) AccountType.PHONE_NUMBER else AccountType.EMAIL
}
