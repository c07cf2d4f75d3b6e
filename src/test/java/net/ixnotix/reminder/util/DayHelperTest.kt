/*
 * Checks DayHelper's schedule rules on fixed 2026 dates, with no screen involved. isActiveOnDate
 * is tested on weekday bits, week intervals, monthly day lists, nth weekdays and the inclusive
 * active range. The describe functions are checked on the same fields, turning them into the
 * labels the lists show.
 */
package net.ixnotix.reminder.util

import java.time.LocalDate
import net.ixnotix.reminder.data.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The schedule rules that every list rests on. */
class DayHelperTest {

    /**
     * Parses an ISO date such as 2026-01-05.
     */
    private fun d(s: String) = LocalDate.parse(s)

    @Test
    fun weeklyDaysAndIntervals() {
        // 2026-01-05 is a Monday; bit 0 is Monday, bit 6 Sunday
        val monWed = Task(name = "t", daysOfWeek = 0b101)
        // Bit 0 is set for Monday 2026-01-05, bit 1 is clear for Tuesday the 6th, and bit 2 is set
        // for Wednesday the 7th.
        assertTrue(DayHelper.isActiveOnDate(monWed, d("2026-01-05")))
        assertFalse(DayHelper.isActiveOnDate(monWed, d("2026-01-06")))
        assertTrue(DayHelper.isActiveOnDate(monWed, d("2026-01-07")))
        // 2026-01-11 is a Sunday, and 0b0111111 leaves bit 6 clear.
        assertFalse(DayHelper.isActiveOnDate(Task(name = "t", daysOfWeek = 0b0111111), d("2026-01-11")))

        // Every 2 weeks from a Wednesday start: whole calendar weeks from its Monday count
        val biweekly = Task(name = "t", daysOfWeek = DayHelper.ALL_DAYS, weeklyInterval = 2, weeklyStartDate = "2026-01-07")
        // The 5th is the Monday of the start date's week, so it is week 0 and active though it
        // comes before the start.
        assertTrue(DayHelper.isActiveOnDate(biweekly, d("2026-01-05")))
        // The 12th is one week on, an odd count, so it is skipped; the 19th is two weeks on.
        assertFalse(DayHelper.isActiveOnDate(biweekly, d("2026-01-12")))
        assertTrue(DayHelper.isActiveOnDate(biweekly, d("2026-01-19")))
        // Weeks before the start count too: 2025-12-22 is two weeks back and is active, 12-29 is
        // one week back and is not.
        assertTrue(DayHelper.isActiveOnDate(biweekly, d("2025-12-22")))
        assertFalse(DayHelper.isActiveOnDate(biweekly, d("2025-12-29")))
        // An interval of 0 means every week
        assertTrue(DayHelper.isActiveOnDate(biweekly.copy(weeklyInterval = 0), d("2026-01-12")))
    }

