/*
 * Shows tasks as rows with a checkbox, a name, schedule text and an optional activity badge.
 * submitList pairs each task with whether its id is in doneIds, then diffs by task id. The row
 * never updates the stored state itself: a checkbox change calls onChecked with the task and its
 * state at bind time, and the row changes only when the caller submits a new list.
 */
package net.ixnotix.reminder.ui

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.ixnotix.reminder.R
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.databinding.ItemTaskBinding
import net.ixnotix.reminder.util.DayHelper

class TaskAdapter(
    private val onChecked: (task: Task, currentlyDone: Boolean) -> Unit
) : RecyclerView.Adapter<TaskAdapter.ViewHolder>() {

    private var items: List<TaskItem> = emptyList()

    fun submitList(tasks: List<Task>, doneIds: List<Long>) {
        // A task counts as done if its id appears anywhere in doneIds; each lookup scans that
        // list.
        val newItems = tasks.map { TaskItem(it, doneIds.contains(it.id)) }
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newItems.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) =
                items[oldPos].task.id == newItems[newPos].task.id
            // Compares whole TaskItems, so a flipped done flag alone is enough to rebind a row.
            override fun areContentsTheSame(oldPos: Int, newPos: Int) =
                items[oldPos] == newItems[newPos]
        })
        // Swapped after the diff, which read the old list, and before dispatch so bindings read
        // the new one.
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemTaskBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    override fun getItemCount() = items.size

    /**
     * Inner so each holder can call the adapter's onChecked.
     */
    inner class ViewHolder(private val binding: ItemTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: TaskItem) {
            // Remove listener before updating to avoid spurious callbacks during recycle
            binding.cbTask.setOnCheckedChangeListener(null)

            binding.tvTaskName.text = item.task.name
            binding.cbTask.isChecked = item.isDone

            // Show the schedule of this task
            binding.tvDaySchedule.text = DayHelper.describeSchedule(item.task)

            // Show activity badge if this task has a source activity
            if (item.task.sourceActivityName.isNotEmpty()) {
                // Visibility is set in both branches because a recycled row may still show a
                // previous task's badge.
                binding.tvActivityBadge.visibility = View.VISIBLE
                binding.tvActivityBadge.text = binding.root.context
                    .getString(R.string.activity_badge_label, item.task.sourceActivityName)
            } else {
                binding.tvActivityBadge.visibility = View.GONE
            }

            // Strikethrough completed tasks
            binding.tvTaskName.paintFlags = if (item.isDone)
                // The flag is added or cleared instead of assigned, so other paint flags stay, and
                // clearing removes strikethrough a recycled row kept from a done task.
                binding.tvTaskName.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            else
                binding.tvTaskName.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

            // Fires only when the box differs from the bound state and passes that old state, e.g.
            // ticking an undone task calls onChecked(task, false).
            binding.cbTask.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked != item.isDone) {
                    onChecked(item.task, item.isDone)
                }
            }
        }
    }
}
