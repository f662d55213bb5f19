/*
 * Marks reading-time entries as uploaded. It collects their non-null upload ids, gets a
 * ReadingViewModel backed by the reading-position DAO, and waits for stampReadingUploaded to
 * finish in that model's uiScope.
 */
package app.home

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import app.request.SaveReadingTimeRequestBody.ReadingTime
import com.melnetec.ebookreader.database.ReadingPositionDatabase
import app.reading3.ReadingViewModel
import app.reading3.ReadingViewModelFactory
import app.reading3.stampReadingUploaded
import kotlinx.coroutines.async

suspend fun stampReadingUpload(entries: List<ReadingTime>, context: Context) {
    try {
        val uploadIds = mutableListOf<String>()
        for (entry in entries) {
            entry.uploadId?.let { uploadIds.add(it) }
        }
        val dao = ReadingPositionDatabase.getInstance(context).readingPositionDao()
        val factory = ReadingViewModelFactory(dao)
        lateinit var readingDataVm: ReadingViewModel
        // Only an AppCompatActivity context yields a view model; with any other context, reading
        // the lateinit throws and execution ends in the catch block.
        if (context is androidx.appcompat.app.AppCompatActivity) {
            readingDataVm = ViewModelProvider(context as androidx.appcompat.app.AppCompatActivity, factory).get(ReadingViewModel::class.java)
        }
        readingDataVm.uiScope.async {
            stampReadingUploaded(readingDataVm, uploadIds)
        }.await()
    } catch (exception: Throwable) {
        exception.printStackTrace()
    }
}
