package net.ixnotix.reminder

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.databinding.ActivityEditHistoryBinding
import net.ixnotix.reminder.ui.EditHistoryTaskAdapter
import net.ixnotix.reminder.util.DayHelper

class EditHistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityEditHistoryBinding
    private val viewModel: ReminderViewModel by viewModels()
    private lateinit var adapter: EditHistoryTaskAdapter
    private lateinit var date: String

    // All tasks loaded for this date
    private var allTasks: List<Task> = emptyList()
    // IDs of tasks scheduled on this date, set once the tasks are loaded
    private var scheduledIds: Set<Long> = emptySet()
    // Latest completed IDs for this date
    private var latestDoneIds: Set<Long> = emptySet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra falls back to today's ISO date, so every later step works on a non-null
        // string.
        date = intent.getStringExtra(EXTRA_DATE)
            ?: LocalDate.now().toString()

        // Format the date nicely for the action bar title
        val formatter = DateTimeFormatter.ofPattern("EEE, MMM d yyyy", Locale.getDefault())
        // An unparseable date is shown raw as the title rather than failing the screen.
        val displayDate = try {
            LocalDate.parse(date).format(formatter)
        } catch (e: Exception) {
            date
        }

        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = displayDate
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // Toggles are written for this screen's date; the new checked state comes back through the
        // completed-IDs observer.
        adapter = EditHistoryTaskAdapter { task, checked ->
            viewModel.toggleTaskForDate(task.id, checked, date)
        }
        binding.recyclerView.adapter = adapter

        // A null here makes every loaded task count as scheduled, since there is no date to test
        // against.
        val localDate = try {
            LocalDate.parse(date)
        } catch (e: Exception) {
            null
        }

        // Load the tasks for this date; scheduledIds holds those active on it,
        // or all of them if the date could not be parsed.
        viewModel.loadTasksForDate(date) { tasks ->
            allTasks = tasks
            scheduledIds = if (localDate != null) {
                tasks.filter { task ->
                    DayHelper.isActiveOnDate(task, localDate)
                }.map { it.id }.toSet()
            } else {
                tasks.map { it.id }.toSet()
            }
            // The callback is not assumed to be on the main thread, so the adapter and views are
            // touched only through runOnUiThread.
            runOnUiThread { updateDisplay() }
        }

        // Observe the completed IDs to keep checked states in sync as the user toggles.
        // scheduledIds is not updated here.
        viewModel.getCompletedIdsForDate(date).observe(this) { latestIds ->
            latestDoneIds = latestIds.toSet()
            // This can fire before the tasks load; allTasks is then empty, so the empty-state text
            // shows until the load callback redraws.
            updateDisplay()
        }
    }

    /**
     * Builds the visible task list:
     * - Tasks scheduled on this date.
     * - Any task already checked always appears so its state can be toggled.
     */
    private fun visibleTasks(): List<Task> = allTasks.filter { task ->
        task.id in scheduledIds || task.id in latestDoneIds
    }

    private fun updateDisplay() {
        val tasks = visibleTasks()
        adapter.setTasksAndDone(tasks, latestDoneIds)
        binding.tvNoTasks.visibility = if (tasks.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        const val EXTRA_DATE = "extra_date"
    }
}
