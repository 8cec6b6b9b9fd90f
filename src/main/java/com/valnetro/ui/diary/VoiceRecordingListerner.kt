package com.valnetro.ui.diary

import android.net.Uri

/**
 * Receives the recorded file once the user saves it.
 */
interface VoiceRecordingListerner {
    /**
     * uri may be null, so implementers must check it.
     */
    fun getFileUri(uri: Uri?)
}
