/*
 * Shows a library dashboard of counts, a category pie chart and three ranked lists, all drawn from
 * one DashboardPage held in pageData. The page first comes from the fragment arguments. Tapping
 * the Daily, Monthly or AllTime button fetches a new page through the host's PeriodListener, and
 * then every update method reads pageData again. Each ranked list has a dropdown that stores its
 * chosen ContentType in the "MyPrefs" preferences, and the list binder reads that choice back, so
 * a key must be written before its binder runs. The host must implement ListCallbacks,
 * PeriodListener and NavigationListener, and onCreateView builds the view binding by hand before
 * any binder runs.
 */
package app.kiosk3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.telvatix.elibrary.android.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.binding.ContentSummaryBinding
import app.binding.MainContentBinding
import app.binding.PieChartBinding
import app.binding.ReadTimeBinding
import app.binding.RentStatusBinding
import app.binding.TrendingBinding
import app.binding.WaitingPopularityBinding
import app.events.ListCallbacks
import app.library.model.DashboardPageData
import app.media.BundleCompat
import app.media.toColor
import app.ranking.PieChartAdapter
import app.ranking.ReadTimeRankAdapter
import app.ranking.TrendingAdapter
import app.ranking.WaitingPopularityAdapter
import app.session.SessionPrefs

class DashboardFragment2 : Fragment() {

    /**
     * These helpers share one private preferences file, "MyPrefs". Each dropdown uses its own key,
     * and the time period always uses the key "selected-time".
     */
    companion object {
        const val defaultIndex = 0
        /**
         * Stores the enum's name string under key. The KTX edit block writes to disk
         * asynchronously, but later reads in this process see the new value at once.
         */
        @JvmStatic fun saveSelection(ctx: Context, select: ContentType, key: String) {
            val prefs = ctx.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            prefs.edit { putString(key, select.name) }
        }

        /**
         * A missing key returns Ebook. A stored string that is not a ContentType name makes
         * valueOf throw IllegalArgumentException, so these keys should only be written through
         * saveSelection.
         */
        fun loadSelection(ctx: Context, key: String): ContentType {
            val prefs = ctx.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            val restored = prefs.getString(key, null)
            return if (restored != null) {
                ContentType.valueOf(restored)
            } else {
                ContentType.Ebook
            }
        }

        /**
         * Written by onViewCreated and by the three period buttons. onViewCreated reads it back
         * with TimePeriod.valueOf, which throws on an unknown name.
         */
        @JvmStatic fun saveTimePeriod(ctx: Context, select: TimePeriod) {
            val prefs = ctx.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            prefs.edit { putString("selected-time", select.name) }
        }
    }

    /**
     * Declaration order is relied on: the dropdown choice indexes 0, 1 and 2 map through
     * ContentType.values() to Ebook, Magazine and Newspaper. Reordering the constants changes
     * which list a tap selects.
     */
    enum class ContentType {
        Ebook,
        Magazine,
        Newspaper
    }

    /**
     * AllTime is the one period for which updateOverview hides the change arrows, change counts
     * and percentages.
     */
    enum class TimePeriod {
        Daily,
        Monthly,
        AllTime
    }

    /**
     * Stays null until the arguments supply a page or a period request returns one. Every binder
     * reads it with safe calls, so a null page shows zeros or empty lists instead of crashing.
     */
    private var pageData: DashboardPageData.DashboardPage? = null

    /**
     * Set in onAttach and passed into each ranked-list adapter. Reading it before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var eventListener: ListCallbacks

    /**
     * Nullable, so applyPeriod requests nothing when it is unset. In practice onAttach either sets
     * it or throws.
     */
    private var periodListener: PeriodListener? = null

    private lateinit var navigationListener: NavigationListener

    /**
     * Declares no members, so attaching only requires the host to implement it.
     */
    interface NavigationListener

    /**
     * The host fetches a page for the period and calls onLoaded, possibly with null. applyPeriod
     * stores whatever arrives as the new pageData.
     */
    interface PeriodListener {
        fun requestDashboardData(
            period: TimePeriod,
            onLoaded: (DashboardPageData.DashboardPage?) -> Unit
        )
    }

    /**
     * Set only when onCreateView finds every required child view.
     */
    private var _binding: MainContentBinding? = null

    /**
     * Non-null accessor. It throws NullPointerException if used before onCreateView has set
     * _binding.
     */
    val binding get() = _binding!!

    /**
     * Remembers the highlighted period button so the next highlight can restore its plain style.
     */
    private var selectedTimeView: TextView? = null

