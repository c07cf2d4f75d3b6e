/*
 * Drives ReminderViewModel against the Room database under Robolectric, with a new ViewModel for
 * each test and resetDatabase after each one. Each ViewModel call's result is awaited before
 * asserting. Observed values such as allActivities or recentHistory are awaited with a predicate
 * until they match. Results are checked both through the ViewModel and by DAO reads or raw SQL, so
 * the tests cover what is stored, not only what is shown.
 */
package net.ixnotix.reminder

import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import net.ixnotix.reminder.data.DailyCompletion
import net.ixnotix.reminder.data.Task
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The ViewModel's jobs on the real Room database, called as the screens call them. */
@RunWith(RobolectricTestRunner::class)
class ReminderViewModelTest {

    private lateinit var vm: ReminderViewModel

    @Before
    fun setUp() {
        vm = ReminderViewModel(app)
    }

    @After
    fun tearDown() = resetDatabase()

    /**
     * Saves, then waits until allActivities lists the trimmed name, and returns that activity's
     * id. The default id 0 creates a new activity; an existing id edits it. If two activities
     * share the name, the first one listed wins.
     */
    private fun saveActivity(name: String, tasks: List<String>, id: Long = 0): Long {
        vm.saveActivity(id, name, tasks).await()
        return vm.allActivities.await { list -> list.any { it.activity.name == name.trim() } }
            .first { it.activity.name == name.trim() }.activity.id
    }

    @Test
    fun tickAndUntickToday() {
        val id = insertTask(Task(name = "Water plants"))
        val today = LocalDate.now().toString()

        vm.toggleTask(id, isCurrentlyDone = false).await()
        assertEquals(listOf(id), vm.todayCompletedIds.await { it.isNotEmpty() })
        // A second tick on the same day keeps one row
        vm.toggleTask(id, isCurrentlyDone = false).await()
        assertEquals(listOf(id), completedIds(today))

        // isCurrentlyDone = true removes today's completion, so the observed list is awaited until
        // it is empty.
        vm.toggleTask(id, isCurrentlyDone = true).await()
        assertEquals(emptyList<Long>(), vm.todayCompletedIds.await { it.isEmpty() })
    }

