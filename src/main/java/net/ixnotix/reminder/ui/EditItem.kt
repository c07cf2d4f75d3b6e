package net.ixnotix.reminder.ui

import net.ixnotix.reminder.data.Task

/** Items shown in the Edit task list: individual tasks and grouped activities. */
sealed class EditItem {
    data class SingleTask(val task: Task) : EditItem()
    /**
     * Data class equality covers the task list and description, so any change to either rebinds
     * the header.
     */
    data class ActivityGroup(
        val activityId: Long,
        val activityName: String,
        val tasks: List<Task>,
        val scheduleDescription: String
    ) : EditItem()
}
