/*
 * Turns hardware key events in the EPUB reader into navigation. Most keys act only on ACTION_UP,
 * so a press and release triggers one move. In paged mode the left and right keys turn pages, and
 * a stored left-hand preference swaps their direction. In the other mode the `forward` flag
 * chooses between the scrollPageUp/Down and scrollPrevious/Next calls. F2 and F5 reset the
 * activity's keyHandler, and every key not listed is passed to `accept`.
 */
package app.extensions

import android.view.KeyEvent
import com.telvatix.elibrary.android.R
import com.melnetec.ebookreader.epub.EpubActivity
import app.media.showToast

fun keyEventHandlerJob(
    event: KeyEvent?,
    forward: Boolean,
    activity: EpubActivity,
    accept: (() -> Unit)?
) {
    // This uses `.let` rather than `?.let`, so the block still runs when `event` is null. The
    // key-code match then falls to the else branch and `accept` is invoked.
    event?.action.let {
        try {

            // The left-hand preference is read again on every call, so a change applies from the
            // next key release.
            fun rightSwipe() {
                if (it == KeyEvent.ACTION_UP) {
                    if (activity.getBooleanPref(
                            "elibrary-epub-preference",
                            "pref_left_hand_user",
                            false
                        )
                    ) {
                        activity.goBackward(true)
                    } else {
                        activity.goForward(true)
                    }
                }
            }

            fun leftSwipe() {
                if (it == KeyEvent.ACTION_UP) {
                    if (activity.getBooleanPref(
                            "elibrary-epub-preference",
                            "pref_left_hand_user",
                            false
                        )
                    ) {
                        activity.goForward(true)
                    } else {
                        activity.goBackward(true)
                    }
                }
            }

            // Keys not listed here reach `accept` on any action, down as well as up, unlike the
            // listed keys.
            when (event?.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (activity.isPaged) {
                        leftSwipe()
                    } else {
                        // In the non-paged mode, DPAD_LEFT calls scrollPageUp when `forward` is
                        // true and scrollNext otherwise.
                        if (it == KeyEvent.ACTION_UP) {
                            if (forward) {
                                activity.scrollPageUp()
                            } else {
                                activity.scrollNext()
                            }
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (activity.isPaged) {
                        rightSwipe()
                    } else {
                        if (it == KeyEvent.ACTION_UP) {
                            if (forward) {
                                activity.scrollPageDown()
                            } else {
                                activity.scrollPrevious()
                            }
                        }
                    }
                }
                // The volume keys act the same way in both modes, because isPaged is not checked
                // here.
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    if (it == KeyEvent.ACTION_UP) {
                        if (forward) {
                            activity.scrollPageDown()
                        } else {
                            activity.scrollNext()
                        }
                    }
                }
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    if (it == KeyEvent.ACTION_UP) {
                        if (forward) {
                            activity.scrollPageUp()
                        } else {
                            activity.scrollPrevious()
                        }
                    }
                }
                // When not paged, DPAD_UP and DPAD_DOWN match but do nothing, so they are
                // swallowed and do not reach `accept`.
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (activity.isPaged && it == KeyEvent.ACTION_UP) {
                        if (forward) {
                            activity.scrollPageUp()
                        } else {
                            activity.scrollPrevious()
                        }
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (activity.isPaged && it == KeyEvent.ACTION_UP) {
                        if (forward) {
                            activity.scrollPageDown()
                        } else {
                            activity.scrollNext()
                        }
                    }
                }
                // F2 only resets the activity's keyHandler.
                KeyEvent.KEYCODE_F2 -> {
                    if (it == KeyEvent.ACTION_UP)
                        activity.keyHandler.reset()
                }
                // F5 shows the screen-capture error toast, then resets the keyHandler.
                KeyEvent.KEYCODE_F5 -> {
                    if (it == KeyEvent.ACTION_UP) {
                        activity.showToast(
                            activity.getString(R.string.txt_error_screen_capture)
                        )
                        activity.keyHandler.reset()
                    }
                }
                else -> accept?.invoke()
            }

        } catch (t : Throwable) { t.printStackTrace() }
    }
}
