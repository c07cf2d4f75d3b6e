/*
 * Declares the Room database over four tables, tasks, daily completions, activities and activity
 * entries, and hands out its three DAOs from one lazily built instance. getDatabase uses
 * double-checked locking: the volatile field lets other threads see a built instance at once, and
 * the second check inside synchronized keeps two callers from both building one.
 */
package net.ixnotix.reminder.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [Task::class, DailyCompletion::class, Activity::class, ActivityTask::class],
    version = 1,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun taskDao(): TaskDao
    abstract fun dailyCompletionDao(): DailyCompletionDao
    abstract fun activityDao(): ActivityDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /** One shared instance for the process: the screens and the widget's thread use the same. */
        fun getDatabase(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext, AppDatabase::class.java, "reminder_database"
                ).build().also { INSTANCE = it }
            }
    }
}
