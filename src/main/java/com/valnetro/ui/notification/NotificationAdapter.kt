/*
 * Shows notification history entries in a RecyclerView, with each row holding a title, a send date
 * and a message whose web addresses become tappable links. The fragment supplies a click callback
 * at construction and replaces the whole list through setListContent. onBindViewHolder then hands
 * each entry to the holder's bindView. Tapping a row passes its entry to the callback, while
 * tapping a link opens it through openInBrowser.
 */
package com.valnetro.ui.notification

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R
import com.valnetro.data.model.api.response.NotificationHistoryResponse

import kotlinx.android.synthetic.main.notification_list_item.view.*

class NotificationAdapter(
    private val context: Context,
    val clickFunction: (NotificationHistoryResponse.Data) -> Unit

) : RecyclerView.Adapter<NotificationAdapter.MyViewHolder>() {

    private val inflater: LayoutInflater
    private var notificationList: List<NotificationHistoryResponse.Data> = mutableListOf()
    private lateinit var view: View

    // Built once from the constructor context and reused for every row that onCreateViewHolder
    // inflates.
    init {
        inflater = LayoutInflater.from(context)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bindView(listItems: NotificationHistoryResponse.Data, position: Int) {
            with(itemView) {
                titleTV.text = listItems.title
                timeTV.text = listItems.sendDate

                setOnClickListener {
                    clickFunction(listItems)
                }
                setSpannableString(listItems.message)
            }
        }

        // Makes every whitespace-separated URL in the message a clickable link
        private fun setSpannableString(message: String) {
            // find() is a quick check for a URL anywhere in the text, and only then is the message
            // split on whitespace. Each token must match WEB_URL in full to get a span, so a
            // three-word message whose middle word is a web address ends up with exactly one span
            // over that word.
            if (Patterns.WEB_URL.matcher(message).find()) {
                val spannableString = SpannableString(message)

                val spaceSplittedMessage = message.split("\\s+".toRegex())
                for (splittedMessage in spaceSplittedMessage) {
                    if (android.util.Patterns.WEB_URL.matcher(splittedMessage).matches()) {
                        // The span range comes from indexOf on the full message, so it starts at
                        // the token's first occurrence and spans the token's length.
                        spannableString.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                openInBrowser(splittedMessage)
                            }
                        }, message.indexOf(splittedMessage), message.indexOf(splittedMessage) + splittedMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
                itemView.alternateTV.text = spannableString
                // Without LinkMovementMethod the ClickableSpan taps never reach onClick, and the
                // links would show but do nothing.
                itemView.alternateTV.movementMethod = LinkMovementMethod.getInstance()
            } else {
                // A message with no URL at all is shown as plain text with no spans.
                itemView.alternateTV.text = message
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        view = inflater.inflate(R.layout.notification_list_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(notificationList[position], position)
    }

    override fun getItemCount(): Int {
        return notificationList.size
    }

    // Swaps in the new list reference and redraws every row, since nothing compares the old and
    // new items.
    fun setListContent(listItems: List<NotificationHistoryResponse.Data>) {
        this.notificationList = listItems
        notifyDataSetChanged()
    }

    internal fun openInBrowser(url: String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            ex.printStackTrace()
        }
    }

}
