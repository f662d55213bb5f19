// Stand-in for Firebase Dynamic Links' PendingDynamicLinkData (firebase-dynamic-links is not
// served here): the deep link that a dynamic link carries.
package com.google.firebase.dynamiclinks

import android.net.Uri

/**
 * No click time or minimum version, unlike the library's.
 */
class PendingDynamicLinkData(val link: Uri?)
