/*
 * Starts EpubActivity with the launch settings and the parsed publication passed as Intent extras.
 * The activity starts only when the context is an AppCompatActivity; for any other context the
 * intent is built and then dropped.
 */
package epub.reader

import android.content.Intent
import com.telvatix.elibrary.android.R
import com.melnetec.ebookreader.epub.EpubActivity
import model.publication.Publication
import androidx.appcompat.app.AppCompatActivity

suspend fun launchEpubReader(
    t: EpubLaunchParams,
    publication: Publication,
    publicationPath: String,
    publicationFileName: String
) {


    val intent = Intent(t.context, EpubActivity::class.java)

    intent.putExtra("bookId", t.bookId)
    intent.putExtra("checkDetectionEpub", t.checkDetection)
    intent.putExtra("getColorPrimaryEpub", t.colorPrimary)
    intent.putExtra("book-cover-image", t.coverImage)
    // advanceMenu is always false, because EpubLaunchParams never takes it from the builder.
    intent.putExtra("book-advance-menu",t.advanceMenu)
    intent.putExtra("book-four-theme",t.fourTheme)
    intent.putExtra("startup-popup-image",t.startupPopupImage)
    intent.putExtra("publication", publication)
    intent.putExtra("publicationPath", publicationPath)
    intent.putExtra("publicationFileName", publicationFileName)
    intent.putExtra("expire-date", t.expireDate)

    (t.context as? AppCompatActivity)?.run {
        overridePendingTransition(R.anim.fragment_fade_enter,
            R.anim.fragment_fade_exit)
        startActivity(intent) }

}
