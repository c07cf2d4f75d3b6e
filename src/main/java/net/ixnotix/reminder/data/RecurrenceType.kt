package net.ixnotix.reminder.data

/** How a task repeats; Task stores the name. */
enum class RecurrenceType { WEEKLY, MONTHLY, ONE_TIME }
