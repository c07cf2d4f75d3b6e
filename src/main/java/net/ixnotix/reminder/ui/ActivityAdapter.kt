/*
 * Shows activities and their tasks in a RecyclerView. ListAdapter diffs each submitted list with
 * DIFF off the main thread. Each bound row shows the activity name, a pluralised task count and a
 * preview of task names. The row's three buttons pass that row's item to the callbacks supplied by
 * the owner.
 */
package net.ixnotix.reminder.ui

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import net.ixnotix.reminder.R
import net.ixnotix.reminder.data.ActivityWithTasks
import net.ixnotix.reminder.databinding.ItemActivityBinding

class ActivityAdapter(
    private val onSchedule: (ActivityWithTasks) -> Unit,
    private val onEdit: (ActivityWithTasks) -> Unit,
    private val onDelete: (ActivityWithTasks) -> Unit
) : ListAdapter<ActivityWithTasks, ActivityAdapter.ViewHolder>(DIFF) {

    inner class ViewHolder(val binding: ItemActivityBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.apply {
            tvActivityName.text = item.activity.name
            tvTaskCount.text = root.context.resources.getQuantityString(
                R.plurals.task_count, item.tasks.size, item.tasks.size
            )
            // The preview joins task names in sortOrder order, so sortOrders 2 and 1 with names B
            // and A give "A · B".
            tvTaskPreview.text = item.tasks
                .sortedBy { it.sortOrder }
                .joinToString(" · ") { it.taskName }
            // Listeners are set again on every bind because holders are recycled; each closure
            // captures the item currently bound.
            btnSchedule.setOnClickListener { onSchedule(item) }
            btnEdit.setOnClickListener { onEdit(item) }
            btnDelete.setOnClickListener { onDelete(item) }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<ActivityWithTasks>() {
            // Rows count as the same item when their activity ids match, and a content change is
            // judged by equals on the whole object.
            override fun areItemsTheSame(a: ActivityWithTasks, b: ActivityWithTasks) =
                a.activity.id == b.activity.id
            override fun areContentsTheSame(a: ActivityWithTasks, b: ActivityWithTasks) = a == b
        }
    }
}
