/*
 * Builds MainActivity from the package's launch intent under Robolectric and waits for the
 * progress text. It then checks the intent's target class and prints the visible text.
 * resetDatabase runs after the test.
 */
package net.ixnotix.reminder

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as a launcher does, from the manifest's MAIN/LAUNCHER intent, and prints what the
 * screen shows: the README's start command runs this class alone.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @After
    fun tearDown() = resetDatabase()

    @Test
    fun launcherIntentOpensTodaysList() {
        // getLaunchIntentForPackage returns null when no activity is declared as a launcher, and
        // !! turns that into an immediate failure.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idleUntil { (activity.findViewById<TextView>(R.id.tvProgress)).text.isNotEmpty() }

        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        println(screenText(activity))
    }

    private fun screenText(activity: AppCompatActivity): String {
        // The first line is the action-bar title in brackets, or [null] when there is no support
        // action bar.
        val lines = mutableListOf("[${activity.supportActionBar?.title}]")
        fun walk(view: View) {
            // Invisible or gone views are skipped along with their whole subtree, and blank texts
            // are dropped. Children are visited in order, so the lines follow the view tree depth
            // first.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) lines += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return lines.joinToString("\n")
    }
}
