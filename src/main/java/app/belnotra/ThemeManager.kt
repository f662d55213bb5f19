package app.belnotra

/**
 * The receiver of the theme helpers ([saveDarkTheme]): the app's stored theme, held in the session
 * prefs (pref_normal_theme_json, pref_dark_theme_json).
 */
object ThemeManager
