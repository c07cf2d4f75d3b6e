/*
 * Shows the active tasks in three tabs (weekly, monthly and ad hoc) and lets the user edit,
 * delete, reschedule and drag-reorder them. The view model's activeTasks feed allTasks, and
 * applyFilter rebuilds the adapter's list for the selected tab. For the weekly and monthly tabs,
 * buildGroupedItems gathers tasks that share a source activity into one group. An ItemTouchHelper
 * handles dragging, checks currentTab before each drag and saves the new order when the item is
 * dropped, while isDragging stops incoming data from replacing the list mid-gesture.
 */
package net.ixnotix.reminder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.databinding.ActivityEditTasksBinding
import net.ixnotix.reminder.ui.EditItem
import net.ixnotix.reminder.ui.EditTaskAdapter
import net.ixnotix.reminder.util.DayHelper

class EditTasksActivity : AppCompatActivity() {

    private val viewModel: ReminderViewModel by viewModels()
    private lateinit var binding: ActivityEditTasksBinding

    /**
     * Position of the selected tab: 0 is weekly, 1 is monthly and 2 is ad hoc. The touch callback,
     * onDragStart and applyFilter all check for 2 to turn dragging off.
     */
    var currentTab = 0
    /**
     * Set by the touch callback. While it is true, the observer stores new tasks but skips
     * applyFilter.
     */
    var isDragging = false
    /**
     * Latest snapshot from the observer, kept so a tab switch can refilter without waiting for new
     * data.
     */
    private var allTasks: List<Task> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditTasksBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        // The order these tabs are added must match the positions that applyFilter and currentTab
        // expect.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.tab_weekly)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.tab_monthly)))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(getString(R.string.tab_ad_hoc)))

        // Declared ahead so the touch-helper callback can reference it before it is created
        lateinit var adapter: EditTaskAdapter

