package app.main

import androidx.lifecycle.viewModelScope
import com.telvatix.elibrary.android.features.main.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.request.SaveReadingTimeRequestBody
import app.reading2.Reading
import app.media.NetworkUtils.isNetworkConnected as isNetworkAvailable

/**
 * Handles changes to the list of stored readings.
 *
 * The readings that have not been uploaded yet are used to sync the location and reading
 * option of each license, handed to the home view model for upload, and used to update the
 * progress of each license.
 */
class UploadQueueHandler(private val activity: MainActivity) : (Any?) -> Unit {
    /**
     * Null does nothing. The cast is unchecked, so only the list type is checked, not the type of
     * each element.
     */
    override fun invoke(r: Any?) {
        @Suppress("UNCHECKED_CAST")
        val readingList = r as List<Reading>?

        if (readingList != null) {
            // Filter for readings that have not yet been uploaded to the server.
            val validNonUploadedReadingsFromRoomList: MutableList<Reading> = mutableListOf()

            // An uploadedAt of zero or below marks a reading as pending.
            readingList.forEach { reading ->
                if (reading.uploaded <= 0L) {
                    validNonUploadedReadingsFromRoomList.add(reading)
                }
            }

            // If there is network connectivity, sync the latest pending reading of each license.
            if (isNetworkAvailable(activity)) {
                // This pass and the next each check the network separately. The progress pass
                // below runs even offline.
                try {
                    // Retrieve the list of licenses from the home view model.
                    val vm = activity.homeVm
                    // A null license list means nothing is synced or uploaded in the two network
                    // passes.
                    val l = vm.downloads.value

                    l?.forEach { license ->
                        // For each license, find the most recent pending reading log.
                        val readingsForLicense =
                            validNonUploadedReadingsFromRoomList.filter { reading ->
                                ((reading.uploaded <= 0L) && (reading.contentId == license.licenseId))
                            }

                        // Takes the newest pending reading per license. On ties the earlier one in
                        // list order wins. For updatedAt values 5, 9, 9, the first 9 is kept.
                        var maxMovingTimeReadingForLicense = readingsForLicense.firstOrNull()

                        // The loop runs only for a non-empty list, so the value read here is the
                        // first element, never null.
                        readingsForLicense.forEach { reading ->
                            if (maxMovingTimeReadingForLicense!!.stopReading < reading.stopReading) {
                                maxMovingTimeReadingForLicense = reading
                            }
                        }

                        if (maxMovingTimeReadingForLicense != null) {
                            // Only a reading with a valid reading time gets its location and reading option synced.
                            val readingTime =
                                SaveReadingTimeRequestBody.ReadingTime(
                                    license.clientId,
                                    license.licenseId,
                                    license.contentId,
                                    maxMovingTimeReadingForLicense!!.uploadId,
                                    maxMovingTimeReadingForLicense!!.stopReading,
                                    maxMovingTimeReadingForLicense!!.startReading,
                                    maxMovingTimeReadingForLicense!!.stopReading
                                )

                            // The reading option is posted only when the ReadingTime built from
                            // this reading passes isValid. The same updatedAt is passed in two
                            // positions.
                            if (readingTime.isValid()) {
                                val mainVm = activity.mainVm
                                val licenseId = license.licenseId
                                val location = maxMovingTimeReadingForLicense!!.getLocator()
                                val readingOption = maxMovingTimeReadingForLicense!!.getSession()
                                // One launch is made per license that has a valid pending reading.
                                mainVm.viewModelScope.launch(Dispatchers.IO) {
                                    mainVm.postReadingOption(location, readingOption, licenseId)
                                }
                            }
                        }
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }

            // If network is available, dispatch the pending reading logs to the HomeViewModel for upload.
            if (isNetworkAvailable(activity)) {
                try {
                    val vm = activity.homeVm
                    val l = vm.downloads.value
                    // Pending readings whose license is missing from the list are not uploaded.
                    val ids = l?.map { it.licenseId } ?: emptyList()
                    val lList = mutableListOf<Reading>()

                    validNonUploadedReadingsFromRoomList.forEach { v ->
                        if ((v.uploaded <= 0L) && ids.contains(v.contentId)) {
                            lList.add(v)
                        }
                    }

                    // No upload is launched when no pending reading matches a known license.
                    if (lList.isNotEmpty()) {
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            app.home.PostReadingTimeJob(lList, vm, activity)
                        }
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }

            val vm = activity.homeVm
            val l = vm.downloads.value

            // Readings here are already limited to pending ones, so uploadedAt is not checked
            // again.
            l?.forEach { license ->
                // For each license, find the most recent pending reading log.
                val readingsForLicense =
                    validNonUploadedReadingsFromRoomList.filter { reading ->
                        reading.contentId == license.licenseId
                    }

                var maxMovingTimeReadingForLicense = readingsForLicense.firstOrNull()

                readingsForLicense.forEach { reading ->
                    if (maxMovingTimeReadingForLicense!!.stopReading < reading.stopReading) {
                        maxMovingTimeReadingForLicense = reading
                    }
                }

                if (maxMovingTimeReadingForLicense != null) {
                    val homeVm = activity.homeVm
                    val licenseId = license.licenseId
                    val time = maxMovingTimeReadingForLicense!!.stopReading
                    val percent = maxMovingTimeReadingForLicense!!.progression

                    if (percent != null) {
                        // Progress must be a fraction from 0 to 1 inclusive. 0.45 passes; 45 is
                        // skipped.
                        if (percent.toDouble() in 0.0..1.0) {
                            var isValidTimestamp = false

                            // The time may be given in milliseconds or in seconds.
                            try {
                                // Values above 9999999999 are read as milliseconds, others as
                                // seconds. Either way, times after the current time are rejected.
                                // For example, 1000000000 is checked against currentTimeMillis /
                                // 1000.
                                if (time > 9999999999L) {
                                    isValidTimestamp =
                                        ((0L <= time) && (time <= System.currentTimeMillis()))
                                } else {
                                    isValidTimestamp =
                                        ((0L <= time) && (time <= (System.currentTimeMillis() / 1000)))
                                }
                            } catch (th: Throwable) {
                                th.printStackTrace()
                            }

                            if (isValidTimestamp) {
                                homeVm.viewModelScope.launch(Dispatchers.IO) {
                                    app.home.updateLicenseProgress(homeVm,
                                        time,
                                        percent,
                                        licenseId
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
