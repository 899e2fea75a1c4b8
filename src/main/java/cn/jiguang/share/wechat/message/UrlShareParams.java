/*
 * Describes a link share as a media object, with one public url field and the fixed media type
 * code 5. The share type and the bundle key come from a static string table. That table is filled
 * once by the static initializer when the class loads, before any method can read it. validate
 * reports an ErrorCodeEnum: OK, URL_EMPTY or URL_SIZE_OUT_LIMIT, and logs the failing case.
 */
package cn.jiguang.share.wechat.message;

import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.share.android.api.ErrorCodeEnum;
import cn.jiguang.share.android.utils.Logger;

public class UrlShareParams implements MediaObject {
    public String url;

    @Override
    public String getShareType() {
        // The share type is table entry 2, and validate also uses that entry as its log tag.
        return STRINGS[2];
    }

    @Override
    public void fillBundle(Bundle bundle) {
        // Writes url under table entry 0 as the key. A null url is still put into the bundle, as a
        // null value under that key.
        bundle.putString(STRINGS[0], url);
    }

    @Override
    public int getMediaType() {
        // A fixed code for links, which tells this type apart from VideoShareParams (it returns
        // 4).
        return 5;
    }

    @Override
    public ErrorCodeEnum validate() {
        // One guard catches null, empty and over-long values, and the inner check then picks the
        // error. A 10241-character url is not empty, so it falls through to URL_SIZE_OUT_LIMIT. A
        // url of exactly 10240 characters passes.
        if (this.url == null || this.url.length() == 0 || this.url.length() > 10240) {
            if (TextUtils.isEmpty(this.url)) {
                Logger.e(STRINGS[2], STRINGS[3]);
                return ErrorCodeEnum.URL_EMPTY;
            }
            Logger.e(STRINGS[2], STRINGS[1]);
            return ErrorCodeEnum.URL_SIZE_OUT_LIMIT;
        }
        return ErrorCodeEnum.OK;
    }

    /**
     * 解码后的字符串表
     */
    private static final String[] STRINGS;

    static {
        // Fills the four-slot table. Each pass XORs every char with a key chosen by its position
        // modulo 5 (49, 46, 70, 9, 30 for positions 0 to 4), interns the result and stores it at
        // index.
        String[] strings = new String[4];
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
                        key = 49;
                        break;
                    case 1:
                        key = 46;
                        break;
                    case 2:
                        key = 70;
                        break;
                    case 3:
                        key = 9;
                        break;
                    default:
                        key = 30;
                        break;
                }
                // XOR with the same key twice gives back the input, so this per-char transform is
                // its own inverse.
                toCharArray[i] = (char) (key ^ c);
                i++;
            } while (length > i);
            String decoded = new String(toCharArray).intern();
            // step starts at -1, so the default branch fills slot 0 first. Each later case fills
            // the next slot, and step 2 leaves the loop through the labelled break after slot 3.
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
