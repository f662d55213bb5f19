package app.register

import androidx.recyclerview.widget.n_2

/**
 * Declares no members of its own.
 */
class ProfileListAdapter : n_2()
