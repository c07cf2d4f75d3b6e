/*
 * Shows one row per day summary, with a formatted date, a completed/total score, a progress bar
 * and a score color chosen by how complete the day is. submitList diffs the new list against the
 * held one, matching rows by date, then swaps it in and dispatches the changes. A row click passes
 * that summary's raw date string to the callback given to the constructor, which is handed to
 * every ViewHolder.
 */
package net.ixnotix.reminder.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import net.ixnotix.reminder.data.DaySummary
import net.ixnotix.reminder.databinding.ItemHistoryDayBinding

class HistoryAdapter(
    private val onDateClick: (String) -> Unit
) : RecyclerView.Adapter<HistoryAdapter.ViewHolder>() {

    /**
     * Replaced only by submitList, and empty until the first call, so the adapter reports zero
     * rows before then.
     */
    private var items: List<DaySummary> = emptyList()

    fun submitList(newList: List<DaySummary>) {
        // The callback reads items as the old list, so items must be swapped only after the diff
        // is calculated and before dispatch, so that onBindViewHolder reads the list the reported
        // positions refer to.
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = items.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int) =
                items[oldPos].date == newList[newPos].date
            // Uses equals on the whole summary, so any changed count rebinds the row.
            override fun areContentsTheSame(oldPos: Int, newPos: Int) =
                items[oldPos] == newList[newPos]
        })
        items = newList
        diff.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHistoryDayBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding, onDateClick)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(items[position])

    override fun getItemCount() = items.size

    class ViewHolder(
        private val binding: ItemHistoryDayBinding,
        private val onDateClick: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private val fmt = DateTimeFormatter.ofPattern("EEE, MMM d yyyy", Locale.getDefault())

        fun bind(summary: DaySummary) {
            // Reset on every bind so a recycled view reports the date of the summary it now shows.
            binding.root.setOnClickListener { onDateClick(summary.date) }

            // A date string that doesn't parse is shown as it is instead of failing the bind.
            val date = try {
                LocalDate.parse(summary.date)
            } catch (_: Exception) { null }

            binding.tvDate.text = date?.format(fmt) ?: summary.date
            binding.tvScore.text = "${summary.completedCount} / ${summary.totalCount}"
            binding.progressBar.apply {
                // Max is at least 1 so a day with no tasks gets an empty bar, e.g. 0/0 gives max 1
                // and progress 0.
                max = summary.totalCount.coerceAtLeast(1)
                progress = summary.completedCount
            }

            // The zero-total case must come first, since 0/0 would otherwise match the all-done
            // branch; e.g. 0/0 is gray, 3/3 takes the first color, 0/3 the second, and 1/3 the
            // last.
            val color = when {
                summary.totalCount == 0 -> Color.GRAY
                summary.completedCount == summary.totalCount -> Color.parseColor("#4CAF50")
                summary.completedCount == 0 -> Color.parseColor("#F44336")
                else -> Color.parseColor("#FF9800")
            }
            binding.tvScore.setTextColor(color)
        }
    }
}
