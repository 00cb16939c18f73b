/*
 * Tests the message classes alone, without Robolectric: encoding round trips, unknown fields,
 * required fields at every depth, and truncated input. message() builds a nested message with
 * every required field set, and each test breaks it one way at a time.
 */
package com.dratavia.analytics.bean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

public class ProtocolTest {

    private static Protocol$ProtoMessage$Session$Event event(String name) {
        // Every event gets a leave time, because missing-field checks show a single event without
        // one makes the whole message uninitialized.
        return new Protocol$ProtoMessage$Session$Event().setName(name).setType(1)
                .setEnterTime(1797400000000L).setLeaveTime(1797400005000L);
    }

    private static Protocol$ProtoMessage message() {
        return new Protocol$ProtoMessage().setId("1000").setVersion(1).setDevicetype(1)
                .setDimension(new Protocol$ProtoMessage$Dimension().setAppKey("key").setAppVersion("1.0")
                        .setChannelNo("channel").setMobiles("").setCTime(1797400000000L).setPtcid("cid"))
                .setDevice(new Protocol$ProtoMessage$DeviceInfo().setSysType(1).setSysVersion("15").setScreen("1920*1080"))
                .addSession(new Protocol$ProtoMessage$Session().setSessionId("-12345").setTime(1797400000000L)
                        .setCity("Hangzhou")
                        .addEvent(event("page").setNetType(3).setBrowsetype(2))
                        .addEvent(event("click")
                                .addParams(new Protocol$ProtoMessage$Session$Event$Params().setKey("k1").setVal("v1"))
                                .addParams(new Protocol$ProtoMessage$Session$Event$Params().setKey("k2").setVal("值"))));
    }

    @Test
    public void nestedMessageSurvivesEncodeAndParse() throws Exception {
        byte[] bytes = message().toByteArray();
        Protocol$ProtoMessage parsed = Protocol$ProtoMessage.parseFrom(bytes);

        assertTrue(parsed.isInitialized());
        assertEquals("key", parsed.getDimension().getAppKey());
        assertEquals("1920*1080", parsed.getDevice().getScreen());
        Protocol$ProtoMessage$Session$Event click = parsed.getSession(0).getEvent(1);
        assertEquals(2, click.getParamsCount());
        assertEquals("值", click.getParams(1).getVal());
        // Re-encoding gives identical bytes, so field order and the non-ASCII value survive the
        // round trip.
        assertArrayEquals(bytes, parsed.toByteArray());
    }

    @Test
    public void unknownFieldsAreSkipped() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Tag byte 0x48 is field 9 shifted left by 3 with wire type 0; 0xAC 0x02 reads as 44 plus
        // 2 times 128.
        bytes.write(new byte[] {0x48, (byte) 0xAC, 0x02});          // field 9, varint 300
        bytes.write(new Protocol$ProtoMessage$Session$Event$Params().setKey("k").toByteArray());
        bytes.write(new byte[] {0x52, 0x02, 'x', 'y'});            // field 10, two bytes
        bytes.write(new Protocol$ProtoMessage$Session$Event$Params().setVal("v").toByteArray());

        // The two Params encodings are concatenated with unknown fields between them, so parsing
        // merges them: key comes from the first, val from the second.
        Protocol$ProtoMessage$Session$Event$Params parsed =
                Protocol$ProtoMessage$Session$Event$Params.parseFrom(bytes.toByteArray());
        assertEquals("k", parsed.getKey());
        assertEquals("v", parsed.getVal());
    }

    @Test
    public void missingRequiredFieldsAreNotInitialized() throws Exception {
        assertFalse(message().clearDevice().isInitialized());
        assertFalse(message().clearDimension().isInitialized());
        Protocol$ProtoMessage message = message();
        // Clearing one nested leave time makes the whole message uninitialized. toByteArray still
        // encodes it, and the parsed copy is uninitialized too.
        message.getSession(0).getEvent(0).clearLeaveTime();
        assertFalse(message.isInitialized());
        assertFalse(Protocol$ProtoMessage.parseFrom(message.toByteArray()).isInitialized());
    }

    @Test
    public void truncatedInputIsAnIOException() {
        byte[] bytes = message().toByteArray();
        // Cutting off the last 3 bytes breaks the final field, which must raise IOException rather
        // than yield a partial message.
        assertThrows(IOException.class, () -> Protocol$ProtoMessage.parseFrom(Arrays.copyOf(bytes, bytes.length - 3)));
    }
}
