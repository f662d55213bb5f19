package com.telvatix.elibrary.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** Test helper: the backend replacement in-process, raw calls to it, and settling the app's IO work. */
object Flows {
    private var started: Any? = null
    private var current = 0

    /** Starts the server again when another test class has since started (and stopped) its own. */
    val port: Int
        @Synchronized get() {
            if (started == null || BackendServer.library() !== started) {
                current = BackendServer.start(0)
                started = BackendServer.library()
            }
            return pointAt(current)
        }

    /** A fresh server (seed state, or the seed at [seedPath]) of a test's own, with the app pointed at it; [port] starts another after it. */
    fun fresh(seedPath: String? = null): Int = pointAt(BackendServer.start(0, seedPath))

    /** A fresh server on a copy of the seed that [edit] changes first. */
    fun fresh(edit: (JsonObject) -> Unit): Int {
        val seed = JsonParser.parseString(File("stubs/backend/seed.json").readText()).asJsonObject.also(edit)
        return fresh(File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }.path)
    }

    private fun pointAt(port: Int): Int {
        System.setProperty("elibrary.api_base_url", "http://127.0.0.1:$port/")
        System.setProperty("elibrary.s3_domain", "http://127.0.0.1:$port/files/")
        return port
    }

    fun url(path: String) = "http://127.0.0.1:$port/$path"

    /**
     * Runs the main looper while the app's IO work finishes, until [done] or 10 s. Robolectric starts each
     * test's clock anew but keeps the main thread's animation clock (AnimationUtils, which never goes back
     * while frames run), so after a test that ran longer, this test's animations (a pager's smooth scroll
     * to a tapped tab) would stand still: read outside a frame, it takes this test's time again.
     */
    fun settle(done: () -> Boolean) {
        AnimationUtils.currentAnimationTimeMillis()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(20)
        }
    }

    /** The next activity that [activity] starts, waiting for the app's IO work. */
    fun nextStarted(activity: Activity): Intent? {
        var next: Intent? = null
        settle { next = shadowOf(activity).nextStartedActivity; next != null }
        return next
    }

    /** A POST as another device would send it (deviceuid names the device); returns status and body. */
    fun post(path: String, json: String, device: String, redirects: Boolean = true): okhttp3.Response =
        OkHttpClient.Builder().followRedirects(redirects).build().newCall(
            Request.Builder().url(url(path)).asDevice(device)
                .post(json.toRequestBody("application/json".toMediaType())).build()
        ).execute()

    fun get(path: String): String =
        OkHttpClient().newCall(Request.Builder().url(url(path)).build()).execute().body!!.string()

    /**
     * Draws [activity]'s window (run under `@GraphicsMode(NATIVE)` with a sized `@Config(qualifiers)`)
     * into target/screens/[name].png (the system property screens.dir names another folder), to look at.
     */
    fun screenshot(activity: Activity, name: String): File = screenshot(activity.window.decorView, name)

    /** [root] and every view under it. */
    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()

    /** The texts of the shown text views under [root]. */
    fun texts(root: View): List<String> = views(root).filter { it is TextView && it.isShown }.map { (it as TextView).text.toString() }

    /** The shown row of the library [name] in a library list under [root], once it shows. */
    fun clientRow(root: () -> View, name: String): View = row(root, R.id.txtClientTitle, name)

    /**
     * The laid-out row, in the nearest list around it, whose [label] reads [text] under [root], once it shows;
     * until then the first list under [root] is scrolled on, as a reader scrolls.
     */
    fun row(root: () -> View?, label: Int, text: String): View {
        var found: View? = null
        settle {
            val shown = root()?.let { views(it) }.orEmpty()
            found = shown.firstOrNull { it.id == label && it.isShown && (it as TextView).text == text }
            if (found == null) shown.filterIsInstance<RecyclerView>().firstOrNull()?.let { it.scrollBy(0, it.height / 2) }
            found != null
        }
        var row = found!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    /** Draws [root] (a dialog's or sheet's window) as [screenshot] does. */
    fun screenshot(root: View, name: String): File {
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File(System.getProperty("screens.dir", "target/screens"), "$name.png")
        png.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return png
    }
}

/** The device headers that the app's AppHeadersInterceptor sends, as a tablet whose id (and model) is [device] would send them. */
fun Request.Builder.asDevice(device: String): Request.Builder =
    header("deviceuid", device).header("os", "android").header("osversion", "14").header("devicename", "Tablet").header("devicemodel", device)
