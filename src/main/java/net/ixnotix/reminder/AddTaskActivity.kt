/*
 * Shows a form for defining a reminder schedule (weekly with a week interval, monthly by day
 * number or nth weekday, or a single date) and saves it through ReminderViewModel. onCreate builds
 * the monthly chips, wires every listener, then reads intent extras to choose one of three modes:
 * scheduling a source activity, editing a stored task, or adding a new one. Form state is split
 * between checkable chips and plain fields (weeklyInterval, weeklyStartDate, activeFrom, activeTo,
 * oneTimeDate), which the update* methods mirror into button labels. The save handler validates
 * the chosen type, reads that state back and calls the view model. A ONE_TIME schedule stores its
 * single date as both activeFrom and activeTo.
 */
package net.ixnotix.reminder

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.chip.Chip
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.databinding.ActivityAddTaskBinding
import net.ixnotix.reminder.util.DayHelper

class AddTaskActivity : AppCompatActivity() {

    /**
     * Assigned first thing in onCreate; the dayChips getter and every update* method read it, so
     * none of them may run before inflation.
     */
    private lateinit var binding: ActivityAddTaskBinding
    /**
     * Obtained lazily through the activity-ktx delegate and scoped to this activity, so it
     * survives configuration changes.
     */
    private val viewModel: ReminderViewModel by viewModels()
    /**
     * Non-null only after the edit-mode load succeeds; the save handler then calls updateTask with
     * a copy, so every property the form does not set keeps its stored value.
     */
    private var existingTask: Task? = null
    /**
     * Each chip's tag is its day number as an Int; setMonthDayChips and readMonthDayChips cast the
     * tag back to Int.
     */
    private val monthDayChips  = mutableListOf<Chip>()  // days 1-31
    /**
     * Filled with the nth value as the outer loop and the weekday as the inner loop; each tag
     * holds the Int returned by DayHelper.encodeNthWeekday.
     */
    private val nthWeekdayChips = mutableListOf<Chip>() // 28 encoded nth-weekday options

    /**
     * The id extras default to -1L when absent. A source activity id switches the screen to
     * activity-scheduling mode, and a task id switches it to edit mode.
     */
    companion object {
        const val EXTRA_TASK_ID             = "extra_task_id"
        const val EXTRA_SOURCE_ACTIVITY_ID  = "extra_source_activity_id"
        const val EXTRA_SOURCE_ACTIVITY_NAME = "extra_source_activity_name"
        const val EXTRA_RESCHEDULE          = "extra_reschedule"
        const val EXTRA_PREFILL_TASK_ID     = "extra_prefill_task_id"
    }

    /** Chips in Mon..Sun order, matching bit positions 0..6 in daysOfWeek. */
    private val dayChips: List<Chip> get() = listOf(
        binding.chipMon, binding.chipTue, binding.chipWed, binding.chipThu,
        binding.chipFri, binding.chipSat, binding.chipSun
    )

    /** The recurrence interval in weeks: 1 = every week, 2 = every 2 weeks, etc. */
    private var weeklyInterval: Int = 1

    /** Anchor date for intervals above 1 (yyyy-MM-dd). */
    private var weeklyStartDate: String = ""

    /** Active date range — applies to recurring types (YYYY-MM-DD or blank). */
    private var activeFrom: String = ""
    private var activeTo:   String = ""

