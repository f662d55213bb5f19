/*
 * Turns a content item's rental, follow, queue and sample state into a Button's label, colors,
 * enabled flag and click listener. bindRentalState is the main path: it picks a branch from the
 * raw ContentModel.rentalStatus string, sets text and a listener built from its own arguments,
 * and, when infoOnly is set, finishes with setRentalLabel and applyRentalColors, which can
 * overwrite that text and those colors. Every color comes from a preference string read through
 * getPref and parsed by parseColorOrNull, so a missing or unparsable preference leaves that part
 * of the look unchanged. applyFilledColor and applyOutlineColor replace the whole background,
 * while the disabled looks only filter the background already there. Most functions wrap their
 * work in runCatching and only print the stack trace, so a failure leaves the button partly bound
 * instead of throwing.
 */
package app.rental.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.core.content.res.ResourcesCompat
import app.browse.FollowToggleAction
import app.content.PlaybackState
import app.content.RentalStatus
import app.content2.ContentModel
import app.events.ListCallbacks
import app.media.isDarkMode
import app.media.parseColorOrNull
import app.session.SessionPrefs.getPref
import com.google.android.gms.internal.measurement.j6_2
import com.telvatix.elibrary.android.R

/**
 * Recolors only for "Rented" and "WaitingListed". Any other status just re-enables the button and
 * keeps its current colors. A color is skipped whenever parseColorOrNull returns null.
 */
fun applyRentalColors(button: Button, content: ContentModel) {
    runCatching {
        val status = content.rentalStatus
        if (status == "Rented") {
            // Disabling happens before any color lookup, so the button stops taking clicks even
            // when both disabled-color preferences fail to parse.
            button.isEnabled = false
            parseColorOrNull(getPref("pref_color_disable"))?.let {
                // Apply color filter to the button background
                button.background?.colorFilter =
                    PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
            }

            parseColorOrNull(getPref("pref_color_on_disable"))?.let {
                button.setTextColor(it)
            }
        } else {
            button.isEnabled = true
            if (content.rentalStatus == "WaitingListed") {
                parseColorOrNull(getPref("pref_color_booking_button"))?.let {
                    // Apply color filter to the button background
                    button.applyFilledColor(it)
                }

                // In light mode the text keeps the on-primary color that applyFilledColor set, if
                // that preference parsed.
                if (button.context.isDarkMode()) {
                    parseColorOrNull(getPref("pref_color_on_surface"))?.let {
                        button.setTextColor(it)
                    }
                }
            }
        }
    }.onFailure { it.printStackTrace() }
}

/**
 * Writes only the label, not colors or listeners.
 */
fun setRentalLabel(button: Button, content: ContentModel) {
    runCatching {
        // A null status, or a null result from PlaybackState.LOOKUP.find, falls back to the rent
        // label; every other state, including RENTED, PLAY and BLOCK, takes the rented label
        // through the else branch.
        when (content.rentalStatus?.let { PlaybackState.LOOKUP.find(it) } ?: PlaybackState.RENT) {
            PlaybackState.RENT -> button.text = button.resources.getString(R.string.txt_btn_rental_content)
            PlaybackState.WAITING_LIST -> button.text = button.resources.getString(R.string.txt_booking)
            PlaybackState.WAITING_LISTED -> {
                // When waitingQueue is null the text is left as it was; otherwise the queue number
                // is formatted as a string, so a queue of 3 passes "3" into
                // txt_booking_with_queue.
                content.waitingQueue?.apply {
                    button.text = button.resources.getString(
                        R.string.txt_booking_with_queue, "$this"
                    )
                }
            }
            else -> button.text = button.resources.getString(R.string.txt_rented)
        }
    }.onFailure { it.printStackTrace() }
}

/**
 * Binds the "Follow" button on the given [button] based on the follow status.
 */
