package net.ixnotix.reminder.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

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
     * One row per date with completions, newest first. The total counts the tasks whose active
     * range covers the date and that are not deleted or were ticked that day; it is never below
     * the completed count.
     */
    @Query("""
        SELECT c.date AS date, COUNT(*) AS completedCount,
            MAX(COUNT(*), (SELECT COUNT(*) FROM tasks t
                WHERE (t.isActive = 1
                       OR t.id IN (SELECT d.taskId FROM daily_completions d WHERE d.date = c.date))
                AND (t.activeFrom = '' OR t.activeFrom <= c.date)
                AND (t.activeTo = '' OR t.activeTo >= c.date))) AS taskCount
        FROM daily_completions c
        GROUP BY c.date
        ORDER BY c.date DESC
        LIMIT 90
    """)
    fun getRecentHistory(): LiveData<List<DaySummary>>
}
