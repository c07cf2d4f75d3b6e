package net.ixnotix.reminder.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.time.LocalDate
import net.ixnotix.reminder.util.DayHelper

@Dao
interface DailyCompletionDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun markDone(completion: DailyCompletion)

    @Query("DELETE FROM daily_completions WHERE taskId = :taskId AND date = :date")
    suspend fun markUndone(taskId: Long, date: String)

    @Query("SELECT taskId FROM daily_completions WHERE date = :date")
    fun getCompletedTaskIdsForDate(date: String): LiveData<List<Long>>

    @Query("SELECT taskId FROM daily_completions WHERE date = :date")
    suspend fun getCompletedTaskIdsForDateOnce(date: String): List<Long>

    /**
     * One row per date with completions, newest first, up to 90, keyed to the tasks that
     * TaskDao.getTasksForHistoryDate returns for that date and that were not ticked on it. Both
     * counts start at the ticked tasks.
     */
    @Query("""
        SELECT h.*, t.* FROM (SELECT date, COUNT(*) AS completedCount, COUNT(*) AS taskCount
            FROM daily_completions GROUP BY date ORDER BY date DESC LIMIT 90) h
        LEFT JOIN tasks t ON (t.activeTo = '' OR t.activeTo >= h.date)
            AND t.id NOT IN (SELECT d.taskId FROM daily_completions d WHERE d.date = h.date)
        ORDER BY h.date DESC
    """)
    fun getRecentDaysWithUntickedTasks(): LiveData<Map<DaySummary, List<Task>>>

    /**
     * The total adds the unticked tasks that are due that day, so it counts the tasks that
     * EditHistoryActivity lists for the date.
     */
    fun getRecentHistory(): LiveData<List<DaySummary>> = getRecentDaysWithUntickedTasks().map { days ->
        days.map { (day, unticked) ->
            val date = LocalDate.parse(day.date)
            day.copy(totalCount = day.totalCount + unticked.count { DayHelper.isActiveOnDate(it, date) })
        }
    }
}
