/*
 * Callbacks that LanguageViewModel uses to hand the fetched language list to the screen and to
 * move on once a language is saved.
 */
package com.valnetro.ui.language;

import com.valnetro.data.model.api.response.LanguageApiResponseData;

import java.util.ArrayList;

public interface LanguageNavigator {
    void setLanguageData(ArrayList<LanguageApiResponseData> languages);

    void openMainScreen();
}
