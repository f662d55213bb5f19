/*
 * Fetches a sponsor banner on the IO dispatcher, downloads its image through Glide as a bitmap,
 * saves it as a PNG cache file named after the user id, and records that file's path in the
 * "ebook-reader-startup-popup" preferences. An unsuccessful response blanks that preference
 * instead. The other two extensions insert license models into the local database or delete
 * licenses by uid. All three print and swallow any exception.
 */
package app.belnotra

import app.api.ApiClient
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.GetNewContentResponseModel
import app.files.FileUtils
import app.model.LicenseModel
import app.session.SessionPrefs
import app.media.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.telvatix.elibrary.android.room.AppDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.LicenseRepository
import java.io.FileOutputStream

fun ViewModel.cacheEbookReaderBanner() {
    viewModelScope.launch(Dispatchers.IO) {
        try {
            val response = ApiClient.sponsorApi().getSponsorBanner()
            if (response.isSuccessful) {
                val data = response.body()?.data

                // A null or empty image url skips the download, leaving the stored preference as
                // it was.
                data?.bannerUrl?.imageUrl.takeIf { !it.isNullOrEmpty() }?.let {bannerImageUrl ->
                    val context = SessionPrefs.getAppContext()
                    Glide.with(context)
                        .asBitmap()
                        .load(bannerImageUrl)
                        .into(object : CustomTarget<Bitmap>() {
                            // Glide calls this later, outside the surrounding try, so a failure
                            // here is not caught by that catch block.
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                val userProfile = StringUtils.parseUserProfile(SessionPrefs.getBearerToken())
                                // String templates print null literally, so a missing profile
                                // gives the name "null.png".
                                val name = "${userProfile?.userId}.png"
                                FileUtils.getCacheFile(name)?.let { file ->
                                    FileOutputStream(file).use {
                                        // PNG is lossless, so the quality value 80 has no effect
                                        // on the output.
                                        resource.compress(Bitmap.CompressFormat.PNG, 80, it)
                                    }
                                }
                                // This runs even if getCacheFile returned null; the path is stored
                                // only when a uri is found for the name.
                                FileUtils.findCacheUri(name)?.let { uri ->
                                    SessionPrefs.getAppContext()
                                        .getSharedPreferences("ebook-reader-startup-popup", Context.MODE_PRIVATE)
                                        .edit()
                                        .putString("pref_startup_popup_image", uri.path.orEmpty())
                                        .apply()
                                }
                            }

                            // No reference to the bitmap is kept beyond onResourceReady, so there
                            // is nothing to release here.
                            override fun onLoadCleared(placeholder: Drawable?) {}

                        })

                }
            } else {
                SessionPrefs.getAppContext()
                    .getSharedPreferences("ebook-reader-startup-popup", Context.MODE_PRIVATE)
                    .edit()
                    .putString("pref_startup_popup_image", "")
                    .apply()
            }
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
    }
}

suspend fun LicenseRepository.persistMemberBooks(
    data: List<LicenseModel>?
) = withContext(Dispatchers.IO) {
    try {
        // A null list does nothing and null entries are skipped; an exception stops the loop but
        // keeps rows already inserted.
        data?.filterNotNull()?.forEach {
            val content = it.toContent()
            licenseDao.insert(content)
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }
}

suspend fun AppDatabase.deleteMemberBooks(
    data: List<GetNewContentResponseModel.LicenseExpiredModel>?
) = withContext(Dispatchers.IO) {
    try {
        // Entries with a null licenseUid are dropped before deletion.
        data?.filterNotNull()?.mapNotNull {
            it.licenseUid
        }?.forEach {
            AppDatabase.deleteLicense(it)
        }
    } catch (ex: Throwable) {
        ex.printStackTrace()
    }
}
