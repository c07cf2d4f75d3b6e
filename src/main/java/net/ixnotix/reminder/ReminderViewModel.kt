/*
 * Backs the reminder screens with Room queries and writes. Reads are exposed as LiveData: active
 * tasks, today's completed ids, a merged day history and activities. Writes run in viewModelScope
 * coroutines, and most task and completion writes finish by asking the home-screen widget list to
 * reload. Activities act as templates: their ordered task names are copied into Task rows, either
 * recurring or for one date, and each row is tagged with the activity id so the whole group can
 * later be soft-deleted together. The date behind todayCompletedIds only advances when
 * refreshTodayIfNeeded is called.
 */
package net.ixnotix.reminder

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import java.time.LocalDate
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import net.ixnotix.reminder.data.Activity
import net.ixnotix.reminder.data.ActivityTask
import net.ixnotix.reminder.data.ActivityWithTasks
import net.ixnotix.reminder.data.AppDatabase
import net.ixnotix.reminder.data.DailyCompletion
import net.ixnotix.reminder.data.DaySummary
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.util.DayHelper

class ReminderViewModel(application: Application) : AndroidViewModel(application) {

    private val db = AppDatabase.getDatabase(application)
    internal val taskDao = db.taskDao()
    internal val completionDao = db.dailyCompletionDao()
    internal val activityDao = db.activityDao()

    // Reactive list of active tasks — updates automatically. The stable sort by sortOrder keeps
    // tasks never dragged in the query's order.
    val activeTasks: LiveData<List<Task>> = taskDao.getActiveTasks().map { it.sortedBy(Task::sortOrder) }

    /**
     * ISO yyyy-MM-dd text is the key format used for completion and history dates. Being
     * fixed-width, it also sorts by plain string order.
     */
    private fun todayDate(): String = LocalDate.now().toString()

    // Live list of task IDs completed today
    private val _todayDate = MutableLiveData(LocalDate.now().toString())
    /**
     * switchMap drops the previous date's query and subscribes to a new one whenever _todayDate
     * changes. Observers keep seeing the old day's completions after midnight until
     * refreshTodayIfNeeded runs.
     */
    val todayCompletedIds: LiveData<List<Long>> = _todayDate.switchMap { date ->
        completionDao.getCompletedTaskIdsForDate(date)
    }

    fun refreshTodayIfNeeded() {
        val today = LocalDate.now().toString()
        // The guard avoids setting the same value again, which would make switchMap rebuild the
        // query for no reason. setValue requires the main thread, so callers must call this from
        // there.
        if (_todayDate.value != today) _todayDate.value = today
    }

    // Recent history: up to the 90 most recent days
    // Also includes one-time dates with no completion records
    val recentHistory: LiveData<List<DaySummary>>

    init {
        val completionHistory = completionDao.getRecentHistory()
        val oneTimeSummaries = taskDao.getOneTimeDateSummaries()
        // Merge: dates from completions + dates from one-time tasks missing completions
        recentHistory = MediatorLiveData<List<DaySummary>>().apply {
            // Runs on each emission from either source. A source that has not emitted yet counts
            // as empty, so early results may be partial. Example: completions cover days A and B,
            // and one-time summaries cover B and C. The result is A and B from completions plus C,
            // newest first; for B, the completion summary wins.
            fun mergeAndSet() {
                val completions = completionHistory.value ?: emptyList()
                val oneTime = oneTimeSummaries.value ?: emptyList()
                val completionDates = completions.map { it.date }.toSet()
                // One-time dates not yet in completions
                val extra = oneTime.filter { it.date !in completionDates }
                // Only the 90 newest dates survive, so sorting must happen before the take.
                value = (completions + extra)
                    .sortedByDescending { it.date }
                    .take(90)
            }
            addSource(completionHistory) { mergeAndSet() }
            addSource(oneTimeSummaries) { mergeAndSet() }
        }
    }

    // Activities
    val allActivities: LiveData<List<ActivityWithTasks>> = activityDao.getAllActivitiesWithTasks()

    /**
     * An id of 0L means a new activity, and the id returned by insert is then used for its tasks.
     * Already scheduled Task rows are not changed, and the widget is not refreshed.
     */
    fun saveActivity(id: Long, name: String, taskNames: List<String>) = viewModelScope.launch {
        val actId = if (id != 0L) {
            activityDao.updateActivity(Activity(id = id, name = name.trim()))
            id
        } else {
            activityDao.insertActivity(Activity(name = name.trim()))
        }
        // Template tasks are replaced as a whole. Removed names disappear, and the list positions
        // become the new sortOrder values.
        activityDao.deleteActivityTasks(actId)
        val tasks = taskNames.mapIndexed { index, tname ->
            ActivityTask(activityId = actId, taskName = tname.trim(), sortOrder = index)
        }
        activityDao.insertActivityTasks(tasks)
    }

    fun deleteActivity(id: Long) = viewModelScope.launch {
        activityDao.deleteActivity(id)
    }

