/*
 * Wraps a single MediaPlayer that is created lazily, reset for reuse and released when stopped.
 * startAudio prepares and plays a source and forwards completion to listerner. The parameterless
 * getters and pause or resume act on whichever player is live; with no player they return null or
 * do nothing. getDuration(String) probes a source by preparing it synchronously and then releases
 * the shared player, so calling it during playback ends that playback.
 */
package com.valnetro.ui.base

import android.media.MediaPlayer
import java.io.IOException

class GeoAudioPlayer {

    var mediaPlayer: MediaPlayer? = null


    /**
     * fetch duration of audio
     */
    @Throws(IOException::class)
    fun getDuration(dataSource:String):Int{

     if(mediaPlayer == null)
     {
         mediaPlayer= MediaPlayer()
     }
     else{
         // reset returns a used player to the idle state so setDataSource can be called again.
         mediaPlayer?.reset()
     }

        mediaPlayer?.setDataSource(dataSource)
        mediaPlayer?.prepare()
        var time = mediaPlayer?.getDuration()

        mediaPlayer?.release()
        mediaPlayer = null



        return time ?: 0
    }

    /**
     * fetch current position of audio in mils
     */
    fun getCurrentPosition(dataSource:String):Int{
        // The dataSource argument is ignored; the position comes from the live player, or 0 when
        // there is none.
        return mediaPlayer?.getCurrentPosition() ?: 0
    }

    @Throws(IOException::class)
    fun startAudio(playList: String) {
        if (mediaPlayer == null) run {
            mediaPlayer = MediaPlayer()
        } else {
            mediaPlayer?.reset()
        }

        mediaPlayer?.setDataSource(playList)
        mediaPlayer?.prepare()
        mediaPlayer?.start()
        mediaPlayer?.setOnCompletionListener { mp ->
            listerner?.onComplete(mp)
        }
    }




    var listerner: CompletionListerner? = null

    interface CompletionListerner {
        fun onComplete(mp: MediaPlayer)
    }


    /**
     * fetch duration of audio
     */
    fun getDuration():Int? = mediaPlayer?.duration



    /**
     * fetch current position of audio in mils
     */
    fun getCurrentPosition():Int? = mediaPlayer?.currentPosition





    fun setMediaListerner(listerner: CompletionListerner) {
        this.listerner = listerner
        // Registering a listener also stops and releases any current playback.
        stopPlayer()
    }

    private fun stopPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer!!.stop()
            mediaPlayer!!.release()
            mediaPlayer = null
        }
    }

    fun resumePlaying() {
        mediaPlayer?.start();
    }

    fun pausePlaying() {
        mediaPlayer?.pause();
    }


}
