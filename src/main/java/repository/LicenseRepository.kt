/*
 * Exposes stored licenses for the current user as LiveData and builds a key from the store's
 * current entry, with user identity read from SessionUtils.
 */
package repository

import androidx.lifecycle.LiveData
import app.content3.License
import app.files.SessionUtils
import app.license.ReaderStore
import app.model.EvaluatedKey

class LicenseRepository(val licenseDao: ReaderStore) {
    val licenses: LiveData<List<License>>

    init {
        val username = SessionUtils.getUserName() ?: ""
        // The query uses the current Unix time in seconds, and a missing user name becomes an
        // empty string.
        licenses = licenseDao.loadProgress(System.currentTimeMillis()/1000 , username)
    }

    fun removeLicense(licenseId: String) {
        // Returns without doing anything when the LiveData has no value yet or no entry matches.
        val temp = licenses.value?.find {
            it.licenseId == licenseId
        } ?: return
        licenseDao.insert(temp)
    }
    fun createLicenseInfo(): EvaluatedKey?{
        val temp = licenseDao.getCurrent() ?: return null
        val id = SessionUtils.getUserToken()
        val provider = SessionUtils.getUserName()
        // For example, token abc with registerDate 100 gives the sort key abc#100.
        val start = "${SessionUtils.getUserToken()}#${temp.registerDate}"
        return EvaluatedKey(memberUID = provider, registerDate = temp.registerDate, sortKey = start)
    }

}
