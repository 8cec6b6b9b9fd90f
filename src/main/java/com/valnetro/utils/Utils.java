package com.valnetro.utils;

import android.content.Context;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import io.reactivex.Observable;

public final class Utils {

    private Utils() {
    }

    /**
     * Decodes the base64 audio of a speech answer into a temporary file and opens it for playing.
     */
    public static Observable<FileInputStream> convertToByte(String base64Audio, Context context) {
        // fromCallable does nothing until subscription, on the subscriber's scheduler. Bad base64
        // or a file error reaches onError.
        return Observable.fromCallable(() -> {
            // Every call makes a new file in the cache directory. deleteOnExit acts only when the
            // process ends.
            File audio = File.createTempFile("speech", ".mp3", context.getCacheDir());
            audio.deleteOnExit();
            try (FileOutputStream out = new FileOutputStream(audio)) {
                out.write(Base64.decode(base64Audio, Base64.DEFAULT));
            }
            // The stream is opened after the writer has closed, so it sees every byte. The
            // subscriber must close it.
            return new FileInputStream(audio);
        });
    }
}
