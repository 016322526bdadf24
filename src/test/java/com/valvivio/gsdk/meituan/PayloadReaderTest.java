/*
 * Checks that PayloadReader pulls id-keyed byte payloads from an APK's signing block and gives
 * null for absent ids, non-ZIP files and a damaged block. It also checks that WalleChannelReader
 * reads the channel from a JSON payload in the APK at the Robolectric application's source path.
 */
package com.valvivio.gsdk.meituan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.valvivio.gsdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PayloadReaderTest {
    @Test
    public void readsPayloadsByIdFromTheSigningBlock() throws Exception {
        Map<Integer, byte[]> pairs = new LinkedHashMap<>();
        pairs.put(0x7109871a, new byte[]{9, 8, 7, 6});
        pairs.put(0x1234, "hello".getBytes(StandardCharsets.UTF_8));
        File apk = TestSupport.apk(pairs);

        assertArrayEquals(new byte[]{9, 8, 7, 6}, PayloadReader.get(apk, 0x7109871a));
        assertEquals("hello", PayloadReader.getString(apk, 0x1234));
        // An id not in the block gives null, not an exception.
        assertNull(PayloadReader.get(apk, 0x4321));
    }

    @Test
    public void fileWithoutAValidBlockGivesNull() throws Exception {
        assertNull(PayloadReader.get(TestSupport.apk(null), 0x1234));

        File notZip = File.createTempFile("plain", ".apk");
        notZip.deleteOnExit();
        Files.write(notZip.toPath(), "not a zip file at all".getBytes(StandardCharsets.UTF_8));
        // A file that is not a ZIP at all also gives null through getString.
        assertNull(PayloadReader.getString(notZip, 0x1234));

        File broken = TestSupport.apk(Collections.singletonMap(0x1234, new byte[]{1}));
        byte[] bytes = Files.readAllBytes(broken.toPath());
        // With no archive comment, the end-of-central-directory record starts 22 bytes before the
        // file end, and its bytes 16 to 19 hold the central directory's start offset.
        int centralDir = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(bytes.length - 22 + 16);
        // Changing the byte just before the central directory damages the end of the block, so the
        // reader must give null rather than a payload.
        bytes[centralDir - 1]++;
        Files.write(broken.toPath(), bytes);
        assertNull(PayloadReader.get(broken, 0x1234));
    }

    @Test
    public void getChannelReadsTheChannelWrittenIntoTheAppsApk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The payload is JSON whose channel field getChannel returns.
        app.getApplicationInfo().sourceDir = TestSupport.apk(Collections.singletonMap(0x71777777,
                "{\"channel\":\"googleplay\",\"extraInfo\":{}}".getBytes(StandardCharsets.UTF_8))).getPath();
        assertEquals("googleplay", WalleChannelReader.getChannel(app));

        // An APK without the channel's id makes getChannel give null.
        app.getApplicationInfo().sourceDir = TestSupport.apk(Collections.singletonMap(0x1234, new byte[]{1})).getPath();
        assertNull(WalleChannelReader.getChannel(app));
    }
}
