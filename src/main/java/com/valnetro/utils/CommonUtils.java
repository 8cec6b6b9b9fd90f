package com.valnetro.utils;

import android.app.ProgressDialog;
import android.content.Context;

public final class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Shows a progress dialog the user can't dismiss; the caller hides it.
     */
    public static ProgressDialog showLoadingDialog(Context context) {
        // The dialog is shown before it is returned. A dialog window needs an Activity context,
        // not the application.
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        // Neither Back nor a touch outside closes it, so every path must dismiss it explicitly.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        return progressDialog;
    }
}
