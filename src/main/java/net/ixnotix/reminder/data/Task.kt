/*
 * Room row for one reminder task; the defaults let callers pass only a name, and isActive doubles
 * as the soft-delete flag that TaskDao clears.
 */
package net.ixnotix.reminder.data

import androidx.room.Entity
import androidx.room.PrimaryKey
import net.ixnotix.reminder.util.DayHelper

/**
 * An id of 0 lets Room assign a new key on insert, and createdAt is taken when the object is
 * built.
 */
@Entity(tableName = "tasks")
data class Task(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val name: String,
    val isActive: Boolean = true,
    val recurrenceType: String = RecurrenceType.WEEKLY.name,
    val daysOfWeek: Int = DayHelper.ALL_DAYS, // bitmask of weekdays
    val weeklyInterval: Int = 1,      // every N weeks
    val weeklyStartDate: String = "",
    val daysOfMonth: String = "",
    val sortOrder: Int = 0,
    val activeFrom: String = "",
    val activeTo: String = "",
    val createdAt: Long = System.currentTimeMillis(),
    val sourceActivityId: Long = 0,
    val sourceActivityName: String = ""
)
