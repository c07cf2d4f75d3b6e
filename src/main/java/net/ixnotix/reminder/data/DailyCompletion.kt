package net.ixnotix.reminder.data

import androidx.room.Entity

/** One row per task done on one ISO date (yyyy-MM-dd); the key keeps a second tick from adding a row. */
@Entity(tableName = "daily_completions", primaryKeys = ["taskId", "date"])
data class DailyCompletion(
    val taskId: Long,
    val date: String
)
