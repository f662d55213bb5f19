package app.host

import androidx.appcompat.app.AppCompatActivity

/**
 * The base of the app's screens (through appupdate.BaseActivity): the activity that the
 * navigation and dialog helpers in app/belnotra take.
 */
abstract class HostActivity : AppCompatActivity()
