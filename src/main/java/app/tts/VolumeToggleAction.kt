package app.tts

/** Updates the play button and the controls when the "paused" state changes. */
class VolumeToggleAction(private val fragment: TtsBottomSheet) : (Boolean?) -> Unit {
    override fun invoke(paused: Boolean?) {
        // A null value throws here. Idle controls are restored only on pause.
        fragment.updatePlayIcon(paused!!)
        if (paused) {
            fragment.showIdleControls()
        }
    }
}
