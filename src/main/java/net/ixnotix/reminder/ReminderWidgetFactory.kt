/*
 * Supplies the rows of the widget list. onDataSetChanged loads the active tasks, keeps the ones
 * active today and pairs each with whether today's completion ids contain it. getViewAt renders a
 * pair as a row with done or to-do icons and an optional source activity name. Each row gets a
 * fill-in intent with the task id and done flag, which is merged into ReminderWidget's toggle
 * template.
 */
package net.ixnotix.reminder

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import net.ixnotix.reminder.data.AppDatabase
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.util.DayHelper

class ReminderWidgetFactory(private val context: Context, intent: Intent) : RemoteViewsService.RemoteViewsFactory {

    private val db = AppDatabase.getDatabase(context)
    /**
     * Each reload replaces this snapshot whole; getCount, getViewAt and getItemId read only the
     * snapshot, so they stay consistent between reloads.
     */
    private var items = listOf<Pair<Task, Boolean>>()

    override fun onCreate() {}

    /**
     * The widget host calls this off the main thread and waits for it, so runBlocking is used for
     * the database reads.
     */
    override fun onDataSetChanged() {
        // 這一步很重要：從 DB 重新撈取當下資料
        val today = LocalDate.now().toString()
        val tasks = runBlocking { db.taskDao().getActiveTasksOnce() }
        // Keeps only the tasks for which DayHelper.isActiveToday returns true.
        val todayTasks = tasks.filter { DayHelper.isActiveToday(it) }
        val completedIds = runBlocking {
            db.dailyCompletionDao().getCompletedTaskIdsForDateOnce(today)
        }.toSet()

        // Rows keep the order returned by getActiveTasksOnce.
        items = todayTasks.map { task -> task to completedIds.contains(task.id) }
    }

    override fun onDestroy() {}

    override fun getCount(): Int = items.size

    override fun getViewAt(position: Int): RemoteViews? {
        // position is always below items.size, because the host asks only for indices under
        // getCount.
        val (task, isDone) = items[position]
        val rv = RemoteViews(context.packageName, R.layout.widget_task_item)

        rv.setTextViewText(R.id.widget_tv_task_name, task.name)
        rv.setViewVisibility(R.id.widget_img_done, if (isDone) View.VISIBLE else View.GONE)
        rv.setViewVisibility(R.id.widget_img_todo, if (isDone) View.GONE else View.VISIBLE)

        // 顯示來源活動名稱
        if (task.sourceActivityName.isNotEmpty()) {
            rv.setViewVisibility(R.id.widget_tv_activity_name, View.VISIBLE)
            rv.setTextViewText(R.id.widget_tv_activity_name, "■ ${task.sourceActivityName}")
        } else {
            rv.setViewVisibility(R.id.widget_tv_activity_name, View.GONE)
        }

        // These extras are merged into the ReminderWidget toggle template, which onReceive reads
        // to decide between markDone and markUndone.
        val fillInIntent = Intent().apply {
            putExtra(ReminderWidget.EXTRA_TASK_ID, task.id)
            putExtra(ReminderWidget.EXTRA_IS_DONE, isDone)
        }
        rv.setOnClickFillInIntent(R.id.widget_task_row, fillInIntent)

        return rv
    }

    override fun getLoadingView(): RemoteViews? = null
    override fun getViewTypeCount(): Int = 1
    /**
     * Stable ids come from task ids, so the host can match rows to tasks across reloads.
     */
    override fun getItemId(position: Int): Long = items[position].first.id
    override fun hasStableIds(): Boolean = true
}
