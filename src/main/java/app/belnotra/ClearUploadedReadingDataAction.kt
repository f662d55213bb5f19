package app.belnotra

import androidx.appcompat.app.AppCompatActivity

internal class ClearUploadedReadingDataAction(private val activity: AppCompatActivity) {
    suspend operator fun invoke() {
        // Any failure is only printed, so callers never see an exception.
        runCatching {
            jj.e0_2.c(activity)
        }.onFailure { it.printStackTrace() }
    }
}
