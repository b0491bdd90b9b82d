/*
 * Copies an input stream into a named file in the app's external files directory. It writes
 * through a buffer one byte at a time and logs any I/O error instead of throwing it.
 */
package com.landevan.locpush;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class StreamSaver {

    private Context context;

    StreamSaver(Context context) {
        this.context = context;
    }

    void saveStream(@Nullable InputStream inputStream, @Nullable String filename) {
        if (inputStream == null) {
            return;
        }
        // A null filename returns before the try block, so the given stream is left open.
        if (filename == null) {
            return;
        }
        File file = new File(context.getExternalFilesDir(null), filename);
        BufferedOutputStream outputStream = null;
        try {
            // FileOutputStream replaces any existing file with that name.
            outputStream = new BufferedOutputStream(new FileOutputStream(file));
            int byteRead;
            while ((byteRead = inputStream.read()) != -1) {
                outputStream.write(byteRead);
            }
            outputStream.flush();
        } catch (IOException e) {
            // A failure in the middle of the copy is only logged, so a partly written file may
            // remain.
            Logger.error("FileRepository", e);
        } finally {
            // Each stream is closed on its own, so one that fails to open or close leaves the
            // other closed.
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger.error("FileRepository", e);
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    Logger.error("FileRepository", e);
                }
            }
        }
    }
}
