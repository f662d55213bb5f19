// Stand-in for Readium r2-navigator's R2ViewPager (Readium r2 1.x is not served here): the pager
// of the reading order's resources, one page each.
package org.readium.r2.navigator.pager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class R2ViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs)
