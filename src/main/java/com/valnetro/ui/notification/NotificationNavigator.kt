/*
 * A marker navigator for the notification screen that adds nothing to BaseNavigator.
 */
package com.valnetro.ui.notification

import com.valnetro.ui.base.BaseNavigator

interface NotificationNavigator :BaseNavigator