    /**
     * Formats an ISO date as abbreviated month, unpadded day and four-digit year, with the month
     * name taken from the device locale.
     */
    private val startDateFmt = DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.getDefault())

    /** The specific date for a ONE_TIME task (yyyy-MM-dd). */
    private var oneTimeDate: String = ""

    /**
     * With weeklyInterval 3 the label uses interval_every_n_weeks filled with 3. The start-date
     * row appears only above 1, the only case where an anchor date is needed.
     */
    private fun updateIntervalDisplay() {
        binding.tvInterval.text = if (weeklyInterval == 1) getString(R.string.interval_every_week)
                                  else getString(R.string.interval_every_n_weeks, weeklyInterval)
        binding.layoutStartDate.visibility =
            if (weeklyInterval > 1) View.VISIBLE else View.GONE
    }

    /**
     * If the stored string does not parse as an ISO date, the raw text is shown instead of
     * throwing.
     */
    private fun updateStartDateButton() {
        binding.btnPickStartDate.text = if (weeklyStartDate.isBlank()) {
            getString(R.string.start_week_pick)
        } else {
            try { LocalDate.parse(weeklyStartDate).format(startDateFmt) }
            catch (_: Exception) { weeklyStartDate }
        }
    }

    /**
     * Blank means no bound on that side, so the clear button is hidden until a date is set; a
     * value that will not parse is shown as raw text.
     */
    private fun updateActiveDateButtons() {
        binding.btnPickActiveFrom.text = if (activeFrom.isBlank()) getString(R.string.active_from_pick)
            else try { LocalDate.parse(activeFrom).format(startDateFmt) } catch (_: Exception) { activeFrom }
        binding.btnClearActiveFrom.visibility = if (activeFrom.isBlank()) View.GONE else View.VISIBLE

        binding.btnPickActiveTo.text = if (activeTo.isBlank()) getString(R.string.active_to_pick)
            else try { LocalDate.parse(activeTo).format(startDateFmt) } catch (_: Exception) { activeTo }
        binding.btnClearActiveTo.visibility = if (activeTo.isBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Same blank, formatted and raw-text fallback as the other date buttons.
     */
    private fun updateOneTimeDateButton() {
        binding.btnPickOneTimeDate.text = if (oneTimeDate.isBlank()) getString(R.string.one_time_date_pick)
            else try { LocalDate.parse(oneTimeDate).format(startDateFmt) } catch (_: Exception) { oneTimeDate }
    }

    /** Updates layout visibility to match the selected recurrence type. */
    private fun applyRecurrenceVisibility(checkedId: Int) {
        val isMonthly = checkedId == R.id.rbMonthly
        val isOneTime = checkedId == R.id.rbOneTime
        // Any id that is neither monthly nor one-time counts as weekly, including the -1 a
        // RadioGroup reports when it is cleared.
        val isWeekly  = !isMonthly && !isOneTime
        binding.layoutWeeklyDays.visibility      = if (isWeekly)  View.VISIBLE else View.GONE
        binding.layoutMonthlyDays.visibility     = if (isMonthly) View.VISIBLE else View.GONE
        binding.layoutOneTimeDate.visibility     = if (isOneTime) View.VISIBLE else View.GONE
        // Active From/To only makes sense for recurring types
        binding.layoutActiveDateRange.visibility = if (isOneTime) View.GONE    else View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflation must come before the chip builders and update calls below, since all of them
        // touch binding.
        binding = ActivityAddTaskBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Build day-of-month chips (1–31) and nth-weekday chips
        buildMonthDayChips()
        // The chip lists must be filled before either loadTask callback runs, because
        // setMonthDayChips only walks these lists; if they were empty, a loaded monthly task would
        // show no selection.
        buildNthWeekdayChips()

        // Initialise interval / date range display
        updateIntervalDisplay()
        // weeklyInterval starts at 1 here, so the start-date row starts hidden and the range
        // buttons show their pick prompts.
        updateActiveDateButtons()

        // Monthly sub-mode: show day-of-month vs nth-weekday panel
        binding.rgMonthlyMode.setOnCheckedChangeListener { _, checkedId ->
            val isNth = checkedId == R.id.rbMonthlyNthWeekday
            // Any id other than the nth-weekday button, including -1, shows the day-of-month
            // panel.
            binding.layoutDayOfMonth.visibility    = if (isNth) View.GONE    else View.VISIBLE
            binding.layoutNthWeekday.visibility    = if (isNth) View.VISIBLE else View.GONE
        }

        // Interval stepper
        binding.btnIntervalMinus.setOnClickListener {
            // The stepper keeps weeklyInterval within 1..12: minus at 1 and plus at 12 do nothing.
            if (weeklyInterval > 1) { weeklyInterval--; updateIntervalDisplay() }
        }
        binding.btnIntervalPlus.setOnClickListener {
            if (weeklyInterval < 12) { weeklyInterval++; updateIntervalDisplay() }
        }

        // Start-week date picker
        binding.btnPickStartDate.setOnClickListener {
            // MaterialDatePicker reports the chosen day as UTC-midnight milliseconds, so
            // converting in UTC returns the same calendar day. Converting in a zone west of UTC
            // would give the previous day.
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.start_week_title))
                .build()
            picker.addOnPositiveButtonClickListener { utcMillis ->
                weeklyStartDate = Instant.ofEpochMilli(utcMillis)
                    .atZone(ZoneId.of("UTC")).toLocalDate().toString()
                updateStartDateButton()
            }
            // The tag names the dialog fragment in the support fragment manager.
            picker.show(supportFragmentManager, "start_date_picker")
        }

        // Active-from date picker
        binding.btnPickActiveFrom.setOnClickListener {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.active_from_title))
                .build()
            picker.addOnPositiveButtonClickListener { utcMillis ->
                activeFrom = Instant.ofEpochMilli(utcMillis)
                    .atZone(ZoneId.of("UTC")).toLocalDate().toString()
                updateActiveDateButtons()
            }
            picker.show(supportFragmentManager, "active_from_picker")
        }
        // Clearing sets the field back to blank, which the save handler passes on as "no start
        // bound".
        binding.btnClearActiveFrom.setOnClickListener { activeFrom = ""; updateActiveDateButtons() }

        // Active-to date picker
        binding.btnPickActiveTo.setOnClickListener {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.active_to_title))
                .build()
            picker.addOnPositiveButtonClickListener { utcMillis ->
                activeTo = Instant.ofEpochMilli(utcMillis)
                    .atZone(ZoneId.of("UTC")).toLocalDate().toString()
                updateActiveDateButtons()
            }
            picker.show(supportFragmentManager, "active_to_picker")
        }
        binding.btnClearActiveTo.setOnClickListener { activeTo = ""; updateActiveDateButtons() }

        // Recurrence type toggle
        binding.rgRecurrenceType.setOnCheckedChangeListener { _, checkedId ->
            applyRecurrenceVisibility(checkedId)
        }

        // One-time date picker
        binding.btnPickOneTimeDate.setOnClickListener {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.one_time_date_title))
                .build()
            picker.addOnPositiveButtonClickListener { utcMillis ->
                oneTimeDate = Instant.ofEpochMilli(utcMillis)
                    .atZone(ZoneId.of("UTC")).toLocalDate().toString()
                updateOneTimeDateButton()
            }
            picker.show(supportFragmentManager, "one_time_date_picker")
        }

        // Source-activity scheduling mode
        val sourceActivityId = intent.getLongExtra(EXTRA_SOURCE_ACTIVITY_ID, -1L)
        val sourceActivityName = intent.getStringExtra(EXTRA_SOURCE_ACTIVITY_NAME)
        val isReschedule = intent.getBooleanExtra(EXTRA_RESCHEDULE, false)
        val prefillTaskId = intent.getLongExtra(EXTRA_PREFILL_TASK_ID, -1L)
        val isActivityMode = sourceActivityId != -1L

        // In this mode the schedule is saved against sourceActivityId, and the typed name is
        // neither required nor used.
        if (isActivityMode) {
            // Hide the name field — the activity name is already known.
            binding.tilTaskName.visibility = View.GONE
            supportActionBar?.title = sourceActivityName

            // Pre-fill the form from an existing task.
            if (prefillTaskId != -1L) {
                // The callback is wrapped in runOnUiThread so the field and view writes happen on
                // the main thread, whichever thread loadTask calls back on.
                viewModel.loadTask(prefillTaskId) { task ->
                    runOnUiThread {
                        if (task != null) {
                            // The range is copied before branching on type; a ONE_TIME task also
                            // reuses activeFrom as its single date.
                            activeFrom = task.activeFrom
                            activeTo   = task.activeTo
                            updateActiveDateButtons()
                            if (task.recurrenceType == "MONTHLY") {
                                // Checking the button fires the rgRecurrenceType listener, which
                                // switches the visible panel through applyRecurrenceVisibility.
                                binding.rbMonthly.isChecked = true
                                setMonthDayChips(task.daysOfMonth)
                            } else if (task.recurrenceType == "ONE_TIME") {
                                binding.rbOneTime.isChecked = true
                                oneTimeDate = task.activeFrom   // single date stored as activeFrom
                                updateOneTimeDateButton()
                            } else {
                                binding.rbWeekly.isChecked = true
                                // A stored interval of 0 or below becomes 1. Values above 12 are
                                // not capped here, only by the stepper.
                                weeklyInterval    = task.weeklyInterval.coerceAtLeast(1)
                                weeklyStartDate   = task.weeklyStartDate
                                updateIntervalDisplay()
                                updateStartDateButton()
                                setDayChips(task.daysOfWeek)
                            }
                        }
                    }
                }
            }
        }

        // Load existing task for edit mode
        val editTaskId = intent.getLongExtra(EXTRA_TASK_ID, -1L)
        if (editTaskId != -1L) {
            supportActionBar?.title = getString(R.string.edit_task)
            binding.btnSave.text = getString(R.string.save_changes)
            // Same type dispatch as the prefill path, but it also keeps the task in existingTask
            // and restores its name.
            viewModel.loadTask(editTaskId) { task ->
                runOnUiThread {
                    if (task != null) {
                        existingTask = task
                        binding.etTaskName.setText(task.name)

                        // Active date range for recurring types
                        activeFrom = task.activeFrom
                        activeTo   = task.activeTo
                        updateActiveDateButtons()

                        if (task.recurrenceType == "MONTHLY") {
                            binding.rbMonthly.isChecked = true
                            setMonthDayChips(task.daysOfMonth)
                        } else if (task.recurrenceType == "ONE_TIME") {
                            binding.rbOneTime.isChecked = true
                            oneTimeDate = task.activeFrom
                            updateOneTimeDateButton()
                        } else {
                            binding.rbWeekly.isChecked = true
                            weeklyInterval    = task.weeklyInterval.coerceAtLeast(1)
                            weeklyStartDate   = task.weeklyStartDate
                            updateIntervalDisplay()
                            updateStartDateButton()
                            setDayChips(task.daysOfWeek)
                        }
                    }
                }
            }
        } else if (prefillTaskId == -1L) {
            // A prefilled form takes its type and days from the loaded task, which may arrive
            // before this line, so the defaults below are only for an empty form.
            if (!isActivityMode) supportActionBar?.title = getString(R.string.add_task)
            // Pre-select weekly, all days
            binding.rbWeekly.isChecked = true
            // ALL_DAYS sets all seven day bits, so a new task starts as every day of the week.
            setDayChips(DayHelper.ALL_DAYS)
        }

        // Save
        binding.btnSave.setOnClickListener {
            // Trimming makes a name of only spaces count as empty.
            val name = binding.etTaskName.text.toString().trim()
            // The name field is hidden in activity mode, so the empty-name check applies only to
            // standalone tasks.
            if (!isActivityMode && name.isEmpty()) {
                binding.tilTaskName.error = getString(R.string.error_empty_task)
                return@setOnClickListener
            }
            binding.tilTaskName.error = null

            // Weekly is the fallback, chosen when neither of these buttons is checked.
            val isMonthly = binding.rbMonthly.isChecked
            val isOneTime = binding.rbOneTime.isChecked

            // ---- Activity scheduling mode ----
            if (isActivityMode) {
                // A one-time schedule passes the same date for both range ends and neutral values
                // for the weekly and monthly fields.
                if (isOneTime) {
                    if (oneTimeDate.isBlank()) {
                        Toast.makeText(this, getString(R.string.error_no_one_time_date), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    viewModel.scheduleActivityWithRecurrence(
                        activityId       = sourceActivityId,
                        recurrenceType   = "ONE_TIME",
                        daysOfWeek       = 0,
                        weeklyInterval   = 1,
                        weeklyStartDate  = "",
                        daysOfMonth      = "",
                        activeFrom       = oneTimeDate,
                        activeTo         = oneTimeDate,
                        isReschedule     = isReschedule
                    )
                } else if (isMonthly) {
                    // The chosen values are joined with commas, e.g. days 1, 15 and 31 become
                    // "1,15,31"; nth-weekday chips contribute their encoded tags the same way.
                    val chosenDays = readMonthDayChips()
                    if (chosenDays.isEmpty()) {
                        Toast.makeText(this, getString(R.string.error_no_days), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    viewModel.scheduleActivityWithRecurrence(
                        activityId       = sourceActivityId,
                        recurrenceType   = "MONTHLY",
                        daysOfWeek       = 0,
                        weeklyInterval   = 1,
                        weeklyStartDate  = "",
                        daysOfMonth      = chosenDays.joinToString(","),
                        activeFrom       = activeFrom,
                        activeTo         = activeTo,
                        isReschedule     = isReschedule
                    )
                } else {
                    // Mask example: Mon and Wed checked set bits 0 and 2, giving 1 + 4 = 5. A mask
                    // of 0 means no day was chosen.
                    val mask = readDayChips()
                    if (mask == 0) {
                        Toast.makeText(this, getString(R.string.error_no_days), Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                    viewModel.scheduleActivityWithRecurrence(
                        activityId       = sourceActivityId,
                        recurrenceType   = "WEEKLY",
                        daysOfWeek       = mask,
                        weeklyInterval   = weeklyInterval,
                        weeklyStartDate  = weeklyStartDate,
                        daysOfMonth      = "",
                        activeFrom       = activeFrom,
                        activeTo         = activeTo,
                        isReschedule     = isReschedule
                    )
                }
                // The activity closes right after the call, ignoring any value
                // scheduleActivityWithRecurrence returns.
                finish()
                return@setOnClickListener
            }

            // ---- Standalone task mode (add/edit task) ----
            if (isOneTime) {
                if (oneTimeDate.isBlank()) {
                    Toast.makeText(this, getString(R.string.error_no_one_time_date), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // existingTask is non-null only in edit mode, so this decides between updating and
                // adding.
                val current = existingTask
                if (current != null) {
                    // Properties not named in the copy, such as weeklyInterval and
                    // weeklyStartDate, keep the stored task's values.
                    viewModel.updateTask(
                        current.copy(
                            name           = name,
                            recurrenceType = "ONE_TIME",
                            daysOfWeek     = 0,
                            daysOfMonth    = "",
                            activeFrom     = oneTimeDate,
                            activeTo       = oneTimeDate
                        )
                    )
                    Toast.makeText(this, getString(R.string.task_updated, name), Toast.LENGTH_SHORT).show()
                } else {
                    viewModel.addTask(
                        name           = name,
                        recurrenceType = "ONE_TIME",
                        daysOfWeek     = 0,
                        weeklyInterval = 1,
                        daysOfMonth    = "",
                        activeFrom     = oneTimeDate,
                        activeTo       = oneTimeDate
                    )
                    Toast.makeText(this, getString(R.string.task_added, name), Toast.LENGTH_SHORT).show()
                }
            } else if (isMonthly) {
                val chosenDays = readMonthDayChips()
                if (chosenDays.isEmpty()) {
                    Toast.makeText(this, getString(R.string.error_no_days), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                // Built once here and shared by the update and add branches.
                val daysOfMonthStr = chosenDays.joinToString(",")
                val current = existingTask
                if (current != null) {
                    viewModel.updateTask(
                        current.copy(
                            name           = name,
                            recurrenceType = "MONTHLY",
                            daysOfWeek     = 0,
                            daysOfMonth    = daysOfMonthStr,
                            activeFrom     = activeFrom,
                            activeTo       = activeTo
                        )
                    )
                    Toast.makeText(this, getString(R.string.task_updated, name), Toast.LENGTH_SHORT).show()
                } else {
                    viewModel.addTask(
                        name           = name,
                        recurrenceType = "MONTHLY",
                        daysOfWeek     = 0,
                        weeklyInterval = 1,
                        daysOfMonth    = daysOfMonthStr,
                        activeFrom     = activeFrom,
                        activeTo       = activeTo
                    )
                    Toast.makeText(this, getString(R.string.task_added, name), Toast.LENGTH_SHORT).show()
                }
            } else {
                // Same mask rule as in activity mode: no checked weekday chip means the save is
                // refused.
                val mask = readDayChips()
                if (mask == 0) {
                    Toast.makeText(this, getString(R.string.error_no_days), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val current = existingTask
                if (current != null) {
                    viewModel.updateTask(
                        current.copy(
                            name            = name,
                            recurrenceType  = "WEEKLY",
                            daysOfWeek      = mask,
                            weeklyInterval  = weeklyInterval,
                            weeklyStartDate = weeklyStartDate,
                            daysOfMonth     = "",
                            activeFrom      = activeFrom,
                            activeTo        = activeTo
                        )
                    )
                    Toast.makeText(this, getString(R.string.task_updated, name), Toast.LENGTH_SHORT).show()
                } else {
                    // The arguments are positional here, so they must follow addTask's parameter
                    // order, unlike the named calls above.
                    viewModel.addTask(name, "WEEKLY", mask,
                        weeklyInterval, "", weeklyStartDate, activeFrom, activeTo)
                    Toast.makeText(this, getString(R.string.task_added, name), Toast.LENGTH_SHORT).show()
                }
            }
            // Reached only after a successful save in one of the three branches; every failed
            // check returns earlier and leaves the form open.
            finish()
        }
    }

    /**
     * Clearing the list first means it holds exactly the 31 chips added below. Day 31 is labelled
     * with the day_31_last string instead of its number.
     */
    private fun buildMonthDayChips() {
        monthDayChips.clear()
        for (day in 1..31) {
            val chip = Chip(this).apply {
                text = if (day == 31) getString(R.string.day_31_last) else day.toString()
                tag = day
                isCheckable = true
            }
            binding.chipGroupMonthDays.addView(chip)
            monthDayChips.add(chip)
        }
    }

    private fun buildNthWeekdayChips() {
        nthWeekdayChips.clear()
        // Chip order is nth-major: list index = (nth - 1) * 7 + dow, so nth 2 with dow 2 lands at
        // index 9.
        val ordinals = arrayOf("1st", "2nd", "3rd", "4th")
        for (nth in 1..4) {
            for (dow in 0..6) {
                val encoded = DayHelper.encodeNthWeekday(nth, dow)
                val chip = Chip(this).apply {
                    text = "${ordinals[nth - 1]} ${DayHelper.DAY_LABELS[dow]}"
                    tag = encoded
                    isCheckable = true
                }
                binding.chipGroupNthWeekday.addView(chip)
                nthWeekdayChips.add(chip)
            }
        }
    }

    /**
     * Bit i maps to chip i, and every chip is set explicitly: mask 5 checks Mon and Wed and
     * unchecks the other five.
     */
    private fun setDayChips(daysOfWeek: Int) {
        dayChips.forEachIndexed { i, chip -> chip.isChecked = (daysOfWeek and (1 shl i)) != 0 }
    }

    private fun setMonthDayChips(daysOfMonth: String) {
        val selected = DayHelper.parseDaysOfMonth(daysOfMonth).toSet()
        // If any value is an nth-weekday encoding, the whole set goes to the nth panel and its
        // plain day numbers are not applied.
        val hasNth   = selected.any { DayHelper.isNthWeekday(it) }
        if (hasNth) {
            // Checking the mode button fires the rgMonthlyMode listener, which switches the
            // visible panel. Only the chips of the chosen panel are touched, so the other panel
            // keeps its previous checks.
            binding.rbMonthlyNthWeekday.isChecked = true
            nthWeekdayChips.forEach { it.isChecked = selected.contains(it.tag as Int) }
        } else {
            binding.rbMonthlyDayOfMonth.isChecked = true
            monthDayChips.forEach { it.isChecked = selected.contains(it.tag as Int) }
        }
    }

    /**
     * The inverse of setDayChips: chip i adds bit i, so all seven checked gives 127 and none gives
     * 0.
     */
    private fun readDayChips(): Int {
        var mask = 0
        dayChips.forEachIndexed { i, chip -> if (chip.isChecked) mask = mask or (1 shl i) }
        return mask
    }

    /** Reads the active sub-panel's chips (day-of-month or nth-weekday). */
    private fun readMonthDayChips(): List<Int> {
        // Only the visible panel is read, so checks left in the hidden panel are ignored. The
        // result follows list order (ascending days, or nth-major order) and is empty when nothing
        // is checked, which the save handler refuses.
        val chips = if (binding.rbMonthlyNthWeekday.isChecked) nthWeekdayChips else monthDayChips
        return chips.filter { it.isChecked }.map { it.tag as Int }
    }
}
