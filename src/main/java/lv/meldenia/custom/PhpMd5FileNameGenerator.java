/*
 * Names cache files by the MD5 digest of the image URI's UTF-8 bytes, written in base 36. Returns
 * null for a null or empty URI, or when hashing fails, after logging the error.
 */
package lv.meldenia.custom;

import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import lv.meldenia.util.DLog;

public class PhpMd5FileNameGenerator implements FileNameGenerator {

    private static final String TAG = PhpMd5FileNameGenerator.class.getSimpleName();

    public PhpMd5FileNameGenerator() {
    }

    @Override
    public String generate(String imageUri) {
        String result = null;
        if (TextUtils.isEmpty(imageUri) == false)
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(imageUri.getBytes("UTF-8"));
                byte bytes[] = messageDigest.digest();
                // The digest is read as a signed two's-complement number, so abs folds negative
                // values, and leading zero bytes shorten the result.
                BigInteger bi = new BigInteger(bytes);
                result = bi.abs().toString(36);
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                DLog.printStackTrace(TAG, e);
            }
        return result;
    }
}
