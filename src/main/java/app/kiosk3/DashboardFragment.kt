/*
 * Builds a statistics dashboard screen from one library section: overview counters with change
 * indicators, resource counts, a donut pie chart with a matching list, and read-time, trending and
 * waiting lists. onCreateView assembles a ReportBinding by hand from required child views.
 * onViewCreated loads the section from the arguments, fills every panel and wires the period
 * buttons. Each of the four panels has a content-type dropdown whose choice is stored in the
 * "MyPrefs" shared preferences under a per-panel key, and the list builders read that key back
 * when they choose which data to show. Selecting a period goes through selectPeriod, which asks
 * the host for new data and redraws every panel in the callback.
 */
package app.kiosk3

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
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
import app.binding.ContentSummaryBinding
import app.binding.PieChartBinding
import app.binding.ReadTimeBinding
import app.binding.RentStatusBinding
import app.binding.ReportBinding
import app.binding.TrendingBinding
import app.binding.WaitingPopularityBinding
import app.bridge.RefreshListener
import app.bridge.TextUtil
import app.browse.ScheduleClickListener
import app.events.ListCallbacks
import app.library.model.ClientPageData
import app.library.model.ClientPageData.LibrarySection
import app.login.MultiActionClickListener
import app.media.BundleCompat
import app.media.StringUtils
import app.ranking.PieChartSecondAdapter
import app.ranking.PopularityAdapter
import app.ranking.ReadTimeListAdapter
import app.session.SessionPrefs
import app.util.MessageUtils
import com.telvatix.elibrary.android.R
import kotlin.jvm.internal.Ref.ObjectRef
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale


/**
 * The hosting context must implement ListCallbacks, PeriodListener and DashboardHost, or onAttach
 * throws before any view is created.
 */
