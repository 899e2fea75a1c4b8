/*
 * Unit tests for the playback signal selectors and the message file. Each test feeds signals
 * through doSelector, or writes a message file, and checks what a query or slice returns for a
 * time window. Together they fix how shapes on a page are rebuilt, how messages are capped and
 * filtered by sender type, how a large user count changes which user signals are kept, and how the
 * play-media and toolbox slices keep only the latest state. Windows are half open, so an offset
 * equal to the upper bound is left out.
 */
package com.baijiayun.playback;

import static org.junit.Assert.assertEquals;

import com.baijiayun.playback.signalanalysisengine.file.MsgFileSegment;
import com.baijiayun.playback.signalanalysisengine.file.MsgSignalFile;
import com.baijiayun.playback.signalanalysisengine.signal.PlayMediaBroadcastSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.ShapeSignal;
import com.baijiayun.playback.signalanalysisengine.signal.ShapeSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.Signal;
import com.baijiayun.playback.signalanalysisengine.signal.ToolBoxSignalSelector;
import com.baijiayun.playback.signalanalysisengine.signal.UserSignal;
import com.baijiayun.playback.signalanalysisengine.signal.UserSignalSelector;
import com.baijiayun.playback.util.PBJsonUtils;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignalSelectorsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static JsonObject json(String s) {
        return PBJsonUtils.toJsonObject(s);
    }

    /**
     * Builds a shape signal on doc 'd', page 0, with the given shape id and number.
     */
    private static void shape(ShapeSignalSelector selector, String type, int t, String id, String number) {
        selector.doSelector(type, t, json("{doc_id:'d',page:0,shape:{id:'" + id + "',number:'" + number + "'}}"));
    }

    private static List<String> ids(List<? extends Signal> signals) {
        List<String> ids = new ArrayList<>();
        // Labels each signal with its type after the 6-character "shape_" prefix, then its shape
        // id, so shape_add with id c gives "add:c". Every signal must be a ShapeSignal or the cast
        // fails.
        for (Signal s : signals) ids.add(s.getMessageType().substring(6) + ":" + ((ShapeSignal) s).getShapeId());
        return ids;
    }

    @Test
    public void pageIsRebuiltFromLastClearAllWithDeletesAndReplacedAppends() {
        ShapeSignalSelector selector = new ShapeSignalSelector();
        shape(selector, "shape_add", 1, "a", "1");
        // An empty shape_id clears the whole page, so nothing from before second 2 appears in the
        // result.
        selector.doSelector("shape_del", 2, json("{doc_id:'d',page:0,shape_id:''}"));
        shape(selector, "shape_add", 3, "b", "2");
        shape(selector, "shape_append", 4, "c", "3");
        // c is appended at 4 and then added at 5 with the same number, and only the add is kept.
        shape(selector, "shape_add", 5, "c", "3");
        shape(selector, "shape_add", 6, "e", "4");
        // One delete lists two ids separated by a comma and removes both, b and e.
        selector.doSelector("shape_del", 7, json("{doc_id:'d',page:0,shape_id:'b,e'}"));
        shape(selector, "shape_add", 8, "f", "5");
        shape(selector, "shape_add", 8, "x", "6");
        // A shape on another doc is fed in but never appears in queries for doc 'd'.
        selector.doSelector("shape_add", 8, json("{doc_id:'other',page:0,shape:{id:'y',number:'7'}}"));

        // The window up to 9 yields c, f and x in order. The window up to 8 leaves out f and x,
        // which were added at 8.
        assertEquals(List.of("add:c", "add:f", "add:x"), ids(selector.getAllShapesExcludeUselessShape("d", 0, -1, 9)));
        // the window is half open: offset 8 is outside [-1, 8)
        assertEquals(List.of("add:c"), ids(selector.getAllShapesExcludeUselessShape("d", 0, -1, 8)));
    }

    @Test
    public void lowMemoryBufferKeepsTheAppendThatStartsANewRun() throws Exception {
        ShapeSignalSelector selector = new ShapeSignalSelector();
        // shapeAddPrefer is private, so the test switches it on through reflection.
        Field prefer = ShapeSignalSelector.class.getDeclaredField("shapeAddPrefer");
        prefer.setAccessible(true);
        prefer.setBoolean(selector, true);
        shape(selector, "shape_append", 1, "a", "1");
        shape(selector, "shape_append", 2, "a", "1");
        shape(selector, "shape_append", 3, "b", "2");
        shape(selector, "shape_append", 4, "c", "3");

        // With the flag on, the expected result keeps both appends of a and the append of b, and
        // drops the append of c.
        assertEquals(List.of("append:a", "append:a", "append:b"), ids(selector.getAllShapes("d", 0, 0, 10)));
    }

    @Test
    public void messagesAreCappedOnSeekAndFilteredToTeachersAndAssistants() throws Exception {
        File file = tmp.newFile("messages.json");
        try (FileWriter w = new FileWriter(file)) {
            w.write("[");
            // Writes 60 message_send entries at offsets 0 to 59, with the sender type cycling
            // through 0, 1 and 2.
            for (int i = 0; i < 60; i++) {
                w.write((i > 0 ? "," : "") + "{\"message_type\":\"message_send\",\"offset_timestamp\":" + i
                        + ",\"content\":\"m" + i + "\",\"from\":{\"type\":" + (i % 3) + "}}");
            }
            w.write("]");
        }
        MsgFileSegment segment = new MsgFileSegment(0, 0, file);
        // initOffset and setIsInit prepare the segment before MsgSignalFile reads it.
        segment.initOffset();
        segment.setIsInit(true);
        MsgSignalFile messages = new MsgSignalFile(new MsgFileSegment[]{segment});

        // A seek over (-1, 60) covers all 60 messages but returns only the newest 50, so the first
        // one is m10.
        List<? extends Signal> seek = messages.getSeekMessages(-1, 60);
        assertEquals(50, seek.size());
        assertEquals("m10", seek.get(0).getSignal().get("content").getAsString());
        // playing on: each window continues where the last one ended
        assertEquals(5, messages.getAllMessages(20, 25).size());
        // The lower bound is included and the upper bound excluded, so 20-25 gives offsets 20 to
        // 24, and 25-60 gives the 35 offsets from 25 to 59.
        assertEquals(35, messages.getAllMessages(25, 60).size());

        messages.setMessageRetrieveModeTAOnly(true);
        // With teacher/assistant-only mode on, this overload, given 200 and true, returns the 40
        // messages whose sender type is 1 or 2.
        List<? extends Signal> ta = messages.getSeekMessages(-1, 60, 200, true);
        assertEquals(40, ta.size());
        for (Signal s : ta) {
            int type = s.getSignal().getAsJsonObject("from").get("type").getAsInt();
            assertEquals(true, type == 1 || type == 2);
        }
    }

    @Test
    public void userInAndOutAreDroppedAfterACountAbove200() {
        UserSignalSelector selector = new UserSignalSelector();
        selector.doSelector("user_in", 1, json("{user:{id:1}}"));
        selector.doSelector("user_count_change", 2, json("{user_count:201}"));
        selector.doSelector("user_in", 2, json("{user:{id:2}}"));
        selector.doSelector("user_in", 3, json("{user:{id:3}}"));
        selector.doSelector("user_out", 4, json("{user_id:1}"));

        // The users entering at 1 and at 2, the same second as the count change, are kept. The
        // entry at 3 and the exit at 4 come later and are dropped, so the second item is user 2.
        List<? extends Signal> all = selector.getAllUsers(10);
        assertEquals(2, all.size());
        assertEquals(2L, ((UserSignal) all.get(1)).getUserId());
        // a slice starts with the user count in force at its end
        List<? extends Signal> slice = selector.slice(0, 10, true);
        assertEquals("user_count_change", slice.get(0).getMessageType());
        // The slice starts with the count change and then holds the two kept user_in signals.
        assertEquals(3, slice.size());
    }

    @Test
    public void playMediaGivesOnlyTheNewestStateAndAStopBeforeTheFirst() {
        PlayMediaBroadcastSignalSelector selector = new PlayMediaBroadcastSignalSelector();
        selector.doSelector("broadcast_receive", 5, json("{key:'play_media',value:{playing:true}}"));
        selector.doSelector("broadcast_receive", 8, json("{key:'play_media',value:{playing:false}}"));
        // Only broadcasts whose key is play_media are kept. Slicing follows onSelectionEnd.
        selector.doSelector("broadcast_receive", 9, json("{key:'other'}"));
        selector.onSelectionEnd();

        // Before the first play_media at 5, the slice up to 3 holds a single stop signal, with
        // playing false.
        List<? extends Signal> before = selector.slice(-1, 3, true);
        assertEquals(1, before.size());
        assertEquals(false, before.get(0).getSignal().getAsJsonObject("value").get("playing").getAsBoolean());
        // Up to 10, only the newest state, the stop at 8, is returned.
        List<? extends Signal> newest = selector.slice(-1, 10, true);
        assertEquals(1, newest.size());
        assertEquals(8, newest.get(0).getOffsetTimeStamp());
    }

    @Test
    public void fullToolboxSliceKeepsQuestionsAndOnlyTheNewestAnswerAndQuiz() {
        ToolBoxSignalSelector selector = new ToolBoxSignalSelector();
        selector.doSelector("quiz_start", 1, json("{}"));
        selector.doSelector("answer_start", 2, json("{}"));
        selector.doSelector("question_pub", 3, json("{}"));
        selector.doSelector("quiz_end", 4, json("{}"));
        selector.doSelector("answer_end", 5, json("{}"));

        List<String> types = new ArrayList<>();
        for (Signal s : selector.slice(0, 10, true)) types.add(s.getMessageType());
        // A full slice keeps the question, then only the newest answer signal and the newest quiz
        // signal, which are the two end signals.
        assertEquals(List.of("question_pub", "answer_end", "quiz_end"), types);
        // Passing false returns all five signals without filtering.
        assertEquals(5, selector.slice(0, 10, false).size());
    }
}