    fun scheduleActivityWithRecurrence(
        activityId: Long,
        recurrenceType: String,
        daysOfWeek: Int,
        weeklyInterval: Int,
        weeklyStartDate: String,
        daysOfMonth: String,
        activeFrom: String,
        activeTo: String,
        isReschedule: Boolean = false
    ) = viewModelScope.launch {
        // This stops quietly if the activity no longer exists, before a reschedule soft-deletes
        // anything.
        val actWithTasks = activityDao.getActivityWithTasksById(activityId) ?: return@launch
        // Old instances from this activity are soft-deleted before new ones are inserted, so a
        // reschedule replaces the group rather than adding a second copy.
        if (isReschedule) taskDao.softDeleteBySourceActivity(activityId)
        val activityName = actWithTasks.activity.name
        // Sorting first, then using the loop index, compacts the order. For example, template
        // sortOrders 0, 2 and 5 become 0, 1 and 2.
        actWithTasks.tasks.sortedBy { it.sortOrder }.forEachIndexed { index, at ->
            taskDao.insert(Task(
                name = at.taskName,
                recurrenceType = recurrenceType,
                daysOfWeek = daysOfWeek,
                weeklyInterval = weeklyInterval,
                daysOfMonth = daysOfMonth,
                weeklyStartDate = weeklyStartDate,
                activeFrom = activeFrom,
                activeTo = activeTo,
                sortOrder = index,
                sourceActivityId = activityId,
                sourceActivityName = activityName
            ))
        }
        refreshWidget()
    }

    fun deleteActivityRecurrence(activityId: Long) = viewModelScope.launch {
        taskDao.softDeleteBySourceActivity(activityId)
        refreshWidget()
    }

    /**
     * Creates ONE_TIME tasks whose activeFrom and activeTo are both the given date, with no
     * weekdays set. Tasks already scheduled for this activity are left in place.
     */
    fun scheduleActivity(activityId: Long, date: String) = viewModelScope.launch {
        val actWithTasks = activityDao.getActivityWithTasksById(activityId) ?: return@launch
        val activityName = actWithTasks.activity.name
        actWithTasks.tasks.sortedBy { it.sortOrder }.forEachIndexed { index, at ->
            taskDao.insert(Task(
                name = at.taskName,
                recurrenceType = "ONE_TIME",
                daysOfWeek = 0,
                activeFrom = date,
                activeTo = date,
                sortOrder = index,
                sourceActivityId = activityId,
                sourceActivityName = activityName
            ))
        }
        refreshWidget()
    }

    /**
     * By default the task is WEEKLY on every day with an interval of 1, and empty strings leave
     * the start, month-day and active-range fields unset.
     */
    fun addTask(name: String, recurrenceType: String = "WEEKLY", daysOfWeek: Int = DayHelper.ALL_DAYS, weeklyInterval: Int = 1, daysOfMonth: String = "", weeklyStartDate: String = "", activeFrom: String = "", activeTo: String = "") = viewModelScope.launch {
        taskDao.insert(Task(name = name.trim(), recurrenceType = recurrenceType, daysOfWeek = daysOfWeek, weeklyInterval = weeklyInterval, daysOfMonth = daysOfMonth, weeklyStartDate = weeklyStartDate, activeFrom = activeFrom, activeTo = activeTo))
        refreshWidget()
    }

    fun updateTask(task: Task) = viewModelScope.launch {
        taskDao.update(task)
        refreshWidget()
    }

    fun deleteTask(task: Task) = viewModelScope.launch {
        taskDao.softDelete(task.id)
        refreshWidget()
    }

    fun reorderTasks(reordered: List<Task>) = viewModelScope.launch {
        // Update sortOrder based on new position in the list
        val updated = reordered.mapIndexed { index, task ->
            task.copy(sortOrder = index)
        }
        taskDao.updateAll(updated)
        refreshWidget()
    }

    fun toggleTask(taskId: Long, isCurrentlyDone: Boolean) = viewModelScope.launch {
        // The date is read at the time of the call, not from _todayDate. A stale screen therefore
        // still writes to the real current day.
        val today = todayDate()
        if (isCurrentlyDone) {
            completionDao.markUndone(taskId, today)
        } else {
            completionDao.markDone(DailyCompletion(taskId = taskId, date = today))
        }
        refreshWidget()
    }

    // Load a single task by id and pass it to the callback
    fun loadTask(id: Long, callback: (Task?) -> Unit) = viewModelScope.launch {
        // The callback runs in viewModelScope on the main thread and gets null when no row
        // matches.
        callback(taskDao.getById(id))
    }

    // Load tasks for a historical date
    fun loadTasksForDate(date: String, callback: (List<Task>) -> Unit) = viewModelScope.launch {
        callback(taskDao.getTasksForHistoryDate(date))
    }

    // Toggle completed status for a given date
    fun toggleTaskForDate(taskId: Long, isCurrentlyDone: Boolean, date: String) = viewModelScope.launch {
        if (isCurrentlyDone) {
            completionDao.markUndone(taskId, date)
        } else {
            completionDao.markDone(DailyCompletion(taskId = taskId, date = date))
        }
        // The widget is refreshed only when the edited date equals the current day.
        if (date == LocalDate.now().toString()) refreshWidget()
    }

    // Live list of completed task IDs for any date
    fun getCompletedIdsForDate(date: String): LiveData<List<Long>> =
        completionDao.getCompletedTaskIdsForDate(date)

    private fun refreshWidget() {
        val context = getApplication<Application>()
        val manager = AppWidgetManager.getInstance(context)
        val ids = manager.getAppWidgetIds(ComponentName(context, ReminderWidget::class.java))
        // When no widget instances are placed, nothing is notified. Otherwise, every instance's
        // widget_list collection is told to reload its data.
        if (ids.isNotEmpty()) {
            manager.notifyAppWidgetViewDataChanged(ids, R.id.widget_list)
        }
    }
}
