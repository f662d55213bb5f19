package app.stream.playback

import androidx.appcompat.widget.o_2

import b8.z_2

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.f0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w_2

import com.melnetec.mediaplayer.stream.StreamPlayerDelegate

import x7.c0_2

class StreamPlayerListener(val stream: StreamPlayerDelegate) : w_2.c_2 {

    override fun G(value: Int) {}
    override fun H(error: ExoPlaybackException) {}
    override fun I(tracks: f0_2) {}
    override fun J(enabled: Boolean) {}
    override fun K(item: q_2, reason: Int) {}
    override fun L(commands: w_2.a_2) {}
    override fun M(list: List<*>) {}
    override fun O(value: Int, enabled: Boolean) {}

    /**
     * Store the flag even when nothing fires, so V can check it once the player reaches the ready
     * state.
     */
    override fun Q(
        reason: Int,
        playWhenReady: Boolean
    ) {
        stream.playWhenReady = playWhenReady
        // Fires only when both this flag and the ready state hold. Clearing the pending flag stops
        // Q and V from both calling onReady for one request.
        if (playWhenReady && stream.playerReady && stream.readyCallbackPending) {
            stream.toggleMenuListener?.onReady()
            stream.readyCallbackPending = false
        }
    }

    override fun R(error: ExoPlaybackException) {}

    override fun V(state: Int) {
        // Any other state clears playerReady, so Q waits for the next ready state.
        if (state == 3) { // STATE_READY
            stream.updateQualityMenu()

            // A pending quality is applied before pendingQuality and lastQuality are cleared
            // below.
            stream.pendingQuality?.let { stream.applyQualityOverride(it, null) }

            // --------------------------
            // Restore Playback Speed
            // --------------------------
            stream.lastQuality?.let { q ->
                val speed = o_2.b(q)
                // If setting the speed fails, the error is printed and skipped, so the remaining
                // ready steps still run.
                try {
                    stream.player.h(v_2(speed, 1.0f))
                } catch (err: Throwable) {
                    err.printStackTrace()
                }
            }

            stream.pendingQuality = null
            stream.lastQuality = null

            // Set before the check below, so a request already waiting on playWhenReady fires
            // here.
            stream.playerReady = true

            if (stream.playWhenReady && stream.readyCallbackPending) {
                stream.toggleMenuListener?.onReady()
                stream.readyCallbackPending = false
            }

        } else {
            stream.playerReady = false
        }
    }

    override fun Y(deviceInfo: i_2) {}
    override fun Z(reason: Int, oldPosition: w_2.d_2, newPosition: w_2.d_2) {}
    override fun b(videoSize: z_2) {}
    override fun c0(metadata: r_2) {}
    override fun e0(enabled: Boolean) {}
    override fun f0(width: Int, height: Int) {}
    override fun g0(playbackParameters: v_2) {}
    override fun h() {}
    override fun i() {}
    override fun j(enabled: Boolean) {}
    override fun j0(events: w_2.b_2) {}
    override fun k0(parameters: c0_2) {}
    override fun n() {}
    override fun n0(enabled: Boolean) {}
    override fun q(metadata: t6.a_2) {}
    override fun t(cues: n7.c_2) {}
    override fun u(value: Int) {}
    override fun v(value: Int) {}
}
