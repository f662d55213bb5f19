package api.response

import android.os.Parcelable
import app.library.model.LibrarySection
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/** The member's bookings (waiting-list entries). */
@Parcelize
data class BookingData(
    @SerializedName("ebooks") val books: List<LibrarySection.BookModel>? = null
) : Parcelable
