/*
 * Splits a sentence into display rows that fit a list's row width and tags each row with its place
 * in the sentence. breakLine fills what is left of the current row first, then starts full-width
 * rows, measuring every candidate with measureWidth. It writes to the shared fields isLoading,
 * currentId and itemsInLoading on each call. rvWidth must be set first, because it is both the
 * width of each new row and the cap on every measurement.
 */
package com.valnetro.ui.Scrambling

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import com.valnetro.R
import java.text.BreakIterator
import java.util.UUID

object ScreenSizeUtility {

    var itemsInLoading = 0
    /**
     * Full row width, used both as the width of each new row and as the AT_MOST limit in
     * measureWidth.
     */
    var rvWidth = 0f
    var lastViewRight = 0f
    var isLoading: Boolean = false
    var currentId = ""

    fun breakLine(
        word: String,
        context: Context,
        freeSpace: Float,
        status: Boolean,
        textSize: Float
    ): ArrayList<OrderedLine> {
        // Starts as the space left on the current row and is widened to rvWidth once a row is
        // flushed. Example with measured widths: freeSpace 100, rvWidth 300, parts "aa " 80, "bb "
        // 80, "cc" 80. "aa bb " is 160, which is 100 or more, so "aa " is flushed and freeSpace
        // becomes 300. "bb cc" is 160, which fits, so the rows are "aa " and "bb cc".
        var freeSpace = freeSpace
        isLoading = true
        val finalItems = ArrayList<String>()
        // All rows of one call share this id, so they can be grouped again later.
        val sentenceID: String = randomId()
        if (measureWidth(context, word, textSize) >= freeSpace) {
            // line too long, break them
            val iterator = BreakIterator.getLineInstance()
            iterator.setText(word)
            var line_start = iterator.first()
            var line_end = iterator.next()
            var currentLine = ""
            var tmpLine = ""

            while (line_end != BreakIterator.DONE) {
                val part = word.substring(line_start, line_end)
                tmpLine += part

                if (measureWidth(context, tmpLine, textSize) < freeSpace) {
                    currentLine = tmpLine
                    line_start = line_end
                    line_end = iterator.next()
                } else {
                    // flush the filled row and retry this part on a fresh full-width row
                    if (currentLine.isNotEmpty()) {
                        finalItems.add(currentLine)
                    }
                    // The iterator is not advanced here, so the same part is tried again, alone,
                    // on a full-width row.
                    freeSpace = rvWidth
                    currentLine = ""
                    tmpLine = ""
                }

                // a single part wider than a whole row gets a row of its own
                if (freeSpace == rvWidth &&
                    measureWidth(
                        context,
                        part,
                        textSize
                    ) >= freeSpace
                ) {
                    finalItems.add(part)
                    currentLine = ""
                    tmpLine = ""
                    line_start = line_end
                    line_end = iterator.next()
                }
            }

            if (currentLine.isNotEmpty()) {
                finalItems.add(currentLine)
            }
        } else {
            finalItems.add(word)
        }

        val orderedLines = ArrayList<OrderedLine>()
        val itemsSize = finalItems.size

        if (itemsSize > 0) {
            for (i in 0 until itemsSize) {
                orderedLines.add(
                    i, OrderedLine(
                        finalItems[i],
                        sentenceID,
                        LinsPos.MIDDLE,
                        status
                    )
                )
            }
        }

        // Two or more rows get START for the first, END for the last and MIDDLE for any in
        // between. One row gets FULL.
        if (orderedLines.size >= 2) {
            orderedLines.first().pos =
                LinsPos.START
            orderedLines.last().pos =
                LinsPos.END
        }
        if (orderedLines.size == 1) {
            orderedLines.first().pos =
                LinsPos.FULL
        }

        currentId = sentenceID
        itemsInLoading = orderedLines.size

        return orderedLines
    }


    private fun randomId(): String {
        return UUID.randomUUID().toString()
    }


    /**
     * Measures the text on a throwaway TextView styled like the row views: bold sans-serif, with
     * the dimen padding on both sides. The textSize property takes sp. Because of the AT_MOST
     * spec, the result never exceeds rvWidth.
     */
    private fun measureWidth(
        context: Context,
        text: CharSequence,
        textSize: Float
    ): Int {
        val tvM = TextView(context)
        tvM.setPadding(
            context.resources.getDimension(R.dimen.scramble_tale_width)
                .toInt(), 0, context.resources.getDimension(R.dimen.scramble_tale_width)
                .toInt(), 0
        )
        tvM.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD)
        tvM.setText(text, TextView.BufferType.SPANNABLE)
        tvM.textSize = textSize

        tvM.measure(
            View.MeasureSpec.makeMeasureSpec(
                rvWidth.toInt(),
                View.MeasureSpec.AT_MOST
            ), View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        return tvM.measuredWidth
    }


}
