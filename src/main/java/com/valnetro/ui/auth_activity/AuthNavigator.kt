/*
 * Navigator contract for the auth screens; it declares no callbacks.
 */
package com.valnetro.ui.auth_activity

interface AuthNavigator {
}
