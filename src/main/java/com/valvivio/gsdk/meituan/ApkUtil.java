package com.valvivio.gsdk.meituan;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the APK Signing Block (APK Signature Scheme v2 layout): it sits right before the ZIP
 * central directory and is "uint64 size, ID-value pairs, uint64 size, magic 'APK Sig Block 42'",
 * each pair being "uint64 length, uint32 id, value", all little-endian.
 */
final class ApkUtil {
    private static final int ZIP_EOCD_SIZE = 22;
    private static final int ZIP_EOCD_SIGNATURE = 0x06054b50;
    private static final int ZIP_EOCD_CENTRAL_DIR_OFFSET = 16;
    private static final int ZIP_EOCD_COMMENT_LENGTH = 20;
    private static final int MAX_COMMENT_LENGTH = 0xFFFF;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"
    /**
     * The block's trailing size field and magic.
     */
    private static final int APK_SIG_BLOCK_FOOTER_SIZE = 24;

    private ApkUtil() {
    }

    /**
     * The APK Signing Block (its whole bytes, in a heap buffer) and its offset in the file.
     */
    static Pair<ByteBuffer, Long> findApkSigningBlock(FileChannel channel) throws IOException, SignatureNotFoundException {
        long centralDirOffset = findCentralDirOffset(channel);
        if (centralDirOffset < APK_SIG_BLOCK_FOOTER_SIZE + 8) {
            throw new SignatureNotFoundException("APK too small for an APK Signing Block");
        }
        ByteBuffer footer = read(channel, centralDirOffset - APK_SIG_BLOCK_FOOTER_SIZE, APK_SIG_BLOCK_FOOTER_SIZE);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI) {
            throw new SignatureNotFoundException("No APK Signing Block before the ZIP central directory");
        }
        long sizeInFooter = footer.getLong(0);
        if (sizeInFooter < APK_SIG_BLOCK_FOOTER_SIZE || sizeInFooter > Integer.MAX_VALUE - 8) {
            throw new SignatureNotFoundException("APK Signing Block size out of range: " + sizeInFooter);
        }
        int totalSize = (int) (sizeInFooter + 8);
        long blockOffset = centralDirOffset - totalSize;
        if (blockOffset < 0) {
            throw new SignatureNotFoundException("APK Signing Block offset out of range: " + blockOffset);
        }
        ByteBuffer block = read(channel, blockOffset, totalSize);
        if (block.getLong(0) != sizeInFooter) {
            throw new SignatureNotFoundException("APK Signing Block sizes in header and footer differ");
        }
        return Pair.of(block, blockOffset);
    }

    /**
     * The block's ID-value pairs; each value is a slice of the block's heap buffer.
     */
    static Map<Integer, ByteBuffer> findIdValues(ByteBuffer block) throws SignatureNotFoundException {
        Map<Integer, ByteBuffer> idValues = new LinkedHashMap<>();
        int end = block.capacity() - APK_SIG_BLOCK_FOOTER_SIZE;
        int position = 8;
        while (position < end) {
            if (end - position < 8) {
                throw new SignatureNotFoundException("Not enough data for an ID-value pair's length");
            }
            long length = block.getLong(position);
            if (length < 4 || length > end - position - 8) {
                throw new SignatureNotFoundException("ID-value pair length out of range: " + length);
            }
            int id = block.getInt(position + 8);
            ByteBuffer value = block.duplicate();
            value.position(position + 12);
            value.limit(position + 8 + (int) length);
            idValues.put(id, value.slice());
            position += 8 + (int) length;
        }
        return idValues;
    }

    /**
     * The central directory's offset, from the ZIP end of central directory record, which may be
     * followed by a comment of up to 65535 bytes.
     */
    private static long findCentralDirOffset(FileChannel channel) throws IOException {
        long fileSize = channel.size();
        if (fileSize < ZIP_EOCD_SIZE) {
            throw new IOException("Not a ZIP file");
        }
        int maxCommentLength = (int) Math.min(fileSize - ZIP_EOCD_SIZE, MAX_COMMENT_LENGTH);
        int tailSize = ZIP_EOCD_SIZE + maxCommentLength;
        ByteBuffer tail = read(channel, fileSize - tailSize, tailSize);
        for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
            int eocd = tailSize - ZIP_EOCD_SIZE - commentLength;
            if (tail.getInt(eocd) == ZIP_EOCD_SIGNATURE
                    && (tail.getShort(eocd + ZIP_EOCD_COMMENT_LENGTH) & 0xFFFF) == commentLength) {
                return tail.getInt(eocd + ZIP_EOCD_CENTRAL_DIR_OFFSET) & 0xFFFFFFFFL;
            }
        }
        throw new IOException("ZIP end of central directory record not found");
    }

    private static ByteBuffer read(FileChannel channel, long offset, int size) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(size).order(ByteOrder.LITTLE_ENDIAN);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, offset + buffer.position()) < 0) {
                throw new EOFException("Unexpected end of file");
            }
        }
        buffer.flip();
        return buffer;
    }
}
