/*
 * Turns the pages of an open book into spoken audio files. loadChapter fetches the page at
 * basePath plus currentHref with Jsoup, flattens selected elements into a sentence list and caches
 * it per href in sentencesByPage. speakFrom and speakSentence then choose a sentence and pass it
 * to synthesizeSentence, which writes it to a file through the shared TextToSpeech engine.
 * synthesizedFiles marks each id as pending (false) or finished (true); the progress listener sets
 * the true flag, and speakFrom reads the flags to skip finished sentences. Background paths either
 * use postValue or switch to Dispatchers.Main before assigning LiveData values.
 */
package app.tts

import android.content.Context
import android.speech.tts.TextToSpeech
import android.speech.tts.UtteranceProgressListener
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session.SessionPrefs
import app.table.TableText
import app.catalog.DisplayStyle.liveDataOf
import app.util.text.TextFormatter
import java.io.File
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Element

class TextToSpeechViewModel : ViewModel() {
    /* 懶加載tag */
    private val logTag: String by lazy { this::class.java.simpleName }
    /* Map<href, List<sentence>> */
    val sentencesByPage = MutableLiveData<MutableMap<String, List<String>>>().apply { value = mutableMapOf() }
    /* 已合成文件(.wav) */
    val synthesizedFiles = MutableLiveData<MutableMap<String, Boolean>>().apply { value = mutableMapOf() }
    /* Tts語音合成引擎 */
    var tts: TextToSpeech? = null
    /* TTS音量大小 */
    val volume = MutableLiveData<Float>().apply { value = 0F }
    /* TTS播放狀態 */
    val speaking = MutableLiveData<Boolean>().apply { value = false }
    /* TTS暫停狀態 */
    val paused = liveDataOf(false)
    /* TTS讀取狀態 */
    @JvmField
    val loading = liveDataOf(false)
    /* 本章已讀完 */
    val isCompleted = liveDataOf(false)
    /* TTS播放速度 */
    @JvmField
    val speed = MutableLiveData<TtsSpeed>().apply { value = TtsSpeed.X1 }

    /* 書籍完整路徑 */
    var basePath: String? = null
    /* 當前書籍唯一值 */
    var currentBook: String? = null

    /* 語系 */
    var language: String? = null
    /* 頁面 */
    var lastHref: String = ""
    /* 當前頁面 */
    val currentHref = MutableLiveData<String>()
    /* 當前書籍唯一值 */
    val bookId = MutableLiveData<String>().apply { value = "" }
    /* 當前句順序 */
    @JvmField
    val sentenceIndex = MutableLiveData<Int>().apply { value = -1 }
    /* 當前句在 natural order 中的實際 index */
    @JvmField
    val readingOrderIndex = MutableLiveData<Int>().apply { value = -1 }

    var settings: TtsEventListener? = null

    /* 文字控制 */
    val highlight = MutableLiveData<Highlight>()

    /** 將指定句子合成為語音檔 */
    fun synthesizeSentence(sentences: List<String>, index: Int) {
        // An index outside the list is ignored silently, so callers may pass any index without
        // checking the size first.
        val sentence = sentences.getOrNull(index) ?: return
        val fileName = TextFormatter.formatPath(sentenceIndex = getSentenceIndex(), readingOrderIndex = index, context = SessionPrefs.getAppContext(), bookId = getBookId())
        val utteranceId = buildUtteranceId(index = index)

        // An id is recorded as false (pending) the first time it is seen. A later call for the
        // same id does nothing, even if the earlier synthesis never finished.
        if (synthesizedFiles.value?.keys?.contains(utteranceId) != true) {
            synthesizedFiles.value?.set(utteranceId, false)
            // This check reads the flag for the part of fileName before its first space, which is
            // a different key from the utteranceId recorded just above. The file name is passed as
            // the utterance id, so onDone receives that name.
            if (fileName.firstToken()?.let { !it.isSynthesized() } == true) {
                val file = File(fileName)
                tts?.synthesizeToFile(sentence, null, file, file.name)
            }
        }
    }

    /** TTS播放進度監聽器：合成完成時標記為已合成 */
    val progressListener: UtteranceProgressListener
            = object : UtteranceProgressListener() {
            override fun onStart(utteranceId: String?) { }
            // Only the part of the id before the first space is marked done. postValue is used
            // because it may be called from any thread.
            override fun onDone(utteranceId: String?) {
                utteranceId?.firstToken()?.let {
                    synthesizedFiles.value?.set(it, true)
                    synthesizedFiles.postValue(synthesizedFiles.value)
                }
            }
            override fun onError(utteranceId: String?) { }
        }

