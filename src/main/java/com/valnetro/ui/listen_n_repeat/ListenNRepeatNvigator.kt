/*
 * Callbacks the view model uses to return speech audio and upload results.
 */
package com.valnetro.ui.listen_n_repeat

import java.io.FileInputStream

interface ListenNRepeatNvigator {

    fun speachDelivered(data: FileInputStream)
    fun recordUploaded(url: String?, pos: Int)

}
