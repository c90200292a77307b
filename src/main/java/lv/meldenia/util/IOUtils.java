package lv.meldenia.util;

import android.graphics.Bitmap;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * Input/output related helper functions.
 */
public class IOUtils {
    private static final String TAG = IOUtils.class.getSimpleName();

    /**
     * Reads everything from <code>input</code> stream.
     *
     * @param input file stream to the file to convert
     * @return (copy): Object convertible to <code>ByteArray</code> object. Otherwise - blank object.
     */
    public static ByteArrayOutputStream copy(InputStream input) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // available() is only an estimate; the loop below reads until end of stream whatever
            // it returns.
            int dataSize = input.available();
            // With 0 or a negative estimate, a 1024-byte buffer is used instead of an empty array.
            byte[] buf = new byte[dataSize > 0 ? dataSize : 1024];

            int len;
            // Reads until read returns -1; the input stream is never closed here, so the caller
            // keeps ownership of it.
            while ((len = input.read(buf)) > -1) {
                baos.write(buf, 0, len);
            }

            baos.flush();
        } catch (IOException e) {
            // On an I/O error the bytes read so far are dropped, so a failed copy comes back blank.
            DLog.printStackTrace(TAG, e);
            baos.reset();
        }

        return baos;
    }

    /**
     * Default is {@link #toString(InputStream, String)} with UTF-8 encoding.
     */
    public static String toString(InputStream in) {
        return toString(in, "UTF-8");
    }

    /**
     * Reads all lines from <code>in</code> and closes the reader afterwards.
     *
     * @param in       source input stream
     * @param encoding encoding to use
     * @return <code>String</code> with every line terminated by <code>\n</code>
     */
    public static String toString(InputStream in, String encoding) {
        StringBuilder sb = new StringBuilder();

        try {
            // An unknown encoding throws UnsupportedEncodingException, an IOException, so it is
            // caught below and an empty string is returned.
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in, encoding));
            String inputLine;
            while ((inputLine = bufferedReader.readLine()) != null) {
                sb.append(inputLine);
                // readLine strips "\r\n", "\r" or "\n", so every line ends up with "\n", including
                // the last one.
                sb.append("\n");
            }
            bufferedReader.close();
        } catch (IOException e) {
            DLog.printStackTrace(TAG, e);
            // Reading failed before close, so the stream is closed here.
            closeQuietly(in);
        }

        return sb.toString();
    }

    /**
     * Saves <code>bmp</code> as a JPEG (quality 100) into <code>file</code>.
     *
     * @return <code>true</code> on success, <code>false</code> on an I/O error or a failed encode
     */
    public static boolean save(Bitmap bmp, File file) {
        boolean ok = false;

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // A failed encode reports false.
            ok = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            DLog.printStackTrace(TAG, e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    DLog.printStackTrace(TAG, e);
                }
            }
        }

        return ok;
    }

    /**
     * Copies in to file and closes both streams on every path except a failed open, where in stays
     * open.
     */
    public static boolean write(InputStream in, File file) {
        boolean ok = false;

        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            DLog.printStackTrace(TAG, e);
            // The target could not be opened, so nothing is written and false is returned.
            return ok;
        }

        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();

            ok = true;

        } catch (IOException e) {
            DLog.printStackTrace(TAG, e);
        } finally {
            closeQuietly(out);
            closeQuietly(in);
        }

        return ok;
    }

    /**
     * Null-safe; any close error is swallowed.
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }
}
