package app.events

/**
 * The creator-section listener that BaseActivity implements and the home adapters hand down to
 * their rows; the rows only check whether one is set.
 */
interface CreatorCallbacks
