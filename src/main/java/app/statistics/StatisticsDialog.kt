/*
 * Shows one book's reading statistics in a bottom sheet, built twice from the same
 * ReadingStatData: once into the visible layout and once into a second copy inside layoutShare.
 * The data arrives as a parcelable argument read in onCreate, and the binding is inflated in
 * onCreateView. onViewCreated then fills both copies and keeps each copy's seven per-day bar
 * bindings in lateinit lists. resetProgressBars reads those lists, and both onDestroyView and
 * onDismiss call it to zero the daily bars. Colours and icons depend on whether v4_2.g(this) is
 * true, and they are applied after the data is bound.
 */
package app.statistics

import kiosk.ActionClickListener
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.internal.measurement.j6_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telvatix.elibrary.android.R
import databinding.FragmentStatistics2Binding
import app.ui.binding.ProgressVerticalBinding
import app.ui.binding.ReadingStatsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import navigation.BackClickListener
import app.catalog.InsetsListener
import app.session.SessionPrefs
import app.progress.ProgressData
import api.response.ReadingStatResponse
import app.files.SessionUtils
import app.dialog.ShareClickListener
import app.media.BundleCompat
import app.media.StringUtils as ColorUtils
import app.media.ImageLoader

/**
 * BottomSheetDialogFragment แสดงสถิติการอ่านหนังสือ (Reading Statistics)
 * รับข้อมูล ReadingStatData ผ่าน arguments ("statistic-data") -> ผูกข้อมูลลงทั้งหน้าจอหลักและหน้าสำหรับแชร์
 * -> จัดการปุ่มสำหรับแชร์ ดาวน์โหลด และย้อนกลับ
 */
class StatisticsDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and read with !! everywhere else, so any method that touches it must run
     * only after the view exists.
     */
    var binding: FragmentStatistics2Binding? = null

    var behavior: BottomSheetBehavior<View>? = null

    /**
     * Decoded from the "statistic-data" argument in onCreate. When it is null, texts fall back to
     * empty or zero defaults, the vertical bars get 0F and the per-day loops do nothing.
     */
    var statisticsData: ReadingStatResponse.ReadingStatData? = null

    /**
     * Created anew in each onViewCreated, and its items list is replaced as a whole from
     * readingTime.
     */
    lateinit var statisticsDateReadAdapter: StatisticsAdapter

    /**
     * Seven per-day row bindings for the visible layout and for the share layout, in
     * first-to-seventh order, so list index i matches entry i of readingTimePerDay. They stay
     * unassigned until onViewCreated runs.
     */
    lateinit var progressPerDayDisplay: List<ReadingStatsBinding>
    lateinit var progressPerDayShare: List<ReadingStatsBinding>
    /**
     * Vertical bar bindings for the same seven days, each fed with readingTimePercent multiplied
     * by 100.
     */
    lateinit var progressVerticalDisplay: List<ProgressVerticalBinding>
    lateinit var progressVerticalShare: List<ProgressVerticalBinding>

    /**
     * The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog. The show
     * listener receives this fragment and is registered before the dialog is returned, so it is in
     * place before the first show.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // ดักจับเหตุการณ์ onShow ของ BottomSheetDialog
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(StatisticsSheetShowListener(this))
        return dialog
    }

    /**
     * เมธอด resetProgressBars: รีเซ็ต progress รายวันทั้งหมด (หน้าหลักและหน้าแชร์) เป็น 0
     */
    fun resetProgressBars() {
        // The lateinit lists are assigned only in onViewCreated. If the sheet is dismissed or its
        // view destroyed before that, reading them throws, and the catch absorbs the throw so
        // teardown continues.
        try {
            // Passing false sets the value without animation, so a bar at 40 goes straight to 0.
            progressPerDayDisplay.forEach { it.progressView.setProgress(0, false) }
            progressPerDayShare.forEach { it.progressView.setProgress(0, false) }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * เมธอด updateShareIcons: อัปเดต Drawable ของไอคอนสำหรับ Download และ Share ให้เข้ากับ Night Mode
     */
    fun updateShareIcons() {
        // Each icon switches to its _night drawable when v4_2.g(this) is true. A null context
        // skips the update instead of failing.
        val drawableDownloadID = if (v4_2.g(this)) R.drawable.ic_download_statistics_night else R.drawable.ic_download_statistics
        context?.let { ContextCompat.getDrawable(it, drawableDownloadID) }?.let {
            binding!!.btnDownLoad.setImageDrawable(it)
        }

        val drawableSharedID = if (v4_2.g(this)) R.drawable.ic_statisics_share_night else R.drawable.ic_statistics_share
        context?.let { ContextCompat.getDrawable(it, drawableSharedID) }?.let {
            binding!!.btnSharePhoto.setImageDrawable(it)
        }
    }

    /**
     * เมธอด applyTextColors: ปรับสีตัวอักษรของ TextView หลักทั้งหมดให้เหมาะสมกับสี Theme
     */
    fun applyTextColors() {
        val colorProgress = Color.parseColor("#012875")
        // The title, page count, dates, time totals, goal and history headings all take this
        // colour, and the first branch applies when v4_2.g is true.
        val prgPrimaryColor = if (v4_2.g(this)) Color.parseColor("#FFFFFF") else Color.parseColor("#012875")

        binding!!.apply {
            txtTitle.setTextColor(prgPrimaryColor)

            // Book Info
            txtPageCount.setTextColor(prgPrimaryColor)
            pageCount.setTextColor(prgPrimaryColor)

            txtStartDate.setTextColor(prgPrimaryColor)
            startDate.setTextColor(prgPrimaryColor)

            txtExpireDate.setTextColor(prgPrimaryColor)
            expireDate.setTextColor(prgPrimaryColor)

            // Time Reading Info
            txtTimeReading.setTextColor(prgPrimaryColor)
            txtTotalTimeReading.setTextColor(prgPrimaryColor)
            txtTotalTime.setTextColor(prgPrimaryColor)
            txtDays.setTextColor(prgPrimaryColor)
            txtHours.setTextColor(prgPrimaryColor)
            txtMin.setTextColor(prgPrimaryColor)
            txtReadingGoal.setTextColor(prgPrimaryColor)
            txtHistory.setTextColor(prgPrimaryColor)

            // Book Info
            val colorAuthorBook = if (v4_2.g(this@StatisticsDialog)) {
                Color.parseColor("#FFFFFF")
            } else {
                Color.parseColor("#180F20")
            }

            // The book title uses its own two-way colour choice, separate from the headings.
            txtBookTitle.setTextColor(colorAuthorBook)

            // The grey shades can come from saved preference strings, and these are read only on
            // the branch where v4_2.g is false. An absent or unparsable value makes
            // parseColorOrNull return null, so the built-in grey is used.
            val prgGray3 = SessionPrefs.getString("pref_color_grey_3")
            val prefColorGrey3 = if (v4_2.g(this@StatisticsDialog)) {
                Color.parseColor("#FFFFFF")
            } else {
                ColorUtils.parseColorOrNull(prgGray3) ?: Color.parseColor("#4F4F4F")
            }
            txtBookAuthor.setTextColor(prefColorGrey3)
            txtNow.setTextColor(prefColorGrey3)
            txtTimeReadAll.setTextColor(prefColorGrey3)

            val prgGray4 = SessionPrefs.getString("pref_color_grey_4")
            val prefColorGrey4 = if (v4_2.g(this@StatisticsDialog)) {
                Color.parseColor("#FFFFFF")
            } else {
                ColorUtils.parseColorOrNull(prgGray4) ?: Color.parseColor("#828282")
            }
            txtBookPublisher.setTextColor(prefColorGrey4)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the compat helper with the explicit class. Missing arguments or a missing key leave
        // statisticsData null.
        statisticsData = arguments?.let { bundle ->
            BundleCompat.getParcelableCompat(bundle, "statistic-data", ReadingStatResponse.ReadingStatData::class.java)
        }
    }

    /**
     * attachToRoot is false because the fragment itself supplies the returned root as its view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate ด้วย ViewBinding
        binding = FragmentStatistics2Binding.inflate(inflater, container, false)
        return binding!!.root
    }

    // รีเซ็ต progress ก่อน destroy view / dismiss
    override fun onDestroyView() {
        // Zeroes both sets of daily bars as the view is torn down. The same reset runs in
        // onDismiss, so whichever comes first, the second call only sets already-zero bars to 0
        // again.
        resetProgressBars()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        resetProgressBars()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // insets
        ViewCompat.setOnApplyWindowInsetsListener(
            view.findViewById<View>(R.id.rootConstraint),
            InsetsListener(0)
        )

        // The adapter is attached here with its initial items and is refilled near the end of this
        // method.
        statisticsDateReadAdapter = StatisticsAdapter()

        binding!!.recyclerViewDateRead.apply {
            adapter = statisticsDateReadAdapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        /* ---------- Main View ---------- */
        val contentDetail = statisticsData?.contentDetail
        val licenseDetail = statisticsData?.licenseDetail

        binding!!.apply {
            // cover + meta
            ImageLoader.loadBitmapInto(imgBookCover, contentDetail?.coverImage ?: "")
            txtBookTitle.text = contentDetail?.title ?: ""
            txtBookAuthor.text = getString(R.string.ReadingStat_By, contentDetail?.writerName)
            txtBookPublisher.text = getString(R.string.ReadingStat_Publisher, contentDetail?.publisherName)
            txtPageCount.text = "${contentDetail?.pageCount}"

            // license dates
            txtStartDate.text = licenseDetail?.startDate?.let { j6_2.h(it, "dd/MM/yyyy") } ?: ""
            txtExpireDate.text = licenseDetail?.expireDate?.let { j6_2.h(it, "dd/MM/yyyy") } ?: ""

            // progress
            val percentBook = "${licenseDetail?.totalProgression?.times(100)?.toInt()}"
            if (percentBook == "null") {
                txtTotalTime.text = ""
                progressReadingTime.setProgress(0, true)
            } else {
                txtTotalTime.text = "${percentBook}%"
                progressReadingTime.setProgress(percentBook.toInt(), progressReadingTime.animate)
            }

            // total time: totalTime เป็นวินาที แปลงเป็น milliseconds
            val totalTimeMillis = statisticsData?.totalTime?.times(1000)
            // totalTime is in seconds. Integer division by milliseconds per day gives whole days,
            // so 200000 s becomes 200000000 ms and 2 days. A null totalTime shows 0.
            txtDays.text = "${(totalTimeMillis ?: 0) / (1000 * 60 * 60 * 24)}"
            // จำนวนชั่วโมงทั้งหมด
            val hours = try {
                totalTimeMillis?.div(1000 * 60 * 60)?.toInt()
            } catch (e: Throwable) {
                e.printStackTrace()
                0
            }

            txtHours.text = "${hours}"
            // Minutes are computed by j6_2.m from the same millisecond total.
            txtMin.text = "${totalTimeMillis?.let { j6_2.m(it) }}"

            // reading goal
            val getGoal = SessionUtils.prefs.getInt("pref_reading_goal", 0)
            val goal = "${getGoal / 60} " + getString(R.string.Unit_Mins) + "/" + getString(R.string.Unit_Day)
            txtReadingGoal.text = getString(R.string.ReadingStat_ReadingGoal, goal)

            // per-day
            val reader = statisticsData?.readingTimePerDay

            progressVerticalDisplay = listOf(
                readingTimeProgressVertical.firstProgress, readingTimeProgressVertical.secondProgress,
                readingTimeProgressVertical.thirdProgress, readingTimeProgressVertical.fourthProgress,
                readingTimeProgressVertical.fifthProgress, readingTimeProgressVertical.sixthProgress,
                readingTimeProgressVertical.seventhProgress
            )

            // Indices 0 to 6 are read directly, so readingTimePerDay is expected to hold seven
            // entries, and a null list or null entry gives 0F. A readingTimePercent of 0.25
            // becomes a bar value of 25F.
            progressVerticalDisplay[0].progressVertical.setData(ProgressData(reader?.get(0)?.readingTimePercent?.times(100) ?: 0F))
            progressVerticalDisplay[1].progressVertical.setData(ProgressData(reader?.get(1)?.readingTimePercent?.times(100) ?: 0F))
            progressVerticalDisplay[2].progressVertical.setData(ProgressData(reader?.get(2)?.readingTimePercent?.times(100) ?: 0F))
            progressVerticalDisplay[3].progressVertical.setData(ProgressData(reader?.get(3)?.readingTimePercent?.times(100) ?: 0F))
            progressVerticalDisplay[4].progressVertical.setData(ProgressData(reader?.get(4)?.readingTimePercent?.times(100) ?: 0F))
            progressVerticalDisplay[5].progressVertical.setData(ProgressData(reader?.get(5)?.readingTimePercent?.times(100) ?: 0F))
            progressVerticalDisplay[6].progressVertical.setData(ProgressData(reader?.get(6)?.readingTimePercent?.times(100) ?: 0F))

            progressPerDayDisplay = readingTimePreDay.run {
                listOf(firstProgress, secondProgress, thirdProgress, fourthProgress, fifthProgress, sixthProgress, seventhProgress)
            }
            // Walks the per-day entries by position and writes entry i into row i of the seven-row
            // progressPerDayDisplay.
            reader?.forEachIndexed { index, value ->
                /* ---------- Data Display ---------- */
                progressPerDayDisplay[index].date.text = value?.date?.let { j6_2.h(it, "dd") }

                /* ---------- Light & Dark ---------- */
                val prgRootText = if (v4_2.g(this@StatisticsDialog)) {
                    Color.parseColor("#FFFFFF")
                } else {
                    Color.parseColor("#180F20")
                }
                progressPerDayDisplay[index].date.setTextColor(prgRootText)
                progressPerDayDisplay[index].readingTime.setTextColor(prgRootText)

                /* ---------- Light & Dark ---------- */
                val colorProgress = Color.parseColor("#012875")
                val prgTextColor = if (v4_2.g(this@StatisticsDialog)) {
                    Color.parseColor("#FFFFFF")
                } else {
                    Color.parseColor("#012875")
                }
                progressPerDayDisplay[index].readingPercent.setTextColor(prgTextColor)

                // readingTime is in seconds and is multiplied by 1000L for j6_2.s. The substring
                // "น." is then removed and the result trimmed before the minutes unit string is
                // appended.
                val readTime = value?.readingTime?.let {
                    j6_2.s(it * 1000L)?.replace("น.", "")?.trim()
                }.toString() + " " + getString(R.string.Unit_Mins)
                // The raw readingTime, rendered as text, decides visibility: exactly 0 blanks both
                // the time label and the percent label.
                val stringPercentForDate = "${value?.readingTime}"

                if (stringPercentForDate == "0") {
                    progressPerDayDisplay[index].readingTime.text = ""
                } else {
                    progressPerDayDisplay[index].readingTime.text = readTime
                }

                // A readingTimePercent of 0.25 gives 25 and the text "25%", and a missing percent
                // gives 0.
                val percentForDate = value?.readingTimePercent?.times(100)?.toInt() ?: 0
                // The bar is set only for a positive reading time, so a day with zero time keeps
                // the bar's current value.
                if (value?.readingTime != null) {
                    if (value.readingTime > 0) {
                        progressPerDayDisplay[index].progressView.setProgress(percentForDate, false)
                    }
                }

                if (stringPercentForDate == "0") {
                    progressPerDayDisplay[index].readingPercent.text = ""
                } else {
                    progressPerDayDisplay[index].readingPercent.text = "${percentForDate}%"
                }
            }
        }

        // The share copy reads its values again from statisticsData and uses the same fallbacks as
        // the main view.
        val contentDetailShare = statisticsData?.contentDetail
        val licenseDetailShare = statisticsData?.licenseDetail
        val coverImagePicture = statisticsData?.contentDetail?.coverImage ?: ""
        val timePerDay = statisticsData?.readingTimePerDay
        val memberName = statisticsData?.memberName ?: ""

        /* ---------- Share View ---------- */
        binding!!.layoutShare.apply {
            val bodyUrl = statisticsData?.image?.body ?: ""
            // Runs in viewLifecycleOwner's scope, so the work is cancelled when the view is
            // destroyed. The IO coroutine starts a child on Main, where
            // LoadBitmapCoroutine(...).load() runs with the body URL, or an empty string when it
            // is absent.
            viewLifecycleOwner.lifecycleScope.launch(
                Dispatchers.IO,
                block = { launch(Dispatchers.Main) { LoadBitmapCoroutine(this@StatisticsDialog, bodyUrl).load() } }
            )

            // QR code.
            qrCodeApple.setImageResource(R.drawable.img_qr_code_ios)
            qrCodeAndroid.setImageResource(R.drawable.img_qr_code_android)

            // Builds the same percent string as the main view. Unlike the main view, a null
            // progression only zeroes the bar and leaves txtTotalTimeShare unchanged.
            val percentShare = "${licenseDetailShare?.totalProgression?.times(100)?.toInt()}"

            ImageLoader.loadBitmapInto(imgBookCoverShare, coverImagePicture)
            txtMemberName.text = getString(R.string.ReadingStat_Reader, memberName)
            txtBookAuthorShare.text = contentDetailShare?.title ?: ""
            txtWriterShare.text = getString(R.string.ReadingStat_By, contentDetailShare?.writerName)
            txtPublisherNameShare.text = getString(R.string.ReadingStat_Publisher, contentDetailShare?.publisherName)

            if (percentShare == "null") {
                progressReadingTimeShare.setProgress(0, false)
            } else {
                txtTotalTimeShare.text = "${percentShare}%"
                progressReadingTimeShare.setProgress("${percentShare}".toInt(), false)
            }

            // totalTime เป็นวินาที แปลงเป็น milliseconds
            val totalTimeMillisShare = statisticsData?.totalTime?.times(1000)
            // 86_400_000 is the same milliseconds-per-day divisor that the main view writes as
            // 1000 * 60 * 60 * 24, so both copies show equal day counts.
            txtDaysShare.text = "${(totalTimeMillisShare ?: 0) / 86_400_000}"
            // จำนวนชั่วโมงทั้งหมด
            val hoursShare = try {
                // As in the main view, this is the total hours rather than the remainder after
                // whole days.
                totalTimeMillisShare?.div(1000 * 60 * 60)?.toInt()
            } catch (e: Throwable) {
                e.printStackTrace()
                0
            }
            txtHoursShare.text = "${hoursShare}"
            txtMinShare.text = "${totalTimeMillisShare?.let { j6_2.m(it) }}"

            // Reads the same goal preference and does the same division by 60 as the main view, so
            // both copies show the same goal text.
            val getGoalShare = SessionUtils.prefs.getInt("pref_reading_goal", 0)
            val goalShare =
                "${getGoalShare / 60} " + getString(R.string.Unit_Mins) + "/" + getString(R.string.Unit_Day)
            txtReadingGoalShare.text = getString(R.string.ReadingStat_ReadingGoal, goalShare)

            // The redirect URL is shown as plain text and is empty when absent.
            val redirectUrlShare = statisticsData?.redirectURL ?: ""
            redirectURL.text = redirectUrlShare

            // The share rows follow the same rules as the display loop: zero reading time blanks
            // both labels, and only a positive time sets the bar.
            progressPerDayShare = readingTimePreDayShare.run {
                listOf(firstProgress, secondProgress, thirdProgress, fourthProgress, fifthProgress, sixthProgress, seventhProgress)
            }
            timePerDay?.forEachIndexed { index, value ->
                /* ---------- Data Display ---------- */
                progressPerDayShare[index].date.text = value?.date?.let { j6_2.h(it, "dd") }

                /* ---------- Data Display ---------- */
                val readTimeShare = "${
                    value?.readingTime?.let { it1 -> j6_2.s(it1 * 1000L)?.replace("น.", "")?.trim() }
                }" + " " + getString(R.string.Unit_Mins)

                val stringPercentForDateShare = "${value?.readingTime}"
                if (stringPercentForDateShare == "0") {
                    progressPerDayShare[index].readingTime.text = ""
                } else {
                    progressPerDayShare[index].readingTime.text =
                        readTimeShare
                }

                val percentForDateShare = value?.readingTimePercent?.times(100)?.toInt() ?: 0

                if (value?.readingTime != null) {
                    if (value.readingTime > 0) {
                        progressPerDayShare[index].progressView.setProgress(
                            percentForDateShare,
                            false
                        )
                    }
                }

                if (stringPercentForDateShare == "0") {
                    progressPerDayShare[index].readingPercent.text = ""
                } else {
                    progressPerDayShare[index].readingPercent.text =
                        "${percentForDateShare}%"
                }
            }

            // Filled from timePerDay by fixed index like the display bars, with the same
            // seven-entry expectation and 0F fallback.
            progressVerticalShare = listOf(
                readingTimeProgressVerticalShare.firstProgress, readingTimeProgressVerticalShare.secondProgress,
                readingTimeProgressVerticalShare.thirdProgress, readingTimeProgressVerticalShare.fourthProgress,
                readingTimeProgressVerticalShare.fifthProgress, readingTimeProgressVerticalShare.sixthProgress,
                readingTimeProgressVerticalShare.seventhProgress
            )
            progressVerticalShare[0].progressVertical.setData(
                ProgressData(
                    timePerDay?.get(
                        0
                    )?.readingTimePercent?.times(100) ?: 0F
                )
            )
            progressVerticalShare[1].progressVertical.setData(
                ProgressData(
                    timePerDay?.get(
                        1
                    )?.readingTimePercent?.times(100) ?: 0F
                )
            )
            progressVerticalShare[2].progressVertical.setData(
                ProgressData(
                    timePerDay?.get(
                        2
                    )?.readingTimePercent?.times(100) ?: 0F
                )
            )
            progressVerticalShare[3].progressVertical.setData(
                ProgressData(
                    timePerDay?.get(
                        3
                    )?.readingTimePercent?.times(100) ?: 0F
                )
            )
            progressVerticalShare[4].progressVertical.setData(
                ProgressData(
                    timePerDay?.get(
                        4
                    )?.readingTimePercent?.times(100) ?: 0F
                )
            )
            progressVerticalShare[5].progressVertical.setData(
                ProgressData(
                    timePerDay?.get(
                        5
                    )?.readingTimePercent?.times(100) ?: 0F
                )
            )
            progressVerticalShare[6].progressVertical.setData(
                ProgressData(
                    timePerDay?.get(
                        6
                    )?.readingTimePercent?.times(100) ?: 0F
                )
            )
        }

        // Runs after both copies are bound, and each icon is loaded only when a context is
        // available.
        updateShareIcons()

        // แทนที่รายการวันที่อ่านใน adapter แล้วแจ้งให้วาดใหม่
        statisticsData?.readingTime?.let {
            val readingTimes = ArrayList(it.filterNotNull())
            statisticsDateReadAdapter.items.apply {
                clear()
                addAll(readingTimes)
            }
            statisticsDateReadAdapter.notifyDataSetChanged()
        }

        // Each button gets a listener built from a number and this fragment: the share-photo
        // button uses ActionClickListener, the download button ShareClickListener and the back
        // button BackClickListener.
        binding!!.btnSharePhoto.setOnClickListener(ActionClickListener(1, this))
        binding!!.btnDownLoad.setOnClickListener(ShareClickListener(2, this))
        binding!!.btnBack.setOnClickListener(BackClickListener(4, this))

        // Apply Color Text
        applyTextColors()
    }

}
