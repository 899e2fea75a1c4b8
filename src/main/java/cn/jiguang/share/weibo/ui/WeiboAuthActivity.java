/*
 * Base screen for the Weibo authorization flow. It builds a white 45dp title bar with a cancel
 * label at the left and a single-line centered title. A click on the cancel label and a back press
 * both become a cancel callback on the attached AuthorizeHelper. setTitle must be called before
 * createContentView, because the title is read once when the bar is built. The helper only has to
 * be set before a cancel happens, since cancelAuth skips the callback while it is null. Colors and
 * label text come from a static string table filled at class load.
 */
package cn.jiguang.share.weibo.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.auth.AuthorizeHelper;
import cn.jiguang.share.android.ui.PluginActivity;
import cn.jiguang.share.android.utils.AndroidUtils;

public class WeiboAuthActivity extends PluginActivity {

    /**
     * Receives onAuthCancle when the user cancels. Subclasses also use it: WeiboShareDialog gets
     * the platform from it and requests the user name through it.
     */
    protected AuthorizeHelper authorizeHelper;
    protected TextView cancelView;
    protected TextView titleView;
    protected String title;
    /**
     * While true, cancelAuth reports nothing.
     */
    private boolean authCompleted;

    /**
     * Returns the bar without attaching it anywhere. WeiboShareDialog, for example, places it at
     * the top of its own vertical column.
     */
    protected View createContentView() {
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidUtils.dp2px(getContext(), 45)));
        relativeLayout.setBackgroundColor(Color.WHITE);

        cancelView = new TextView(getContext());
        cancelView.setClickable(true);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // The text color is a color state list that AndroidUtils builds from table entries 3 and
        // 0.
        cancelView.setTextColor(AndroidUtils.createColorStateList(Color.parseColor(STRINGS[3]),
                Color.parseColor(STRINGS[0])));
        cancelView.setText(STRINGS[2]);
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rl.addRule(RelativeLayout.ALIGN_LEFT);
        rl.addRule(RelativeLayout.CENTER_VERTICAL);
        rl.leftMargin = AndroidUtils.dp2px(getContext(), 10);
        rl.rightMargin = AndroidUtils.dp2px(getContext(), 10);
        cancelView.setLayoutParams(rl);
        relativeLayout.addView(cancelView);

        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor(STRINGS[1]));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // A 160dp max width, together with single line and END ellipsize, cuts long titles with an
        // ellipsis so they do not run into the cancel label.
        titleView.setMaxWidth(AndroidUtils.dp2px(getContext(), 160));
        RelativeLayout.LayoutParams rl1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rl1.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(rl1);
        relativeLayout.addView(titleView);

        // title is read only here, so a later setTitle call does not update a bar that has already
        // been built.
        titleView.setText(title);
        // The listener keeps this activity and calls cancelAuth and then finish on it.
        cancelView.setOnClickListener(new AuthCancelListener(this));
        return relativeLayout;
    }

    public void setAuthorizeHelper(AuthorizeHelper helper) {
        this.authorizeHelper = helper;
    }

    public void setTitle(String s) {
        this.title = s;
    }

    @Override
    public void onBackPress() {
        // The base class handles the back press first, and then the cancel is reported. This way a
        // back press and the cancel label both end in onAuthCancle.
        super.onBackPress();
        cancelAuth();
    }

    /**
     * Package-private so that AuthCancelListener can call it. Does nothing while authCompleted is
     * true or when no helper is attached.
     */
    void cancelAuth() {
        if (!authCompleted && authorizeHelper != null) {
            authorizeHelper.onAuthCancle();
        }
    }

    /**
     * 解码后的字符串表
     */
    private static final String[] STRINGS;

    static {
        // Fills four slots by XORing each char with a key chosen by its position modulo 5 (37, 71,
        // 33, 20, 55) and interning the result. step goes -1, 0, 1, 2, so slots 0 to 3 fill in
        // order and the loop ends after slot 3.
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
                        key = 37;
                        break;
                    case 1:
                        key = 71;
                        break;
                    case 2:
                        key = 33;
                        break;
                    case 3:
                        key = 20;
                        break;
                    default:
                        key = 55;
                        break;
                }
                toCharArray[i] = (char) (key ^ c);
                i++;
            } while (length > i);
            String decoded = new String(toCharArray).intern();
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
