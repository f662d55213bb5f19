/*
 * Shows the delete-library screen with the action bar hidden. The cast requires the root of
 * activity_delete_library to be a ConstraintLayout; any other root makes onCreate throw.
 */
package com.telvatix.elibrary.android.features.deletelibrary

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import app.listeners.ThemedActivity
import com.telvatix.elibrary.android.R

class DeleteLibraryActivity : ThemedActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val actionBar = supportActionBar

        actionBar?.hide()

        val inflater = this.layoutInflater
        val rootView = inflater.inflate(R.layout.activity_delete_library, null, false)
            ?: throw NullPointerException("rootView")
        this.setContentView(rootView as ConstraintLayout)
    }
}
