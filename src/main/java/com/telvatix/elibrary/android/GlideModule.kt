/*
 * Declares the application's Glide module, adding no configuration of its own.
 */
package com.telvatix.elibrary.android

import com.bumptech.glide.module.AppGlideModule

class GlideModule : AppGlideModule()
