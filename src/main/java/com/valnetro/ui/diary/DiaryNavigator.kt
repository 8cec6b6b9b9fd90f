/*
 * DiaryViewModel calls these after a successful fetch, upload or delete.
 */
package com.valnetro.ui.diary

import com.valnetro.data.model.api.model.PlayList

interface DiaryNavigator {
    fun playListFetched(playList: MutableList<PlayList>)
    fun diaryUploaded()
    fun diaryDeleted(position: Int)
}
