package app.home

/**
 * Declares no members of its own; all behavior comes from n_2.
 */
class HomeListHolder: androidx.recyclerview.widget.n_2(){}
