/*
 * Parses a WebVTT stream into a Subtitle whose cue times are in microseconds. decode checks the
 * header, skips header settings up to the first blank line, and groups the remaining lines into
 * blocks separated by blank lines. readBlock then finds each block's timing line, converts both
 * timestamps with parseTimeUs and joins the text lines. A bad header, a block without timing or a
 * bad timestamp throws ParserException, and cues keep file order.
 */
package com.baijiayun.videoplayer.subtitle.webvtt;

import com.baijiayun.videoplayer.subtitle.Cue;
import com.baijiayun.videoplayer.subtitle.ParserException;
import com.baijiayun.videoplayer.subtitle.Subtitle;
import com.baijiayun.videoplayer.subtitle.SubtitleDecoder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * WebVTT: a "WEBVTT" header, then blocks separated by blank lines. A cue block is an optional identifier,
 * a timing line "[hh:]mm:ss.ttt --> [hh:]mm:ss.ttt [settings]" and its text lines; NOTE and STYLE blocks
 * are skipped. Tags such as <b> are dropped from the text.
 */
public class WebvttDecoder implements SubtitleDecoder {
    /**
     * Takes the two non-blank tokens around the arrow; anything after the end time, such as cue
     * settings, is ignored.
     */
    private static final Pattern TIMING = Pattern.compile("^(\\S+)\\s+-->\\s+(\\S+).*$");
    /**
     * Hours are optional with any number of digits, but minutes and seconds need exactly two
     * digits and milliseconds exactly three, so 1:02.500 is rejected.
     */
    private static final Pattern TIME = Pattern.compile("^(?:(\\d+):)?(\\d{2}):(\\d{2})\\.(\\d{3})$");

    @Override
    public Subtitle decode(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        String line = reader.readLine();
        // Drops a leading byte order mark, which the reader keeps as a character.
        if (line != null && line.startsWith("\uFEFF")) line = line.substring(1);
        // An empty stream, or a first line other than WEBVTT alone or followed by a space or tab,
        // is rejected.
        if (line == null || !(line.equals("WEBVTT") || line.startsWith("WEBVTT ") || line.startsWith("WEBVTT\t"))) {
            throw new ParserException("Expected WEBVTT header, got: " + line);
        }
        // Skips header lines up to the first blank line; the loop also stops at the end of the
        // stream.
        while ((line = reader.readLine()) != null && !line.trim().isEmpty()) {
            // header settings
        }
        List<Cue> cues = new ArrayList<>();
        List<String> block = new ArrayList<>();
        while ((line = reader.readLine()) != null) {
            // A whitespace-only line ends a block; runs of blank lines produce empty blocks, which
            // readBlock ignores.
            if (line.trim().isEmpty()) {
                readBlock(block, cues);
                block.clear();
            } else {
                block.add(line);
            }
        }
        // Flushes the final block when the file does not end with a blank line.
        readBlock(block, cues);
        return new Subtitle(cues);
    }

    private static void readBlock(List<String> block, List<Cue> cues) throws ParserException {
        if (block.isEmpty() || block.get(0).startsWith("NOTE") || block.get(0).startsWith("STYLE")) return;
        // A first line without an arrow is taken as the cue identifier, so the timing must be on
        // the second line.
        int timingLine = block.get(0).contains("-->") ? 0 : 1;
        // Reached when the block is a single line without an arrow.
        if (timingLine >= block.size()) throw new ParserException("Cue without timing: " + block.get(0));
        Matcher m = TIMING.matcher(block.get(timingLine));
        if (!m.matches()) throw new ParserException("Bad cue timing: " + block.get(timingLine));
        long start = parseTimeUs(m.group(1));
        long end = parseTimeUs(m.group(2));
        StringBuilder text = new StringBuilder();
        for (int i = timingLine + 1; i < block.size(); i++) {
            if (text.length() > 0) text.append('\n');
            // Tags are removed per line, so <b>Hi</b> there becomes Hi there; a cue with no text
            // lines gets empty text.
            text.append(block.get(i).replaceAll("<[^>]*>", ""));
        }
        cues.add(new Cue(start, end, text.toString()));
    }

    private static long parseTimeUs(String s) throws ParserException {
        Matcher m = TIME.matcher(s);
        if (!m.matches()) throw new ParserException("Bad timestamp: " + s);
        long hours = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
        // Example: 01:02:03.456 gives ((1 * 60 + 2) * 60 + 3) * 1000 + 456 = 3723456 ms, returned
        // as 3723456000 us.
        long ms = ((hours * 60 + Long.parseLong(m.group(2))) * 60 + Long.parseLong(m.group(3))) * 1000 + Long.parseLong(m.group(4));
        return ms * 1000;
    }
}
