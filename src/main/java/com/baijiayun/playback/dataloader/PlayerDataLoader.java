/*
 * Each segment becomes a cold Observable, so the download runs only on subscription, on whatever
 * scheduler the subscriber picks. download creates missing parent folders, then copies from the
 * source into the target. An http or https url goes through one shared OkHttpClient, and any other
 * scheme goes through java.net.URL. HTTP calls are kept in calls while they run, so cancel can
 * abort them from another thread.
 */
package com.baijiayun.playback.dataloader;

import com.baijiayun.playback.signalanalysisengine.file.MsgFileSegment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a message segment's url into its local file and hands the segment on. A segment without url is
 * taken as already local.
 */
public class PlayerDataLoader {
    private static final OkHttpClient client = new OkHttpClient();
    /**
     * Copy-on-write, so cancel can iterate while download threads add and remove calls
     * concurrently.
     */
    private final List<Call> calls = new CopyOnWriteArrayList<>();

    public Observable<MsgFileSegment> getDownloadFileSegmentObservable(MsgFileSegment segment) {
        // An IOException thrown in download reaches the subscriber as onError, and the segment is
        // not emitted.
        return Observable.fromCallable(() -> {
            if (segment.url != null && !segment.url.isEmpty()) {
                download(segment.url, segment.localFile);
            }
            return segment;
        });
    }

    public void download(String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null) parent.mkdirs();
        // Any url not starting with "http" is copied through java.net.URL, such as a file: url.
        // These copies are not added to calls, so cancel does not reach them.
        if (!url.startsWith("http")) {
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return;
        }
        Call call = client.newCall(new Request.Builder().url(url).build());
        calls.add(call);
        try (Response response = call.execute()) {
            // A non-2xx response fails before anything is written, leaving the target untouched.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("download " + url + ": HTTP " + response.code());
            }
            Files.copy(response.body().byteStream(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } finally {
            // Removal runs in finally, so a finished, failed or cancelled call never stays in the
            // list.
            calls.remove(call);
        }
    }

    public void cancel() {
        for (Call call : calls) call.cancel();
        calls.clear();
    }
}
