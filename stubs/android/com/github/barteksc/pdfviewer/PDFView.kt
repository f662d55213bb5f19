// Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc:android-pdf-viewer, not served
// here; a PDF renderer is not rebuilt). Written from its callers: it loads a document from a file
// or a stream (with its password), finds the document's real pages (each /Type /Page object, in
// the file and in its compressed object streams) and their /MediaBox sizes, and lays them out as
// a vertical strip of plain page frames scaled to the view's width. It keeps the current page and
// the x/y offsets (growing negative as the strip scrolls down), jumps and moves, and tells its
// load-complete, page-change, tap and error listeners.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.SizeF
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnTapListener
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.Inflater

/**
 * Reads a document's bytes, counts its page objects with regexes over the raw text and any Flate
 * object streams, and lays out blank pages. Unlike AndroidPdfViewer, which decodes and renders
 * pages with Pdfium on a background task, this stub draws no page content and loads on the calling
 * thread. As a result, the load and page-change listeners are called before load() returns.
 */
class PDFView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    /** The unscaled page sizes (PDF points) of the loaded document, one per page. */
    private var pages: List<SizeF> = emptyList()
    private var pageChangeListener: OnPageChangeListener? = null
    private var tapListener: OnTapListener? = null

    var currentPage: Int = 0
        private set
    var currentXOffset: Float = 0f
        private set
    var currentYOffset: Float = 0f
        private set

    val pageCount: Int
        get() = pages.size

    private val pagePaint = Paint().apply { color = Color.WHITE }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textAlign = Paint.Align.CENTER
        textSize = 14 * resources.displayMetrics.scaledDensity
    }
    private val spacing = 8 * resources.displayMetrics.density

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean =
            tapListener?.onTap(e) ?: false

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            moveTo(currentXOffset, currentYOffset - dy)
            return true
        }
    })

    init {
        setWillNotDraw(false)
        setBackgroundColor(Color.LTGRAY)
    }

    fun fromFile(file: File): Configurator = Configurator { file.readBytes() }

    fun fromStream(stream: InputStream): Configurator = Configurator { stream.use { it.readBytes() } }

    /** The page's size scaled to the view's width (or left unscaled before the view is laid out). */
    fun getPageSize(index: Int): SizeF {
        val page = pages[index]
        val scale = if (width > 0) width / page.width else 1f
        return SizeF(page.width * scale, page.height * scale)
    }

    /** Moves the strip so that the given 0-based page starts at the top of the view. */
    @JvmOverloads
    fun jumpTo(page: Int, withAnimation: Boolean = false) {
        // withAnimation is ignored and the offset jumps at once; the library animates the scroll
        // when it is true.
        if (pages.isEmpty()) return
        val target = page.coerceIn(0, pages.size - 1)
        currentYOffset = -pageTop(target)
        setCurrent(target)
        invalidate()
    }

    fun moveTo(offsetX: Float, offsetY: Float) {
        currentXOffset = offsetX
        val bottom = (pageTop(pages.size) - spacing - height).coerceAtLeast(0f)
        currentYOffset = offsetY.coerceIn(-bottom, 0f)
        setCurrent(pageAt(-currentYOffset + height / 2f))
    }

    /**
     * Only redraws; the library renders the visible parts of pages here.
     */
    fun loadPages() = invalidate()

    fun recycle() {
        pages = emptyList()
        currentPage = 0
        currentXOffset = 0f
        currentYOffset = 0f
        invalidate()
    }

    private fun pageTop(index: Int): Float {
        var top = 0f
        for (i in 0 until index) top += getPageSize(i).height + spacing
        return top
    }

    private fun pageAt(y: Float): Int {
        var top = 0f
        for (i in pages.indices) {
            top += getPageSize(i).height + spacing
            if (y < top) return i
        }
        return (pages.size - 1).coerceAtLeast(0)
    }

    private fun setCurrent(page: Int) {
        if (page == currentPage) return
        currentPage = page
        pageChangeListener?.onPageChanged(page, pages.size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (pages.isNotEmpty()) jumpTo(currentPage)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var top = currentYOffset
        for (i in pages.indices) {
            val size = getPageSize(i)
            if (top + size.height >= 0 && top <= height) {
                canvas.drawRect(currentXOffset, top, currentXOffset + size.width, top + size.height, pagePaint)
                canvas.drawText((i + 1).toString(), currentXOffset + size.width / 2, top + size.height / 2, textPaint)
            }
            top += size.height + spacing
        }
    }

    inner class Configurator internal constructor(private val source: () -> ByteArray) {
        private var password: String? = null
        private var defaultPage = 0
        private var loadListener: OnLoadCompleteListener? = null
        private var pageListener: OnPageChangeListener? = null
        private var tap: OnTapListener? = null
        private var errorListener: OnErrorListener? = null

        fun password(password: String?) = apply { this.password = password }
        fun defaultPage(page: Int) = apply { defaultPage = page }
        fun onLoad(listener: OnLoadCompleteListener?) = apply { loadListener = listener }
        fun onPageChange(listener: OnPageChangeListener?) = apply { pageListener = listener }
        fun onTap(listener: OnTapListener?) = apply { tap = listener }
        fun onError(listener: OnErrorListener?) = apply { errorListener = listener }

        fun load() {
            recycle()
            pageChangeListener = pageListener
            tapListener = tap
            val found = try {
                val bytes = source()
                // Any non-empty password passes and nothing is decrypted. The library opens the
                // document with the password and fails when it is wrong.
                if (password.isNullOrEmpty() && ENCRYPT.containsMatchIn(latin1(bytes))) {
                    throw IOException("Password required or incorrect password.")
                }
                readPages(bytes)
            } catch (e: Exception) {
                // With no error listener this throws; the library only logs the error.
                errorListener?.onError(e) ?: throw IllegalStateException(e)
                return
            }
            pages = found
            currentPage = -1
            jumpTo(defaultPage)
            loadListener?.loadComplete(pages.size)
        }
    }

    private companion object {
        val PAGE = Regex("""/Type\s*/Page(?![A-Za-z])""")
        val MEDIA_BOX = Regex("""/MediaBox\s*\[\s*(-?[\d.]+)\s+(-?[\d.]+)\s+(-?[\d.]+)\s+(-?[\d.]+)\s*]""")
        val ENCRYPT = Regex("""/Encrypt\s""")
        val STREAM = Regex("""stream\r?\n""")
        val LETTER = SizeF(612f, 792f)

        fun latin1(bytes: ByteArray) = String(bytes, Charsets.ISO_8859_1)

        /** Each page's size, from the document's /Type /Page objects, plain or in Flate streams. */
        fun readPages(bytes: ByteArray): List<SizeF> {
            if (!latin1(bytes.copyOf(minOf(bytes.size, 1024))).contains("%PDF-")) {
                throw IOException("Not a PDF document")
            }
            val texts = mutableListOf(latin1(bytes))
            texts += inflatedStreams(bytes, texts[0])
            val fallback = texts.firstNotNullOfOrNull { MEDIA_BOX.find(it) }?.let(::sizeOf) ?: LETTER
            val pages = mutableListOf<SizeF>()
            for (text in texts) {
                for (match in PAGE.findAll(text)) {
                    val end = text.indexOf(">>", match.range.last).takeIf { it >= 0 } ?: text.length
                    val start = text.lastIndexOf("<<", match.range.first).coerceAtLeast(0)
                    val box = MEDIA_BOX.find(text.substring(start, end))
                    pages += box?.let(::sizeOf) ?: fallback
                }
            }
            if (pages.isEmpty()) throw IOException("No pages in the document")
            return pages
        }

        fun sizeOf(box: MatchResult): SizeF {
            val (x0, y0, x1, y1) = box.destructured
            return SizeF(Math.abs(x1.toFloat() - x0.toFloat()), Math.abs(y1.toFloat() - y0.toFloat()))
        }

        fun inflatedStreams(bytes: ByteArray, text: String): List<String> {
            val out = mutableListOf<String>()
            for (match in STREAM.findAll(text)) {
                val start = match.range.last + 1
                val end = text.indexOf("endstream", start).takeIf { it > 0 } ?: continue
                val header = text.substring(text.lastIndexOf("<<", match.range.first).coerceAtLeast(0), match.range.first)
                if (!header.contains("/ObjStm") || !header.contains("/FlateDecode")) continue
                val inflater = Inflater()
                inflater.setInput(bytes, start, end - start)
                val buffer = ByteArray(8192)
                val result = ByteArrayOutputStream()
                try {
                    while (!inflater.finished()) {
                        val n = inflater.inflate(buffer)
                        if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break
                        result.write(buffer, 0, n)
                    }
                } catch (e: java.util.zip.DataFormatException) {
                    continue
                } finally {
                    inflater.end()
                }
                out += latin1(result.toByteArray())
            }
            return out
        }
    }
}
