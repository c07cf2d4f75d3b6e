/*
 * Lists every saved activity and turns each row's buttons into actions: scheduling opens
 * AddTaskActivity with the activity's id and name, editing opens AddActivityActivity with its id,
 * and deleting asks for confirmation before calling ReminderViewModel.deleteActivity. The list and
 * its empty-state text are redrawn from ReminderViewModel.allActivities. An activity added,
 * changed or removed elsewhere reaches this screen when that LiveData emits again, not through a
 * result passed back. The floating button opens the same editor with no id.
 */
package net.ixnotix.reminder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import net.ixnotix.reminder.databinding.ActivityActivitiesBinding
import net.ixnotix.reminder.ui.ActivityAdapter

/** Lists the activities, to schedule, edit or delete one, or to add a new one. */
class ActivitiesActivity : AppCompatActivity() {

    private lateinit var binding: ActivityActivitiesBinding
    /**
     * Scoped to this screen by viewModels(), so the same instance, and its LiveData, survive a
     * rotation.
     */
    private val viewModel: ReminderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActivitiesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The adapter only reports which row was acted on; every navigation step and the delete
        // dialog are decided here, each reading that row's activity.
        val adapter = ActivityAdapter(
            onSchedule = { item ->
                startActivity(Intent(this, AddTaskActivity::class.java)
                    .putExtra(AddTaskActivity.EXTRA_SOURCE_ACTIVITY_ID, item.activity.id)
                    .putExtra(AddTaskActivity.EXTRA_SOURCE_ACTIVITY_NAME, item.activity.name))
            },
            onEdit = { item ->
                startActivity(Intent(this, AddActivityActivity::class.java)
                    .putExtra(AddActivityActivity.EXTRA_ACTIVITY_ID, item.activity.id))
            },
            onDelete = { item ->
                AlertDialog.Builder(this)
                    .setTitle(R.string.delete_activity_title)
                    .setMessage(getString(R.string.delete_activity_confirm, item.activity.name))
                    .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.deleteActivity(item.activity.id) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            }
        )
        binding.recyclerView.adapter = adapter

        viewModel.allActivities.observe(this) { list ->
            adapter.submitList(list)
            // GONE rather than INVISIBLE, so the hidden message takes no space in the layout.
            binding.tvNoActivities.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }

        // Unlike onEdit, no activity id extra is put on this intent.
        binding.fabAddActivity.setOnClickListener {
            startActivity(Intent(this, AddActivityActivity::class.java))
        }
    }
}
