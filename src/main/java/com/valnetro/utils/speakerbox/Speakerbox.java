package com.valnetro.utils.speakerbox;

import android.app.Application;

/**
 * Text-to-speech helper of the application; the fragment module provides it.
 */
public class Speakerbox {

    /**
     * Holding the Application rather than an Activity keeps no screen alive through this object.
     */
    private final Application application;

    public Speakerbox(Application application) {
        this.application = application;
    }
}
