package net.ixnotix.reminder

import android.app.Application
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import net.ixnotix.reminder.data.AppDatabase
import net.ixnotix.reminder.data.Task
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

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
        // Advancing the clock a frame at a time lets layout passes run too
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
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

/** The row view at [position] of this list, once it is laid out. */
fun RecyclerView.row(position: Int): View {
    idleUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}

/** The text of the view [id] in the row at [position]. */
fun RecyclerView.text(position: Int, id: Int) = row(position).findViewById<TextView>(id).text.toString()

/** Presses OK in the confirm dialog that the screen showed last. */
fun confirmDialog() {
    (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
}

/** Picks [date] in the date picker shown under [tag] and presses its OK button, as a user would. */
fun AppCompatActivity.pickDate(tag: String, date: LocalDate) {
    idleUntil { (supportFragmentManager.findFragmentByTag(tag) as MaterialDatePicker<*>?)?.dialog?.isShowing == true }
    val picker = supportFragmentManager.findFragmentByTag(tag) as MaterialDatePicker<*>
    val selector = MaterialDatePicker::class.java.getDeclaredField("dateSelector")
        .apply { isAccessible = true }.get(picker) as DateSelector<*>
    selector.select(date.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli())
    picker.requireDialog().findViewById<View>(com.google.android.material.R.id.confirm_button).performClick()
    idleUntil { !picker.isAdded }
}
