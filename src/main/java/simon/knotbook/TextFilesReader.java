/*
 * Loads an asset's whole content as one UTF-8 string. readTxt opens the asset through the Context
 * given at construction, copies it in 1 KB chunks into memory, and closes the stream when done or
 * on failure.
 */
package simon.knotbook;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from the app's assets.
 */
public class TextFilesReader {

    Context context;

    public TextFilesReader(Context context) {
        this.context = context;
    }

    /**
     * Returns the whole text of the asset fileName; throws IOException when there is none.
     */
    public String readTxt(String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                text.write(buffer, 0, n);
            }
            // Decoding happens only after all bytes are gathered, so a multi-byte character split
            // across two reads stays intact.
            return text.toString("UTF-8");
        }
    }
}