    /**
     * Groups thousands with the default locale's separator. For example, 1234567 becomes
     * "1,234,567" under an English locale, and -200 stays "-200".
     */
    private fun formatCount(amount: Int): String {
        return "%,d".format(amount)
    }

    /**
     * Three identical blocks fill the user, rent and time rows from sections p, q and r of
     * pageData. In each row the total is that section's field p, the change is p minus q, and the
     * percentage text comes from field r. Example: p = 1200 and q = 1000 give a change of 200,
     * shown in green with the increase icon.
     */
    private fun updateOverview(select: TimePeriod?) {
        binding.layoutOverview.totalUser.text = formatCount(pageData?.p?.p ?: 0)
        val userDataFlow = (pageData?.p?.p ?: 0) - (pageData?.p?.q ?: 0)
        binding.layoutOverview.changedUserText.text = formatCount(userDataFlow)
        binding.layoutOverview.changedUserPercentage.text = "${pageData?.p?.r}%"

        // Only a strictly positive change takes the increase branch. A change of zero falls into
        // the red decrease branch, as does any negative value.
        if (userDataFlow > 0) {
            binding.layoutOverview.statusUser.setImageResource(R.drawable.ic_increase)
            binding.layoutOverview.changedUserText.setTextColor("#52C41A".toColor()!!)
            binding.layoutOverview.changedUserPercentage.setTextColor("#52C41A".toColor()!!)
        } else {
            binding.layoutOverview.statusUser.setImageResource(R.drawable.ic_decrease)
            binding.layoutOverview.changedUserText.setTextColor("#FF4D4F".toColor()!!)
            binding.layoutOverview.changedUserPercentage.setTextColor("#FF4D4F".toColor()!!)
        }

        binding.layoutOverview.totalRent.text = formatCount(pageData?.q?.p ?: 0)
        val rentDataFlow = (pageData?.q?.p ?: 0) - (pageData?.q?.q ?: 0)
        binding.layoutOverview.changedRentText.text = formatCount(rentDataFlow)
        binding.layoutOverview.changedRentPercentage.text = "${pageData?.q?.r}%"

        if (rentDataFlow > 0) {
            binding.layoutOverview.statusRent.setImageResource(R.drawable.ic_increase)
            binding.layoutOverview.changedRentText.setTextColor("#52C41A".toColor()!!)
            binding.layoutOverview.changedRentPercentage.setTextColor("#52C41A".toColor()!!)
        } else {
            binding.layoutOverview.statusRent.setImageResource(R.drawable.ic_decrease)
            binding.layoutOverview.changedRentText.setTextColor("#FF4D4F".toColor()!!)
            binding.layoutOverview.changedRentPercentage.setTextColor("#FF4D4F".toColor()!!)
        }

        binding.layoutOverview.totalTime.text = formatCount(pageData?.r?.p ?: 0)
        val timeDataFlow = (pageData?.r?.p ?: 0) - (pageData?.r?.q ?: 0)
        binding.layoutOverview.changedTimeText.text = formatCount(timeDataFlow)
        binding.layoutOverview.changedTimePercentage.text = "${pageData?.r?.r}%"

        if (timeDataFlow > 0) {
            binding.layoutOverview.statusTime.setImageResource(R.drawable.ic_increase)
            binding.layoutOverview.changedTimeText.setTextColor("#52C41A".toColor()!!)
            binding.layoutOverview.changedTimePercentage.setTextColor("#52C41A".toColor()!!)
        } else {
            binding.layoutOverview.statusTime.setImageResource(R.drawable.ic_decrease)
            binding.layoutOverview.changedTimeText.setTextColor("#FF4D4F".toColor()!!)
            binding.layoutOverview.changedTimePercentage.setTextColor("#FF4D4F".toColor()!!)
        }

        // The change widgets are hidden for AllTime and shown for Daily, Monthly and a null
        // select.
        val visibility =
            if (select == TimePeriod.AllTime) {
                View.GONE
            } else {
                View.VISIBLE
            }

        binding.layoutOverview.statusUser.visibility = visibility
        binding.layoutOverview.changedUserText.visibility = visibility
        binding.layoutOverview.changedUserPercentage.visibility = visibility
        binding.layoutOverview.statusRent.visibility = visibility
        binding.layoutOverview.changedRentText.visibility = visibility
        binding.layoutOverview.changedRentPercentage.visibility = visibility
        binding.layoutOverview.statusTime.visibility = visibility
        binding.layoutOverview.changedTimeText.visibility = visibility
        binding.layoutOverview.changedTimePercentage.visibility = visibility
    }

