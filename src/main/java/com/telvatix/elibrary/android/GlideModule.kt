package com.telvatix.elibrary.android

import o3.a_2

/**
 * It declares no members of its own. All behavior is inherited.
 */
class GlideModule : a_2()
