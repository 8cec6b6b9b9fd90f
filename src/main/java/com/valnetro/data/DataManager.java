package com.valnetro.data;

import com.valnetro.data.local.prefs.PreferencesHelper;
import com.valnetro.data.remote.ApiHelper;

/**
 * Single entry point of the screens to stored preferences and the backend.
 */
public interface DataManager extends PreferencesHelper, ApiHelper {
}
