/*
 * Shows tasks as checkbox rows, using a task list and a set of done task ids kept side by side.
 * setTasksAndDone replaces both and diffs them. setTasks replaces only the list and redraws every
 * row. setDoneIds refreshes only the rows whose done state changed. Ticking a checkbox reports the
 * task and its bound state through onToggle, but does not touch doneIds, so a row's checked state
 * in the data changes only through one of the setters.
 */
package net.ixnotix.reminder.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.ixnotix.reminder.R
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.databinding.ItemHistoryTaskBinding

/**
 * Adapter listing tasks with their completion status as a checkbox.
 * Toggling the checkbox reports the task and whether it was done before.
 */
class EditHistoryTaskAdapter(
    private val onToggle: (Task, alreadyDone: Boolean) -> Unit
) : RecyclerView.Adapter<EditHistoryTaskAdapter.ViewHolder>() {

    private var tasks: List<Task> = emptyList()
    private var doneIds: Set<Long> = emptySet()

    fun setTasksAndDone(newTasks: List<Task>, newDoneIds: Set<Long>) {
        // The old list and set are kept before the fields are replaced, because the diff callback
        // compares them against the new values.
        val oldTasks = tasks
        val oldDoneIds = doneIds
        tasks = newTasks
        doneIds = newDoneIds
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldTasks.size
            override fun getNewListSize() = newTasks.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                oldTasks[oldItemPosition].id == newTasks[newItemPosition].id
            // A row counts as changed if the task object differs or its done state differs, for
            // example the same task whose id 5 was in the old set but not the new one, which makes
            // the row rebind.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldTask = oldTasks[oldItemPosition]
                return oldTask == newTasks[newItemPosition] &&
                        oldDoneIds.contains(oldTask.id) == newDoneIds.contains(newTasks[newItemPosition].id)
            }
        })
        diff.dispatchUpdatesTo(this)
    }

    /**
     * There is no diff here, so every row rebinds, using the current doneIds.
     */
    fun setTasks(newTasks: List<Task>) {
        tasks = newTasks
        notifyDataSetChanged()
    }

    fun setDoneIds(ids: List<Long>) {
        val newIds = ids.toSet()
        // An equal set skips all work. For old {1,2} and new {2,3}, only the rows for ids 1 and 3
        // are notified, and the row for 2 is left alone.
        if (newIds != doneIds) {
            val oldIds = doneIds
            doneIds = newIds
            tasks.forEachIndexed { i, task ->
                if (oldIds.contains(task.id) != newIds.contains(task.id)) {
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryTaskBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(tasks[position], doneIds.contains(tasks[position].id))
    }

    override fun getItemCount(): Int = tasks.size

    inner class ViewHolder(private val binding: ItemHistoryTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(task: Task, isDone: Boolean) {
            // The listener is cleared before isChecked is set, so checking a recycled holder in
            // code does not fire the previous row's onToggle.
            binding.cbTask.setOnCheckedChangeListener(null)
            binding.tvTaskName.text = task.name
            binding.cbTask.isChecked = isDone

            // An empty activity name hides the badge with GONE, so it takes no space.
            if (task.sourceActivityName.isNotEmpty()) {
                binding.tvActivityBadge.visibility = View.VISIBLE
                binding.tvActivityBadge.text = binding.root.context.getString(
                    R.string.activity_badge_label, task.sourceActivityName
                )
            } else {
                binding.tvActivityBadge.visibility = View.GONE
            }

            // isDone is captured at bind time, so only a change away from the bound state calls
            // onToggle, passing that bound state as alreadyDone.
            binding.cbTask.setOnCheckedChangeListener { _, checked ->
                if (checked != isDone) {
                    onToggle(task, isDone)
                }
            }
        }
    }
}