    @Test
    fun saveEditAndDeleteActivity() {
        // Names are stored trimmed, and sortOrder follows list position from 0: " Stretch" becomes
        // Stretch at 0, and Tea sits at 1.
        val id = saveActivity(" Morning ", listOf(" Stretch", "Tea"))
        val saved = runBlocking { db.activityDao().getActivityWithTasksById(id) }!!
        assertEquals("Morning", saved.activity.name)
        assertEquals(listOf("Stretch" to 0, "Tea" to 1), saved.tasks.map { it.taskName to it.sortOrder })

        // Editing replaces the task list
        saveActivity("Evening", listOf("Read", "Sleep"), id)
        val edited = runBlocking { db.activityDao().getActivityWithTasksById(id) }!!
        assertEquals("Evening", edited.activity.name)
        assertEquals(listOf("Read", "Sleep"), edited.tasks.sortedBy { it.sortOrder }.map { it.taskName })

        // Deleting the activity deletes its template tasks too
        vm.deleteActivity(id).await()
        assertNull(runBlocking { db.activityDao().getActivityWithTasksById(id) })
        // A raw count over activity_tasks catches any template rows left behind without their
        // activity.
        db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM activity_tasks").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }

    @Test
    fun scheduleRescheduleAndDeleteRecurrence() {
        val id = saveActivity("Gym", listOf("Warm up", "Lift"))
        // The positional arguments are: recurrence type, day mask 0b101, interval 2, weekly start
        // date, month days (empty), activeFrom, and a final empty string that no assertion reads.
        vm.scheduleActivityWithRecurrence(id, "WEEKLY", 0b101, 2, "2026-01-05", "", "2026-01-01", "").await()
        val weekly = activeTasks().sortedBy { it.sortOrder }
        assertEquals(listOf("Warm up", "Lift"), weekly.map { it.name })
        // Each scheduled copy keeps its template's position as sortOrder and carries the
        // recurrence fields plus the source activity id and name.
        weekly.forEachIndexed { i, t ->
            assertEquals(i, t.sortOrder)
            assertEquals(Triple("WEEKLY", 0b101, 2), Triple(t.recurrenceType, t.daysOfWeek, t.weeklyInterval))
            assertEquals("2026-01-05" to "2026-01-01", t.weeklyStartDate to t.activeFrom)
            assertEquals(id to "Gym", t.sourceActivityId to t.sourceActivityName)
        }

        // With isReschedule = true, the group's weekly tasks are replaced rather than joined: two
        // tasks remain, both monthly on days 1 and 15, instead of four.
        vm.scheduleActivityWithRecurrence(id, "MONTHLY", 0, 1, "", "1,15", "", "", isReschedule = true).await()
        val monthly = activeTasks()
        assertEquals(2, monthly.size)
        assertTrue(monthly.all { it.recurrenceType == "MONTHLY" && it.daysOfMonth == "1,15" })

        // Rescheduling the group of a deleted activity has no template to schedule, so the group
        // keeps its tasks
        vm.deleteActivity(id).await()
        vm.scheduleActivityWithRecurrence(id, "WEEKLY", 0b1, 1, "", "", "", "", isReschedule = true).await()
        assertEquals(2, activeTasks().size)

        // Deleting by source activity id still removes the group after its activity is gone.
        vm.deleteActivityRecurrence(id).await()
        assertEquals(emptyList<Task>(), activeTasks())
    }

    @Test
    fun scheduleActivityOnceOnADate() {
        val id = saveActivity("Trip", listOf("Pack", "Tickets"))
        vm.scheduleActivity(id, "2026-03-04").await()
        val tasks = activeTasks().sortedBy { it.sortOrder }
        assertEquals(listOf("Pack", "Tickets"), tasks.map { it.name })
        assertTrue(tasks.all {
            it.recurrenceType == "ONE_TIME" && it.activeFrom == "2026-03-04" && it.activeTo == "2026-03-04" &&
                it.sourceActivityName == "Trip"
        })
        // An activity that no longer exists schedules nothing
        vm.scheduleActivity(id + 99, "2026-03-05").await()
        // id + 99 names no saved activity here, so the count stays at two.
        assertEquals(2, activeTasks().size)
    }

    @Test
    fun recentHistoryMergesCompletionsWithOneTimeDates() {
        insertTask(Task(name = "Dentist", recurrenceType = "ONE_TIME", daysOfWeek = 0,
            activeFrom = "2026-05-02", activeTo = "2026-05-02"))
        val walk = insertTask(Task(name = "Walk"))
        insertTask(Task(name = "Read"))
        insertTask(Task(name = "Ended", activeTo = "2026-04-30"))
        val gone = insertTask(Task(name = "Gone"))
        runBlocking {
            db.taskDao().softDelete(gone)
            db.dailyCompletionDao().markDone(DailyCompletion(walk, "2026-05-01"))
            // A deleted task is still listed for a past day, so it counts in each day's total
            db.dailyCompletionDao().markDone(DailyCompletion(walk, "2026-04-20"))
            db.dailyCompletionDao().markDone(DailyCompletion(gone, "2026-04-20"))
        }

        // Three days are expected, newest first: the one-time task's date and the two completion
        // dates. On the later completion day Ended has run out, so Walk, Read and the deleted Gone
        // make 3. On the earlier day Ended also counts, giving 4, with Walk and Gone done.
        val history = vm.recentHistory.await { it.size == 3 }
        assertEquals(
            listOf(Triple("2026-05-02", 0, 1), Triple("2026-05-01", 1, 3), Triple("2026-04-20", 2, 4)),
            history.map { Triple(it.date, it.completedCount, it.totalCount) }
        )
    }

    @Test
    fun tasksForAPastDateIncludeDeletedOnes() {
        insertTask(Task(name = "Ended", activeTo = "2026-04-30"))
        insertTask(Task(name = "Until then", activeTo = "2026-05-01"))
        val gone = insertTask(Task(name = "Gone"))
        vm.deleteTask(Task(id = gone, name = "Gone")).await()

        var tasks: List<Task>? = null
        vm.loadTasksForDate("2026-05-01") { tasks = it }.await()
        // Ended stops the day before, so only Until then and the soft-deleted Gone are listed. The
        // callback's list is read after await, so it must be delivered by the time the job
        // finishes.
        assertEquals(setOf("Until then", "Gone"), tasks!!.map { it.name }.toSet())
    }
}
