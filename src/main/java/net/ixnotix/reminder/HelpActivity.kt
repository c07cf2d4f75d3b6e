/*
 * Shows the help page bundled in the app's assets inside a WebView with JavaScript turned off,
 * under a toolbar whose up arrow behaves like back.
 */
package net.ixnotix.reminder

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import net.ixnotix.reminder.databinding.ActivityHelpBinding

class HelpActivity : AppCompatActivity() {

    private lateinit var binding: ActivityHelpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityHelpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        binding.webView.settings.javaScriptEnabled = false
        binding.webView.loadUrl("file:///android_asset/help.html")
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up goes through the back dispatcher, so it leaves like system back; true marks it
        // handled.
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