class DashboardFragment : Fragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException, so
     * every update method may only run after the view exists.
     */
    lateinit var binding: ReportBinding

    /**
     * The section on screen. It is null until the arguments or a period callback supply one, so
     * every reader falls back to 0, "-" or an early return.
     */
    var pageData: LibrarySection? = null
    /**
     * Set in onAttach and handed to every list adapter; also used to schedule the delayed end of a
     * pull-to-refresh.
     */
    lateinit var eventListener: ListCallbacks
    var periodListener: PeriodListener? = null
    var host: DashboardHost? = null

    /**
     * The period button highlighted last, kept so the next highlight can restore its plain style.
     */
    private var selectedTimeView: TextView? = null

    /**
     * Stored in preferences by name and read back with valueOf, so renaming a constant makes an
     * old saved value throw IllegalArgumentException on read.
     */
    enum class ContentType { Ebook, Video, Podcast }
    /**
     * Persisted under "selected-time" by name, with the same valueOf rule as ContentType.
     */
    enum class TimePeriod { Daily, Monthly, AllTime }
    /**
     * The host answers with a section through onDataLoaded; selectPeriod does all redrawing inside
     * that callback, so it works whether the answer comes at once or later.
     */
    interface PeriodListener {
        fun requestPeriodData(period: TimePeriod, onDataLoaded: (LibrarySection) -> Unit)
    }


    /**
     * Wires the pie chart panel's dropdown: reads the saved type under "selected-trend", hides the
     * choice list, and gives each of the three choices a click handler sharing one selection box.
     */
    private fun setupPieChartDropdown() {
        val dropdown = binding.layoutPieChart.dropdownMenu.dropdown
        val dropText = binding.layoutPieChart.dropdownMenu.dropdownText
        val dropChoice = binding.layoutPieChart.dropdownMenu.dropdownChoice
        val ebookLayout = binding.layoutPieChart.dropdownMenu.dropdownEbook
        val ebookTextView = binding.layoutPieChart.dropdownMenu.ebook
        val videoLayout = binding.layoutPieChart.dropdownMenu.dropdownMag
        val videoTextView = binding.layoutPieChart.dropdownMenu.mag
        val podcastLayout = binding.layoutPieChart.dropdownMenu.dropdownNews
        val podcastTextView = binding.layoutPieChart.dropdownMenu.news

        // A mutable box shared by the three choice handlers, so a choice made through one handler
        // is seen by the other two.
        val selectedType = ObjectRef<ContentType>()
        selectedType.element = readSelectedType(requireContext(), "selected-trend")

        dropChoice.visibility = View.GONE
        // The header click is handled by MultiActionClickListener, built with 2 and the hidden
        // choice container.
        dropdown.setOnClickListener(MultiActionClickListener(2, dropChoice))

        val layouts = listOf(ebookLayout, videoLayout, podcastLayout)
        val textViews = listOf(ebookTextView, videoTextView, podcastTextView)

        // The opening highlight and label are set only when the saved type is Ebook; for Video or
        // Podcast the choices keep their current backgrounds and the label keeps its text.
        if (selectedType.element == ContentType.Ebook) {
            for (choice in layouts) {
                for (choiceLayout in layouts) {
                    // Every choice gets the unselected background before Ebook is marked, so at
                    // most one choice looks selected.
                    choiceLayout.setBackgroundResource(com.telvatix.elibrary.android.R.drawable.bg_dashboard_dropdown_choice)
                }
            }
            ebookLayout.setBackgroundResource(com.telvatix.elibrary.android.R.drawable.bg_dashboard_dropdown_choice_selected)
            dropText.setText(ebookTextView.text)
        }

        // The index follows the layouts order (ebook, video, podcast), the same order as the
        // ContentType constants.
        for ((index, choiceLayout) in layouts.withIndex()) {
            choiceLayout.setOnClickListener(
                ContentTypePieClickListener(
                    dropChoice, layouts, choiceLayout, dropText,
                    textViews, index, selectedType, this@DashboardFragment
                )
            )
        }
    }

    /**
     * Same wiring as the pie dropdown, but for the read-time panel and the "selected-read" key,
     * which setupReadTimeList reads to choose its list.
     */
    private fun setupReadTimeDropdown() {
        val dropdown = binding.layoutReadTime.dropdownMenu.dropdown
        val dropText = binding.layoutReadTime.dropdownMenu.dropdownText
        val dropChoice = binding.layoutReadTime.dropdownMenu.dropdownChoice
        val ebookLayout = binding.layoutReadTime.dropdownMenu.dropdownEbook
        val ebookTextView = binding.layoutReadTime.dropdownMenu.ebook
        val videoLayout = binding.layoutReadTime.dropdownMenu.dropdownMag
        val videoTextView = binding.layoutReadTime.dropdownMenu.mag
        val podcastLayout = binding.layoutReadTime.dropdownMenu.dropdownNews
        val podcastTextView = binding.layoutReadTime.dropdownMenu.news

        val selectedType = ObjectRef<ContentType>()
        selectedType.element = readSelectedType(requireContext(), "selected-read")

        dropChoice.visibility = View.GONE
        dropdown.setOnClickListener(MultiActionClickListener(2, dropChoice))

        val layouts = listOf(ebookLayout, videoLayout, podcastLayout)
        val textViews = listOf(ebookTextView, videoTextView, podcastTextView)

        if (selectedType.element == ContentType.Ebook) {
            for (choice in layouts) {
                for (choiceLayout in layouts) {
                    choiceLayout.setBackgroundResource(com.telvatix.elibrary.android.R.drawable.bg_dashboard_dropdown_choice)
                }
            }
            ebookLayout.setBackgroundResource(com.telvatix.elibrary.android.R.drawable.bg_dashboard_dropdown_choice_selected)
            dropText.setText(ebookTextView.text)
        }

        for ((index, choiceLayout) in layouts.withIndex()) {
            choiceLayout.setOnClickListener(
                ReadDropdownClickListener(
                    dropChoice, layouts, choiceLayout, dropText,
                    textViews, index, selectedType, this@DashboardFragment
                )
            )
        }
    }

    /**
     * Same wiring for the trending panel, keyed by "selected-trend", which updateTrendingList
     * reads to choose its list.
     */
    private fun setupTrendingDropdown() {
        val dropdown = binding.layoutTrending.dropdownMenu.dropdown
        val dropText = binding.layoutTrending.dropdownMenu.dropdownText
        val dropChoice = binding.layoutTrending.dropdownMenu.dropdownChoice
        val ebookLayout = binding.layoutTrending.dropdownMenu.dropdownEbook
        val ebookTextView = binding.layoutTrending.dropdownMenu.ebook
        val videoLayout = binding.layoutTrending.dropdownMenu.dropdownMag
        val videoTextView = binding.layoutTrending.dropdownMenu.mag
        val podcastLayout = binding.layoutTrending.dropdownMenu.dropdownNews
        val podcastTextView = binding.layoutTrending.dropdownMenu.news

        val selectedType = ObjectRef<ContentType>()
        selectedType.element = readSelectedType(requireContext(), "selected-trend")

        dropChoice.visibility = View.GONE
        dropdown.setOnClickListener(MultiActionClickListener(2, dropChoice))

        val layouts = listOf(ebookLayout, videoLayout, podcastLayout)
        val textViews = listOf(ebookTextView, videoTextView, podcastTextView)

        if (selectedType.element == ContentType.Ebook) {
            for (choice in layouts) {
                for (choiceLayout in layouts) {
                    choiceLayout.setBackgroundResource(com.telvatix.elibrary.android.R.drawable.bg_dashboard_dropdown_choice)
                }
            }
            ebookLayout.setBackgroundResource(com.telvatix.elibrary.android.R.drawable.bg_dashboard_dropdown_choice_selected)
            dropText.setText(ebookTextView.text)
        }

        for ((index, choiceLayout) in layouts.withIndex()) {
            choiceLayout.setOnClickListener(
                ContentTypeTrendClickListener(
                    dropChoice, layouts, choiceLayout, dropText,
                    textViews, index, selectedType, this@DashboardFragment
                )
            )
        }
    }

    /**
     * Same wiring for the waiting panel, keyed by "selected-wait".
     */
    private fun setupWaitingDropdown() {
        val dropdown = binding.layoutWaiting.dropdownMenu.dropdown
        val dropText = binding.layoutWaiting.dropdownMenu.dropdownText
        val dropChoice = binding.layoutWaiting.dropdownMenu.dropdownChoice
        val ebookLayout = binding.layoutWaiting.dropdownMenu.dropdownEbook
        val ebookTextView = binding.layoutWaiting.dropdownMenu.ebook
        val videoLayout = binding.layoutWaiting.dropdownMenu.dropdownMag
        val videoTextView = binding.layoutWaiting.dropdownMenu.mag
        val podcastLayout = binding.layoutWaiting.dropdownMenu.dropdownNews
        val podcastTextView = binding.layoutWaiting.dropdownMenu.news

        val selectedType = ObjectRef<ContentType>()
        selectedType.element = readSelectedType(requireContext(), "selected-wait")

        dropChoice.visibility = View.GONE
        dropdown.setOnClickListener(MultiActionClickListener(2, dropChoice))

        val layouts = listOf(ebookLayout, videoLayout, podcastLayout)
        val textViews = listOf(ebookTextView, videoTextView, podcastTextView)

        if (selectedType.element == ContentType.Ebook) {
            for (choice in layouts) {
                for (choiceLayout in layouts) {
                    choiceLayout.setBackgroundResource(com.telvatix.elibrary.android.R.drawable.bg_dashboard_dropdown_choice)
                }
            }
            ebookLayout.setBackgroundResource(com.telvatix.elibrary.android.R.drawable.bg_dashboard_dropdown_choice_selected)
            dropText.setText(ebookTextView.text)
        }

        for ((index, choiceLayout) in layouts.withIndex()) {
            choiceLayout.setOnClickListener(
                ContentTypeWaitClickListener(
                    dropChoice, layouts, choiceLayout, dropText,
                    textViews, index, selectedType, this@DashboardFragment
                )
            )
        }
    }

    /**
     * Asks the host for the period's section and, in the callback, stores it and redraws all
     * panels. Meanwhile it synchronously resets each key in chartPanels to Ebook and rebuilds the
     * four dropdowns. If periodListener is null, no data is requested but the dropdowns are still
     * reset.
     */
    fun selectPeriod(period: TimePeriod, chartPanels: List<String>) {
        // The callback's parameter shadows the field, so this.pageData is needed to store it. The
        // list builders called here read the preference keys when the callback runs, after the
        // resets below if the callback comes later.
        periodListener?.requestPeriodData(period) { pageData ->
            this.pageData = pageData
            updateOverview(period)
            updateResourceCounts()
            updatePieChart()
            updateTrendingList()
            updateWaitingList()
            setupReadTimeList()
            setupPieChartList()
        }

        // Must come before the dropdown setups, because each setup reads its key and highlights
        // Ebook only when the stored value is Ebook.
        for (chartPanel in chartPanels) {
            saveContentType(requireContext(), ContentType.Ebook, chartPanel)
        }

        setupPieChartDropdown()
        setupTrendingDropdown()
        setupWaitingDropdown()
        setupReadTimeDropdown()
    }

    /**
     * Groups thousands with the default locale's separator. For example, 1234567 becomes
     * "1,234,567" in an English locale and -1500 becomes "-1,500".
     */
    fun formatCount(count: Int): String {
        return String.format("%,d", count)
    }

    /**
     * Interpolates each ARGB channel linearly from opaque black toward colorStr, truncating toward
     * zero. Ratio 0 gives black and 1 gives the target. For "#FF8040" at 0.5 the result is
     * argb(255, 127, 64, 32). An unparsable colorStr makes parseColor throw
     * IllegalArgumentException.
     */
    fun blendColor(ratio: Float, colorStr: String): Int {
        val inputColor = Color.parseColor("#000000")
        val targetColor = Color.parseColor(colorStr)
        val inA = Color.alpha(inputColor)
        val inR = Color.red(inputColor)
        val inG = Color.green(inputColor)
        val inB = Color.blue(inputColor)
        val tA = Color.alpha(targetColor)
        val tR = Color.red(targetColor)
        val tG = Color.green(targetColor)
        val tB = Color.blue(targetColor)
        val a = (inA + (tA - inA) * ratio).toInt()
        val r = (inR + (tR - inR) * ratio).toInt()
        val g = (inG + (tG - inG) * ratio).toInt()
        val b = (inB + (tB - inB) * ratio).toInt()
        return Color.argb(a, r, g, b)
    }

    /**
     * Returns early, leaving the current chart as it is, when pageData or subtitle is null. Each
     * null entry becomes a 0 slice labelled "-". Both lists map the same subtitle list, so their
     * indices line up.
     */
    fun updatePieChart() {
        val percentages = pageData?.subtitle?.map { it?.percentage?.toFloat() ?: 0f } ?: return
        val labels = pageData?.subtitle?.map { it?.catName ?: "-" } ?: return

        val pieChart = binding.layoutPieChart.pieChart

        val entries = ArrayList<com.github.mikephil.charting.data.PieEntry>()
        for (i in percentages.indices) {
            entries.add(com.github.mikephil.charting.data.PieEntry(percentages[i], labels[i]))
        }

        // MPAndroidChart takes colors by entry index modulo the list size, so an eleventh slice
        // reuses the first color.
        val customColors = listOf(
            "#FDCCE5",
            "#9747FF",
            "#C74B50",
            "#8BD3C7",
            "#FD7F6F",
            "#A29BCB",
            "#B2E061",
            "#7EB0D5",
            "#FFB55A",
            "#FBBD14"
        )

        val dataSet = com.github.mikephil.charting.data.PieDataSet(entries, "")
        dataSet.setColors(customColors.map { Color.parseColor(it) })
        // Slice values are not drawn on the chart; the list built by setupPieChartList carries the
        // numbers.
        dataSet.setDrawValues(false)

        val data = com.github.mikephil.charting.data.PieData(dataSet)

        val formatter = com.github.mikephil.charting.formatter.PercentFormatter()
        for (iDataSet in data.dataSets) {
            iDataSet.setValueFormatter(formatter)
        }

        // setData replaces the old data set, and invalidate forces the redraw.
        pieChart.setData(data)
        pieChart.invalidate()
    }

    /**
     * Builds a fresh adapter and layout manager on each call. A null subtitle list is passed to
     * the adapter as is.
     */
    fun setupPieChartList() {
        val adapter = PieChartSecondAdapter(pageData?.subtitle)
        val recyclerView = binding.layoutPieChart.recyclerViewPieChart
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Chooses ebooks, videos or podcasts from setType by the value saved under "selected-read" at
     * call time, so the key must be written before this runs to take effect.
     */
    fun setupReadTimeList() {
        val contentData = when (readSelectedType(requireContext(), "selected-read")) {
            ContentType.Ebook -> pageData?.setType?.ebooks
            ContentType.Video -> pageData?.setType?.videos
            ContentType.Podcast -> pageData?.setType?.podcasts
        }
        val adapter = ReadTimeListAdapter(contentData, eventListener)
        val recyclerView = binding.layoutReadTime.readTimeList
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Restores the previous button to white text on a transparent background, then styles the new
     * one. Choosing the same button again ends with it highlighted.
     */
    fun highlightSelectedTime(selected: TextView) {
        selectedTimeView?.let {
            it.setTextColor(Color.WHITE)
            it.setBackgroundResource(android.R.color.transparent)
        }

        selected.setTextColor(Color.BLACK)
        selected.setBackgroundResource(com.telvatix.elibrary.android.R.drawable.bg_timer_selected)

        selectedTimeView = selected
    }

    /**
     * Fills three metrics (users from type, rents from displayType, time from sectionType) the
     * same way. The change is total minus previous: for total 1200 and previous 1000 the fields
     * read "1,200" and "200" with the increase icon. A change of 0 or below gets the decrease icon
     * and the other color. A null percentage prints as "null%".
     */
    private fun updateOverview(period: TimePeriod) {

        val user = pageData?.type
        binding.layoutOverview.totalUser.text = formatCount(user?.total ?: 0)
        val countUser = (user?.total ?: 0) - (user?.previous ?: 0)
        binding.layoutOverview.changedUserText.text = formatCount(countUser)
        binding.layoutOverview.changedUserPercentage.text = "${user?.percentage}%"
        val statusUser = binding.layoutOverview.statusUser
        if (countUser > 0) {
            statusUser.setImageResource(com.telvatix.elibrary.android.R.drawable.ic_increase)
            binding.layoutOverview.changedUserText.setTextColor(StringUtils.parseColor("#52C41A")!!)
            binding.layoutOverview.changedUserPercentage.setTextColor(StringUtils.parseColor("#52C41A")!!)
        } else {
            statusUser.setImageResource(com.telvatix.elibrary.android.R.drawable.ic_decrease)
            binding.layoutOverview.changedUserText.setTextColor(StringUtils.parseColor("#FF4D4F")!!)
            binding.layoutOverview.changedUserPercentage.setTextColor(StringUtils.parseColor("#FF4D4F")!!)
        }

        val rent = pageData?.displayType
        binding.layoutOverview.totalRent.text = formatCount(rent?.total ?: 0)
        val countRent = (rent?.total ?: 0) - (rent?.previous ?: 0)
        binding.layoutOverview.changedRentText.text = formatCount(countRent)
        binding.layoutOverview.changedRentPercentage.text = "${rent?.percentage}%"
        val statusRent = binding.layoutOverview.statusRent
        if (countRent > 0) {
            statusRent.setImageResource(com.telvatix.elibrary.android.R.drawable.ic_increase)
            binding.layoutOverview.changedRentText.setTextColor(StringUtils.parseColor("#52C41A")!!)
            binding.layoutOverview.changedRentPercentage.setTextColor(StringUtils.parseColor("#52C41A")!!)
        } else {
            statusRent.setImageResource(com.telvatix.elibrary.android.R.drawable.ic_decrease)
            binding.layoutOverview.changedRentText.setTextColor(StringUtils.parseColor("#FF4D4F")!!)
            binding.layoutOverview.changedRentPercentage.setTextColor(StringUtils.parseColor("#FF4D4F")!!)
        }

        val time = pageData?.sectionType
        binding.layoutOverview.totalTime.text = formatCount(time?.total ?: 0)
        val countTime = (time?.total ?: 0) - (time?.previous ?: 0)
        binding.layoutOverview.changedTimeText.text = formatCount(countTime)
        binding.layoutOverview.changedTimePercentage.text = "${time?.percentage}%"
        val statusTime = binding.layoutOverview.statusTime
        if (countTime > 0) {
            statusTime.setImageResource(com.telvatix.elibrary.android.R.drawable.ic_increase)
            binding.layoutOverview.changedTimeText.setTextColor(StringUtils.parseColor("#52C41A")!!)
            binding.layoutOverview.changedTimePercentage.setTextColor(StringUtils.parseColor("#52C41A")!!)
        } else {
            statusTime.setImageResource(com.telvatix.elibrary.android.R.drawable.ic_decrease)
            binding.layoutOverview.changedTimeText.setTextColor(StringUtils.parseColor("#FF4D4F")!!)
            binding.layoutOverview.changedTimePercentage.setTextColor(StringUtils.parseColor("#FF4D4F")!!)
        }

        // The change rows are hidden for AllTime. Other periods must set VISIBLE explicitly,
        // because the views keep GONE from an earlier AllTime pass.
        if (period == TimePeriod.AllTime) {
            statusUser.visibility = View.GONE
            binding.layoutOverview.changedUserText.visibility = View.GONE
            binding.layoutOverview.changedUserPercentage.visibility = View.GONE

            statusRent.visibility = View.GONE
            binding.layoutOverview.changedRentText.visibility = View.GONE
            binding.layoutOverview.changedRentPercentage.visibility = View.GONE

            statusTime.visibility = View.GONE
            binding.layoutOverview.changedTimeText.visibility = View.GONE
            binding.layoutOverview.changedTimePercentage.visibility = View.GONE
        }
        else {
            statusUser.visibility = View.VISIBLE
            binding.layoutOverview.changedUserText.visibility = View.VISIBLE
            binding.layoutOverview.changedUserPercentage.visibility = View.VISIBLE

            statusRent.visibility = View.VISIBLE
            binding.layoutOverview.changedRentText.visibility = View.VISIBLE
            binding.layoutOverview.changedRentPercentage.visibility = View.VISIBLE

            statusTime.visibility = View.VISIBLE
            binding.layoutOverview.changedTimeText.visibility = View.VISIBLE
            binding.layoutOverview.changedTimePercentage.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the hibraryFirst block and shows the client block. Each absent count shows as "0".
     */
    private fun updateResourceCounts() {
        binding.layoutResource.hibraryFirst.visibility = View.GONE
        binding.layoutResource.client.visibility = View.VISIBLE
        binding.layoutResource.clientNameList.text = formatCount(pageData?.title?.clientCount ?: 0)
        binding.layoutResource.clientVideoNameList.text = formatCount(pageData?.title?.videoCount ?: 0)
        binding.layoutResource.videoQuantity.text = formatCount(pageData?.title?.videoQuantity ?: 0)
        binding.layoutResource.clientPodcastNameList.text = formatCount(pageData?.title?.podcastCount ?: 0)
        binding.layoutResource.clientAvailableNameList.text = formatCount(pageData?.title?.availableCount ?: 0)
    }

    /**
     * Chooses contentType's ebooks, videos or podcasts by the "selected-trend" value at call time
     * and shows them with ReadTimeListAdapter. The category header texts are shown only when the
     * popularity list was found empty.
     */
    fun updateTrendingList() {
        var mainCat = binding.layoutTrending.mainCatText
        var subCat = binding.layoutTrending.subCatText
        val contentData = when (readSelectedType(requireContext(), "selected-trend")) {
            ContentType.Ebook -> pageData?.contentType?.ebooks
            ContentType.Video -> pageData?.contentType?.videos
            ContentType.Podcast -> pageData?.contentType?.podcasts
        }
        val adapter = ReadTimeListAdapter(contentData, eventListener)
        if (isPopularityEmpty) {
            mainCat.visibility = View.VISIBLE
            subCat.visibility = View.VISIBLE
        } else {
            mainCat.visibility = View.GONE
            subCat.visibility = View.GONE
        }
        val recyclerView = binding.layoutTrending.trendingList
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    /**
     * Set only in onViewCreated from the argument section; redraws from selectPeriod leave it
     * unchanged.
     */
    private var isPopularityEmpty = false

    /**
     * Hides the whole waiting panel when the popularity list was found empty; the adapter is still
     * rebuilt either way.
     */
    fun updateWaitingList() {
        var rootLayout = binding.layoutWaiting.rootLayout
        if (isPopularityEmpty) {
            rootLayout.visibility = View.GONE
        } else {
            rootLayout.visibility = View.VISIBLE
        }

        val adapter = PopularityAdapter(pageData?.description?.popularity, eventListener)
        val recyclerView = binding.layoutWaiting.waitingList
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
    }

    companion object {
        /**
         * Reads a panel's saved type, defaulting to Ebook when the key is missing. A stored string
         * that is not a constant name makes valueOf throw IllegalArgumentException.
         */
        fun readSelectedType(context: Context, panelKey: String): ContentType {
            val prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            val saved = prefs.getString(panelKey, null)
            return if (saved != null) {
                ContentType.valueOf(saved)
            } else {
                ContentType.Ebook // Default
            }
        }

        /**
         * The core-ktx edit block applies without committing synchronously, but SharedPreferences
         * updates its in-memory map at once, so a readSelectedType call right after sees the new
         * value.
         */
        @JvmStatic fun saveContentType(context: Context, type: ContentType, panelKey: String) {
            val prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            prefs.edit {
                putString(panelKey, type.name)
            }
        }

        /**
         * Written under "selected-time", the key onViewCreated reads to choose which period button
         * to highlight.
         */
        @JvmStatic fun saveTimePeriod(context: Context, period: TimePeriod) {
            val prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
            prefs.edit { putString("selected-time", period.name) }
        }

        const val DEFAULT_INDEX = 0
    }

    /**
     * Checks the three interfaces in order and throws a RuntimeException naming the first one the
     * context lacks, so a partly matching host fails on attach rather than later.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListCallbacks) {
            eventListener = context
        } else {
            throw RuntimeException(MessageUtils.buildMessage(context, " must implement ", ListCallbacks::class.java))
        }
        if (context is PeriodListener) {
            periodListener = context
        } else {
            throw RuntimeException(MessageUtils.buildMessage(context, " must implement ", PeriodListener::class.java))
        }
        if (context is DashboardHost) {
            host = context
        } else {
            throw RuntimeException(MessageUtils.buildMessage(context, " must implement ", DashboardHost::class.java))
        }
    }

    /**
     * Has no members; it is only checked for in onAttach.
     */
    interface DashboardHost {
    }

    /**
     * Inflates the layout and builds the binding by hand. Every listed child is required, and a
     * missing one aborts through missingView. buttonLayout and linearLayout are only checked for
     * presence. The root must be a ConstraintLayout, or the cast throws ClassCastException.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_client, container, false)
        // A required child view that is missing aborts with its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val allTime = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.all_time) ?: missingView(R.id.all_time)
        androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, R.id.buttonLayout) ?: missingView(R.id.buttonLayout)
        val daily = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.daily) ?: missingView(R.id.daily)
        val layoutOverview = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layoutOverview) ?: missingView(R.id.layoutOverview)
        // Each included panel root is bound to its own generated binding, which becomes a
        // constructor argument of ReportBinding.
        val rentStatus = RentStatusBinding.bind(layoutOverview)
        val layoutPieChart = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layoutPieChart) ?: missingView(R.id.layoutPieChart)
        val pieChart = PieChartBinding.bind(layoutPieChart)
        val layoutReadTime = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layoutReadTime) ?: missingView(R.id.layoutReadTime)
        val readTime = ReadTimeBinding.bind(layoutReadTime)
        val layoutResource = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layoutResource) ?: missingView(R.id.layoutResource)
        val resourceSummary = ContentSummaryBinding.bind(layoutResource)
        val layoutTrending = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layoutTrending) ?: missingView(R.id.layoutTrending)
        val trending = TrendingBinding.bind(layoutTrending)
        val layoutWaiting = androidx.viewbinding.ViewBindings.findChildViewById<View>(view, R.id.layoutWaiting) ?: missingView(R.id.layoutWaiting)
        val layoutWaitingPopularity = WaitingPopularityBinding.bind(layoutWaiting)
        androidx.viewbinding.ViewBindings.findChildViewById<LinearLayout>(view, R.id.linearLayout) ?: missingView(R.id.linearLayout)
        val monthly = androidx.viewbinding.ViewBindings.findChildViewById<TextView>(view, R.id.monthly) ?: missingView(R.id.monthly)
        val nestedScrollView = androidx.viewbinding.ViewBindings.findChildViewById<NestedScrollView>(view, R.id.nestedScrollView)
            ?: missingView(R.id.nestedScrollView)
        val swipeOverview = androidx.viewbinding.ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipeOverview)
            ?: missingView(R.id.swipeOverview)
        binding = ReportBinding(
            view as ConstraintLayout,
            allTime,
            daily,
            rentStatus,
            pieChart,
            readTime,
            resourceSummary,
            trending,
            layoutWaitingPopularity,
            monthly,
            nestedScrollView,
            swipeOverview
        )
        return view
    }

    /**
     * Order matters. Data comes first, then the panel keys are reset, then the lists and dropdowns
     * are built from those keys, then the overview, pie chart and period buttons are set up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Looks for a ClientPageData under "kiosk-client-page-data". When the arguments or the
        // parcelable are absent, pageData keeps its current value.
        @Suppress("DEPRECATION")
        arguments?.let {
            BundleCompat.getParcelableCompat(
                it,
                "kiosk-client-page-data",
                ClientPageData::class.java)
        }?.let { pageData = it.section }

        // True when any link in the chain is null (null != false) or the list is empty (true !=
        // false); false only for a non-empty list.
        isPopularityEmpty = pageData?.description?.popularity?.isNullOrEmpty() != false

        // Each new view starts the trending, waiting and read-time panels on Ebook, whatever was
        // chosen before.
        saveContentType(requireContext(), ContentType.Ebook, "selected-trend")
        saveContentType(requireContext(), ContentType.Ebook, "selected-wait")
        saveContentType(requireContext(), ContentType.Ebook, "selected-read")

        // List builders run before their dropdown setups; both read the keys just written.
        setupPieChartList()
        setupPieChartDropdown()
        updateTrendingList()
        setupTrendingDropdown()
        updateWaitingList()
        setupWaitingDropdown()
        setupReadTimeList()
        setupReadTimeDropdown()

        val prefs = SessionPrefs.prefs
        // Scales the red, green and blue channels of the session's primary color by 0.4,
        // truncating, and keeps alpha. For #FF3366CC this gives 51→20, 102→40 and 204→81,
        // formatted as "#FF142851". An unparsable preference value makes parseColor throw.
        val colorPrimary = Color.parseColor(SessionPrefs.getPref("pref_color_primary"))

        val a = Color.alpha(colorPrimary)
        val r = (Color.red(colorPrimary) * 0.4f).toInt()
        val g = (Color.green(colorPrimary) * 0.4f).toInt()
        val b = (Color.blue(colorPrimary) * 0.4f).toInt()
        val semiTransparentPrimary = String.format("#%02X%02X%02X%02X", a, r, g, b)

        val scrollView = binding.scrollView

        val startColor = Color.parseColor(semiTransparentPrimary)
        val endColor = Color.parseColor(semiTransparentPrimary)

        // Both gradient stops use the same color, so the drawable is a solid fill.
        val gradientDrawable = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(startColor, endColor)
        )

        // View.setOnScrollChangeListener exists only from API 23, so older devices get no scroll
        // listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener(ReadScrollGradientListener(scrollView, this, semiTransparentPrimary, gradientDrawable))
        }

        // Formats today's date with a Thai locale pattern after adding 543 to the calendar's year
        // field; only this Calendar instance is changed.
        val sdf = SimpleDateFormat("วันที่ d เดือนMMMM พ.ศ.yyyy", Locale("th"))
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR) + 543)
        val formatted = sdf.format(calendar.time)
        val overviewText = TextUtil.concatStrings("อัปเดต ณ ",formatted)
        binding.layoutOverview.currentTime.text = overviewText

        // Saved before "selected-time" is read below, so the read always returns Monthly here and
        // the Monthly button starts highlighted.
        saveTimePeriod(requireContext(), TimePeriod.Monthly)

        // The opening overview always uses Monthly, so the change indicators are visible on first
        // display.
        updateOverview(TimePeriod.Monthly)
        updateResourceCounts()

        // Sets up a donut: a hole of 60 (MPAndroidChart measures it as a percent of the radius),
        // transparent, with rotation, description, legend and slice labels off. updatePieChart
        // then supplies the data.
        val pieChart = binding.layoutPieChart.pieChart
        pieChart.setHoleRadius(60f)
        pieChart.setHoleColor(Color.TRANSPARENT)
        pieChart.setDrawHoleEnabled(true)
        pieChart.setRotationEnabled(false)

        val pieDesc = pieChart.description
        pieDesc.isEnabled = false

        val pieLegend = pieChart.legend
        pieLegend.isEnabled = false

        pieChart.setDrawEntryLabels(false)

        pieChart.invalidate()

        updatePieChart()

        // On pull-to-refresh, runDelayed is given 1000 and a block that runs RefreshStopCallback
        // on the binding, with a null argument replaced by an empty string through orEmpty.
        binding.refreshLayout.setOnRefreshListener { eventListener.runDelayed(1000) { RefreshStopCallback(binding).invoke(it.orEmpty()) } }

        val btn1 = binding.daily
        val btn2 = binding.monthly
        val btn3 = binding.allTime

        // Boxed so that the three period listeners share one current selection.
        val selectedPeriod = ObjectRef<TimePeriod>()
        val prefs1 = requireContext().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
        val savedKey = prefs1.getString("selected-time", null)
        selectedPeriod.element = if (savedKey != null) TimePeriod.valueOf(savedKey) else TimePeriod.Monthly

        // The panel keys handed to each period listener; selectPeriod resets each listed key to
        // Ebook before rebuilding the dropdowns.
        val chartPanels = listOf("selected-pie", "selected-trend", "selected-wait", "selected-read")

        // The when covers every TimePeriod constant, so a button is always found to highlight.
        val selectedView = when (selectedPeriod.element) {
            TimePeriod.Daily -> btn1
            TimePeriod.Monthly -> btn2
            TimePeriod.AllTime -> btn3
        }

        highlightSelectedTime(selectedView)

        // Each button gets its own listener type, built from the fragment, the button, the shared
        // selection and the panel keys.
        btn1.setOnClickListener(ScheduleClickListener(this, btn1, selectedPeriod, chartPanels))
        btn2.setOnClickListener(MonthlyFilterClickListener(this, btn2, selectedPeriod, chartPanels))
        btn3.setOnClickListener(AllTimeFilterClickListener(this, btn3, selectedPeriod, chartPanels))
    }
}