fun bindFollowButton(
    button: Button,
    content: ContentModel,
    followAction: FollowToggleAction
) {
    runCatching {
        // followStatus must be exactly true; false and null both give the follow look.
        if (content.followStatus == true) {
            button.setText(R.string.txt_followed)
            parseColorOrNull(getPref("pref_color_secondary"))?.let {
                // applyOutlineColor also sets the text to the secondary color, so the followed
                // state shows secondary text on an outline.
                button.applyOutlineColor(it)
            }
            button.setOnClickListener(MultiActionClickListener(0, followAction))
        } else {
            button.setText(R.string.txt_follow)
            parseColorOrNull(getPref("pref_color_secondary"))?.let {
                button.applyFilledColor(it)
            }

            // This must come after applyFilledColor, which sets on-primary text; in the other
            // order the on-primary color would win.
            parseColorOrNull(getPref("pref_color_on_secondary"))?.let {
                button.setTextColor(it)
            }

            button.setOnClickListener(BooleanTrueClickListener(followAction))
        }
    }.onFailure { it.printStackTrace() }
}

/**
 * Binds queue-based playback state to the button based on the given [playbackState] and queue info.
 */
fun bindQueueState(
    button: Button,
    playbackState: PlaybackState,
    queue: String
) {
    runCatching {
        when (playbackState) {
            // Passing null makes bindReadyState show the default rent label instead of a queue
            // string.
            PlaybackState.RENT -> button.bindReadyState(null)
            PlaybackState.RENTED -> button.bindRentedState()
            PlaybackState.WAITING_LIST -> {
                button.text = button.resources.getString(R.string.txt_booking)
                button.applyPrimaryTint()
                parseColorOrNull(getPref("pref_color_on_primary"))?.let {
                    button.setTextColor(it)
                }
            }
            // The queue string goes straight into the booking label; bindQueueText is not wrapped,
            // so its failures are caught by the runCatching above.
            PlaybackState.WAITING_LISTED -> button.bindQueueText(queue)
            PlaybackState.BLOCK -> button.bindBlockedState()
            PlaybackState.PLAY -> {
                button.text = button.resources.getString(R.string.txt_play)
                button.isEnabled = true
                button.applyPrimaryTint()
                parseColorOrNull(getPref("pref_color_on_primary"))?.let {
                    button.setTextColor(it)
                }
            }
        }
    }.onFailure { it.printStackTrace() }
}

/**
 * rented is always false here, so a RENTED status shows play or read rather than the rented label.
 */
fun bindRentalStateDefaults(
    button: Button,
    content: ContentModel?,
    item: ListCallbacks? = null,
    infoOnly: Boolean = false,
    update: (() -> Unit)? = null,
) {
    bindRentalState(
        button = button,
        item = item,
        content = content,
        update = update,
        infoOnly = infoOnly,
        rented = false
    )
}

/**
 * Binds the rental button state based on the current [ContentModel] rental status.
 */
