package net.ixnotix.reminder

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import net.ixnotix.reminder.data.AppDatabase
import net.ixnotix.reminder.data.Task
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Shared test helpers: the app's own database, reset between tests, and main-looper waits. */
val app: Application get() = RuntimeEnvironment.getApplication()

val db: AppDatabase get() = AppDatabase.getDatabase(app)

/** Closes the process-wide database so the next test starts on an empty one. */
fun resetDatabase() {
    val field = AppDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
}

/** Runs the main looper until [condition] holds: Room answers on background threads. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in time")
        Thread.sleep(10)
    }
}

fun insertTask(task: Task): Long = runBlocking { db.taskDao().insert(task) }

fun activeTasks(): List<Task> = runBlocking { db.taskDao().getActiveTasksOnce() }

fun completedIds(date: String): List<Long> =
    runBlocking { db.dailyCompletionDao().getCompletedTaskIdsForDateOnce(date) }

/** The value of this LiveData once [condition] holds, observed as a screen would. */
fun <T> LiveData<T>.await(condition: (T) -> Boolean = { true }): T {
    var latest: T? = null
    val observer = Observer<T> { latest = it }
    observeForever(observer)
    try {
        idleUntil { latest?.let(condition) == true }
    } finally {
        removeObserver(observer)
    }
    return latest!!
}

fun Job.await() = idleUntil { isCompleted }