    /** TTS 初始化－實例 */
    init {
        // The init listener gets no callback here. Unlike the engine created lazily in
        // speakSentence, this one does not start synthesis when it is ready.
        tts = TextToSpeech(SessionPrefs.getAppContext(), TtsInitListener(vm = this, callback = null)).apply {
            this.setOnUtteranceProgressListener(progressListener)
        }
    }
    /** 畫面關閉－釋放 TTS 引擎 */
    override fun onCleared() {
        // Shutting down releases the engine. The tts reference is kept, so speakSentence's null
        // check will not create a new engine afterwards.
        tts?.shutdown()
    }
    /** 取得當前句 utteranceId */
    fun buildUtteranceId(index: Int): String
            = "${getBookId()}-${getSentenceIndex().toString().padStart(3,'0')}-${index.toString().padStart(4,'0')}"
    /** 取得當前頁面段落 */
    fun getSentences(): List<String>?
            = currentHref.value?.let { href -> sentencesByPage.value?.get(href).also { if (it.isNullOrEmpty()) loadChapter(null) } }

    fun getBookId()
            = this.bookId.value ?: ""

    /**
     * sentenceIndex starts at -1, so it is clamped to 0. Before any index is set, it therefore
     * reads as the first position.
     */
    fun getSentenceIndex()
            = max(sentenceIndex.value ?: 0, 0)

    fun getOrderIndex(): Int
            = max(readingOrderIndex.value ?: 0, 0)

    fun getSpeed(): TtsSpeed
            = try { speed.value ?: TtsSpeed.X1 } catch (throwable: Throwable) { throwable.printStackTrace(); TtsSpeed.X1 }

    fun String.isSynthesized(): Boolean
            = synthesizedFiles.value?.get(this) ?: false

    fun setLoading(b: Boolean) {
        loading.value = b
    }

    /**
     * Starting playback clears paused and loading. setPaused(false) does not call back into
     * setSpeaking, so there is no loop.
     */
    fun setSpeaking(b: Boolean) {
        speaking.value = b
        if (b) {
            setPaused(false)
            setLoading(false)
        }
    }

    /**
     * Pausing forces speaking to false. Setting paused to false leaves speaking unchanged.
     */
    fun setPaused(b: Boolean) {
        paused.value = b
        if (b) {
            setSpeaking(false)
        }
    }

    fun updateHighlight() {
        // Only an existing highlight is refreshed. Before setCurrentPage has set one, this does
        // nothing.
        val current   = highlight.value ?: return
        val sentence  = getSentences()?.getOrNull(getOrderIndex()) ?: "-"
        highlight.value = Highlight(prefixId = current.prefixId, currentId = current.currentId, sentence = sentence, url = current.url)
    }

    fun setTtsSpeed(speed: TtsSpeed) {
        // The assignment is moved to the main thread, so callers on any thread can use this
        // method.
        viewModelScope.launch(Dispatchers.Main) {
            this@TextToSpeechViewModel.speed.value = (speed)
        }
    }

    fun speakFrom(index: Int) {
        val sentences = getSentences() ?: return
        // An index past the end stops the recursion. Reaching the end of the page therefore ends
        // without any signal.
        if (index !in sentences.indices) return
        val next = buildUtteranceId(index = index)
        // A finished sentence is skipped by moving on to the next index. Recursion depth grows
        // with the number of consecutive finished sentences.
        if (next.isSynthesized()) {
            speakFrom(index = index+1)
        } else {
            speakSentence(destWav = next, speak = true)
        }
    }

    fun setCurrentPage(prefixId: String?, currentId: String?, url: String) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The href is the url with basePath removed. If basePath is null, currentHref is
                // not updated and the sentence lookup below uses the previous page.
                val href = basePath?.let { url.replace(it, "") }
                href?.let { withContext(Dispatchers.Main) { setCurrentHref(href = it) }}
                val sentence = this@TextToSpeechViewModel.getSentences()?.let {
                    // On the same url as the previous highlight, the sentence at the current order
                    // index is used. On a new url, the last sentence of the list is used instead.
                    when { url == highlight.value?.url -> it.getOrNull(getOrderIndex()) ?: "-"; else -> it.lastOrNull() ?: "-"}}
                withContext(Dispatchers.Main) { this@TextToSpeechViewModel.highlight.value = Highlight(prefixId = prefixId, currentId = currentId, sentence = sentence ?: "-", url = url) }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    fun setCurrentHref(href: String) {
        if (href.isEmpty()) return
        // An empty href is ignored, so the current page and its cached sentences stay in place.
        this.currentHref.value = href; loadChapter(null)
    }

