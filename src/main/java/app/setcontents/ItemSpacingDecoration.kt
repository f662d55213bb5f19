package app.setcontents

import androidx.recyclerview.widget.n_2

/**
 * Takes no constructor arguments; all behaviour comes from n_2.
 */
class ItemSpacingDecoration(): n_2()
