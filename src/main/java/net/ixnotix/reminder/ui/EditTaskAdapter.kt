/*
 * Drives the edit list, where each item is either a single task row or an activity group header,
 * chosen by item class. submitItems diffs a new item list against the current one and then
 * replaces it. moveItem reorders single tasks during a drag, and currentSingleTasks reads back the
 * resulting task order. The view holders pass user actions out through the constructor lambdas.
 * Pressing a task's drag handle calls onDragStart with that holder, so the caller can start the
 * drag.
 */
package net.ixnotix.reminder.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.ixnotix.reminder.R
import net.ixnotix.reminder.data.Task
import net.ixnotix.reminder.databinding.ItemEditActivityGroupBinding
import net.ixnotix.reminder.databinding.ItemEditTaskBinding
import net.ixnotix.reminder.util.DayHelper

/**
 * Adapter for the edit task list.  Supports two view types:
 *  - VIEW_TASK  : [ItemEditTaskBinding] for individual tasks.
 *  - VIEW_GROUP : [ItemEditActivityGroupBinding] for activity group headers.
 *
 * The [onDragStart] lambda is called when the user presses the drag handle on a
 * [TaskViewHolder] so the caller can start the drag.
 */
class EditTaskAdapter(
    private val onEditTask: (Task) -> Unit,
    private val onDeleteTask: (Task) -> Unit,
    private val onRescheduleGroup: (EditItem.ActivityGroup) -> Unit,
    private val onDeleteGroup: (EditItem.ActivityGroup) -> Unit,
    private val onDragStart: (RecyclerView.ViewHolder) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TASK = 0
        private const val VIEW_GROUP = 1
    }

    /**
     * This is read only inside TaskViewHolder.bind and nothing notifies on change, so a new value
     * shows only on rows bound afterwards.
     */
    var dragEnabled: Boolean = true

    private val items = mutableListOf<EditItem>()

    fun submitItems(newItems: List<EditItem>) {
        // The diff must be computed before items is cleared, since the callback reads items as the
        // old list.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newItems.size
            // Tasks match by task id and groups by activity id. A task and a group never match, so
            // a task turning into a group at the same position is handled as a remove plus an
            // insert.
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                val old = items[oldPos]; val new = newItems[newPos]
                return when {
                    old is EditItem.SingleTask && new is EditItem.SingleTask ->
                        old.task.id == new.task.id
                    old is EditItem.ActivityGroup && new is EditItem.ActivityGroup ->
                        old.activityId == new.activityId
                    else -> false
                }
            }
            // This relies on data class equality, so any changed field, such as a group's task
            // list or schedule text, rebinds the row.
            override fun areContentsTheSame(oldPos: Int, newPos: Int) =
                items[oldPos] == newItems[newPos]
        })
        items.clear()
        items.addAll(newItems)
        diff.dispatchUpdatesTo(this)
    }

    /**
     * Moves the item at [from] to [to], shifting the items between, only when both are
     * [EditItem.SingleTask] instances; moves involving activity groups are ignored.
     */
    fun moveItem(from: Int, to: Int) {
        val fromItem = items.getOrNull(from)
        val toItem = items.getOrNull(to)
        // Out-of-range positions give null from getOrNull and are ignored. Only the two endpoints
        // are checked, so any items between them, groups included, shift by one.
        if (fromItem is EditItem.SingleTask && toItem is EditItem.SingleTask) {
            // For example, [A,B,C] moved from 0 to 2 becomes [B,C,A]. notifyItemMoved then
            // animates the single move instead of rebinding the list.
            items.add(to, items.removeAt(from))
            notifyItemMoved(from, to)
        }
    }

    /** Returns the current single tasks in their display order. */
    fun currentSingleTasks(): List<Task> =
        items.filterIsInstance<EditItem.SingleTask>().map { it.task }

    /**
     * The casts in onBindViewHolder depend on this type matching the holder created in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (items[position] is EditItem.SingleTask) VIEW_TASK else VIEW_GROUP

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_TASK) {
            TaskViewHolder(ItemEditTaskBinding.inflate(inflater, parent, false))
        } else {
            GroupViewHolder(ItemEditActivityGroupBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is EditItem.SingleTask -> (holder as TaskViewHolder).bind(item.task)
            is EditItem.ActivityGroup -> (holder as GroupViewHolder).bind(item)
        }
    }

    override fun getItemCount() = items.size

    // ── ViewHolders ───────────────────────────────────────────────────────────

    inner class TaskViewHolder(private val binding: ItemEditTaskBinding) :
        RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("ClickableViewAccessibility")
        fun bind(task: Task) {
            binding.tvTaskName.text = task.name
            binding.tvDaySchedule.text = DayHelper.describeSchedule(task)

            binding.btnEdit.setOnClickListener { onEditTask(task) }
            binding.btnDelete.setOnClickListener { onDeleteTask(task) }
            // Tapping anywhere on the row edits the task, the same as the edit button.
            binding.root.setOnClickListener { onEditTask(task) }

            // Show the drag handle only when dragging is enabled.
            // When hidden, the root's regular click-to-edit still works.
            binding.ivDragHandle.visibility = if (dragEnabled) View.VISIBLE else View.INVISIBLE
            // Only ACTION_DOWN starts the drag and is consumed. All later events return false and
            // are left to other handlers.
            binding.ivDragHandle.setOnTouchListener { _, event ->
                if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                    onDragStart(this)
                    true
                } else false
            }
        }
    }

    inner class GroupViewHolder(private val binding: ItemEditActivityGroupBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(group: EditItem.ActivityGroup) {
            binding.tvActivityGroupName.text = group.activityName
            binding.tvActivityGroupSchedule.text = group.scheduleDescription
            // n picks the plural form and is also formatted into the text, so 1 gives the singular
            // form and 3 the plural.
            val n = group.tasks.size
            binding.tvActivityGroupTaskCount.text = binding.root.context.resources
                .getQuantityString(R.plurals.task_count, n, n)
            // Both lambdas capture the group from this bind, so a rebind after submitItems hands
            // the callbacks the new group data.
            binding.btnReschedule.setOnClickListener { onRescheduleGroup(group) }
            binding.btnDeleteGroup.setOnClickListener { onDeleteGroup(group) }
        }
    }
}