    @Test
    fun monthlyDaysLastDayAndNthWeekday() {
        // Spaces around entries are tolerated, a bad entry such as "x" is skipped without hiding
        // 16, and a blank list matches no day.
        assertTrue(DayHelper.isActiveDateMonthly("1, 15", d("2026-01-15")))
        assertFalse(DayHelper.isActiveDateMonthly("1,15", d("2026-01-16")))
        assertTrue(DayHelper.isActiveDateMonthly("x,16", d("2026-01-16")))
        assertFalse(DayHelper.isActiveDateMonthly(" ", d("2026-01-16")))
        // 31 and 0 follow the month's last day; 30 does not
        assertTrue(DayHelper.isActiveDateMonthly("31", d("2026-02-28")))
        // April has 30 days, so 0 matches the 30th, while 31 does not match the 29th.
        assertTrue(DayHelper.isActiveDateMonthly("0", d("2026-04-30")))
        assertFalse(DayHelper.isActiveDateMonthly("31", d("2026-04-29")))
        // 30 has no fallback: February 2026 has no 30th, so the rule never matches that month.
        assertFalse(DayHelper.isActiveDateMonthly("30", d("2026-02-28")))

        // 2nd Tuesday of January 2026 is the 13th
        val secondTuesday = DayHelper.encodeNthWeekday(2, 1)
        // The encoded value itself is fixed here.
        assertEquals(108, secondTuesday)
        assertTrue(DayHelper.isActiveDateMonthly("$secondTuesday", d("2026-01-13")))
        // January 6 is the first Tuesday, so it does not match.
        assertFalse(DayHelper.isActiveDateMonthly("$secondTuesday", d("2026-01-06")))
        // A 5th Friday that spills into the next month never matches
        val fifthFriday = DayHelper.encodeNthWeekday(5, 4)
        // April 2026 has only four Fridays, so no April date matches; January has five, the last
        // on the 30th.
        assertFalse(DayHelper.isActiveDateMonthly("$fifthFriday", d("2026-04-03")))
        assertTrue(DayHelper.isActiveDateMonthly("$fifthFriday", d("2026-01-30")))

        val monthly = Task(name = "t", recurrenceType = "MONTHLY", daysOfWeek = 0, daysOfMonth = "13")
        // A monthly task uses daysOfMonth, so daysOfWeek 0 does not block it.
        assertTrue(DayHelper.isActiveOnDate(monthly, d("2026-01-13")))
    }

    @Test
    fun activeRangeBoundsAreInclusive() {
        val ranged = Task(name = "t", activeFrom = "2026-01-05", activeTo = "2026-01-07")
        // Both bounds are included: the 5th and the 7th match, the 4th and the 8th do not.
        assertFalse(DayHelper.isActiveOnDate(ranged, d("2026-01-04")))
        assertTrue(DayHelper.isActiveOnDate(ranged, d("2026-01-05")))
        assertTrue(DayHelper.isActiveOnDate(ranged, d("2026-01-07")))
        assertFalse(DayHelper.isActiveOnDate(ranged, d("2026-01-08")))
        // An unparseable bound is ignored
        assertTrue(DayHelper.isActiveOnDate(ranged.copy(activeTo = "soon"), d("2026-02-08")))

        // A one-time task is active only in its range; daysOfWeek 0 does not block it.
        val once = Task(name = "t", recurrenceType = "ONE_TIME", daysOfWeek = 0, activeFrom = "2026-01-06", activeTo = "2026-01-06")
        assertTrue(DayHelper.isActiveOnDate(once, d("2026-01-06")))
        assertFalse(DayHelper.isActiveOnDate(once, d("2026-01-07")))
    }

    @Test
    fun descriptions() {
        // 127 sets all seven bits; 0 sets none.
        assertEquals("Every day", DayHelper.describe(127))
        assertEquals("Never", DayHelper.describe(0))
        // Bits 0, 2 and 6 are Monday, Wednesday and Sunday, listed from Monday on.
        assertEquals("Mon, Wed, Sun", DayHelper.describe(0b1000101))
        assertEquals("Every Week: Every day", DayHelper.describeSchedule(Task(name = "t")))
        assertEquals("Every 2 Weeks: Mon, Wed",
            DayHelper.describeSchedule(Task(name = "t", daysOfWeek = 0b101, weeklyInterval = 2)))
        assertEquals("Once: 2026-01-06",
            DayHelper.describeSchedule(Task(name = "t", recurrenceType = "ONE_TIME", activeFrom = "2026-01-06")))
        // The days are sorted in ascending order whatever order they are stored in. 31 gets a
        // "(Last)" mark, and the encoded 108 comes after the plain days as "2nd Tue".
        assertEquals("Monthly: 1st, 2nd, 3rd, 11th, 22nd, 31 (Last), 2nd Tue",
            DayHelper.describeSchedule(Task(name = "t", recurrenceType = "MONTHLY", daysOfMonth = "108,31,22,11,3,2,1")))
        assertEquals("Monthly: (none)", DayHelper.describeMonthly(""))
    }
}
