/*
 * Stores onboarding pages as Gson JSON in a private SharedPreferences file and caches each image
 * page as a local PNG through Glide. The object's init runs on first access: if nothing is stored,
 * it parses a built-in set of three Image pages and saves them. save starts the image downloads by
 * position and writes the JSON. getCachedOnboards reads the JSON back and sets localPath from
 * cached files that use the same position-based names. SessionPrefs must already hold the app
 * context when the object is first touched.
 */
package app.onboarding

import api.response.OnBoardingResponse.Data as OnboardingData
import api.response.OnBoardingResponse.Item as OnboardItem
import android.content.Context
import android.content.SharedPreferences
import app.files.BitmapCacheTarget
import app.files.FileUtils
import app.session.SessionPrefs
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.telvatix.elibrary.android.R
import kotlin.math.roundToInt

object OnboardingCache {

    /**
     * Runs once per process. If the app context isn't ready, the calls below only print their
     * errors and nothing is stored, and init does not run again.
     */
    init {
        if (getCachedOnboards().isEmpty()) {
            val onboard =
                """{
        "onboards": [
            {
                "title": "ห้องสมุดออนไลน์",
                "body": "คลังอีบุ๊กออนไลน์ที่เชื่อมต่อกับคุณทุกที่",
                "type": "Image",
                "url": "https://assets.example/public/onboarding/onboarding1.png"
            },
            {
                "title": "อีบุ๊กหลากหลาย",
                "body": "เลือกอีบุ๊กเข้าห้องสมุดได้ตามต้องการ",
                "type": "Image",
                "url": "https://assets.example/public/onboarding/onboarding2.png"
            },
            {
                "title": "ห้องสมุดอิสระ",
                "body": "ไม่ว่าจะเป็นธุรกิจอะไร\nก็สามารถมีห้องสมุดประจำองค์กรหรือร้านค้า\nให้กับพนักงานหรือลูกค้าของคุณได้",
                "type": "Image",
                "url": "https://assets.example/public/onboarding/onboarding3.png"
            }
        ]
    }"""
            val oData = Gson().fromJson<OnboardingData>(onboard, OnboardingData::class.java)
            save(oData)
        }
    }

    @JvmStatic
    fun save(oData: OnboardingData) {
        runCatching {
            // Index i counts only non-null items, the same way getCachedOnboards counts, so the
            // third non-null item maps to img-onboarding-2.png on both sides. Types other than
            // Image are stored but get no file.
            oData.onboards?.filterNotNull()?.forEachIndexed { i, onboardItem ->
                when (onboardItem.type) {
                    "Image" -> {
                        cacheImage(i, onboardItem.url)
                    }
                }
            }
            // The JSON is written even when an image load fails, because cacheImage catches its
            // own errors. Any error in this block skips the write and is only printed.
            val json = Gson().toJson(oData, OnboardingData::class.java)
            val prefs = getPreferences(SessionPrefs.getAppContext()) ?: return
            prefs.edit()?.putString("onboarding-data", json)?.apply()
        }.onFailure {
            it.printStackTrace()
        }
    }

    @JvmStatic
    fun cacheImage(i: Int, url: String?) {
        url ?: return
        // The side length is the onboarding_image_height dimension in pixels, rounded. For
        // example, 180.6 becomes 181, which gives a 181x181 request.
        val height = SessionPrefs.getAppContext().resources.getDimension(R.dimen.onboarding_image_height)
        // The name depends only on the position, so saving a new list reuses the file names of
        // earlier saves.
        val fileName = "img-onboarding-$i.png"
        val size = height.roundToInt()
        // Downloads the image as a square bitmap and stores it in the local cache file
        runCatching {
            Glide.with(FileUtils.context).asBitmap().load(url).override(size, size)
                .into(BitmapCacheTarget(fileName))
        }.onFailure {
            it.printStackTrace()
        }
    }

    @JvmStatic
    fun getCachedOnboards(): List<OnboardItem> {
        var onboards: List<OnboardItem> = listOf()
        runCatching {
            val prefs = getPreferences(SessionPrefs.getAppContext()) ?: return onboards
            val json = prefs.getString("onboarding-data", "")
            val data = Gson().fromJson<OnboardingData>(json, OnboardingData::class.java)
            val items = data?.onboards?.filterNotNull() ?: return onboards
            // Items with no cached file keep whatever localPath they parsed with. Glide finishes
            // loads later, so a read made right after save may not find the files yet.
            items.forEachIndexed { i, onboardItem ->
                FileUtils.findCacheUri(fileName = "img-onboarding-$i.png")?.let {
                    onboardItem.localPath = it.path
                }
            }
            onboards = items
        }.onFailure {
            it.printStackTrace()
        }
        // A missing preferences file, missing data or any parse error leaves the empty list.
        return onboards
    }

    @JvmStatic
    fun getPreferences(context: Context): SharedPreferences? {
        return runCatching {
            // Returns null if opening the file throws, and every caller then stops without reading
            // or writing.
            context.getSharedPreferences(
                context.packageName + ".onboarding-cache-preference",
                Context.MODE_PRIVATE
            )
        }.onFailure { it.printStackTrace() }.getOrNull()
    }
}