fun bindRentalState(
    button: Button,
    item: ListCallbacks?,
    content: ContentModel?,
    update: (() -> Unit)?,
    infoOnly: Boolean,
    rented: Boolean
) {
    runCatching {
        // This text color is only a starting point: branches using applyFilledColor replace it
        // with on-primary, applyOutlineColor replaces it with the outline color, and BLOCK
        // replaces it with on-disable.
        parseColorOrNull(getPref("pref_color_background"))?.let {
            button.setTextColor(it)
        }
        val status = content?.rentalStatus
        // Matching is on raw strings: "Play" is a literal, the rest are RentalStatus values, and a
        // null content or status falls to the else branch.
        when (status) {
            "Play" -> button.bindPlayOrRead(content?.contentType, update)
            RentalStatus.RENTED.value -> {
                if (rented) {
                    button.text = button.context.getString(R.string.txt_btn_rental_state_rented)
                    parseColorOrNull(getPref("pref_color_rent_button"))?.let {
                        button.applyFilledColor(it)
                    }
                    // Only this branch hands item and content to RentedClickAction; with rented
                    // false the button falls through to play or read and runs update on click.
                    button.setOnClickListener(RentedClickAction(item, content))
                } else {
                    button.bindPlayOrRead(content?.contentType, update)
                }
            }
            RentalStatus.WAITING_LISTED.value -> {
                button.text = button.context.getString(R.string.txt_btn_rental_state_waiting_listed)
                // The listener gets the same six arguments this call received, so it can bind the
                // button again with identical settings.
                button.setOnClickListener(
                    RentalSubmitClickListener(button, item, content, update, infoOnly, rented)
                )

                parseColorOrNull(getPref("pref_color_booking_button"))?.let {
                    button.applyOutlineColor(it)
                }
            }
            RentalStatus.WAITING_LIST.value -> {
                button.text = button.context.getString(R.string.txt_btn_rental_state_waiting_list)
                button.setOnClickListener(
                    RentalAltSubmitClickListener(button, item, content, update, infoOnly, rented)
                )

                parseColorOrNull(getPref("pref_color_booking_button"))?.let {
                    button.applyFilledColor(it)
                }

                // Dark mode swaps only the text color; the filled booking background stays the
                // same in both themes.
                if (button.context.isDarkMode()) {
                    parseColorOrNull(getPref("pref_color_on_surface"))?.let {
                        button.setTextColor(it)
                    }
                }
            }
            RentalStatus.BLOCK.value -> {
                button.text = button.context.getString(R.string.txt_btn_rental_state_block)
                button.isEnabled = false
                parseColorOrNull(getPref("pref_color_disable"))?.let {
                    // Apply color filter to the button background
                    button.background?.colorFilter =
                        PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
                }

                parseColorOrNull(getPref("pref_color_on_disable"))?.let {
                    button.setTextColor(it)
                }
            }
            else -> {
                // Reached for the rent status and also for null content, an unknown status or a
                // status string that differs in case.
                button.text = button.context.getString(R.string.txt_btn_rental_state_rent)
                button.setOnClickListener(
                    RentalCancelClickListener(button, item, content, update, infoOnly, rented)
                )
                parseColorOrNull(getPref("pref_color_rent_button"))?.let {
                    button.applyFilledColor(it)
                }
            }
        }

        // With infoOnly and null content the label and color pass is skipped, keeping the text set
        // above.
        if (infoOnly) {
            if (content != null) {
                setRentalLabel(button, content)
                applyRentalColors(button, content)
            }
        }
    }.onFailure { it.printStackTrace() }
}

/**
 * "magazine" and "ebook" get the read label; any other type, null included, gets play.
 */
fun Button.bindPlayOrRead(contentType: String?, update: (() -> Unit)?) {
    runCatching {
        text = when (contentType) {
            "magazine" -> resources.getString(R.string.txt_read)
            "ebook"    -> resources.getString(R.string.txt_read)
            else       -> resources.getString(R.string.txt_play)
        }
        parseColorOrNull(getPref("pref_color_rent_button"))?.let {
            applyOutlineColor(it)
        }
        // A null update still installs a listener, and that listener does nothing when clicked.
        setOnClickListener { update?.invoke() }
    }.onFailure { it.printStackTrace() }
}

fun Button.applyOutlineColor(color: Int) {
    runCatching {
        // setStroke takes pixels, so the border is one pixel wide whatever the screen density.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.bg_btn_rounded_border, null)
        (drawable as? GradientDrawable)?.setStroke(1, color)

        // One empty state set matches every state, so the press ripple is always light gray
        // whatever the outline color.
        val colorStateList = ColorStateList(arrayOf(IntArray(0)), intArrayOf(Color.LTGRAY))
        background = RippleDrawable(colorStateList, drawable, null)
        // The text takes the stroke color so label and border match.
        setTextColor(color)
    }.onFailure { it.printStackTrace() }
}

/**
 * Not wrapped in runCatching; with a null background only the text and enabled flag change.
 */
fun Button.bindBlockedState() {
    text = resources.getString(R.string.txt_btn_rental_state_block)
    isEnabled = false
    parseColorOrNull(getPref("pref_color_disable"))?.let {
        // Apply color filter to the button background
        background?.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
    }

    parseColorOrNull(getPref("pref_color_on_disable"))?.let {
        setTextColor(it)
    }
}

fun Button.bindReadyState(queue: String?) {
    // A non-null queue replaces the rent label with that exact string.
    text = queue ?: resources.getString(R.string.txt_btn_rental_content)
    isEnabled = true
    applyPrimaryTint()
    parseColorOrNull(getPref("pref_color_on_primary"))?.let {
        setTextColor(it)
    }
}

fun Button.bindRentedState() {
    text = resources.getString(R.string.txt_rented)
    isEnabled = false
    parseColorOrNull(getPref("pref_color_disable"))?.let {
        // Apply color filter to the button background
        background?.colorFilter = PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP)
    }

    parseColorOrNull(getPref("pref_color_on_disable"))?.let {
        setTextColor(it)
    }
}

