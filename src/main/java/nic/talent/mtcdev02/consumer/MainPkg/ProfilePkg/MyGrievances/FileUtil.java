/*
 * Holds two static helpers: copyAsset streams a named app asset into a file path and returns true
 * once done, and extractFileNameFromURL returns the text after the last slash.
 */
package nic.talent.mtcdev02.consumer.MainPkg.ProfilePkg.MyGrievances;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static boolean copyAsset(Context c, String assetName,
                                    String dstFileName) throws IOException {
        InputStream in = c.getAssets().open(assetName);

        File f = new File(dstFileName);
        f.createNewFile();
        OutputStream out = new FileOutputStream(new File(dstFileName));

        byte[] b = new byte[1024];
        int noOfBytes = 0;
        // read returns -1 at end of stream, and only the noOfBytes just read are written, so a
        // short last chunk adds no stale bytes from the buffer.
        while ((noOfBytes = in.read(b)) != -1) {
            out.write(b, 0, noOfBytes);
        }

        in.close();
        out.close();

        return true;
    }

    /**
     * Extracts the file name from a fileUrl
     */
    public static String extractFileNameFromURL(String fileUrl) {
        // "a/b/doc.pdf" gives "doc.pdf". With no slash, lastIndexOf is -1 and the whole string
        // comes back; a trailing slash gives an empty string.
        return fileUrl.substring(fileUrl.lastIndexOf('/') + 1);
    }

}
