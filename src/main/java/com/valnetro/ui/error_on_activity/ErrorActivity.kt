/*
 * Full-screen error page that picks its image and texts from the message passed in the "action"
 * extra and tells the caller whether to retry. Retry returns RESULT_OK and finishes, while
 * pressing back returns RESULT_CANCELED before the default back handling closes the screen. Both
 * results carry RETRY set to true, so callers must tell them apart by result code.
 */
package com.valnetro.ui.error_on_activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.valnetro.R

class ErrorActivity : AppCompatActivity() {

    lateinit var errorMessage: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_error_page)
        // The "action" extra is required; the non-null assertion throws if the activity is started
        // without it.
        errorMessage = intent?.getStringExtra("action")!!

        updateUI(errorMessage)
        findViewById<TextView>(R.id.retryBtn).setOnClickListener {
            setResultOk()
        }
    }

    private fun setResultOk() {
        val intent = Intent()
        intent.putExtra("RETRY", true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private fun setResultCancelled() {
        val intent = Intent()
        intent.putExtra("RETRY", true)
        setResult(Activity.RESULT_CANCELED, intent)
    }

    companion object {
        const val RETRY_ON_ACTIVITY = 100
    }

    private fun updateUI(errorMessage: String) {
        // Branches compare against localized string resources, so the caller must pass exactly one
        // of those strings; any other message leaves the layout's default image and texts in
        // place.
        when (errorMessage) {
            getString(R.string.no_internet) -> {
                findViewById<ImageView>(R.id.errorImage)
                    .setImageDrawable(getDrawable(R.drawable.ic_no_internet))
                findViewById<TextView>(R.id.errorMessageTV).text = errorMessage
                findViewById<TextView>(R.id.errorMessageDescTV).text =
                    getString(R.string.no_internet_desc)
            }

            getString(R.string.oops) -> {
                findViewById<ImageView>(R.id.errorImage)
                    .setImageDrawable(getDrawable(R.drawable.ic_api_error))
                findViewById<TextView>(R.id.errorMessageTV).text = errorMessage
                findViewById<TextView>(R.id.errorMessageDescTV).text =
                    getString(R.string.common_text_api_failure_message)
            }

            getString(R.string.no_data) -> {
                findViewById<ImageView>(R.id.errorImage)
                    .setImageDrawable(getDrawable(R.drawable.ic_no_data))
                findViewById<TextView>(R.id.errorMessageTV).text = errorMessage
                findViewById<TextView>(R.id.errorMessageDescTV).text =
                    getString(R.string.no_data_details)
            }
        }
    }

    override fun onBackPressed() {
        // The result is set before super.onBackPressed, which finishes the activity;
        // setResultCancelled itself does not call finish.
        setResultCancelled()
        super.onBackPressed()
    }
}