/**
 * Applies the fill to a fresh rounded shape, so earlier filters or outlines on the button are
 * dropped.
 */
fun Button.applyFilledColor(color: Int) {
    runCatching {
        background = ResourcesCompat.getDrawable(resources, R.drawable.bg_btn_rounded, null)

        // Apply color filter to the button background
        background?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        // Ripple color for the pressed state
        val darkenedColor = androidx.core.graphics.ColorUtils.blendARGB(color, Color.BLACK, 0.6f)
        // blendARGB with 0.6 keeps 40 percent of each channel, so white 0xFFFFFFFF gives a ripple
        // of about 0xFF666666.
        val colorStateList = ColorStateList(
            arrayOf(IntArray(0)),
            intArrayOf(darkenedColor)
        )

        // The tinted shape becomes the ripple's content, so the darkened press effect draws over
        // the fill.
        background = RippleDrawable(colorStateList, background, null)
        // The text is always set to on-primary here; callers wanting another text color set it
        // afterwards, as bindFollowButton and the dark-mode branches do.
        parseColorOrNull(getPref("pref_color_on_primary"))?.let {
            setTextColor(it)
        }
    }.onFailure { it.printStackTrace() }
}

/**
 * Unlike applyFilledColor, this only filters the current background, keeping its shape.
 */
fun Button.bindQueueText(queue: String) {
    text = resources.getString(R.string.txt_booking_with_queue, queue)

    parseColorOrNull(getPref("pref_color_secondary"))?.let { color ->
        // Apply color filter to the button background
        background?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    parseColorOrNull(getPref("pref_color_on_secondary"))?.let { color ->
        setTextColor(color)
    }
}

/**
 * Binds the sample button, labelled by whether the content has a readable sample.
 */
fun Button.bindSampleButton(item: ListCallbacks?, content: ContentModel?) {
    runCatching {
        parseColorOrNull(getPref("pref_color_on_surface"))?.let {
            setTextColor(it)
        }
        // Only licenseSampleStatus == true gives the read label; false or a null content gives the sample
        // label.
        text = if (content?.licenseSampleStatus == true) {
            context.getString(R.string.txt_btn_read_sample)
        } else {
            context.getString(R.string.txt_btn_sample_content)
        }
        // The listener receives this button along with item and content.
        setOnClickListener(SampleStyleClickListener(this, item, content))
    }.onFailure { it.printStackTrace() }
}

/**
 * Shows the sample button in its disabled look.
 */
fun Button.disableSampleButton() {
    runCatching {
        text = context.getString(R.string.txt_btn_sample_content)
        // The inner runCatching keeps a failed preference or drawable lookup from skipping the
        // disabling below.
        runCatching {
            parseColorOrNull(getPref("pref_color_grey_3"))?.let {
                setTextColor(it)
            }
            ResourcesCompat.getDrawable(resources, R.drawable.bg_btn_tag_ripple, null)?.let {
                background = it
            }
        }.onFailure { it.printStackTrace() }
        // The text color ends up light gray whatever the grey_3 preference parsed to.
        setTextColor(Color.LTGRAY)
        isEnabled = false
    }.onFailure { it.printStackTrace() }
}

/**
 * Turns the button into a borderless "see more" link.
 */
fun Button.bindSeeMoreButton() {
    runCatching {
        // A null layoutParams throws here and the runCatching stops the rest of the binding.
        val params = layoutParams
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        // Assigning the params back makes the width change take effect.
        layoutParams = params
        (parent as? RelativeLayout)?.let {
            // Only a RelativeLayout parent has its right padding changed; its other padding values
            // are kept.
            it.setPadding(it.paddingLeft, it.paddingTop, j6_2.b(4), it.paddingBottom)
        }
        val value = TypedValue()
        // With resolveRefs true the attribute resolves to a resource id, so the button takes the
        // theme's selectable item background instead of a filled shape.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        setBackgroundResource(value.resourceId)
        typeface = ResourcesCompat.getFont(context, R.font.prompt_regular)
        text = resources.getString(R.string.txt_see_more_chevron)
        parseColorOrNull(getPref("pref_color_section_title"))?.let {
            setTextColor(it)
        }
    }.onFailure { it.printStackTrace() }
}
