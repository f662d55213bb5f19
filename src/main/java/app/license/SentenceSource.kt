/*
 * Contract holding sentences and Password values, looked up by key and counted.
 */
package app.license

import app.content3.Password

interface SentenceSource {
    fun add(value: String)

    fun find(key: String): Password

    fun setSentences(sentences: List<String>)

    fun setSource(password: Password)

    fun size(): Int
}
