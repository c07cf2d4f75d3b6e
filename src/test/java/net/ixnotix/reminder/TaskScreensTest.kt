/*
 * Drives the add and edit task screens under Robolectric by filling in their widgets and pressing
 * their buttons, then reads the app's database to check what was saved. Seeded tasks go straight
 * in through the DAO before a screen is built, so the screen's first load shows them. Saves and
 * loads finish on background threads, so every check on the database or a list waits in idleUntil
 * first. tearDown resets the shared database after each test, so rows from one test never reach
 * the next.
 */
package net.ixnotix.reminder

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.tabs.TabLayout
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import net.ixnotix.reminder.data.Activity
import net.ixnotix.reminder.data.ActivityTask
import net.ixnotix.reminder.data.Task
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Adding, editing, deleting, browsing and reordering tasks on their screens. */
@RunWith(RobolectricTestRunner::class)
class TaskScreensTest {

    /**
     * resetDatabase closes and clears the process-wide instance, so the next db access opens a
     * fresh database without this test's rows.
     */
    @After
    fun tearDown() = resetDatabase()

    /**
     * The default intent carries no extras, so the screen starts on a blank new task; the edit and
     * reschedule tests pass extras instead. setup() runs the activity up to resumed, so its views
     * exist on return.
     */
    private fun startAddTask(intent: Intent = Intent(app, AddTaskActivity::class.java)) =
        Robolectric.buildActivity(AddTaskActivity::class.java, intent).setup().get()

    private fun startEditTasks() = Robolectric.buildActivity(EditTasksActivity::class.java).setup().get()

    /**
     * Three separate screens each save one task, and the saved rows are then checked field by
     * field.
     */
    @Test
    fun addWeeklyMonthlyAndOneTimeTasks() {
        startAddTask().apply {
            findViewById<TextView>(R.id.etTaskName).text = "Gym"
            // New tasks start on every day: untick all but Monday and Wednesday
            listOf(R.id.chipTue, R.id.chipThu, R.id.chipFri, R.id.chipSat, R.id.chipSun)
                .forEach { findViewById<Chip>(it).performClick() }
            // One press on plus makes the saved weeklyInterval 2, as the check below shows.
            findViewById<View>(R.id.btnIntervalPlus).performClick()
            findViewById<View>(R.id.btnPickStartDate).performClick()
            // pickDate waits for the picker fragment under this tag, selects the day as UTC
            // midnight and presses the picker's confirm button.
            pickDate("start_date_picker", LocalDate.parse("2026-01-07"))
            findViewById<View>(R.id.btnPickActiveTo).performClick()
            pickDate("active_to_picker", LocalDate.parse("2026-12-31"))
            findViewById<View>(R.id.btnSave).performClick()
            // The screen finishing shows that the save accepted the form.
            assertTrue(isFinishing)
        }
        startAddTask().apply {
            findViewById<TextView>(R.id.etTaskName).text = "Bills"
            findViewById<View>(R.id.rbMonthly).performClick()
            findViewById<View>(R.id.rbMonthlyNthWeekday).performClick()
            // Tag 108 is encodeNthWeekday(2, 1), the second Tuesday, as DayHelperTest checks, and
            // it is stored as the text "108" in daysOfMonth.
            findViewById<View>(R.id.chipGroupNthWeekday).findViewWithTag<Chip>(108).performClick()
            findViewById<View>(R.id.btnSave).performClick()
        }
        startAddTask().apply {
            findViewById<TextView>(R.id.etTaskName).text = "Dentist"
            findViewById<View>(R.id.rbOneTime).performClick()
            findViewById<View>(R.id.btnPickOneTimeDate).performClick()
            pickDate("one_time_date_picker", LocalDate.parse("2026-06-01"))
            findViewById<View>(R.id.btnSave).performClick()
        }
        // The three saves run off the main thread, so wait until all three rows exist before
        // reading them.
        idleUntil { activeTasks().size == 3 }
        val byName = activeTasks().associateBy { it.name }
        with(byName.getValue("Gym")) {
            // 0b101 sets bits 0 and 2, Monday and Wednesday, the two chips left ticked.
            assertEquals(listOf("WEEKLY", 0b101, 2), listOf(recurrenceType, daysOfWeek, weeklyInterval))
            // The picked start date goes to weeklyStartDate and leaves activeFrom empty, while the
            // end date fills activeTo.
            assertEquals(listOf("2026-01-07", "", "2026-12-31"), listOf(weeklyStartDate, activeFrom, activeTo))
        }
        with(byName.getValue("Bills")) { assertEquals("MONTHLY" to "108", recurrenceType to daysOfMonth) }
        with(byName.getValue("Dentist")) {
            // The one picked date fills both ends of the active range, so the inclusive range
            // check matches that one day only.
            assertEquals(listOf("ONE_TIME", "2026-06-01", "2026-06-01"), listOf(recurrenceType, activeFrom, activeTo))
        }
    }

