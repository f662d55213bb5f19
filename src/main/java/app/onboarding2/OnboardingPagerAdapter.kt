package app.onboarding2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.onboarding.OnboardingCache

/**
 * [FragmentStateAdapter] that provides the onboarding ViewPager2 pages.
 *
 * Pages are read from [OnboardingCache] at construction time.
 * Each page is an [OnboardingPageFragment] that receives its item as the
 * `onboarding_data` Parcelable argument.
 */
internal class OnboardingPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    /**
     * Read once at construction; getCachedOnboards is not called again, so page count and order
     * are fixed for this adapter.
     */
    private val onboardingItems = OnboardingCache.getCachedOnboards()

    override fun getItemCount(): Int = onboardingItems.size

    /**
     * position is in 0 until getItemCount(); the item travels as a Parcelable argument so a
     * recreated fragment can restore it.
     */
    override fun createFragment(position: Int): Fragment {
        val item = onboardingItems[position]
        return OnboardingPageFragment().apply {
            arguments = Bundle().apply {
                putParcelable("onboarding_data", item)
            }
        }
    }
}
