/*
 * Room access for activities and their template entries: inserts, updates and deletions on each
 * table, plus reads that return an activity together with its entries. The @Transaction reads make
 * Room load the parent rows and their related ActivityTask rows in one transaction, so the two
 * sets match.
 */
package net.ixnotix.reminder.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface ActivityDao {
    @Insert
    suspend fun insertActivity(activity: Activity): Long

    @Update
    suspend fun updateActivity(activity: Activity)

    @Query("DELETE FROM activities WHERE id = :id")
    suspend fun deleteActivity(id: Long)

    @Query("DELETE FROM activity_tasks WHERE activityId = :activityId")
    suspend fun deleteActivityTasks(activityId: Long)

    @Insert
    suspend fun insertActivityTasks(tasks: List<ActivityTask>)

    @Transaction
    @Query("SELECT * FROM activities WHERE id = :id")
    suspend fun getActivityWithTasksById(id: Long): ActivityWithTasks?

    @Transaction
    @Query("SELECT * FROM activities ORDER BY name ASC")
    fun getAllActivitiesWithTasks(): LiveData<List<ActivityWithTasks>>
}
