// Stand-in for the vendor's playback cloud, which hands out a class's video, signal file and chat message
// segments for a room id and token (and a video's address and subtitle for a video id). It reads the seed
// description room.json of the room (room/<id>) or video (video/<id>) from the folder named by the system
// property "bjy.cloud.dir" (default stubs/cloud) and answers with file: URLs of the files it names; an id
// with no seed there is refused.
package com.baijiayun.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

public class PlaybackCloud {

    public static class Room {
        public String videoUrl;
        public String signalUrl;
        public String[] messageUrls;
        public String subtitleUrl;
    }

    public static Room getPlaybackRoom(String roomId, String token) throws IOException {
        return read("room", roomId, token);
    }

    public static Room getVideo(long videoId, String token) throws IOException {
        return read("video", String.valueOf(videoId), token);
    }

    private static Room read(String kind, String id, String token) throws IOException {
        if (id == null || id.isEmpty() || token == null || token.isEmpty()) {
            throw new IOException("room id and token are required");
        }
        File dir = new File(new File(System.getProperty("bjy.cloud.dir", "stubs/cloud"), kind), id);
        if (!new File(dir, "room.json").isFile()) {
            throw new IOException(kind + " " + id + " does not exist");
        }
        JsonObject seed;
        try (Reader reader = new FileReader(new File(dir, "room.json"))) {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        }
        Room room = new Room();
        room.videoUrl = url(dir, seed, "video");
        room.signalUrl = url(dir, seed, "signal");
        room.subtitleUrl = url(dir, seed, "subtitle");
        JsonArray messages = seed.has("messages") ? seed.getAsJsonArray("messages") : new JsonArray();
        room.messageUrls = new String[messages.size()];
        for (int i = 0; i < messages.size(); i++) {
            room.messageUrls[i] = new File(dir, messages.get(i).getAsString()).getAbsoluteFile().toURI().toString();
        }
        return room;
    }

    private static String url(File dir, JsonObject seed, String key) {
        return seed.has(key) ? new File(dir, seed.get(key).getAsString()).getAbsoluteFile().toURI().toString() : null;
    }
}
