/*
 * Builds a form for naming an activity and listing its tasks as rows added at runtime, then passes
 * the trimmed name and the non-blank task names to the view model's saveActivity. The intent extra
 * sets the mode. Zero starts an empty form with one blank row. Any other value waits for the view
 * model's activity list and fills the form from the entry with that ID. Each row's binding is kept
 * in a list that follows the rows on screen, and saving reads that list in the order the rows were
 * added.
 */
package net.ixnotix.reminder

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import net.ixnotix.reminder.databinding.ActivityAddActivityBinding
import net.ixnotix.reminder.databinding.ItemActivityTaskEditBinding

/**
 * Screen for creating or editing an Activity and its ordered list of tasks.
 * Used both for "Add Activity" and "Edit Activity" flows (existing ID passed via Intent).
 */
class AddActivityActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddActivityBinding
    private val viewModel: ReminderViewModel by viewModels()

    // 0 = new activity, otherwise the ID of the activity being edited
    private var existingActivityId: Long = 0L
    /**
     * Holds one binding per task row now in layoutTaskList, in the order added; saving reads task
     * text only from this list.
     */
    private val taskRowBindings = mutableListOf<ItemActivityTaskEditBinding>()

    companion object {
        const val EXTRA_ACTIVITY_ID = "extra_activity_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        existingActivityId = intent.getLongExtra(EXTRA_ACTIVITY_ID, 0L)

        if (existingActivityId != 0L) {
            supportActionBar?.title = getString(R.string.edit_activity)
            // Pre-fill with existing data
            viewModel.allActivities.observe(this) { list ->
                val actWithTasks = list.firstOrNull { it.activity.id == existingActivityId }
                // The emptiness check lets only the first emission that contains the activity fill
                // the form, so later emissions of the list do not append a second copy of the
                // rows.
                if (actWithTasks != null && taskRowBindings.isEmpty()) {
                    binding.etActivityName.setText(actWithTasks.activity.name)
                    // Rows are added in ascending sortOrder, e.g. tasks with sortOrder 2, 0, 1
                    // appear on screen in the order 0, 1, 2.
                    actWithTasks.tasks.sortedBy { it.sortOrder }.forEach { task ->
                        addTaskRow(task.taskName)
                    }
                }
            }
        } else {
            supportActionBar?.title = getString(R.string.add_activity)
            // Start with one empty task row
            addTaskRow("")
        }

        // "+ Add Task" button
        binding.btnAddTaskItem.setOnClickListener {
            addTaskRow("")
        }

        // Save button
        binding.btnSaveActivity.setOnClickListener {
            // Trimming makes a name of only spaces count as empty and show the field error.
            val name = binding.etActivityName.text.toString().trim()
            if (name.isEmpty()) {
                binding.tilActivityName.error = getString(R.string.error_empty_activity_name)
                return@setOnClickListener
            }
            binding.tilActivityName.error = null

            // Collect task names from all rows, skip blanks
            val taskNames = taskRowBindings
                .map { it.etTaskItemName.text.toString().trim() }
                .filter { it.isNotEmpty() }

            // Given rows "", " Wash ", "", only ["Wash"] is saved; if every row is blank, nothing
            // is saved and the screen stays open.
            if (taskNames.isEmpty()) {
                Toast.makeText(this, getString(R.string.error_no_activity_tasks), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            viewModel.saveActivity(existingActivityId, name, taskNames)

            // The same zero test that chose the toolbar title picks the saved or updated message.
            val msg = if (existingActivityId == 0L)
                getString(R.string.activity_saved, name)
            else
                getString(R.string.activity_updated, name)
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    /** Inflates one task-item row and wires its "remove" button. */
    private fun addTaskRow(initialText: String) {
        val rowBinding = ItemActivityTaskEditBinding.inflate(
            LayoutInflater.from(this), binding.layoutTaskList, true
        )
        rowBinding.etTaskItemName.setText(initialText)
        // The row's view and its binding are removed together, so a removed row's text is never
        // collected on save.
        rowBinding.btnRemoveTask.setOnClickListener {
            binding.layoutTaskList.removeView(rowBinding.root)
            taskRowBindings.remove(rowBinding)
        }
        taskRowBindings.add(rowBinding)
    }
}
