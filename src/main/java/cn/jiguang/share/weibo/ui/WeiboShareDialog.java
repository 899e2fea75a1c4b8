/*
 * Builds the Weibo share editor below the inherited authorization title bar. The layout holds a
 * user-name line, a bordered box with a 140-character text editor and a remaining-count label, an
 * optional image thumbnail with a clear badge, and a send button. setShareParams must run before
 * onCreate. It sets hasImage and imageReady, and initView reads shareParams and hasImage only once
 * while laying out. onCreate first computes padding and looks up the platform and stored user
 * name, then builds the views. Clicks, text edits and the user-name reply go to small listener
 * classes that keep this dialog and reach its package-visible fields.
 */
package cn.jiguang.share.weibo.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.AbsPlatform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.AndroidUtils;
import cn.jiguang.share.android.utils.BitmapUtil;
import cn.jiguang.share.android.utils.ResourcesManager;
import cn.jiguang.share.weibo.WeiboAuthHelper;

import java.io.File;

public class WeiboShareDialog extends WeiboAuthActivity {

    /**
     * Must be non-null before onCreate. The editor and the count label read its text, and the
     * image area reads its image path and bitmap.
     */
    ShareParams shareParams;
    private Button sendButton;
    private EditText editText;
    private ImageView previewImage;
    /**
     * Set only by setShareParams. It switches the box between the 120dp text-only layout and the
     * 200dp text-plus-image layout.
     */
    private boolean hasImage = false;
    /**
     * 10dp in pixels, computed in onCreate before initView. Used for the editor padding and for
     * the right and bottom inset of the count label.
     */
    private int padding;
    AbsPlatform platform;
    TextView hintView;
    /**
     * 标识图片是否准备好
     */
    boolean imageReady = true;
    ImageView clearImage;
    TextView countView;
    /**
     * Shown in hintView. Taken from the platform's stored data in onCreate. If it is missing, it
     * is requested through WeiboAuthHelper with a UserNameCallback.
     */
    String userName;

    ShareDialogListener listener;