    fun loadChapter(u: (()-> Unit)?) {
        viewModelScope.launch(Dispatchers.IO) {
            val filePath = "$basePath${currentHref.value}"
            runCatching {
                // select("*") walks every element of the body in document order. The fold carries
                // alive, a list of elements to skip, and res, the sentences collected so far.
                Jsoup.connect(filePath).get().body().select("*")
                    .fold(mutableListOf<Element>() to mutableListOf<String>()) {
                            (alive, res), element ->
                        if (alive.any { t -> t == element }) return@fold alive to res
                        if (element.`is`("")||element.`is`("")||element.`is`("")||element.`is`("")) {
                            val text = element.text()
                            if (text.isNotEmpty()) {
                                res += text
                                return@fold alive to res
                            }
                        }
                        if (element.`is`("img")) {
                            val attribute = element.attr("")
                            // Each image becomes one sentence: a fixed prefix followed by the
                            // attribute value.
                            res += "รูปภาพ $attribute"
                            return@fold alive to res
                        }
                        if (element.`is`("table")) {
                            // getAllElements includes the table and all its descendants. Adding
                            // them to alive keeps the cells from being read again as separate
                            // elements later in the walk.
                            alive += element.getAllElements()
                            val attribute = element.attr("")
                            if (attribute.isNotEmpty()) {
                                res += "" + attribute
                                return@fold alive to res
                            }
                            // When the table attribute is empty, each line from TableText.extract
                            // becomes its own sentence.
                            TableText.extract(element)?.let { lines -> res += lines.map { "" + it } }
                            return@fold alive to res
                        }
                        return@fold alive to res
                    }.second
            }.fold(onSuccess = { it }, onFailure = {it.printStackTrace(); null})?.let { res ->
                val href = currentHref.value!!
                // The first successful load of an href is the one kept. A failed fetch stores
                // nothing and skips the callback u.
                if (sentencesByPage.value?.containsKey(href) != true) {
                    /* 保存本頁段落 */
                    viewModelScope.launch(Dispatchers.IO) {
                        sentencesByPage.value?.set(href, res)
                        sentencesByPage.postValue(sentencesByPage.value)
                    }.join()
                }
                // u runs after the store has finished, even if the href was already cached, so
                // speakSentence's retry finds the list.
                u?.invoke()
            }
        }
    }

    fun speakSentence(destWav: String, speak: Boolean) {
        val context = SessionPrefs.getAppContext()
        /* 供應書籍文字轉語音發聲目錄 */
        if (!runCatching { File(context.filesDir.path + "").let { it.exists() || it.mkdirs() } }
                .fold(onSuccess = { it }, onFailure = {it.printStackTrace(); false}))
            return
        /* 開始合成 */
        val sentenceIndex = runCatching {
            // Example: "b1-005-0012" gives "0012", which becomes 12. "0000" trims to an empty
            // string and becomes 0. A last part that is not four characters long gives -1.
            destWav.split('/').lastOrNull()?.split('-')?.lastOrNull()
                ?.takeIf { it.length == 4 }?.trimStart('0')?.let { if (it.isEmpty()) 0 else it.toInt() } ?: -1
        }.fold(onSuccess = { it }, onFailure = {it.printStackTrace(); -1})
        if (sentenceIndex < 0) {
            Log.i(logTag, "-> sentence index out of range: $sentenceIndex"); return }

        val readingOrderIndex = runCatching {
            // The three-digit part before the last one is read. In "b1-005-0012" it is 5, the
            // value buildUtteranceId took from getSentenceIndex. Hyphens inside the bookId do not
            // affect this.
            destWav.split('/').lastOrNull()?.split('-')
                ?.run { getOrNull(size - 2) }?.takeIf { it.length == 3 }?.trimStart('0')?.let { if (it.isEmpty()) 0 else it.toInt() } ?: -1
        }.fold(onSuccess = { it }, onFailure = {it.printStackTrace(); -1})
        if (readingOrderIndex < 0) {
            Log.i(logTag, "-> reading order index out of range: $readingOrderIndex"); return }

        // Ids built for a different sentenceIndex than the current one are dropped without
        // synthesis.
        if (this.getSentenceIndex() != readingOrderIndex) return
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val sentences = getSentences()
                // If the sentences are not loaded yet, the method loads the chapter and calls
                // itself once more with speak=false. This limits it to a single retry.
                if (sentences == null) { loadChapter { if (speak) { speakSentence(destWav = destWav, speak = false) }}}
                else {
                    val sentence = sentences.getOrNull(sentenceIndex)
                    if (sentence == null) { Log.i(logTag, "-> sentence index out of range: $sentenceIndex"); return@launch }
                    if (tts == null) {
                        // A missing engine is rebuilt, and synthesis is deferred to the init
                        // listener's callback. It does not run right away.
                        tts = TextToSpeech(
                            context,
                            TtsInitListener(vm = this@TextToSpeechViewModel, callback = {synthesizeSentence(sentences = sentences, index = sentenceIndex)})
                        ).apply {
                            this.setOnUtteranceProgressListener(progressListener)
                        }
                    } else {
                        synthesizeSentence(sentences = sentences, index = sentenceIndex)
                    }
                }
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Returns the text before the first space, or the whole string when it contains no space.
         */
        fun String.firstToken(): String? { return runCatching { this.split(' ').firstOrNull() }.fold(onSuccess = { it }, onFailure = {it.printStackTrace(); null}) }
    }
}
