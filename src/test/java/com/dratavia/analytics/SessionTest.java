/*
 * Exercises session bookkeeping through ExampleActivity's real lifecycle, reading back what the
 * tracker wrote to its session directory. Every test starts from TrackerState.reset, and every
 * read idles the worker first. savedMessage and savedSession also assert exactly one file with
 * exactly one session, so a stray extra session or file fails the test.
 */
package com.dratavia.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.dratavia.AnalyticsUtil;
import com.dratavia.analytics.bean.InitData;
import com.dratavia.analytics.bean.Protocol$ProtoMessage;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session;
import com.dratavia.analytics.bean.Protocol$ProtoMessage$Session$Event;
import com.dratavia.example.ExampleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    private ActivityController<ExampleActivity> controller;
    private Activity activity;

    @Before
    public void setUp() {
        // create() only runs onCreate; each test decides when to resume, after reset has cleared
        // the tracker.
        controller = Robolectric.buildActivity(ExampleActivity.class).create();
        activity = controller.get();
        TrackerState.reset(activity);
    }

    private Protocol$ProtoMessage savedMessage() throws Exception {
        TrackerState.idle();
        List<Protocol$ProtoMessage> saved = TrackerState.saved(activity);
        assertEquals(1, saved.size());
        return saved.get(0);
    }

    private Protocol$ProtoMessage$Session savedSession() throws Exception {
        Protocol$ProtoMessage message = savedMessage();
        assertEquals(1, message.getSessionCount());
        return message.getSession(0);
    }

    @Test
    public void resumeSavesSessionWithFirstStartEvent() throws Exception {
        controller.resume();

        Protocol$ProtoMessage$Session session = savedSession();
        // Saved files are named with the pt_message_ prefix, and the first resume from fresh state
        // records only the first-start event.
        assertTrue(TrackerState.files(activity)[0].getName().startsWith("pt_message_"));
        assertEquals(1, session.getEventCount());
        assertEquals("dratavia_first_start_event", session.getEvent(0).getName());
        assertEquals(MobclickAgent.ACT_EVENT, session.getEvent(0).getType());
    }

    @Test
    public void sessionIsKeptWithin30SecondsAndFirstStartIsRecordedOnce() throws Exception {
        controller.resume().pause().resume();
        MobclickAgent.onEvent(activity, "second_resume");
        String firstId = savedSession().getSessionId();

        controller.pause();
        TrackerState.idle();
        // Backdating session_save_time by 31 seconds puts the next resume outside the window. For
        // example, saved at now minus 31000 ms, the gap is at least 31000 ms, so a new session id
        // is made, while the same file now holds both sessions.
        AnalyticsUtil.saveLongPref(activity, "session_save_time", System.currentTimeMillis() - 31 * 1000);
        controller.resume();
        MobclickAgent.onEvent(activity, "after_window");

        Protocol$ProtoMessage message = savedMessage();
        assertEquals(2, message.getSessionCount());
        assertEquals(firstId, message.getSession(0).getSessionId());
        assertNotEquals(firstId, message.getSession(1).getSessionId());
        assertEquals("after_window", message.getSession(1).getEvent(0).getName());
        // Counting across all sessions shows the first-start event is written once, although the
        // second session also began with a resume.
        int firstStarts = 0;
        for (Protocol$ProtoMessage$Session session : message.getSessionList()) {
            for (Protocol$ProtoMessage$Session$Event event : session.getEventList()) {
                if (event.getName().equals("dratavia_first_start_event")) {
                    firstStarts++;
                }
            }
        }
        assertEquals(1, firstStarts);
    }

    @Test
    public void pauseRecordsPageStay() throws Exception {
        controller.resume().pause();

        // Event 0 is the first-start event, so the page stay recorded on pause is event 1, named
        // by the Activity's class name.
        Protocol$ProtoMessage$Session$Event page = savedSession().getEvent(1);
        assertEquals(ExampleActivity.class.getName(), page.getName());
        assertEquals(MobclickAgent.ACT_PAGE, page.getType());
        assertTrue(page.getEnterTime() <= page.getLeaveTime());
    }

    @Test
    public void pauseBeforeAnyResumeIsDropped() {
        // A pause with no resume before it writes no file at all.
        MobclickAgent.onPause(activity);
        TrackerState.idle();

        assertEquals(0, TrackerState.files(activity).length);
    }

    @Test
    public void customEventsAreSavedWithOneParamsPerEntry() throws Exception {
        controller.resume();
        Map<String, String> map = new LinkedHashMap<>();
        map.put("screen", "home");
        map.put("button", "send");
        MobclickAgent.onEvent(activity, "plain");
        MobclickAgent.onEvent(activity, "with_map", map);
        // The null and empty maps leave no event: first-start plus plain plus with_map gives 3
        // events, not 5.
        MobclickAgent.onEvent(activity, "null_map", null);
        MobclickAgent.onEvent(activity, "empty_map", Collections.<String, String>emptyMap());

        Protocol$ProtoMessage$Session session = savedSession();
        assertEquals(3, session.getEventCount());
        Protocol$ProtoMessage$Session$Event plain = session.getEvent(1);
        assertEquals("plain", plain.getName());
        assertEquals(MobclickAgent.ACT_EVENT, plain.getType());
        // An event without a stay has equal enter and leave times, and params follow the
        // LinkedHashMap's insertion order.
        assertEquals(plain.getEnterTime(), plain.getLeaveTime());
        Protocol$ProtoMessage$Session$Event withMap = session.getEvent(2);
        assertEquals("with_map", withMap.getName());
        assertEquals(2, withMap.getParamsCount());
        assertEquals("screen", withMap.getParams(0).getKey());
        assertEquals("home", withMap.getParams(0).getVal());
        assertEquals("button", withMap.getParams(1).getKey());
        assertEquals("send", withMap.getParams(1).getVal());
    }

    @Test
    public void cityAndProvinceGoIntoNewSessionAndPtUidIntoLiveMessage() throws Exception {
        // City and province are set before the first resume and land on the session it creates.
        // ptUid is set afterwards and still reaches the saved message's dimension.
        MobclickAgent.updateCity(activity, "Hangzhou");
        MobclickAgent.updateProvince(activity, "Zhejiang");
        controller.resume();
        TrackerState.idle();
        String ptUid = "user-" + UUID.randomUUID();
        MobclickAgent.updatePtUid(activity, ptUid);
        MobclickAgent.onEvent(activity, "signed_in");

        Protocol$ProtoMessage message = savedMessage();
        assertEquals(ptUid, message.getDimension().getPtUId());
        assertEquals("Hangzhou", message.getSession(0).getCity());
        assertEquals("Zhejiang", message.getSession(0).getProvince());
    }

    @Test
    public void sessionRestoredAfterProcessRestartCarriesInitData() throws Exception {
        controller.resume().pause();
        TrackerState.idle();
        // Reading the stored id before reset mimics a process restart: the statics are cleared,
        // but preferences and files survive.
        String storedId = (String) AnalyticsUtil.getPref(activity, "sessionId", "");
        TrackerState.reset(activity);
        controller.resume();
        MobclickAgent.onEvent(activity, "after_restart");
        TrackerState.idle();

        // The new file is found by the messageName the tracker now holds. Two files exist, and the
        // new message reuses the stored session id and is fully initialized.
        File saved = new File(AnalyticsUtil.getSessionDir(activity), SessionTracker.messageName);
        Protocol$ProtoMessage message = Protocol$ProtoMessage.parseFrom(Files.readAllBytes(saved.toPath()));
        assertEquals(2, TrackerState.files(activity).length);
        assertEquals(storedId, message.getSession(0).getSessionId());
        assertEquals("example-app-key", message.getDimension().getAppKey());
        assertTrue(message.isInitialized());
    }

    @Test
    public void appInitDataIsUsedForTheMessage() throws Exception {
        InitData own = new InitData();
        own.dimen.app_key = "own-key";
        own.dimen.channel_no = "own-channel";
        own.dimen.app_version = "9.9";
        own.dimen.pt_cid = "own-cid";
        // Given before the first resume, so the dimension carries these fields instead of the
        // manifest's example-app-key and channel.
        MobclickAgent.initData(activity.getApplication(), own);
        controller.resume();

        Protocol$ProtoMessage message = savedMessage();
        assertEquals("own-key", message.getDimension().getAppKey());
        assertEquals("own-channel", message.getDimension().getChannelNo());
        assertEquals("9.9", message.getDimension().getAppVersion());
        assertEquals("own-cid", message.getDimension().getPtcid());
    }
}
