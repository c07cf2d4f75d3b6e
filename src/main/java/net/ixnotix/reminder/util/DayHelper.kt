package net.ixnotix.reminder.util

import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import net.ixnotix.reminder.data.Task

object DayHelper {

    // Bitmask value covering all 7 days — tasks with this value show every day
    const val ALL_DAYS = 0b1111111

    // Base offset added to (weekOccurrence-1)*7 + dayIndex to distinguish an
    // “nth weekday” entry from a simple day-of-month entry in a daysOfMonth list.
    const val NTH_WEEKDAY_OFFSET = 100

    // java.time.DayOfWeek.MONDAY=1 … SUNDAY=7; bit (n-1) represents day n
    val DAY_LABELS = arrayOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun")

    // ── Weekly helpers ───────────────────────────────────────────────────────

    fun bitForDayValue(dayOfWeekValue: Int): Int =
        1 shl (dayOfWeekValue - 1)

    fun todayBit(): Int =
        bitForDayValue(LocalDate.now().dayOfWeek.value)

    fun isActiveToday(daysOfWeek: Int): Boolean =
        (daysOfWeek and todayBit()) != 0

    /**
     * Bit 0 is Mon. For example, 0b0000101 gives "Mon, Wed". Only the exact value 0b1111111 yields
     * "Every day", and bits above 6 are ignored.
     */
    fun describe(daysOfWeek: Int): String {
        if (daysOfWeek == ALL_DAYS) return "Every day"
        if (daysOfWeek == 0) return "Never"
        return (0..6)
            .filter { daysOfWeek shr it and 1 == 1 }
            .joinToString(", ") { DAY_LABELS[it] }
    }

    // ── Monthly helpers ──────────────────────────────────────────────────────

    /** Encode “occurrence”-th occurrence of day-of-week (0-based Mon=0) as a day code. */
    fun encodeNthWeekday(occurrence: Int, dayIndex: Int): Int =
        NTH_WEEKDAY_OFFSET + (occurrence - 1) * 7 + dayIndex

    /**
     * Any code of 100 or more is read as an nth weekday, so plain day numbers must stay below 100.
     */
    fun isNthWeekday(v: Int): Boolean = v >= NTH_WEEKDAY_OFFSET

    /** Parse the comma-separated daysOfMonth string, silently skipping entries that are not numbers. */
    fun parseDaysOfMonth(s: String): List<Int> =
        s.split(",").mapNotNull { it.trim().toIntOrNull() }

    fun isActiveDateMonthly(daysOfMonth: String, date: LocalDate): Boolean {
        if (daysOfMonth.isBlank()) return false
        val dom = date.dayOfMonth
        val isLastDay = dom == date.lengthOfMonth()
        return parseDaysOfMonth(daysOfMonth).any { v ->
            when {
                isNthWeekday(v) -> {
                    // For example, 108 gives enc 8, week 1 and TUESDAY, which is the second
                    // Tuesday of the month.
                    val enc = v - NTH_WEEKDAY_OFFSET
                    val week = enc / 7
                    val dayOfWeek = DayOfWeek.of(enc % 7 + 1) // Mon=1 … Sun=7
                    val target = date.withDayOfMonth(1)
                        .with(TemporalAdjusters.nextOrSame(dayOfWeek))
                        .plusWeeks(week.toLong())
                    // A target that spills past the month end, such as a fifth Friday in a month
                    // with four, never matches.
                    date == target && target.month == date.month
                }
                v == 0  -> isLastDay          // 0 = “last day of month” (convenience alias)
                // Only 0 and values of 31 or more adapt to short months. A value of 30 never
                // matches in February.
                v >= 31 -> isLastDay          // 31 = last day (adjusts to any month)
                else    -> v == dom
            }
        }
    }

    fun isActiveTodayMonthly(daysOfMonth: String): Boolean =
        isActiveDateMonthly(daysOfMonth, LocalDate.now())

