/*
 * Converts Int values between dp and px by system density, truncating fractions.
 */
package com.valnetro.utils

import android.content.res.Resources

val Int.toPx get() = (this * Resources.getSystem().displayMetrics.density).toInt()
val Int.toDp get() = (this / Resources.getSystem().displayMetrics.density).toInt()
