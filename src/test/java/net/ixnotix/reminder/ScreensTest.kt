/*
 * Drives the app's screens under Robolectric as a user would. The tests tick today's list, follow
 * a day change on resume, open each drawer entry, build and edit an activity, schedule and delete
 * it, read and edit history, and load help. Data is seeded directly through the DAOs or
 * insertTask. Screens are built with Robolectric.buildActivity, and started activities are read
 * back from the shadow activity or replayed into new instances. Waits use idleUntil on what the
 * screen shows, and resetDatabase runs after each test.
 */
package net.ixnotix.reminder

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import java.time.LocalDate
import java.time.ZoneId
import java.util.TimeZone
import kotlinx.coroutines.runBlocking
import net.ixnotix.reminder.data.Activity
import net.ixnotix.reminder.data.ActivityTask
import net.ixnotix.reminder.data.DailyCompletion
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.util.DayHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Today's list, the drawer, activities, history and help, driven as a user would. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @After
    fun tearDown() = resetDatabase()

    /**
     * Fixed when the test instance is made; the day-change test uses its own zones instead.
     */
    private val today = LocalDate.now()

    /**
     * Inserts the activity, then its template rows with sortOrder taken from vararg position,
     * bypassing the ViewModel. Returns the new activity id.
     */
    private fun saveActivity(name: String, vararg tasks: String): Long = runBlocking {
        db.activityDao().insertActivity(Activity(name = name)).also { id ->
            db.activityDao().insertActivityTasks(tasks.mapIndexed { i, t -> ActivityTask(activityId = id, taskName = t, sortOrder = i) })
        }
    }

    @Test
    fun todaysListTicksATaskDone() {
        insertTask(Task(name = "Walk"))
        insertTask(Task(name = "Not today", daysOfWeek = DayHelper.ALL_DAYS and DayHelper.todayBit().inv()))
        val yesterday = today.minusDays(1).toString()
        // A one-time task dated yesterday must not count today, and neither must the task with
        // today's bit cleared.
        insertTask(Task(name = "Yesterday", recurrenceType = "ONE_TIME", activeFrom = yesterday, activeTo = yesterday))
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        val progress = main.findViewById<TextView>(R.id.tvProgress)

        // Of the three seeded tasks only Walk is due today, giving one row and 0 / 1.
        idleUntil { list.adapter!!.itemCount == 1 && progress.text == "Done today: 0 / 1" }
        assertEquals("Walk", list.text(0, R.id.tvTaskName))
        // Ticking the checkbox stores today's completion and strikes the name through. The row is
        // looked up again after the wait.
        list.row(0).findViewById<CheckBox>(R.id.cbTask).performClick()
        idleUntil { progress.text == "Done today: 1 / 1" }
        assertEquals(1, completedIds(today.toString()).size)
        val name = list.row(0).findViewById<TextView>(R.id.tvTaskName)
        assertTrue(name.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
    }

    @Test
    fun todaysListFollowsTheDayOnResume() {
        val zone = TimeZone.getDefault()
        try {
            // The same instant falls on a later date twelve plus fourteen hours east
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT+12"))
            // Later is due only on the eastern zone's date, so it is absent while the default zone
            // is the western one.
            val later = LocalDate.now(ZoneId.of("Etc/GMT-14")).toString()
            insertTask(Task(name = "Walk"))
            insertTask(Task(name = "Later", recurrenceType = "ONE_TIME", activeFrom = later, activeTo = later))
            val main = Robolectric.buildActivity(MainActivity::class.java).setup()
            val progress = main.get().findViewById<TextView>(R.id.tvProgress)
            idleUntil { progress.text == "Done today: 0 / 1" }

            // The day turns while the app is in the background
            TimeZone.setDefault(TimeZone.getTimeZone("Etc/GMT-14"))
            // Pausing and resuming must recompute today's date, so Later becomes due and the total
            // goes from 1 to 2.
            main.pause().resume()
            idleUntil { progress.text == "Done today: 0 / 2" }
        } finally {
            // Restores the default zone so later tests are not shifted.
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun drawerReachesEachScreen() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        mapOf(
            R.id.nav_edit_tasks to EditTasksActivity::class.java,
            R.id.nav_history to HistoryActivity::class.java,
            R.id.nav_activities to ActivitiesActivity::class.java,
            R.id.nav_help to HelpActivity::class.java
        ).forEach { (item, screen) ->
            menu.performIdentifierAction(item, 0)
            // nextStartedActivity removes the intent it returns, so each check sees only the
            // screen started by this item.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun addActivityWithRowsAndEditIt() {
        Robolectric.buildActivity(AddActivityActivity::class.java).setup().get().apply {
            val save = findViewById<View>(R.id.btnSaveActivity)
            // An empty name sets the error on the TextInputLayout, and a name with no task rows
            // shows the no-tasks toast.
            save.performClick()
            assertNotNull(findViewById<TextInputLayout>(R.id.tilActivityName).error)
            findViewById<TextView>(R.id.etActivityName).text = "Morning"
            save.performClick()
            assertEquals(getString(R.string.error_no_activity_tasks), ShadowToast.getTextOfLatestToast())

            val rows = findViewById<android.view.ViewGroup>(R.id.layoutTaskList)
            // One row exists at the start, so two clicks give the three rows filled below.
            findViewById<View>(R.id.btnAddTaskItem).performClick()
            findViewById<View>(R.id.btnAddTaskItem).performClick()
            listOf("Stretch", "Tea", "Coffee").forEachIndexed { i, t ->
                rows.getChildAt(i).findViewById<TextView>(R.id.etTaskItemName).text = t
            }
            // Removing the middle row leaves Stretch and Coffee, which keep their order in
            // sortOrder.
            rows.getChildAt(1).findViewById<View>(R.id.btnRemoveTask).performClick()
            save.performClick()
        }
        // Waits until exactly one activity with two tasks is stored.
        val saved = storedActivities { it.singleOrNull()?.tasks?.size == 2 }.single()
        assertEquals("Morning", saved.activity.name)
        assertEquals(listOf("Stretch", "Coffee"), saved.tasks.sortedBy { it.sortOrder }.map { it.taskName })

        val intent = Intent(app, AddActivityActivity::class.java).putExtra(AddActivityActivity.EXTRA_ACTIVITY_ID, saved.activity.id)
        Robolectric.buildActivity(AddActivityActivity::class.java, intent).setup().get().apply {
            val rows = findViewById<android.view.ViewGroup>(R.id.layoutTaskList)
            // With EXTRA_ACTIVITY_ID the screen fills the name and rows from storage after
            // creation, hence the wait for two rows.
            idleUntil { rows.childCount == 2 }
            assertEquals("Morning", findViewById<TextView>(R.id.etActivityName).text.toString())
            rows.getChildAt(0).findViewById<TextView>(R.id.etTaskItemName).text = "Yoga"
            findViewById<View>(R.id.btnSaveActivity).performClick()
        }
        // single() also proves that saving an edit changed the existing activity instead of adding
        // one.
        storedActivities { list -> list.single().tasks.any { it.taskName == "Yoga" } }
    }

    private fun storedActivities(condition: (List<net.ixnotix.reminder.data.ActivityWithTasks>) -> Boolean) =
        db.activityDao().getAllActivitiesWithTasks().await(condition)

    @Test
    fun activitiesScreenSchedulesAndDeletes() {
        val id = saveActivity("Gym", "Warm up", "Lift")
        val screen = Robolectric.buildActivity(ActivitiesActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { list.adapter!!.itemCount == 1 }
        // The card shows the task count and the task names joined by a middle dot, in sortOrder.
        assertEquals("2 tasks", list.text(0, R.id.tvTaskCount))
        assertEquals("Warm up · Lift", list.text(0, R.id.tvTaskPreview))

        list.row(0).findViewById<View>(R.id.btnSchedule).performClick()
        val schedule = shadowOf(screen).nextStartedActivity
        // The schedule intent is replayed into AddTaskActivity. In activity mode the task-name
        // field is hidden and the title is the activity name.
        Robolectric.buildActivity(AddTaskActivity::class.java, schedule).setup().get().apply {
            assertEquals(View.GONE, findViewById<View>(R.id.tilTaskName).visibility)
            assertEquals("Gym", supportActionBar!!.title)
            findViewById<View>(R.id.rbMonthly).performClick()
            // Month-day chips carry their day as an Int tag. Choosing 15 yields two MONTHLY copies
            // whose daysOfMonth is "15" and whose source is the activity.
            findViewById<View>(R.id.chipGroupMonthDays).findViewWithTag<Chip>(15).performClick()
            findViewById<View>(R.id.btnSave).performClick()
        }
        idleUntil { activeTasks().size == 2 }
        assertTrue(activeTasks().all { it.recurrenceType == "MONTHLY" && it.daysOfMonth == "15" && it.sourceActivityId == id })

        list.row(0).findViewById<View>(R.id.btnDelete).performClick()
        // Deletion goes through a confirmation dialog. Once it is confirmed, the empty-state view
        // shows and the activity is gone from storage.
        confirmDialog()
        idleUntil { screen.findViewById<View>(R.id.tvNoActivities).visibility == View.VISIBLE }
        assertNull(runBlocking { db.activityDao().getActivityWithTasksById(id) })

        screen.findViewById<View>(R.id.fabAddActivity).performClick()
        assertEquals(AddActivityActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun historyListsDaysAndOpensOne() {
        val walk = insertTask(Task(name = "Walk"))
        insertTask(Task(name = "Read"))
        // In range on Friday 2026-05-01 but due on Mondays only, so left out of that day's total
        insertTask(Task(name = "Monday", daysOfWeek = 0b1))
        runBlocking { db.dailyCompletionDao().markDone(DailyCompletion(walk, "2026-05-01")) }
        val screen = Robolectric.buildActivity(HistoryActivity::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // There is one row because only one day has a completion. Walk and Read count for that day
        // while Monday does not, and Walk is done, giving 1 / 2.
        idleUntil { list.adapter!!.itemCount == 1 }
        assertEquals("1 / 2", list.text(0, R.id.tvScore))
        // The score colour is checked for this part-done day.
        assertEquals(0xFFFF9800.toInt(), list.row(0).findViewById<TextView>(R.id.tvScore).currentTextColor)

        // Tapping a day opens EditHistoryActivity with that date in EXTRA_DATE.
        list.row(0).performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(EditHistoryActivity::class.java.name, opened.component!!.className)
        assertEquals("2026-05-01", opened.getStringExtra(EditHistoryActivity.EXTRA_DATE))
    }

    @Test
    fun editAPastDay() {
        // 2026-05-01 is a Friday
        val friday = insertTask(Task(name = "Friday", daysOfWeek = 0b10000))
        insertTask(Task(name = "Monday", daysOfWeek = 0b1))
        // Ticked is due on Mondays only, yet it is listed for the Friday because it has a
        // completion that day. Monday, without one, is left out, so there are two rows.
        val ticked = insertTask(Task(name = "Ticked", daysOfWeek = 0b1))
        runBlocking { db.dailyCompletionDao().markDone(DailyCompletion(ticked, "2026-05-01")) }
        val intent = Intent(app, EditHistoryActivity::class.java).putExtra(EditHistoryActivity.EXTRA_DATE, "2026-05-01")
        val screen = Robolectric.buildActivity(EditHistoryActivity::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)

        idleUntil { list.adapter!!.itemCount == 2 }
        // Rows are found by name because their order is not asserted. Ticking Friday and unticking
        // Ticked leaves only Friday's completion.
        val names = (0..1).map { list.text(it, R.id.tvTaskName) }
        assertEquals(setOf("Friday", "Ticked"), names.toSet())
        list.row(names.indexOf("Friday")).findViewById<CheckBox>(R.id.cbTask).performClick()
        list.row(names.indexOf("Ticked")).findViewById<CheckBox>(R.id.cbTask).performClick()
        idleUntil { completedIds("2026-05-01") == listOf(friday) }
    }

    @Test
    fun helpShowsTheBundledPage() {
        val help = Robolectric.buildActivity(HelpActivity::class.java).setup().get()
        val web = help.findViewById<WebView>(R.id.webView)
        // Besides the loaded URL, the asset itself is read to check that it ships with the app's
        // heading.
        assertEquals("file:///android_asset/help.html", shadowOf(web).lastLoadedUrl)
        assertTrue(app.assets.open("help.html").bufferedReader().readText().contains("<h1>Daily Reminder</h1>"))
    }
}