    /**
     * Each bad save must show its own error and leave the screen open.
     */
    @Test
    fun addRefusesEmptyNameNoDayAndNoDate() {
        startAddTask().apply {
            val save = findViewById<View>(R.id.btnSave)
            save.performClick()
            // An empty name is reported on the input layout, not as a toast.
            assertNotNull(findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.tilTaskName).error)

            findViewById<TextView>(R.id.etTaskName).text = "Gym"
            // Clicking all seven chips unticks every day, because new tasks start with all days
            // ticked.
            listOf(R.id.chipMon, R.id.chipTue, R.id.chipWed, R.id.chipThu, R.id.chipFri, R.id.chipSat, R.id.chipSun)
                .forEach { findViewById<Chip>(it).performClick() }
            save.performClick()
            assertEquals(getString(R.string.error_no_days), ShadowToast.getTextOfLatestToast())

            // Monthly with no day of the month chosen gives the same no-days toast.
            findViewById<View>(R.id.rbMonthly).performClick()
            save.performClick()
            assertEquals(getString(R.string.error_no_days), ShadowToast.getTextOfLatestToast())

            findViewById<View>(R.id.rbOneTime).performClick()
            save.performClick()
            assertEquals(getString(R.string.error_no_one_time_date), ShadowToast.getTextOfLatestToast())
            // None of the four refused saves closed the screen.
            assertFalse(isFinishing)
        }
        // No row was written by any of the refused saves.
        assertEquals(emptyList<Task>(), activeTasks())
    }

    @Test
    fun editTask() {
        // 0b11 is Monday and Tuesday, with an interval of 3.
        val taskId = insertTask(Task(name = "Walk", daysOfWeek = 0b11, weeklyInterval = 3, weeklyStartDate = "2026-01-05"))
        startAddTask(Intent(app, AddTaskActivity::class.java).putExtra(AddTaskActivity.EXTRA_TASK_ID, taskId)).apply {
            val name = findViewById<TextView>(R.id.etTaskName)
            // The task loads asynchronously, so wait for the form to fill before checking it; an
            // edit made earlier could be overwritten when the load lands.
            idleUntil { name.text.toString() == "Walk" }
            assertEquals(getString(R.string.interval_every_n_weeks, 3), findViewById<TextView>(R.id.tvInterval).text)
            assertTrue(findViewById<Chip>(R.id.chipTue).isChecked)
            assertFalse(findViewById<Chip>(R.id.chipWed).isChecked)
            name.text = "Long walk"
            // Ticking Sunday adds bit 6: 0b11 plus 0b1000000 gives 0b1000011.
            findViewById<Chip>(R.id.chipSun).performClick()
            findViewById<View>(R.id.btnSave).performClick()
        }
        idleUntil { activeTasks().single().name == "Long walk" }
        // The id is unchanged, so the save updated the existing row instead of inserting a new
        // one.
        with(activeTasks().single()) { assertEquals(Triple(taskId, 0b1000011, 3), Triple(id, daysOfWeek, weeklyInterval)) }
    }

    @Test
    fun deleteTaskAfterConfirmKeepsTheRowHidden() {
        val id = insertTask(Task(name = "Walk"))
        val list = startEditTasks().findViewById<RecyclerView>(R.id.recyclerView)
        list.row(0).findViewById<View>(R.id.btnDelete).performClick()
        confirmDialog()
        idleUntil { activeTasks().isEmpty() }
        // The row is still there with isActive false: deletion hides the task, and
        // getActiveTasksOnce leaves it out.
        assertFalse(runBlocking { db.taskDao().getById(id) }!!.isActive)
    }

    @Test
    fun tabsGroupScheduledActivities() {
        insertTask(Task(name = "Walk"))
        insertTask(Task(name = "Warm up", sourceActivityId = 7, sourceActivityName = "Gym", daysOfWeek = 0b101))
        insertTask(Task(name = "Lift", sourceActivityId = 7, sourceActivityName = "Gym", daysOfWeek = 0b101))
        insertTask(Task(name = "Bills", recurrenceType = "MONTHLY", daysOfWeek = 0, daysOfMonth = "1"))
        insertTask(Task(name = "Old trip", recurrenceType = "ONE_TIME", activeFrom = "2026-01-01", activeTo = "2026-01-01"))
        insertTask(Task(name = "New trip", recurrenceType = "ONE_TIME", activeFrom = "2026-02-01", activeTo = "2026-02-01"))
        val activity = startEditTasks()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)

        // Two rows: the Gym group and Walk, with Bills and both trips on other tabs.
        idleUntil { list.adapter!!.itemCount == 2 }
        assertEquals("Gym", list.text(0, R.id.tvActivityGroupName))
        // The group label follows describeSchedule: 0b101 is Mon, Wed and the default interval
        // reads "Every Week".
        assertEquals("Every Week: Mon, Wed", list.text(0, R.id.tvActivityGroupSchedule))
        assertEquals("2 tasks", list.text(0, R.id.tvActivityGroupTaskCount))
        assertEquals("Walk", list.text(1, R.id.tvTaskName))

        tabs.getTabAt(1)!!.select()
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Bills", list.text(0, R.id.tvTaskName))

        tabs.getTabAt(2)!!.select()
        idleUntil { list.adapter!!.itemCount == 2 }
        // One-time tasks are listed with the later date first.
        assertEquals(listOf("New trip", "Old trip"), (0..1).map { list.text(it, R.id.tvTaskName) })
        // One-time rows keep their drag handle's space but hide it.
        assertEquals(View.INVISIBLE, list.row(0).findViewById<View>(R.id.ivDragHandle).visibility)
    }

    @Test
    fun rescheduleAndDeleteAnActivityGroup() {
        // insertActivity returns the new id, which links the template task and the scheduled task
        // to the activity.
        val activityId = runBlocking {
            db.activityDao().insertActivity(Activity(name = "Gym")).also {
                db.activityDao().insertActivityTasks(listOf(ActivityTask(activityId = it, taskName = "Lift")))
            }
        }
        val taskId = insertTask(Task(name = "Lift", sourceActivityId = activityId, sourceActivityName = "Gym", daysOfWeek = 0b101))
        val editTasks = startEditTasks()
        val list = editTasks.findViewById<RecyclerView>(R.id.recyclerView)
        // nextStartedActivity takes the intent that Reschedule started, without running that
        // activity.
        list.row(0).findViewById<View>(R.id.btnReschedule).performClick()
        val intent = shadowOf(editTasks).nextStartedActivity
        // The -1 defaults make a missing extra fail these checks.
        assertEquals(activityId, intent.getLongExtra(AddTaskActivity.EXTRA_SOURCE_ACTIVITY_ID, -1))
        assertEquals(taskId, intent.getLongExtra(AddTaskActivity.EXTRA_PREFILL_TASK_ID, -1))

        startAddTask(intent).apply {
            // Wednesday ticked and Tuesday not shows the form was prefilled from the task, since a
            // blank form ticks every day.
            idleUntil { findViewById<Chip>(R.id.chipWed).isChecked && !findViewById<Chip>(R.id.chipTue).isChecked }
            // Adding Friday gives Monday, Wednesday and Friday: 0b10101.
            findViewById<Chip>(R.id.chipFri).performClick()
            findViewById<View>(R.id.btnSave).performClick()
        }
        // Exactly one active task remains, with the new days.
        idleUntil { activeTasks().singleOrNull()?.daysOfWeek == 0b10101 }
        // The old task is deactivated, so rescheduling replaced the group's task instead of
        // editing it.
        assertFalse(runBlocking { db.taskDao().getById(taskId) }!!.isActive)

        // The first Edit tasks screen is still live and now shows the rescheduled group; deleting
        // the group after confirming leaves no active task.
        list.row(0).findViewById<View>(R.id.btnDeleteGroup).performClick()
        confirmDialog()
        idleUntil { activeTasks().isEmpty() }
    }

    @Test
    fun dragTheHandleToReorder() {
        insertTask(Task(name = "A"))
        insertTask(Task(name = "B"))
        insertTask(Task(name = "C"))
        val activity = startEditTasks()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        val handle = list.row(0).findViewById<View>(R.id.ivDragHandle)
        // Pressing down on the handle starts a drag at once, with no long press.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(activity.isDragging)

        // ItemTouchHelper reports the move through the screen's own callback. A quick drag can
        // pass a row in one step, and the rows between move up.
        val helper = list.getItemDecorationAt(0) as ItemTouchHelper
        // ItemTouchHelper keeps its callback in a private field, so reflection reaches it.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback")
            .apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val first = list.findViewHolderForAdapterPosition(0)!!
        // Moving row 0 onto row 2 in one step puts A last and shifts B and C up by one.
        callback.onMove(list, first, list.row(2).let(list::getChildViewHolder))
        // Lifting the finger drops the row, and the new order is saved once
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        // sortOrder follows the dropped order: B 0, C 1, A 2.
        idleUntil { activeTasks().associate { it.name to it.sortOrder } == mapOf("B" to 0, "C" to 1, "A" to 2) }
        // The finger going up ends the drag.
        assertFalse(activity.isDragging)

        // Once the saved order comes back, the list keeps the dropped order, as do a reopened
        // Edit tasks and today's list
        ViewModelProvider(activity)[ReminderViewModel::class.java].activeTasks.await { tasks -> tasks.any { it.sortOrder == 2 } }
        // The dragged screen, a new Edit tasks screen and today's list must all show B, C, A.
        for (screen in listOf(activity, startEditTasks(), Robolectric.buildActivity(MainActivity::class.java).setup().get())) {
            val shown = screen.findViewById<RecyclerView>(R.id.recyclerView)
            assertEquals(listOf("B", "C", "A"), (0..2).map { shown.text(it, R.id.tvTaskName) })
        }
    }
}
