package app.events

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Each LiveData keeps only its most recent (id, value) pair.
 */
class ProgressViewModel : ViewModel() {
    val progressData = MutableLiveData<Pair<String, Float>>() // Emits (id, progress)
    val flagData = MutableLiveData<Pair<String, Boolean>>() // Emits (id, flag)
}
