package com.valnetro.ui.diary

import android.view.View
import com.valnetro.data.model.api.model.PlayList

/**
 * Play and menu (delete) taps on a diary recording.
 */
interface MediaClickListerner {
    /**
     * itemView is the tapped row. Its button and seek bar then follow playback.
     */
    fun onPlayClick(item: PlayList, itemView: View, position: Int)

    fun onMenuClick(item: PlayList, position: Int)
}
