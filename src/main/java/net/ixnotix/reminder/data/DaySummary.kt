package net.ixnotix.reminder.data

import androidx.room.ColumnInfo

/** One history row: how many tasks were done on [date] out of how many were due. */
data class DaySummary(
    val date: String,
    /** Null where a query returns no completedCount, as TaskDao.getOneTimeDateSummaries does. */
    @ColumnInfo(name = "completedCount")
    val completedOrNull: Int? = null,
    @ColumnInfo(name = "taskCount")
    val totalCount: Int
) {
    val completedCount: Int get() = completedOrNull ?: 0
}
