package app.settings

/**
 * iconId defaults to 0; message has no default.
 */
data class SettingsMenu(

  /**
   * icon of the item
   */
  var iconId: Int = 0,

  /**
   * data source message of item
   */
  val message: String
)
