/*
 * Shows the tasks due today with their done state and a done-of-total count, and opens the other
 * screens from a navigation drawer. Two LiveData sources, all active tasks and the ids completed
 * today, each store their latest value in a field and call updateDisplay, which uses both. Until
 * the second source first emits, its field is still empty. Tapping a row asks the view model to
 * flip that task's state, and every return to the screen calls refreshTodayIfNeeded.
 */
package net.ixnotix.reminder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.databinding.ActivityMainBinding
import net.ixnotix.reminder.ui.TaskAdapter
import net.ixnotix.reminder.util.DayHelper

/** Today's list: the tasks due today, ticked when done, with the day's progress. */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private val viewModel: ReminderViewModel by viewModels()
    private lateinit var adapter: TaskAdapter

    /**
     * Latest values from the two observers below, kept so either update can redraw with the
     * other's last value.
     */
    private var tasks: List<Task> = emptyList()
    private var doneIds: List<Long> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        val toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.toolbar, R.string.open_drawer, R.string.close_drawer
        )
        binding.drawerLayout.addDrawerListener(toggle)
        // Sets the toolbar's drawer icon to match whether the drawer is open.
        toggle.syncState()

        binding.navView.setNavigationItemSelectedListener { item ->
            val target = when (item.itemId) {
                R.id.nav_edit_tasks -> EditTasksActivity::class.java
                R.id.nav_history -> HistoryActivity::class.java
                R.id.nav_activities -> ActivitiesActivity::class.java
                R.id.nav_help -> HelpActivity::class.java
                else -> null
            }
            binding.drawerLayout.closeDrawers()
            target?.let { startActivity(Intent(this, it)) }
            // True marks the item as handled and selected; an unknown id returns false, though the
            // drawer was still closed.
            target != null
        }

        // The adapter passes the state the row had before the tap, and that state goes on to the
        // view model together with the id.
        adapter = TaskAdapter { task, currentlyDone -> viewModel.toggleTask(task.id, currentlyDone) }
        binding.recyclerView.adapter = adapter

        viewModel.activeTasks.observe(this) { tasks ->
            this.tasks = tasks
            updateDisplay()
        }
        viewModel.todayCompletedIds.observe(this) { ids ->
            doneIds = ids
            updateDisplay()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshTodayIfNeeded()
    }

    /** Filters on each update, so the list follows the day that todayCompletedIds follows. */
    private fun updateDisplay() {
        val todayTasks = tasks.filter { DayHelper.isActiveToday(it) }
        adapter.submitList(todayTasks, doneIds)
        // Only ids of today's tasks count: with five active tasks, three due today, and doneIds
        // holding two of those plus one other id, done is 2 and the total 3.
        val done = todayTasks.count { it.id in doneIds }
        binding.tvProgress.text = getString(R.string.progress_label, done, todayTasks.size)
        binding.tvNoTasks.visibility = if (todayTasks.isEmpty()) View.VISIBLE else View.GONE
    }
}
