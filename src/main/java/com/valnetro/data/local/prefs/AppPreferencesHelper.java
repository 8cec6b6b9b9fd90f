/*
 * Keeps the signed-in user's session and profile in one private SharedPreferences file: an auth
 * key, a login flag, mobile, email, name, two verification flags and a chosen language id. The
 * constructor opens the file once. Each getter and setter below then reads or writes a single key
 * in it. Values written here outlast the process, and any other instance opened on the same file
 * name reads them too.
 */
package com.valnetro.data.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.valnetro.di.ApplicationContext;
import com.valnetro.di.PreferenceInfo;

import javax.inject.Inject;

public class AppPreferencesHelper implements PreferencesHelper {

    private static final String PREF_KEY_AUTH = "PREF_KEY_AUTH";
    private static final String PREF_KEY_MOBILE = "PREF_KEY_MOBILE";
    private static final String PREF_KEY_EMAIL = "PREF_KEY_EMAIL";
    private static final String PREF_KEY_NAME = "PREF_KEY_NAME";
    private static final String IS_LOGGED = "IS_LOGGED";
    private static final String PREF_KEY_IS_MOBILE_VERIFIED = "MOBILE_VERIFIED";
    private static final String PREF_KEY_IS_EMAIL_VERIFIED = "EMAIL_VERIFIED";
    private static final String PREF_KEY_TOCKEN = "PREF_KEY_TOCKEN";
    /**
     * This key is public, unlike the others, so code outside this class can refer to the language
     * entry by name.
     */
    public static final String PREF_KEY_SELECTED_LANGUAGE = "PREF_KEY_SELECTED_LANGUAGE";
    private final SharedPreferences mPrefs;

    @Inject
    public AppPreferencesHelper(@ApplicationContext Context context, @PreferenceInfo String prefFileName) {

        // MODE_PRIVATE makes the file readable only by this app. The file name is injected, and a
        // different name means a separate file whose keys all start out unset.
        mPrefs = context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public void setSelectedLanguage(String selectedLanguageId) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // get that follows right away already sees the new value.
        mPrefs.edit().putString(PREF_KEY_SELECTED_LANGUAGE, selectedLanguageId).apply();

    }

    @Override
    public String getSelectedLanguage() {
        // Returns null, not an empty string, when no language has been stored, unlike the string
        // getters below.
        return mPrefs.getString(PREF_KEY_SELECTED_LANGUAGE, null);
    }

    @Override
    public String getAuthKey() {
        // An empty string, not null, means no auth key has been stored.
        return mPrefs.getString(PREF_KEY_AUTH, "");
    }

    @Override
    public void setAuthKey(String authKey) {
        mPrefs.edit().putString(PREF_KEY_AUTH, authKey).apply();
    }

    @Override
    public boolean isLogged() {
        // Stays false until setIsLogged(true) has been written to this file.
        return mPrefs.getBoolean(IS_LOGGED, false);
    }

    @Override
    public void setIsLogged(boolean status) {
        mPrefs.edit().putBoolean(IS_LOGGED, status).apply();
    }

    @Override
    public String getMobile() {
        return mPrefs.getString(PREF_KEY_MOBILE, "");
    }

    @Override
    public void setMobile(String mobile) {
        mPrefs.edit().putString(PREF_KEY_MOBILE, mobile).apply();
    }

    @Override
    public String getEmail() {
        return mPrefs.getString(PREF_KEY_EMAIL, "");
    }

    @Override
    public void setEmail(String email) {
        mPrefs.edit().putString(PREF_KEY_EMAIL, email).apply();
    }

    @Override
    public String getName() {
        return mPrefs.getString(PREF_KEY_NAME, "");
    }

    @Override
    public void setName(String name) {
        mPrefs.edit().putString(PREF_KEY_NAME, name).apply();
    }

    @Override
    public boolean isMobileVerified() {
        return mPrefs.getBoolean(PREF_KEY_IS_MOBILE_VERIFIED, false);
    }

    @Override
    public void setMobileVerified(boolean state) {
        mPrefs.edit().putBoolean(PREF_KEY_IS_MOBILE_VERIFIED, state).apply();
    }

    @Override
    public boolean isEmailVerified() {
        return mPrefs.getBoolean(PREF_KEY_IS_EMAIL_VERIFIED, false);
    }

    @Override
    public void setEmailVerified(boolean state) {
        mPrefs.edit().putBoolean(PREF_KEY_IS_EMAIL_VERIFIED, state).apply();
    }
}
