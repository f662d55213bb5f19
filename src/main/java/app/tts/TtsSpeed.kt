package app.tts

/** Speaking speed of text to speech: one to four times the normal rate. */
enum class TtsSpeed { X1, X2, X3, X4 }
