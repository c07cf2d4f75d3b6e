/*
 * Exercises ReminderWidget and ReminderWidgetService from their entry points under Robolectric.
 * The list factory reads today's tasks, and broadcasts from send toggle completions or manage the
 * midnight alarm. The shadow AppWidgetManager renders the widget so its title can be tapped. send
 * targets ReminderWidget explicitly and then idles, and resetDatabase runs after each test.
 */
package net.ixnotix.reminder

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import net.ixnotix.reminder.data.DailyCompletion
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.util.DayHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The home-screen widget through its own entry points: the list service, taps and alarms. */
@RunWith(RobolectricTestRunner::class)
class ReminderWidgetTest {

    @After
    fun tearDown() = resetDatabase()

    /**
     * JUnit makes a new instance for each test, so this is the date when that test began.
     */
    private val today = LocalDate.now().toString()

    private fun send(intent: Intent) {
        app.sendBroadcast(intent.setClass(app, ReminderWidget::class.java))
        idleUntil { true }
    }

    @Test
    fun listsTodaysTasksWithMarksAndTheTitleOpensTheApp() {
        val walk = insertTask(Task(name = "Walk"))
        insertTask(Task(name = "Lift", sourceActivityId = 3, sourceActivityName = "Gym"))
        // Every day bit except today's is set, so this task is due only on other days and must not
        // appear.
        insertTask(Task(name = "Not today", daysOfWeek = DayHelper.ALL_DAYS and DayHelper.todayBit().inv()))
        runBlocking { db.dailyCompletionDao().markDone(DailyCompletion(walk, today)) }

        val factory = Robolectric.setupService(ReminderWidgetService::class.java).onGetViewFactory(Intent())
        // The factory loads its rows in onDataSetChanged, so count and getViewAt are read after
        // it.
        factory.onDataSetChanged()
        // Each RemoteViews is applied into a throwaway FrameLayout to get real views, which are
        // then keyed by task name.
        val rows = (0 until factory.count).map { factory.getViewAt(it)!!.apply(app, FrameLayout(app)) }
            .associateBy { it.findViewById<TextView>(R.id.widget_tv_task_name).text.toString() }
        assertEquals(setOf("Walk", "Lift"), rows.keys)
        fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
        with(rows.getValue("Walk")) {
            assertEquals(listOf(true, false, false), listOf(shown(R.id.widget_img_done), shown(R.id.widget_img_todo), shown(R.id.widget_tv_activity_name)))
        }
        with(rows.getValue("Lift")) {
            assertEquals(listOf(false, true), listOf(shown(R.id.widget_img_done), shown(R.id.widget_img_todo)))
            assertEquals("■ Gym", findViewById<TextView>(R.id.widget_tv_activity_name).text.toString())
        }

        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget gives the shadow manager one widget to render from widget_reminder, and
        // clicking its title must start MainActivity.
        val id = widgets.createWidget(ReminderWidget::class.java, R.layout.widget_reminder)
        widgets.getViewFor(id).findViewById<View>(R.id.widget_title).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun rowTapTogglesTodaysCompletion() {
        val id = insertTask(Task(name = "Walk"))
        // EXTRA_IS_DONE carries the state before the tap: false ticks the task and true unticks
        // it.
        fun tap(isDone: Boolean) = send(Intent(ReminderWidget.ACTION_TOGGLE_TASK)
            .putExtra(ReminderWidget.EXTRA_TASK_ID, id).putExtra(ReminderWidget.EXTRA_IS_DONE, isDone))
        tap(isDone = false)
        idleUntil { completedIds(today) == listOf(id) }
        tap(isDone = true)
        idleUntil { completedIds(today).isEmpty() }
    }

    @Test
    fun midnightAlarmFollowsTheWidgets() {
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // The expected trigger is one minute past the next local midnight, in epoch milliseconds.
        val at0001 = LocalDate.now().plusDays(1).atTime(0, 1).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        fun scheduled() = alarms.scheduledAlarms.map { it.triggerAtTime }

        // The enabled broadcast books exactly one alarm, and the disabled one cancels it.
        send(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED))
        assertEquals(listOf(at0001), scheduled())
        send(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED))
        assertEquals(emptyList<Long>(), scheduled())

        // Boot, a clock or zone change and each firing book the next one, replacing any pending
        listOf(Intent.ACTION_BOOT_COMPLETED, Intent.ACTION_TIME_CHANGED, Intent.ACTION_TIMEZONE_CHANGED).forEach {
            send(Intent(it))
            assertEquals(listOf(at0001), scheduled())
        }
        // Firing removes the alarm: the receiver books the next one
        alarms.fireAlarm(alarms.peekNextScheduledAlarm())
        idleUntil { true }
        assertEquals(listOf(at0001), scheduled())
    }
}
