/*
 * Shows a list of voice recordings, each row with its date and time, a duration read from the
 * recording's source, a play button and an overflow menu offering delete. The host supplies rows
 * through setListContent and removes them by index through removeAt, and both redraw the whole
 * list. Clicks go back through the MediaClickListerner with the item and its adapter position. The
 * host sets currentPlaying to the voice that is playing so that row keeps its icon.
 */
package com.valnetro.ui.diary

import android.content.Context
import android.media.MediaMetadataRetriever
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView

import com.valnetro.R
import com.valnetro.data.model.api.model.PlayList
import com.valnetro.ui.base.BaseActivity

import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

class PlayListAdapter( private val context: Context,mediaClickListerner: MediaClickListerner) :
    RecyclerView.Adapter<PlayListAdapter.MyViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    var listerner: MediaClickListerner = mediaClickListerner
    private var playList: MutableList<PlayList> = ArrayList()
    /**
     * Reused for every row bind instead of one per row; each setDataSource call replaces the
     * previous source.
     */
    val mmr = MediaMetadataRetriever()
    private lateinit var view: View
    var currentPlaying = ""
        set(value) {
            field = value
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        view =
            inflater.inflate(R.layout.play_list_item, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.bindView(playList[position], position)
    }

    override fun getItemCount(): Int {
        return playList.size
    }

    /**
     * Keeps the caller's list object itself, so later removeAt calls change that same list.
     */
    fun setListContent(listItems: MutableList<PlayList>) {
        playList = listItems
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        playList.removeAt(position)
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val createdDate: TextView = itemView.findViewById(R.id.createdDateTV)
        val mediaBtn: ImageView = itemView.findViewById(R.id.mediaBtn)
        val moreBtn: ImageView = itemView.findViewById(R.id.moreBtn)
        val durationTV: TextView = itemView.findViewById(R.id.durationTV)
        val seekbar: SeekBar = itemView.findViewById(R.id.seekbar)
        private var millSecond: Long = 0
        private var durationStr: String = ""
        fun bindView(listItem: PlayList, position: Int) {
            // Rows are recycled, so the icon is reset to play unless this row's voice matches
            // currentPlaying; a matching row keeps whatever icon it already shows.
            if (currentPlaying != listItem.voice)
                mediaBtn.setImageResource(R.drawable.play_white_24dp)
            seekbar.progress = 0
            createdDate.text = ("${listItem.date} ${listItem.time}")

            // Duration is read from the voice source only when the hosting BaseActivity reports a
            // network connection; otherwise the text below uses the value this holder already
            // stores in millSecond. The cast requires the adapter to be built with a BaseActivity
            // context.
            if ((context as BaseActivity<*>).isNetworkConnected()) {
                mmr.setDataSource(listItem.voice, HashMap())
                durationStr = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION) ?: "0"
                millSecond = durationStr.toInt().toLong()
            }
            // Splits milliseconds into whole minutes and leftover seconds: 125000 ms gives 2
            // minutes, then 125 seconds minus 120 leaves 5, shown as "2 min 5 sec".
            val durationText = StringBuilder().apply {
                append("${TimeUnit.MILLISECONDS.toMinutes(millSecond)} min ")
                append("${TimeUnit.MILLISECONDS.toSeconds(millSecond) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millSecond))} sec")
            }.toString()
            durationTV.text = durationText

            // The position captured here is the one at bind time; because removeAt redraws every
            // row, it is refreshed after each removal.
            mediaBtn.setOnClickListener {
                listerner.onPlayClick(listItem, itemView, position)
            }

            moreBtn.setOnClickListener { view ->
                val mMenu = PopupMenu(context, view)
                mMenu.inflate(R.menu.diary_list_menus)
                mMenu.setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.delete -> {
                            listerner.onMenuClick(listItem, position)
                            true
                        }
                        else -> false
                    }
                }
                mMenu.show()
            }

        }
    }
}
