package net.ixnotix.reminder.ui

import net.ixnotix.reminder.data.Task

// Combines a task with its completion state
data class TaskItem(val task: Task, val isDone: Boolean)