    /**
     * Keeps exactly one period button highlighted. The previous button is reset to white text on a
     * transparent background before the new one is styled. On the first call there is no previous
     * button to reset.
     */
    fun highlightTimeButton(selectedView: TextView) {
        selectedTimeView?.let {
            it.setTextColor(Color.WHITE)
            it.setBackgroundResource(android.R.color.transparent)
        }
        selectedView.setTextColor(Color.BLACK)
        selectedView.setBackgroundResource(R.drawable.bg_timer_selected)
        selectedTimeView = selectedView
    }

    /**
     * Picks list p, q or r of section u according to the ContentType saved under "selected-read".
     * Each call builds a fresh adapter and layout manager that replace the old ones, which is how
     * the list refreshes after pageData or the selection changes.
     */
    private fun bindReadTimeList() {
        val delegate =
            when (loadSelection(requireContext(), "selected-read")) {
                ContentType.Ebook -> ReadTimeRankAdapter(pageData?.u?.p, eventListener)

                ContentType.Magazine -> ReadTimeRankAdapter(pageData?.u?.q, eventListener)

                ContentType.Newspaper -> ReadTimeRankAdapter(pageData?.u?.r, eventListener)
            }

        binding.layoutReadTime.readTimeList.apply {
            adapter = delegate
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Drops null entries from section t before handing it to the adapter. A null section is passed
     * through as null.
     */
    fun bindPieChartList() {
        val delegate = PieChartAdapter(pageData?.t?.filterNotNull())

        binding.layoutPieChart.recyclerViewPieChart.apply {
            adapter = delegate
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Wires the pie chart's content dropdown. The starting selection is read from the
     * "selected-trend" key, and taps save to "selected-pie". The trigger view is set GONE here.
     */
    private fun bindPieChartDropdown() {
        val pieChartDropdown = binding.layoutPieChart.dropdownMenu.dropdown
        val pieChartSelection =
            binding.layoutPieChart.dropdownMenu.dropdownText
        val pieChartMenu = binding.layoutPieChart.dropdownMenu.dropdownChoice
        val dropdownEbook = binding.layoutPieChart.dropdownMenu.dropdownEbook
        val itemEbook = binding.layoutPieChart.dropdownMenu.ebook
        val dropdownMag = binding.layoutPieChart.dropdownMenu.dropdownMag
        val itemMag = binding.layoutPieChart.dropdownMenu.mag
        val dropdownNews = binding.layoutPieChart.dropdownMenu.dropdownNews
        val itemNews = binding.layoutPieChart.dropdownMenu.news

        var contentSelect = loadSelection(requireContext(), "selected-trend")
        pieChartDropdown.visibility = View.GONE
        // Tapping the trigger toggles the choice menu between shown and hidden.
        pieChartDropdown.setOnClickListener {
            pieChartMenu.visibility =
                if (pieChartMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        val dropdownChoiceLayouts = listOf(dropdownEbook, dropdownMag, dropdownNews)
        val itemChoiceTexts = listOf(itemEbook, itemMag, itemNews)

        // Only an Ebook selection gets an initial highlight and label. For other stored values the
        // boxes and label keep their previous state. Callers reset the keys to Ebook just before
        // calling, so this branch is the one they reach.
        if (contentSelect == ContentType.Ebook) {
            dropdownChoiceLayouts.forEach { box ->
                dropdownChoiceLayouts.forEach { layout ->
                    layout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice)
                }
            }
            dropdownEbook.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected)
            pieChartSelection.text = itemEbook.text
        }

        // The index ties each box to its label in itemChoiceTexts and to its ContentType, so both
        // lists must stay in enum order.
        dropdownChoiceLayouts.forEachIndexed { index, layout ->
            layout.setOnClickListener {
                pieChartMenu.visibility = View.GONE
                // Clears every box before marking the tapped one, so exactly one box shows as
                // selected.
                dropdownChoiceLayouts.forEach { choice ->
                    choice.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice)
                }
                layout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected)
                pieChartSelection.text = itemChoiceTexts[index].text
                contentSelect = ContentType.values()[index]
                saveSelection(requireContext(), contentSelect, "selected-pie")
                // Rebuilds the list from the pageData already held; no new data is requested.
                bindPieChartList()
            }
        }
    }

    /**
     * Follows the same pattern as bindReadTimeList, using section v and the "selected-trend" key.
     */
    fun bindTrendingList() {
        val delegate =
            when (loadSelection(requireContext(), "selected-trend")) {
                ContentType.Ebook -> TrendingAdapter(pageData?.v?.p, eventListener)

                ContentType.Magazine -> TrendingAdapter(pageData?.v?.q, eventListener)

                ContentType.Newspaper -> TrendingAdapter(pageData?.v?.r, eventListener)
            }

        binding.layoutTrending.trendingList.apply {
            adapter = delegate
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Wired the same way as the pie dropdown, except that the trigger stays visible and the choice
     * is saved under "selected-trend", the key bindTrendingList reads.
     */
    private fun bindTrendingDropdown() {
        val contentDropdown = binding.layoutTrending.dropdownMenu.dropdown
        val contentSelectionText = binding.layoutTrending.dropdownMenu.dropdownText
        val contentDropdownMenu =
            binding.layoutTrending.dropdownMenu.dropdownChoice
        val dropdownEbook = binding.layoutTrending.dropdownMenu.dropdownEbook
        val itemEbook = binding.layoutTrending.dropdownMenu.ebook
        val dropdownMag = binding.layoutTrending.dropdownMenu.dropdownMag
        val itemMag = binding.layoutTrending.dropdownMenu.mag
        val dropdownNews = binding.layoutTrending.dropdownMenu.dropdownNews
        val itemNews = binding.layoutTrending.dropdownMenu.news

        // contentSelect is local to this call. setOnClickListener replaces any earlier listener,
        // so calling this method again rewires the same views without stacking handlers.
        var contentSelect = loadSelection(requireContext(), "selected-trend")
        contentDropdown.setOnClickListener {
            contentDropdownMenu.visibility =
                if (contentDropdownMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        val dropdownChoiceLayouts = listOf(dropdownEbook, dropdownMag, dropdownNews)
        val contentChoiceTexts = listOf(itemEbook, itemMag, itemNews)

        if (contentSelect == ContentType.Ebook) {
            dropdownChoiceLayouts.forEach { box ->
                dropdownChoiceLayouts.forEach { layout ->
                    layout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice)
                }
            }
            dropdownEbook.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected)
            contentSelectionText.text = itemEbook.text
        }

        dropdownChoiceLayouts.forEachIndexed { index, layout ->
            layout.setOnClickListener {
                contentDropdownMenu.visibility = View.GONE
                dropdownChoiceLayouts.forEach { choice ->
                    choice.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice)
                }
                layout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected)
                contentSelectionText.text = contentChoiceTexts[index].text
                contentSelect = ContentType.values()[index]
                // Must come before the rebind, because bindTrendingList reads this key back to
                // choose its list.
                saveSelection(requireContext(), contentSelect, "selected-trend")
                bindTrendingList()
            }
        }
    }

    /**
     * Follows the same pattern as bindReadTimeList, using section w and the "selected-wait" key.
     */
    fun bindWaitingList() {
        val delegate =
            when (loadSelection(requireContext(), "selected-wait")) {
                ContentType.Ebook -> WaitingPopularityAdapter(pageData?.w?.p, eventListener)

                ContentType.Magazine -> WaitingPopularityAdapter(pageData?.w?.q, eventListener)

                ContentType.Newspaper -> WaitingPopularityAdapter(pageData?.w?.r, eventListener)
            }

        binding.layoutWaiting.waitingList.apply {
            adapter = delegate
            layoutManager = LinearLayoutManager(requireContext())
        }
    }

    /**
     * Waiting-list dropdown keyed by "selected-wait". Like the pie chart's, its trigger is set
     * GONE here.
     */
    private fun bindWaitingDropdown() {
        val queueDropdown = binding.layoutWaiting.dropdownMenu.dropdown
        val queueSelectionText =
            binding.layoutWaiting.dropdownMenu.dropdownText
        val queueMenu =
            binding.layoutWaiting.dropdownMenu.dropdownChoice
        val dropdownEbook = binding.layoutWaiting.dropdownMenu.dropdownEbook
        val itemEbook = binding.layoutWaiting.dropdownMenu.ebook
        val dropdownMag = binding.layoutWaiting.dropdownMenu.dropdownMag
        val itemMag = binding.layoutWaiting.dropdownMenu.mag
        val dropdownNews = binding.layoutWaiting.dropdownMenu.dropdownNews
        val itemNews = binding.layoutWaiting.dropdownMenu.news

        var contentSelect = loadSelection(requireContext(), "selected-wait")
        queueDropdown.visibility = View.GONE
        queueDropdown.setOnClickListener {
            queueMenu.visibility =
                if (queueMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        val dropdownChoiceLayouts = listOf(dropdownEbook, dropdownMag, dropdownNews)
        val contentChoiceTexts = listOf(itemEbook, itemMag, itemNews)

        if (contentSelect == ContentType.Ebook) {
            dropdownChoiceLayouts.forEach { box ->
                dropdownChoiceLayouts.forEach { layout ->
                    layout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice)
                }
            }
            dropdownEbook.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected)
            queueSelectionText.text = itemEbook.text
        }

        dropdownChoiceLayouts.forEachIndexed { index, layout ->
            layout.setOnClickListener {
                queueMenu.visibility = View.GONE
                dropdownChoiceLayouts.forEach { choice ->
                    choice.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice)
                }
                layout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected)
                queueSelectionText.text = contentChoiceTexts[index].text
                contentSelect = ContentType.values()[index]
                // Must precede bindWaitingList, which reads this key to choose its list.
                saveSelection(requireContext(), contentSelect, "selected-wait")
                bindWaitingList()
            }
        }
    }