        // Only UP and DOWN drags are enabled and the swipe flags are 0, so onSwiped has nothing to
        // do.
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0
        ) {
            override fun onMove(rv: RecyclerView, sourceVH: RecyclerView.ViewHolder, targetVH: RecyclerView.ViewHolder): Boolean {
                // Moves the item only inside the adapter on each drag step. The order is saved
                // once, in clearView.
                adapter.moveItem(sourceVH.bindingAdapterPosition, targetVH.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

            override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(viewHolder, actionState)
                // When a drag ends, this is called with a null holder and the idle state, so the
                // dropped item's alpha is reset in clearView instead.
                isDragging = (actionState == ItemTouchHelper.ACTION_STATE_DRAG)
                viewHolder?.itemView?.alpha = if (isDragging) 0.8f else 1.0f
            }

            override fun clearView(rv: RecyclerView, vh: RecyclerView.ViewHolder) {
                super.clearView(rv, vh)
                vh.itemView.alpha = 1.0f
                isDragging = false
                // The ad hoc list is re-sorted by activeFrom in applyFilter, so a saved order
                // would not show there.
                if (currentTab != 2) {
                    viewModel.reorderTasks(adapter.currentSingleTasks())
                }
            }

            // This blocks long-press drags on the ad hoc tab. The onDragStart handle callback has a
            // matching check.
            override fun isLongPressDragEnabled(): Boolean = currentTab != 2
        })

        // The edit and reschedule callbacks open AddTaskActivity. Reschedule prefills from the
        // group's first task, or passes -1L if the group is empty. Both delete callbacks act only
        // after the dialog's OK button.
        adapter = EditTaskAdapter(
            onEditTask = { task ->
                startActivity(Intent(this, AddTaskActivity::class.java).putExtra(AddTaskActivity.EXTRA_TASK_ID, task.id))
            },
            onDeleteTask = { task ->
                AlertDialog.Builder(this)
                    .setTitle(R.string.delete_task)
                    .setMessage(getString(R.string.delete_task_confirm, task.name))
                    .setPositiveButton(android.R.string.ok) { _, _ -> viewModel.deleteTask(task) }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            },
            onRescheduleGroup = { group ->
                startActivity(Intent(this, AddTaskActivity::class.java)
                    .putExtra(AddTaskActivity.EXTRA_SOURCE_ACTIVITY_ID, group.activityId)
                    .putExtra(AddTaskActivity.EXTRA_SOURCE_ACTIVITY_NAME, group.activityName)
                    .putExtra(AddTaskActivity.EXTRA_RESCHEDULE, true)
                    .putExtra(AddTaskActivity.EXTRA_PREFILL_TASK_ID,
                        group.tasks.firstOrNull()?.id ?: -1L))
            },
            onDeleteGroup = { group ->
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.delete_activity_recurrence_title))
                    .setMessage(getString(R.string.delete_activity_recurrence_confirm, group.activityName))
                    .setPositiveButton(android.R.string.ok) { _, _ ->
                        viewModel.deleteActivityRecurrence(group.activityId)
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
            },
            onDragStart = { vh -> if (currentTab != 2) itemTouchHelper.startDrag(vh) }
        )

        binding.recyclerView.adapter = adapter
        // Attached after the adapter is set, so drags can start on the bound view holders.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView)

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selecting the third tab, for example, sets currentTab to 2, which shows the ad
                // hoc list and turns dragging off.
                currentTab = tab.position
                applyFilter()
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        viewModel.activeTasks.observe(this) { tasks ->
            allTasks = tasks
            // An update that arrives during a drag is kept in allTasks. It is shown at the next
            // emission or tab switch, since clearView does not call applyFilter.
            if (!isDragging) applyFilter()
        }

        binding.fabAddTask.setOnClickListener {
            // Item 0 opens AddTaskActivity for a new task, and any other choice opens
            // ActivitiesActivity.
            AlertDialog.Builder(this)
                .setTitle(R.string.add_task_or_activity)
                .setItems(arrayOf(getString(R.string.new_task), getString(R.string.schedule_activity_option))) { _, which ->
                    if (which == 0) startActivity(Intent(this, AddTaskActivity::class.java))
                    else startActivity(Intent(this, ActivitiesActivity::class.java))
                }
                .show()
        }
    }

    private fun applyFilter() {
        val adapter = binding.recyclerView.adapter as EditTaskAdapter
        val items: List<EditItem> = when (currentTab) {
            // These recurrenceType strings must match the stored values exactly, or the tasks drop
            // out of every tab.
            0 -> buildGroupedItems(allTasks.filter { it.recurrenceType == "WEEKLY" })
            1 -> buildGroupedItems(allTasks.filter { it.recurrenceType == "MONTHLY" })
            else -> allTasks
                .filter { it.recurrenceType == "ONE_TIME" }
                .sortedByDescending { it.activeFrom }
                .map { EditItem.SingleTask(it) }
        }
        // Keeps the adapter's drag flag in step with the tab, matching the checks in
        // isLongPressDragEnabled and onDragStart.
        adapter.dragEnabled = currentTab != 2
        adapter.submitItems(items)
        // The empty-state text shows only when the filtered list has no items.
        binding.tvNoTasks.visibility = if (items.isNotEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Keeps the input order. A task with sourceActivityId 0 stays on its own, and every other id
     * becomes one group placed where its first task appears. For example, A(0), B(5), C(0), D(5)
     * becomes A, group 5 [B, D], C.
     */
    private fun buildGroupedItems(tasks: List<Task>): List<EditItem> {
        val result = mutableListOf<EditItem>()
        val seen = mutableSetOf<Long>()
        for (task in tasks) {
            if (task.sourceActivityId == 0L) {
                result.add(EditItem.SingleTask(task))
            } else if (!seen.contains(task.sourceActivityId)) {
                seen.add(task.sourceActivityId)
                // Collects every task with this id, including later ones, and the group's schedule
                // text is taken from the first of them.
                val group = tasks.filter { it.sourceActivityId == task.sourceActivityId }
                result.add(EditItem.ActivityGroup(
                    task.sourceActivityId, task.sourceActivityName, group,
                    DayHelper.describeSchedule(task)
                ))
            }
        }
        return result
    }
}
