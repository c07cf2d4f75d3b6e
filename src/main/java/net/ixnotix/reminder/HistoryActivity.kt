/*
 * Lists recent days from ReminderViewModel.recentHistory and opens EditHistoryActivity for one
 * date, either a tapped row or a day chosen in a date picker. Both paths go through openDay, so
 * the date always travels as the EXTRA_DATE string.
 */
package net.ixnotix.reminder

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.ZoneId
import net.ixnotix.reminder.databinding.ActivityHistoryBinding
import net.ixnotix.reminder.ui.HistoryAdapter

/** Recent days with their done / total score; a day, or a picked date, opens for editing. */
class HistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHistoryBinding
    private val viewModel: ReminderViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener { finish() }

        val adapter = HistoryAdapter { date -> openDay(date) }
        binding.recyclerView.adapter = adapter

        viewModel.recentHistory.observe(this) { days ->
            adapter.submitList(days)
            binding.tvEmptyHistory.visibility = if (days.isEmpty()) View.VISIBLE else View.GONE
        }

        binding.fabAddHistory.setOnClickListener {
            val picker = MaterialDatePicker.Builder.datePicker()
                .setTitleText(getString(R.string.pick_date_title))
                .build()
            // The picker returns the chosen day as milliseconds at midnight UTC, so converting in
            // UTC keeps that calendar day; the device's own zone would move it to the previous day
            // anywhere west of UTC. LocalDate.toString then gives the ISO yyyy-MM-dd form.
            picker.addOnPositiveButtonClickListener { utcMillis ->
                openDay(Instant.ofEpochMilli(utcMillis).atZone(ZoneId.of("UTC")).toLocalDate().toString())
            }
            // The tag names the picker's fragment in the fragment manager.
            picker.show(supportFragmentManager, "history_date_picker")
        }
    }

    private fun openDay(date: String) {
        startActivity(Intent(this, EditHistoryActivity::class.java).putExtra(EditHistoryActivity.EXTRA_DATE, date))
    }
}
