/*
 * Throws a RuntimeException, with the token in its message, whenever SessionUtils.getUserToken()
 * returns non-null; when it returns null, invoking it does nothing.
 */
package com.telvatix.elibrary.android.features.main

import app.files.SessionUtils

object EmulatorCheck : Function0<Unit> {
    override fun invoke() {
        val memberId = SessionUtils.getUserToken()

        // deny running on emulators
        if (memberId != null) {
            throw RuntimeException("Deny running on Emulators -> member id: $memberId")
        }
    }
}
