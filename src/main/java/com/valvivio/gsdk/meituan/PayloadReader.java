/*
 * Reads a payload stored under an integer key in an APK's signing block. get opens the file, has
 * ApkUtil find the signing block and map its ID-value entries, looks up the key, and copies that
 * entry's bytes. Every failure, whether an I/O error, no signing block or a missing key, becomes
 * null rather than an exception. getString decodes the same bytes as UTF-8.
 */
package com.valvivio.gsdk.meituan;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Map;

public final class PayloadReader {

    private PayloadReader() {
    }
	
	public static byte[] get(File apkFile, int payloadKey) {
        // A null map means the file could not be read or had no signing block.
        Map<Integer, ByteBuffer> idValues = getAll(apkFile);
        if (idValues == null) {
            return null;
        }
        ByteBuffer payloadBuffer = idValues.get(payloadKey);
        if (payloadBuffer == null) {
            return null;
        }
        return getBytes(payloadBuffer);
	}

    private static Map<Integer, ByteBuffer> getAll(File apkFile) {
        RandomAccessFile apk = null;
        FileChannel channel = null;
        try {
            apk = new RandomAccessFile(apkFile, "r");
            channel = apk.getChannel();

            // Only the block buffer is used; the pair's second value is ignored.
            Pair<ByteBuffer, Long> v2Block = ApkUtil.findApkSigningBlock(channel);
            ByteBuffer apkSigningBlock = v2Block.getFirst();
            return ApkUtil.findIdValues(apkSigningBlock);
        } catch (IOException e) {
            return null;
        } catch (SignatureNotFoundException e) {
            return null;
        } finally {
            // The channel and file are closed on every path, including early returns, and close
            // errors are swallowed so they cannot replace the result.
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            if (apk != null) {
                try {
                    apk.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static byte[] getBytes(ByteBuffer payload) {
        // Copies position to limit relative to the backing array's offset: with arrayOffset 0,
        // position 8 and limit 20, bytes 8 to 19 are returned, 12 in all.
        byte[] result = payload.array();
        int offset = payload.arrayOffset();
        int start = offset + payload.position();
        int end = offset + payload.limit();
        return Arrays.copyOfRange(result, start, end);
    }

	public static String getString(File apkFile, int payloadKey) {
		byte[] payload = get(apkFile, payloadKey);
		if (payload == null) {
			return null;
		}
		try {
			// Returns null when the key is absent.
			return new String(payload, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return null;
	}
}
