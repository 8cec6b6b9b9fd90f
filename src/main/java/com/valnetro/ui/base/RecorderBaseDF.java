/*
 * Provides a dialog-fragment base shown full screen with the device's light, no-action-bar theme.
 * It calls writeOnOnCreateView just before inflating the subclass's getLayout resource, then calls
 * setup once the activity has been created, so setup can use the inflated view held in v.
 */
package com.valnetro.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public abstract class RecorderBaseDF extends DialogFragment {
    protected View v;

    protected abstract int getLayout();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        writeOnOnCreateView();
        // The view is not attached to container here; the fragment manager attaches the returned
        // view.
        v = inflater.inflate(getLayout(), container, false);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int style = DialogFragment.STYLE_NORMAL, theme = android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen;
        setStyle(style, theme);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setup();
    }

    protected abstract void writeOnOnCreateView();

    protected abstract void setup();
}