    /**
     * Read-time dropdown keyed by "selected-read". Its trigger stays visible, like the trending
     * one.
     */
    private fun bindReadTimeDropdown() {
        val readTimeDropdown = binding.layoutReadTime.dropdownMenu.dropdown
        val readTimeSelectionText =
            binding.layoutReadTime.dropdownMenu.dropdownText
        val readTimeMenu =
            binding.layoutReadTime.dropdownMenu.dropdownChoice
        val dropdownEbook = binding.layoutReadTime.dropdownMenu.dropdownEbook
        val itemEbook = binding.layoutReadTime.dropdownMenu.ebook
        val dropdownMag = binding.layoutReadTime.dropdownMenu.dropdownMag
        val itemMag = binding.layoutReadTime.dropdownMenu.mag
        val dropdownNews = binding.layoutReadTime.dropdownMenu.dropdownNews
        val itemNews = binding.layoutReadTime.dropdownMenu.news

        var contentSelect = loadSelection(requireContext(), "selected-read")
        readTimeDropdown.setOnClickListener {
            readTimeMenu.visibility =
                if (readTimeMenu.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        val dropdownChoiceLayouts = listOf(dropdownEbook, dropdownMag, dropdownNews)
        val contentChoiceTexts = listOf(itemEbook, itemMag, itemNews)

        if (contentSelect == ContentType.Ebook) {
            dropdownChoiceLayouts.forEach { box ->
                dropdownChoiceLayouts.forEach { layout ->
                    layout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice)
                }
            }
            dropdownEbook.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected)
            readTimeSelectionText.text = itemEbook.text
        }

        dropdownChoiceLayouts.forEachIndexed { index, layout ->
            layout.setOnClickListener {
                readTimeMenu.visibility = View.GONE
                dropdownChoiceLayouts.forEach { choice ->
                    choice.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice)
                }
                layout.setBackgroundResource(R.drawable.bg_dashboard_dropdown_choice_selected)
                readTimeSelectionText.text = contentChoiceTexts[index].text
                contentSelect = ContentType.values()[index]
                // Saved before bindReadTimeList runs so the list matches the tapped choice.
                saveSelection(requireContext(), contentSelect, "selected-read")
                bindReadTimeList()
            }
        }
    }

    /**
     * Fills the four resource counts from fields p, q, r and v of section s, showing 0 for any
     * missing value. The heading string depends on whether the package name contains "cu".
     */
    private fun updateResources() {
        val ebookHeadingText = binding.layoutResource.ebookQuantityText
        val packageName = requireContext().packageName

        if (packageName.contains("cu")) {
            ebookHeadingText.text = getString(R.string.dashboard_ebooks_cu)
        } else {
            ebookHeadingText.text = getString(R.string.dashboard_ebooks_hibrary)
        }

        binding.layoutResource.nameList.text = formatCount(pageData?.s?.p ?: 0)
        binding.layoutResource.authorization.text = formatCount(pageData?.s?.q ?: 0)
        binding.layoutResource.freeContent.text = formatCount(pageData?.s?.r ?: 0)
        binding.layoutResource.availableContent.text = formatCount(pageData?.s?.v ?: 0)
    }

    /**
     * Builds one pie slice per element of section t. It returns early without touching the chart
     * when pageData or t is null, so the previous slices stay on screen.
     */
    fun updatePieChart() {
        val ds1 =
            pageData?.t ?: return
        // A null element or null percentage becomes a 0f slice rather than being dropped, and its
        // name becomes "-". Both lists map the same source list, so index i refers to the same
        // element in stats and names.
        val stats =
            ds1.map { it?.percentage?.toFloat() ?: 0f }
        val names =
            pageData?.t?.map {
                it?.catName ?: "-"
            } ?: return
        val pie = binding.layoutPieChart.pieChart
        val pieEntries =
            ArrayList<com.github.mikephil.charting.data.PieEntry>().apply {
                for (i in stats.indices) {
                    add(com.github.mikephil.charting.data.PieEntry(stats[i], names[i]))
                }
            }
        // Ten colours are applied in entry order. MPAndroidChart wraps the colour index, so an
        // eleventh slice reuses the first colour.
        val pastelColors =
            listOf(
                "#FDCCE5",
                "#9747FF",
                "#C74B50",
                "#8BD3C7",
                "#FD7F6F",
                "#A29BCB",
                "#B2E061",
                "#7EB0D5",
                "#F3EFE0",
                "#FBBD14"
            )

        // The data set gets an empty label and draws no values on the slices; the legend is
        // disabled in onViewCreated.
        val ds2 =
            com.github.mikephil.charting.data.PieDataSet(pieEntries, "").apply {
                setColors(pastelColors.map { Color.parseColor(it) })
                setDrawValues(false)
            }
        val pieData = com.github.mikephil.charting.data.PieData(ds2)
        val valueFormatter = com.github.mikephil.charting.formatter.PercentFormatter()
        for (dataSet in pieData.dataSets) {
            dataSet.setValueFormatter(valueFormatter)
        }

        // Assigning the data does not repaint on its own; invalidate triggers the redraw.
        pie.data = pieData
        pie.invalidate()
    }

    /**
     * The host context must implement all three interfaces. The checks run in order, so the
     * RuntimeException names the first interface that is missing.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is ListCallbacks) {
            throw RuntimeException("$context must implement ${ListCallbacks::class.java}")
        }
        eventListener = context
        if (context !is PeriodListener) {
            throw RuntimeException("$context must implement ${PeriodListener::class.java}")
        }
        periodListener = context
        if (context !is NavigationListener) {
            throw RuntimeException("$context must implement ${NavigationListener::class.java}")
        }
        navigationListener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view =
            inflater.inflate(
                R.layout.fragment_dashboard,
                group,
                false
            )

        // missingId is updated before each lookup, so on failure it holds the ID of the first view
        // not found, and the thrown message names that view.
        var missingId = R.id.all_time
        val allTime: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.all_time)
        if (allTime != null) {
            missingId = R.id.buttonLayout
            // buttonLayout, and later linearLayout, are only checked for presence; they are not
            // passed into the binding.
            if (androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonLayout) != null) {
                missingId = R.id.daily
                val daily: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.daily)
                if (daily != null) {
                    missingId = R.id.layoutOverview
                    val layoutOverview: View? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.layoutOverview)
                    if (layoutOverview != null) {
                        // Each included section is wrapped in its own binding class before the
                        // next lookup runs.
                        val overviewBinding = RentStatusBinding.bind(layoutOverview)
                        missingId = R.id.layoutPieChart
                        val layoutPieChart: View? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.layoutPieChart)
                        if (layoutPieChart != null) {
                            val pieChartBinding = PieChartBinding.bind(layoutPieChart)
                            missingId = R.id.layoutReadTime
                            val layoutReadTime: View? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.layoutReadTime)
                            if (layoutReadTime != null) {
                                val readTimeBinding = ReadTimeBinding.bind(layoutReadTime)
                                missingId = R.id.layoutResource
                                val layoutResource: View? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.layoutResource)
                                if (layoutResource != null) {
                                    val resourceBinding = ContentSummaryBinding.bind(layoutResource)
                                    missingId = R.id.layoutTrending
                                    val layoutTrending: View? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.layoutTrending)
                                    if (layoutTrending != null) {
                                        val trendingBinding = TrendingBinding.bind(layoutTrending)
                                        missingId = R.id.layoutWaiting
                                        val layoutWaiting: View? = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.layoutWaiting)
                                        if (layoutWaiting != null) {
                                            val waitingBinding = WaitingPopularityBinding.bind(layoutWaiting)
                                            missingId = R.id.linearLayout
                                            if (androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout) != null) {
                                                missingId = R.id.monthly
                                                val monthly: TextView? = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.monthly)
                                                if (monthly != null) {
                                                    missingId = R.id.nestedScrollView
                                                    val nestedScrollView: NestedScrollView? =
                                                        androidx.viewbinding.ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nestedScrollView)
                                                    if (nestedScrollView != null) {
                                                        missingId = R.id.swipeOverview
                                                        val swipeOverview: SwipeRefreshLayout? =
                                                            androidx.viewbinding.ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeOverview)
                                                        if (swipeOverview != null) {
                                                            // The cast requires the top view of
                                                            // fragment_dashboard to be a ConstraintLayout; any
                                                            // other type throws ClassCastException.
                                                            _binding =
                                                                MainContentBinding(
                                                                    view as ConstraintLayout,
                                                                    allTime,
                                                                    daily,
                                                                    overviewBinding,
                                                                    pieChartBinding,
                                                                    readTimeBinding,
                                                                    resourceBinding,
                                                                    trendingBinding,
                                                                    waitingBinding,
                                                                    monthly,
                                                                    nestedScrollView,
                                                                    swipeOverview
                                                                )
                                                            return binding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The page argument is optional. Without arguments or without the parcelable, pageData
        // stays null and every section renders zeros or empty lists.
        arguments?.let {
            BundleCompat.getParcelableCompat(
                it,
                "kiosk-dashboard-page-data",
                DashboardPageData::class.java
            )?.let { data ->
                pageData = data.p
            }
        }

        // Resets the three list keys to Ebook before the binders read them, so each visit starts
        // on e-books whatever was chosen before.
        saveSelection(
            requireContext(),
            ContentType.Ebook,
            "selected-trend"
        )
        saveSelection(
            requireContext(),
            ContentType.Ebook,
            "selected-wait"
        )
        saveSelection(
            requireContext(),
            ContentType.Ebook,
            "selected-read"
        )

        // Each list is bound before its dropdown, and both read the same key. The list uses it to
        // pick its data, and the dropdown uses it for its initial highlight.
        bindPieChartList()
        bindPieChartDropdown()

        bindTrendingList()
        bindTrendingDropdown()

        bindWaitingList()
        bindWaitingDropdown()

        bindReadTimeList()
        bindReadTimeDropdown()

        // The primary colour pref must be a string that Color.parseColor accepts, or this line
        // throws IllegalArgumentException. Alpha is kept and each colour channel is scaled to 40%.
        // For example, red 200, green 100 and blue 50 become 80, 40 and 20, giving "#FF502814"
        // when alpha is 255.
        val itemColorMain = Color.parseColor(SessionPrefs.getPref("pref_color_primary"))
        val a = Color.alpha(itemColorMain)
        val r = (Color.red(itemColorMain) * 0.4f).toInt()
        val g = (Color.green(itemColorMain) * 0.4f).toInt()
        val b = (Color.blue(itemColorMain) * 0.4f).toInt()
        val fadedColorHex = String.format("#%02X%02X%02X%02X", a, r, g, b)
        val scrollV = binding.scrollView
        // Both stops use the same colour, so the gradient is a flat fill. It only becomes the
        // scroll view's background inside the scroll listener.
        val gradient =
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor(fadedColorHex),
                    Color.parseColor(fadedColorHex)
                )
            )

        // View.setOnScrollChangeListener needs API 23. On older devices no listener is set and the
        // background stays as the layout defines it.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            scrollV.setOnScrollChangeListener(
                View.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    // Fade the background gradient while scrolling
                    val fraction =
                        if (scrollV.height > 0) minOf(scrollY.toFloat() / scrollV.height, 1f) else 0f
                    // fraction is the scroll offset divided by the view height, capped at 1; a
                    // height of 1000 and scrollY of 250 give 0.25. At 0 the background is opaque
                    // black, and at 1 it is the faded primary colour.
                    val blended = blendColor(fraction, fadedColorHex)
                    gradient.colors = intArrayOf(blended, blended)
                    scrollV.background = gradient
                }
            )
        }

        // Month names come from SimpleDateFormat's Thai locale data; the rest of the pattern is
        // literal text.
        val sdf =
            SimpleDateFormat(
                "วันที่ d เดือนMMMM พ.ศ.yyyy",
                Locale("th")
            )
        // Buddhist Era year
        val calendar = Calendar.getInstance().apply { set(Calendar.YEAR, get(Calendar.YEAR) + 543) }

        binding.layoutOverview.currentTime.text =
            "อัปเดต ณ ${sdf.format(calendar.time)}"

        // Because the edit is visible in memory at once, saving Daily here means the stored-time
        // read below sees Daily. The Daily button is therefore the one highlighted on start,
        // matching the updateOverview call that follows.
        saveTimePeriod(requireContext(), TimePeriod.Daily)
        updateOverview(TimePeriod.Daily)
        updateResources()

        // holeRadius is a percentage of the chart radius. Rotation, description, legend and entry
        // labels are turned off, so only the coloured ring shows.
        binding.layoutPieChart.pieChart.apply {
            holeRadius = 60f
            setHoleColor(Color.TRANSPARENT)
            isDrawHoleEnabled = true
            setRotationEnabled(false)
            description.isEnabled = false
            legend.isEnabled = false
            setDrawEntryLabels(false)
            invalidate()
        }
        updatePieChart()

        val refreshBinding = binding
        // Pull-to-refresh only redraws the resource counts from the current pageData and then
        // stops the spinner; it does not request new data.
        refreshBinding.refreshLayout.setOnRefreshListener {
            updateResources()
            refreshBinding.refreshLayout.isRefreshing = false
        }

        val dailyFilterButton = binding.daily
        val monthlyFilterButton = binding.monthly
        val allTimeFilterButton = binding.allTime
        val storedTime =
            requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                .getString("selected-time", null)
        var timeSelect =
            if (storedTime != null) TimePeriod.valueOf(storedTime) else TimePeriod.Daily
        // These are the dropdown keys that applyPeriod resets to Ebook each time a period button
        // is tapped.
        val dropdownList =
            listOf(
                "selected-pie",
                "selected-trend",
                "selected-wait",
                "selected-read"
            )

        when (timeSelect) {
            TimePeriod.Daily -> highlightTimeButton(dailyFilterButton)
            TimePeriod.Monthly -> highlightTimeButton(monthlyFilterButton)
            TimePeriod.AllTime -> highlightTimeButton(allTimeFilterButton)
        }

        // Each period button highlights itself, persists the period, then asks the host for data
        // for that period.
        dailyFilterButton.setOnClickListener {
            highlightTimeButton(dailyFilterButton)
            timeSelect = TimePeriod.Daily
            saveTimePeriod(requireContext(), timeSelect)
            applyPeriod(timeSelect, dropdownList)
        }

        monthlyFilterButton.setOnClickListener {
            highlightTimeButton(monthlyFilterButton)
            timeSelect = TimePeriod.Monthly
            saveTimePeriod(requireContext(), timeSelect)
            applyPeriod(timeSelect, dropdownList)
        }

        allTimeFilterButton.setOnClickListener {
            highlightTimeButton(allTimeFilterButton)
            timeSelect = TimePeriod.AllTime
            saveTimePeriod(requireContext(), timeSelect)
            applyPeriod(timeSelect, dropdownList)
        }
    }

    /**
     * Requests a page for select, and its callback replaces pageData and redraws every section.
     * Separately from the callback, the four dropdown keys are reset to Ebook and every dropdown
     * is rewired. If the host delivers the page later, the lists bound in the callback read those
     * reset keys.
     */
    fun applyPeriod(
        select: TimePeriod,
        dropdownList: List<String>
    ) {
        periodListener?.requestDashboardData(select) { data ->
            pageData = data
            // A null page is stored as it is. The counts then show 0, the lists show nothing, and
            // updatePieChart keeps the old slices.
            updateOverview(select)
            updateResources()
            updatePieChart()

            bindTrendingList()
            bindWaitingList()
            bindReadTimeList()
            bindPieChartList()
        }

        dropdownList.forEach {
            saveSelection(
                requireContext(),
                ContentType.Ebook,
                it
            )
        }

        bindPieChartDropdown()
        bindTrendingDropdown()
        bindWaitingDropdown()
        bindReadTimeDropdown()
    }

    /**
     * Interpolates each channel linearly from opaque black at factor 0 to colorHex at factor 1.
     * Example: factor 0.5 toward a colour with alpha 255 and red 80 gives alpha 255 and red 40.
     * toInt truncates fractions, and factor must stay within 0 to 1, which the scroll listener's
     * cap ensures.
     */
    fun blendColor(
        factor: Float,
        colorHex: String
    ): Int {
        val activeColor = Color.parseColor("#000000")
        val inactiveColor = Color.parseColor(colorHex)
        val alpha = Color.alpha(activeColor) + factor * (Color.alpha(inactiveColor) - Color.alpha(activeColor))
        val red = Color.red(activeColor) + factor * (Color.red(inactiveColor) - Color.red(activeColor))
        val green = Color.green(activeColor) + factor * (Color.green(inactiveColor) - Color.green(activeColor))
        val blue = Color.blue(activeColor) + factor * (Color.blue(inactiveColor) - Color.blue(activeColor))
        return Color.argb(alpha.toInt(), red.toInt(), green.toInt(), blue.toInt())
    }
}
