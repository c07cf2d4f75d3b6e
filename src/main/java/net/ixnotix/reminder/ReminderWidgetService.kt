package net.ixnotix.reminder

import android.content.Intent
import android.widget.RemoteViewsService

/** Hands each widget list the factory that fills it with today's tasks. */
class ReminderWidgetService : RemoteViewsService() {
    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory =
        ReminderWidgetFactory(applicationContext, intent)
}
