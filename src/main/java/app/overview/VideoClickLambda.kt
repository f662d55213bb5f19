/*
 * Click action for a video card. It asks the callbacks, if present, to open the video with a
 * transition, then starts a coroutine on the IO dispatcher that reveals the time label one second
 * later.
 */
package app.overview

import android.view.View
import app.content2.ContentModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoClickLambda(val viewHolder: OverviewVideoViewHolder,
    val video: ContentModel, val view: View)
    : Function0<Unit> {

    override fun invoke() {
        with (viewHolder) {
            callbacks?.openVideoWithTransition(video, view)

            val scope = CoroutineScope(Dispatchers.IO)

            scope.launch {
                showTextTime(viewHolder)
            }
        }
    }
}
