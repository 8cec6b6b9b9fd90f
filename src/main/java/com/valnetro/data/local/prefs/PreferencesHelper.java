/*
 * Declares the stored session and profile values as matching getters and setters.
 * AppPreferencesHelper implements them over SharedPreferences, so callers can depend on this
 * interface alone.
 */
package com.valnetro.data.local.prefs;

public interface PreferencesHelper {

    void setSelectedLanguage(String selectedLanguageId);
    String getSelectedLanguage();
    String getAuthKey();
    void setAuthKey(String authKey);
    boolean isLogged();
    void setIsLogged(boolean status);
    String getMobile();
    void setMobile(String mobile);
    String getEmail();
    void setEmail(String email);
    String getName();
    void setName(String name);
    boolean isMobileVerified();
    void setMobileVerified(boolean state);
    boolean isEmailVerified();
    void setEmailVerified(boolean state);
}
