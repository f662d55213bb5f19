/*
 * Contract for queuing Reading items under a selected game id, observed through LiveData.
 */
package app.license

import app.content3.Reading
import androidx.lifecycle.LiveData

interface PlaybackQueue{
    fun select(gameId: String)
    fun enqueue(transaction: Reading)
    fun dequeue(transaction: Reading)
    fun seek(id: Long)
    fun play()
    fun state(): LiveData<List<Reading>>
}
