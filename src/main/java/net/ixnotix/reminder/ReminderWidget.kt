/*
 * Shows today's tasks in a home-screen widget list, lets a tap on a row flip that task's
 * completion for the current date, and refreshes the widget when the day changes. onEnabled and
 * onDisabled start and stop one alarm set just after midnight, and every time it fires it sets the
 * next one. A clock, date or time-zone change also sets the alarm again, and so does boot
 * completion. A refresh calls notifyAppWidgetViewDataChanged, so the list factory reloads from the
 * database, then updateAppWidget rebuilds the outer views. A toggle writes to the database on a
 * background thread and then runs the same refresh.
 */
package net.ixnotix.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import java.time.LocalDate
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import net.ixnotix.reminder.data.AppDatabase
import net.ixnotix.reminder.data.DailyCompletion

class ReminderWidget : AppWidgetProvider() {

    /**
     * Rebuilds only the outer views of each requested widget; the rows come from
     * ReminderWidgetFactory through the remote adapter set in updateAppWidget.
     */
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidget(context, appWidgetManager, appWidgetId)
        }
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        scheduleMidnightAlarm(context) // 第一次加 widget 時啟動排程
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        cancelMidnightAlarm(context) // 所有 widget 移除時停止排程
    }

    companion object {
        /**
         * Schedule and cancel both build the alarm PendingIntent with this code and the same
         * action, so cancel matches the alarm that was set earlier.
         */
        private const val REQUEST_CODE_MIDNIGHT = 1001

        /**
         * FLAG_UPDATE_CURRENT reuses the matching PendingIntent instead of making a new one, so
         * setting the alarm again replaces the earlier alarm rather than adding a second.
         */
        private fun midnightPendingIntent(context: Context): PendingIntent {
            val intent = Intent(context, ReminderWidget::class.java).apply {
                action = ACTION_MIDNIGHT_REFRESH
            }
            return PendingIntent.getBroadcast(
                context, REQUEST_CODE_MIDNIGHT, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        fun scheduleMidnightAlarm(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = midnightPendingIntent(context)

            // Uses the default time zone; called at 23:50, this gives 00:01:00.000 of the next
            // day.
            val midnight = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_YEAR, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 1)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val triggerTime = midnight.timeInMillis

            // canScheduleExactAlarms exists only from API 31. Where it is missing or returns
            // false, the inexact alarm may fire some time after 00:01. Both branches still fire in
            // Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            } else {
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerTime, pendingIntent)
            }
        }

        fun cancelMidnightAlarm(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(midnightPendingIntent(context))
        }

        fun updateAppWidget(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int) {
            val views = RemoteViews(context.packageName, R.layout.widget_reminder)


            // 1. 設定 ListView 的 Adapter (使用 RemoteViewsService)
            val intent = Intent(context, ReminderWidgetService::class.java).apply {
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                // Putting the intent's own URI in data makes the intents for different widget ids
                // unequal under Intent.filterEquals; without it, every widget would share one
                // adapter binding.
                data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
            }
            views.setRemoteAdapter(R.id.widget_list, intent)
            // The empty view shows when the factory's getCount returns 0.
            views.setEmptyView(R.id.widget_list, R.id.widget_empty_text)

            // 2. [重要] 設定點擊事件的模版 (PendingIntent Template)
            // 這是 Widget 與 ListView Item 溝通的橋樑
            val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)

            val toggleIntent = Intent(context, ReminderWidget::class.java).apply {
                action = ACTION_TOGGLE_TASK
            }
            // Every widget uses request code 0, so they all share this one template PendingIntent.
            val togglePendingIntentTemplate = PendingIntent.getBroadcast(context, 0, toggleIntent, flags)
            views.setPendingIntentTemplate(R.id.widget_list, togglePendingIntentTemplate)

            val openAppIntent = Intent(context, MainActivity::class.java).apply {
                this.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            val openAppPendingIntent = PendingIntent.getActivity(
                context, 0, openAppIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // Tapping the title opens MainActivity; NEW_TASK is required when an activity is
            // started from outside one.
            views.setOnClickPendingIntent(R.id.widget_title, openAppPendingIntent)

            appWidgetManager.updateAppWidget(appWidgetId, views)
        }

        const val ACTION_TOGGLE_TASK = "net.ixnotix.reminder.TOGGLE_TASK"
        const val EXTRA_TASK_ID = "task_id"
        const val EXTRA_IS_DONE = "is_done"
        const val ACTION_MIDNIGHT_REFRESH = "net.ixnotix.reminder.MIDNIGHT_REFRESH"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The superclass sends the standard widget broadcasts on to onUpdate, onEnabled and
        // onDisabled before the custom actions below are checked.
        super.onReceive(context, intent)

        // AlarmManager alarms do not survive a reboot, so boot only sets the alarm again and does
        // no redraw.
        if (intent.action == Intent.ACTION_BOOT_COMPLETED) {
            scheduleMidnightAlarm(context)
            return
        }
        // 午夜刷新：日期自動切換，清除昨日完成狀態
        if (intent.action == ACTION_MIDNIGHT_REFRESH) {
            val mgr = AppWidgetManager.getInstance(context)
            val ids = mgr.getAppWidgetIds(ComponentName(context, ReminderWidget::class.java))
            // This makes the factory run onDataSetChanged, which reads LocalDate.now() again, so
            // the list switches to the new day's tasks and completions.
            mgr.notifyAppWidgetViewDataChanged(ids, R.id.widget_list)
            ids.forEach { updateAppWidget(context, mgr, it) }
            scheduleMidnightAlarm(context) // 重新排定明天的刷新
            return
        }

        // 系統時鐘被手動調整 → 立即重新整理 widget
        val systemTimeChanged = setOf(
            Intent.ACTION_DATE_CHANGED,
            Intent.ACTION_TIME_CHANGED,
            Intent.ACTION_TIMEZONE_CHANGED
        )
        // A manual clock change can move midnight, so the refresh runs at once and the alarm is
        // recomputed from the new current time.
        if (intent.action in systemTimeChanged) {
            val mgr = AppWidgetManager.getInstance(context)
            val ids = mgr.getAppWidgetIds(ComponentName(context, ReminderWidget::class.java))
            mgr.notifyAppWidgetViewDataChanged(ids, R.id.widget_list)
            ids.forEach { updateAppWidget(context, mgr, it) }
            scheduleMidnightAlarm(context) // 重新排定正確的午夜觸發時間
            return
        }

        if (intent.action == ACTION_TOGGLE_TASK) {
            // -1 marks a missing extra, and no database work is done for it.
            val taskId = intent.getLongExtra(EXTRA_TASK_ID, -1L)
            // isDone is the state shown when the row was drawn: true means the tap undoes it,
            // false means the tap marks it done.
            val isDone = intent.getBooleanExtra(EXTRA_IS_DONE, false)
            if (taskId != -1L) {
                // The database calls block, so they run on a new thread instead of the receiver's
                // main thread.
                Thread {
                    val db = AppDatabase.getDatabase(context)
                    // ISO yyyy-MM-dd, the same date format the factory uses to query completions.
                    val today = LocalDate.now().toString()
                    runBlocking {
                        if (isDone) {
                            db.dailyCompletionDao().markUndone(taskId, today)
                        } else {
                            db.dailyCompletionDao().markDone(
                                DailyCompletion(taskId = taskId, date = today)
                            )
                        }
                    }
                    // Refreshes every widget so the changed icon shows at once.
                    val mgr = AppWidgetManager.getInstance(context)
                    val ids = mgr.getAppWidgetIds(ComponentName(context, ReminderWidget::class.java))
                    mgr.notifyAppWidgetViewDataChanged(ids, R.id.widget_list)
                    ids.forEach { updateAppWidget(context, mgr, it) }
                }.start()
            }
        }
    }
}