    fun describeMonthly(daysOfMonth: String): String {
        if (daysOfMonth.isBlank()) return "Monthly: (none)"
        val labels = parseDaysOfMonth(daysOfMonth)
            .sortedWith(compareBy { when { it == 0 -> 998; isNthWeekday(it) -> 999; else -> it } })
            .joinToString(", ") { v ->
                when {
                    isNthWeekday(v) -> {
                        val enc = v - NTH_WEEKDAY_OFFSET
                        "${ordinal(enc / 7 + 1)} ${DAY_LABELS[enc % 7]}"
                    }
                    v == 0  -> "31 (Last)"
                    v == 31 -> "31 (Last)"
                    else    -> ordinal(v)
                }
            }
        return "Monthly: $labels"
    }

    // ── Date-based task activity check ───────────────────────────────────────

    /**
     * Returns true when [task] should appear (and be completable) on [date].
     * Checks: one-time date, active range, monthly dates, and weekly days-of-week.
     */
    fun isActiveOnDate(task: Task, date: LocalDate): Boolean {
        // Active range gate
        if (task.activeFrom.isNotBlank()) {
            // Both bounds are inclusive. An unparseable bound is ignored instead of hiding the
            // task.
            try { if (date < LocalDate.parse(task.activeFrom)) return false } catch (_: Exception) {}
        }
        if (task.activeTo.isNotBlank()) {
            try { if (date > LocalDate.parse(task.activeTo)) return false } catch (_: Exception) {}
        }
        // Any type other than ONE_TIME or MONTHLY, including an unknown one, is handled as weekly.
        return when (task.recurrenceType) {
            "ONE_TIME" -> true // active range checked above
            "MONTHLY"  -> isActiveDateMonthly(task.daysOfMonth, date)
            else -> {      // WEEKLY
                if ((task.daysOfWeek and bitForDayValue(date.dayOfWeek.value)) == 0) return false
                // Intervals of 1 or less, including 0 and negatives, mean every week. This also
                // keeps the modulo below from dividing by zero.
                if (task.weeklyInterval <= 1) return true
                // Multi-week interval: check interval from the recorded start week
                val startLocal = task.weeklyStartDate.takeIf { it.isNotBlank() }
                    ?.let { try { LocalDate.parse(it) } catch (_: Exception) { null } }
                    ?: Instant.ofEpochMilli(task.createdAt).atZone(ZoneId.systemDefault()).toLocalDate()
                // Both dates snap to their Monday, so whole calendar weeks are counted. For
                // example, a Wednesday start and the Monday 12 days later are 2 weeks apart.
                val weeksDiff = ChronoUnit.WEEKS.between(
                    startLocal.with(DayOfWeek.MONDAY),
                    date.with(DayOfWeek.MONDAY)
                )
                // Dates before the start give a negative diff. Kotlin keeps the sign, and -2 % 2
                // == 0, so earlier weeks in step still match.
                weeksDiff % task.weeklyInterval == 0L
            }
        }
    }

    // ── Unified task helpers ─────────────────────────────────────────────────

    fun isActiveToday(task: Task): Boolean =
        isActiveOnDate(task, LocalDate.now())

    fun describeSchedule(task: Task): String {
        if (task.recurrenceType == "ONE_TIME") {
            // If activeFrom is blank, this reads "Once: ".
            return "Once: ${task.activeFrom}"
        }
        if (task.recurrenceType == "MONTHLY") return describeMonthly(task.daysOfMonth)
        val prefix = if (task.weeklyInterval <= 1) "Every Week" else "Every ${task.weeklyInterval} Weeks"
        return "$prefix: ${describe(task.daysOfWeek)}"
    }

    private fun ordinal(n: Int): String {
        val suffix = when {
            // 11 to 13 are checked first, giving 11th, 12th and 113th, while 22 gives 22nd.
            n % 100 in 11..13 -> "th"
            n % 10 == 1 -> "st"
            n % 10 == 2 -> "nd"
            n % 10 == 3 -> "rd"
            else        -> "th"
        }
        return "$n$suffix"
    }
}
