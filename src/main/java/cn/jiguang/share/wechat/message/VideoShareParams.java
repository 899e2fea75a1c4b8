/*
 * Describes a video share as a media object with a primary and a backup video link, reported as
 * media type 4. validate accepts the pair when at least one link is non-empty and neither is
 * longer than 10240 characters. It returns the first failing ErrorCodeEnum. fillBundle writes both
 * links under keys from a six-entry static string table. That table is filled once at class load
 * and also supplies the share type and the log messages.
 */
package cn.jiguang.share.wechat.message;

import android.os.Bundle;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.utils.Logger;

public class VideoShareParams implements MediaObject {
    public String videoUrl;// 视频 url
    public String videoBackupUrl;// 视频备用链接

    @Override
    public String getShareType() {
        // Entry 0 is both the share type and the log tag used in validate.
        return STRINGS[0];
    }

    @Override
    public void fillBundle(Bundle bundle) {
        // Both keys are always written, so a missing link arrives as a null value under its key.
        bundle.putString(STRINGS[1], videoUrl);
        bundle.putString(STRINGS[2], videoBackupUrl);
    }

    @Override
    public int getMediaType() {
        return 4;
    }

    /**
     * 检查参数是否有误
     */
    @Override
    public ErrorCodeEnum validate() {
        // Fails only when both links are null or empty, because one usable link is enough. For
        // example, an empty videoUrl with a non-empty videoBackupUrl passes this check.
        if ((videoUrl == null || videoUrl.length() == 0)
                && (videoBackupUrl == null || videoBackupUrl.length() == 0)) {
            Logger.e(STRINGS[0], STRINGS[5]);
            return ErrorCodeEnum.VIDEO_URL_EMPTY;
        }
        // Length limits are checked after emptiness, one link at a time, primary before backup. If
        // both links are too long, only the primary's message is logged, and both cases return the
        // same VIDEO_URL_OUT_LIMIT.
        if (videoUrl != null && videoUrl.length() > 10240) {
            Logger.e(STRINGS[0], STRINGS[3]);
            return ErrorCodeEnum.VIDEO_URL_OUT_LIMIT;
        }
        if (videoBackupUrl != null && videoBackupUrl.length() > 10240) {
            Logger.e(STRINGS[0], STRINGS[4]);
            return ErrorCodeEnum.VIDEO_URL_OUT_LIMIT;
        }
        return ErrorCodeEnum.OK;
    }

    /**
     * 解码后的字符串表
     */
    private static final String[] STRINGS;

    static {
        // Fills the six slots. Each pass XORs each char with a key chosen by its position modulo 5
        // (5, 64, 87, 62, 50), interns the result and stores it at index.
        String[] strings = new String[6];
        String encoded = "";
        int step = -1;
        int index = 0;
        decode:
        while (true) {
            char[] toCharArray = encoded.toCharArray();
            int length = toCharArray.length;
            int i = 0;
            do {
                char c = toCharArray[i];
                int key;
                switch (i % 5) {
                    case 0:
                        key = 5;
                        break;
                    case 1:
                        key = 64;
                        break;
                    case 2:
                        key = 87;
                        break;
                    case 3:
                        key = 62;
                        break;
                    default:
                        key = 50;
                        break;
                }
                toCharArray[i] = (char) (key ^ c);
                i++;
            } while (length > i);
            String decoded = new String(toCharArray).intern();
            // step -1 sends the first pass to default, which fills slot 0. Each case then moves
            // index one slot on, and step 4 exits through the labelled break after slot 5.
            switch (step) {
                case 0:
                    strings[index] = decoded;
                    encoded = "";
                    step = 1;
                    index = 2;
                    break;
                case 1:
                    strings[index] = decoded;
                    encoded = "";
                    step = 2;
                    index = 3;
                    break;
                case 2:
                    strings[index] = decoded;
                    encoded = "";
                    step = 3;
                    index = 4;
                    break;
                case 3:
                    strings[index] = decoded;
                    encoded = "";
                    step = 4;
                    index = 5;
                    break;
                case 4:
                    strings[index] = decoded;
                    break decode;
                default:
                    strings[index] = decoded;
                    encoded = "";
                    step = 0;
                    index = 1;
                    break;
            }
        }
        STRINGS = strings;
    }
}
