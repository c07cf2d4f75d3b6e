/*
 * Room data access for tasks. It inserts and updates whole rows and hides rows by clearing
 * isActive rather than deleting them. It offers observable LiveData queries as well as one-shot
 * suspend reads.
 */
package net.ixnotix.reminder.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface TaskDao {
    @Insert
    suspend fun insert(task: Task): Long

    @Update
    suspend fun update(task: Task)

    @Query("UPDATE tasks SET isActive = 0 WHERE id = :taskId")
    suspend fun softDelete(taskId: Long)

    /**
     * One-time tasks sort ahead of recurring ones, then by name.
     */
    @Query("SELECT * FROM tasks WHERE isActive = 1 ORDER BY CASE recurrenceType WHEN 'ONE_TIME' THEN 0 ELSE 1 END, name ASC")
    fun getActiveTasks(): LiveData<List<Task>>

    @Query("SELECT * FROM tasks WHERE isActive = 1")
    suspend fun getActiveTasksOnce(): List<Task>

    @Query("SELECT * FROM tasks WHERE id = :id")
    suspend fun getById(id: Long): Task?

    @Query("UPDATE tasks SET isActive = 0 WHERE sourceActivityId = :activityId")
    suspend fun softDeleteBySourceActivity(activityId: Long)

    @Update
    suspend fun updateAll(tasks: List<Task>)

    /**
     * activeTo is compared as text, so dates only order correctly if they are stored in one
     * sortable format; an empty activeTo means no end date and always matches.
     */
    @Query("SELECT * FROM tasks WHERE activeTo = '' OR activeTo >= :date")
    suspend fun getTasksForHistoryDate(date: String): List<Task>

    /**
     * Gives one row per end date that has active one-time tasks, with the count of tasks on that
     * date.
     */
    @Query("""
        SELECT activeTo AS date, COUNT(*) AS taskCount
        FROM tasks
        WHERE recurrenceType = 'ONE_TIME'
        AND isActive = 1
        AND activeTo != ''
        GROUP BY activeTo
        ORDER BY activeTo ASC
    """)
    fun getOneTimeDateSummaries(): LiveData<List<DaySummary>>
}