    /**
     * Stacks the title bar from createContentView above the button area. The button area gets 15dp
     * margins on the sides and top, and the whole column becomes the content view.
     */
    private void initView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundColor(Color.parseColor(STRINGS[2]));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(createContentView());
        View button = createButtonArea();
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        int margin = AndroidUtils.dp2px(getContext(), 15);
        param.leftMargin = margin;
        param.rightMargin = margin;
        param.topMargin = margin;
        button.setLayoutParams(param);
        layout.addView(button);
        activity.setContentView(layout);
    }

    /**
     * Children stack top to bottom in this order: hintView, then the bordered text and image box,
     * then the send button.
     */
    private View createButtonArea() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        hintView = new TextView(getContext());
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintView.setTextColor(Color.parseColor(STRINGS[1]));
        hintView.setEllipsize(TextUtils.TruncateAt.END);
        hintView.setSingleLine(true);
        ViewGroup.LayoutParams param0 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        hintView.setLayoutParams(param0);
        hintView.setGravity(Gravity.RIGHT);
        // A stored user name is shown at once. Without one, the name is requested only when the
        // helper is a WeiboAuthHelper, and UserNameCallback receives the reply. With neither, the
        // line stays blank.
        if (!TextUtils.isEmpty(userName)) {
            hintView.setText(userName);
        } else if (authorizeHelper instanceof WeiboAuthHelper) {
            ((WeiboAuthHelper) authorizeHelper).requestUserName(new UserNameCallback(this));
        }
        layout.addView(hintView);

        layout.addView(createImageArea());

        sendButton = new Button(getContext());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                AndroidUtils.dp2px(getContext(), 45));
        // setBackground is used only above API 16, so API 16 itself and older take the
        // setBackgroundDrawable branch.
        if (android.os.Build.VERSION.SDK_INT > 16) {
            sendButton.setBackground(createButtonBackground());
        } else {
            sendButton.setBackgroundDrawable(createButtonBackground());
        }
        sendButton.setText(STRINGS[0]);
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        sendButton.setTextColor(Color.WHITE);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setLayoutParams(param);
        // SendClickListener keeps this dialog and handles the send tap.
        sendButton.setOnClickListener(new SendClickListener(this));
        layout.addView(sendButton);

        return layout;
    }

    private View createImageArea() {
        RelativeLayout imageArea = new RelativeLayout(getContext());

        // The box is 120dp without an image and 200dp with one, converted to pixels on the next
        // line. With an image, the editor takes 120dp of those 200 and the thumbnail row sits at
        // the bottom.
        int height = !hasImage ? 120 : 200;
        height = AndroidUtils.dp2px(getContext(), height);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        param.topMargin = AndroidUtils.dp2px(getContext(), 15);
        param.bottomMargin = param.topMargin;
        imageArea.setLayoutParams(param);
        // A 3px border in table color 3 with 10px corners on white. The same color is reused for
        // the divider above the thumbnail.
        Drawable background = createRoundedDrawable(3, 10,
                Color.parseColor(STRINGS[3]), Color.WHITE);
        if (android.os.Build.VERSION.SDK_INT > 16) {
            imageArea.setBackground(background);
        } else {
            imageArea.setBackgroundDrawable(background);
        }

        // editText and countView are created by their helpers before being added, so both fields
        // exist by the time any of their listeners fire.
        initEditText();

        imageArea.addView(editText);

        initCountView();

        imageArea.addView(countView);

        if (hasImage) {
            previewImage = new ImageView(getContext());
            // Id 3 is the anchor for the clear badge (ALIGN_RIGHT, ALIGN_BOTTOM) and for the
            // divider (ABOVE).
            previewImage.setId(3);
            int margin = AndroidUtils.dp2px(getContext(), 5);
            int size = AndroidUtils.dp2px(getContext(), 80);
            // The thumbnail side is 80dp minus two 5dp margins, which is 70dp, and it is pinned to
            // the bottom of the box.
            size = size - margin - margin;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            params.bottomMargin = margin;
            params.leftMargin = margin;
            params.topMargin = margin;
            previewImage.setLayoutParams(params);
            previewImage.setScaleType(ImageView.ScaleType.FIT_XY);
            byte[] thumbData = null;

            String url = shareParams.getImagePath();
            Bitmap bitmap = shareParams.getImageData();
            try {
                // A non-empty file path takes priority over an in-memory bitmap. Either one is
                // turned into thumbnail bytes by BitmapUtil, which is passed a 32768 limit.
                if (!TextUtils.isEmpty(url)) {
                    // 从本地获取图片
                    thumbData = BitmapUtil.fileTothumbData(url, 32768L);
                } else if (bitmap != null && !bitmap.isRecycled()) {
                    thumbData = BitmapUtil.bitmapToByte(bitmap, 32768L);
                }
            } catch (Throwable e) {
                // Any failure while building the thumbnail is printed and swallowed. thumbData
                // then stays null, so the preview is left empty but still gets its click listener.
                e.printStackTrace();
            }
            if (thumbData != null) {
                previewImage.setImageBitmap(BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length));
            }

            // ImageClickListener keeps this dialog and handles taps on the thumbnail.
            previewImage.setOnClickListener(new ImageClickListener(this));
            imageArea.addView(previewImage);

            clearImage = new ImageView(getContext());
            clearImage.setClickable(false);
            int clearSize = AndroidUtils.dp2px(getContext(), 22);
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                    clearSize, clearSize);
            clearImage.setLayoutParams(params1);
            // The badge icon is loaded from assets under a table name. If the icon is missing, the
            // badge stays blank but keeps its 22dp slot.
            Drawable clear = ResourcesManager.getDrawableFromAssest(getContext(), STRINGS[4], false);
            if (clear != null) {
                clearImage.setImageDrawable(clear);
            }
            int clearPadding = AndroidUtils.dp2px(getContext(), 2);
            clearImage.setPadding(clearPadding, clearPadding, clearPadding, clearPadding);
            params1.addRule(RelativeLayout.ALIGN_RIGHT, 3);
            params1.addRule(RelativeLayout.ALIGN_BOTTOM, 3);
            clearImage.setScaleType(ImageView.ScaleType.FIT_XY);
            imageArea.addView(clearImage);

            View diliver = new View(getContext());
            diliver.setBackgroundColor(Color.parseColor(STRINGS[3]));
            // A 3px-high line across the full width, in the border color, that separates the text
            // from the thumbnail row.
            RelativeLayout.LayoutParams par2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    3);
            par2.addRule(RelativeLayout.ABOVE, 3);
            diliver.setLayoutParams(par2);
            imageArea.addView(diliver);
        }

        return imageArea;
    }

    private void initEditText() {
        editText = new EditText(getContext());
        editText.setId(1);
        ViewGroup.LayoutParams param;
        // Without an image the editor fills the whole box. With an image it is a fixed 120dp
        // strip, so the thumbnail fits below it.
        if (hasImage) {
            int margin = AndroidUtils.dp2px(getContext(), 120);
            param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    margin);
        } else {
            param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        String text = shareParams.getText();
        editText.setPadding(padding, padding, padding, padding);
        editText.setLayoutParams(param);
        editText.setText(TextUtils.isEmpty(text) ? "" : text);
        // A hard cap of 140 characters, the same 140 that initCountView counts down from. Typed or
        // pasted text beyond the cap is cut off.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        editText.setGravity(Gravity.TOP);
        // InputTextWatcher keeps this dialog and reacts to edits in the editor.
        editText.addTextChangedListener(new InputTextWatcher(this));
    }

    private void initCountView() {
        String text = shareParams.getText();
        countView = new TextView(getContext());
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        countView.setLayoutParams(param);
        countView.setPadding(0, 0, padding, padding);
        countView.setTextColor(Color.BLACK);
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Sets only the initial value: 140 minus the length of the starting text. For example, a
        // 25-character text shows 115, and an empty or null text shows 140.
        countView.setText(String.valueOf(140 - (TextUtils.isEmpty(text) ? 0 : text.length())));
    }

    /**
     * 创建发送按钮StateListDrawable
     */
    private StateListDrawable createButtonBackground() {
        // Flat fills with 3px corners and no border. Table color 6 is the normal look and table
        // color 5 the pressed look.
        Drawable normalDrawable = createRoundedDrawable(0, 3, 0,
                Color.parseColor(STRINGS[6]));
        Drawable pressedDrawable = createRoundedDrawable(0, 3, 0,
                Color.parseColor(STRINGS[5]));

        StateListDrawable bg = new StateListDrawable();
        // States are matched in the order they were added. Pressed, selected and focused all get
        // the pressed look, and WILD_CARD has to stay last as the fallback.
        bg.addState(new int[]{android.R.attr.state_pressed},
                pressedDrawable);
        bg.addState(new int[]{android.R.attr.state_selected},
                pressedDrawable);
        bg.addState(new int[]{android.R.attr.state_focused},
                pressedDrawable);
        bg.addState(StateSet.WILD_CARD,
                normalDrawable);

        return bg;
    }

    /**
     * 创建圆角框
     * <p>
     * strokeWidth 0表示无边带
     */
    private Drawable createRoundedDrawable(int strokeWidth, int radius,
                                           int strokeColor, int solidColor) {
        // Stroke width and radius are in pixels. A strokeWidth of 0 or less skips the border, and
        // strokeColor is then unused.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(radius);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    public void setShareParams(ShareParams shareParams) {
        this.shareParams = shareParams;
        // 检查图片
        if (this.shareParams != null) {
            String path = this.shareParams.getImagePath();

            Bitmap imageBitmap = this.shareParams.getImageData();

            // A non-empty path decides the result alone: hasImage is true only if that file exists
            // and can be read, and the bitmap is then not checked. Otherwise a bitmap that is
            // present and not recycled counts as an image.
            if (!TextUtils.isEmpty(path)) {
                // 从本地读取图片 ，检验本地是否存在
                File localFile = new File(path);
                hasImage = localFile.exists() && localFile.canRead();
            } else if (imageBitmap != null && !imageBitmap.isRecycled()) {
                hasImage = true;
            }
        }
        // imageReady starts out equal to hasImage, so it is false whenever there is no image.
        this.imageReady = hasImage;
    }

    public void setListener(ShareDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        // Must be set before initView, because the editor and the count label read it.
        padding = AndroidUtils.dp2px(getContext(), 10);
        if (authorizeHelper != null) {
            platform = authorizeHelper.getPlatform();
        }
        // The platform and its db may each be null. userName then stays null, and createButtonArea
        // falls back to requesting it.
        if (platform != null && platform.getDb() != null) {
            userName = platform.getDb().getUserName();
        }
        initView();
    }

    /**
     * 解码后的字符串表
     */
    private static final String[] STRINGS;

    static {
        // Fills seven slots by XORing each char with a key chosen by its position modulo 5 (12,
        // 90, 27, 123, 105) and interning the result. step runs from -1 to 5, so slots 0 to 6 fill
        // in order and the labelled break ends the loop after slot 6.
        String[] strings = new String[7];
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
                        key = 12;
                        break;
                    case 1:
                        key = 90;
                        break;
                    case 2:
                        key = 27;
                        break;
                    case 3:
                        key = 123;
                        break;
                    default:
                        key = 105;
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
                    encoded = "";
                    step = 5;
                    index = 6;
                    break;
                case 5:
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
