/*
 * Robolectric tests that play back a recorded room from a signal file and a message segment, with
 * a PPTView attached to the room. They check what the chat, the whiteboard and the user list show
 * after seeking and after playing on one second at a time. Results arrive asynchronously, so every
 * check polls through await instead of asserting at once. Each test creates its own room, which
 * tearDown destroys.
 */
package com.baijiayun.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.baijiayun.playback.mocklive.PBRoomImpl;
import com.baijiayun.playback.ppt.PPTView;
import com.baijiayun.playback.ppt.shape.Shape;
import com.baijiayun.playback.ppt.shape.TextShape;
import com.baijiayun.playback.signalanalysisengine.file.MsgFileSegment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class PlaybackRoomTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private PBRoomImpl room;

    /**
     * Polls up to 250 times, idling the main looper and then sleeping 20 ms, which is about five
     * seconds in all, and stops early once the condition holds. A last idle and assert fail the
     * test if the condition never holds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
        assertTrue(condition.getAsBoolean());
    }

    @After
    public void tearDown() {
        // The room is set only once play runs, so a test that fails earlier leaves nothing to
        // destroy.
        if (room != null) room.destroy();
    }

    private PPTView play(File signal) throws Exception {
        // The segment gets an empty temporary file, and its url points at the stub room's messages
        // file.
        MsgFileSegment segment = new MsgFileSegment(-2, 0, tmp.newFile("m.json"));
        segment.url = new File("stubs/cloud/room/9101/messages_0.json").toURI().toString();
        room = new PBRoomImpl(RuntimeEnvironment.getApplication(), 1, "t", "-1",
                signal, null, new MsgFileSegment[]{segment});
        PPTView pptView = new PPTView(RuntimeEnvironment.getApplication());
        // Gives the view a fixed 800x600 size and layout without attaching it to a window.
        pptView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        pptView.layout(0, 0, 800, 600);
        pptView.attachPBRoom(room);
        room.start();
        // Playback is ready once the doc list has four documents and the whiteboard shows doc "0".
        await(() -> room.getDocListVM().getDocList().size() == 4 && "0".equals(pptView.getWhiteboardView().getDocId()));
        return pptView;
    }

    @Test
    public void seekingReplaysChatPageShapesAndUsersForThePosition() throws Exception {
        PPTView pptView = play(new File("stubs/cloud/room/9101/signal.json"));

        // seekTo(0, 12) jumps from second 0 to second 12. The replay must then rebuild four chat
        // messages, one shape and three users from the seed signal.
        room.seekTo(0, 12);
        await(() -> room.getChatVM().getMessageCount() == 4 && pptView.getWhiteboardView().getShapes().size() == 1
                && room.getOnlineUserVM().getUserCount() == 3);
        assertEquals("101", pptView.getWhiteboardView().getDocId());
        assertEquals(1, pptView.getWhiteboardView().getPage());
        Shape shape = pptView.getWhiteboardView().getShapes().get(0);
        assertEquals("Key point", ((TextShape) shape).getText());
        assertEquals("Page two: the key point", room.getChatVM().getMessage(3).getContent());

        // playing on: Bob leaves at 15, the text shape is deleted at 18
        for (int second = 13; second <= 19; second++) {
            // Each call advances one second, as a running player would, so each step applies only
            // that second's signals.
            room.updatePosition(second);
        }
        await(() -> room.getOnlineUserVM().getUserCount() == 2 && pptView.getWhiteboardView().getShapes().isEmpty());
        assertEquals("Alice", room.getOnlineUserVM().getUser(1).getName());

        // back: everything is rebuilt for 4 s
        room.seekTo(19, 4);
        // Going back rebuilds the state instead of undoing it: at second 4 there are two chat
        // messages, page 0 and the single shape s1.
        await(() -> room.getChatVM().getMessageCount() == 2 && pptView.getWhiteboardView().getPage() == 0
                && pptView.getWhiteboardView().getShapes().size() == 1);
        assertEquals("101", pptView.getWhiteboardView().getDocId());
        assertEquals("s1", pptView.getWhiteboardView().getShapes().get(0).id);
    }

    @Test
    public void aShapeDrawnInTheSecondTheBoardIsClearedStaysWhilePlaying() throws Exception {
        // Reads the seed signal and splices one extra shape_add in front of the closing bracket of
        // its JSON array.
        String signal = new String(Files.readAllBytes(new File("stubs/cloud/room/9101/signal.json").toPath()), StandardCharsets.UTF_8);
        // right after the clear at 26, a rectangle on the same page
        File file = tmp.newFile("signal.json");
        Files.write(file.toPath(), (signal.substring(0, signal.lastIndexOf(']')) + ",{\"message_type\": \"shape_add\", "
                + "\"offset_timestamp\": 26, \"doc_id\": \"0\", \"page\": 0, \"shape\": {\"id\": \"s5\", \"number\": \"ns5\", "
                + "\"type\": \"rect\", \"points\": [{\"x\": 0.1, \"y\": 0.1}, {\"x\": 0.3, \"y\": 0.3}]}}]").getBytes(StandardCharsets.UTF_8));
        PPTView pptView = play(file);
        // At second 24, before the clear, the only shape on the board is s4.
        room.seekTo(0, 24);
        await(() -> pptView.getWhiteboardView().getShapes().size() == 1);
        assertEquals("s4", pptView.getWhiteboardView().getShapes().get(0).id);

        for (int second = 25; second <= 27; second++) {
            room.updatePosition(second);
        }
        // After playing over second 26, the clear must not remove s5, which was added in that same
        // second, so s5 is the only shape left.
        await(() -> pptView.getWhiteboardView().getShapes().size() == 1 && "s5".equals(pptView.getWhiteboardView().getShapes().get(0).id));
    }
}
