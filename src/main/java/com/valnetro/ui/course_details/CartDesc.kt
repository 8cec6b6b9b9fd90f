/*
 * Holds a cart's item count and its original and offer prices.
 */
package com.valnetro.ui.course_details

data class CartDesc(var itemCount: Int, var orgPrice: String, var offPrice: String)
