package net.ixnotix.reminder.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.Relation

/** A named, ordered list of task names that can be scheduled as a group. */
@Entity(tableName = "activities")
data class Activity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String
)

/** One template entry of an activity; deleting the activity deletes its entries. */
@Entity(
    tableName = "activity_tasks",
    foreignKeys = [ForeignKey(
        entity = Activity::class,
        parentColumns = ["id"],
        childColumns = ["activityId"],
        onDelete = ForeignKey.CASCADE
    )],
    indices = [Index("activityId")]
)
data class ActivityTask(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val activityId: Long,
    val taskName: String,
    val sortOrder: Int = 0
)

data class ActivityWithTasks(
    @Embedded val activity: Activity,
    @Relation(parentColumn = "id", entityColumn = "activityId")
    val tasks: List<ActivityTask>
)
