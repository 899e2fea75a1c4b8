/*
 * Image view that can replace its normal measured size based on XML attributes. After the standard
 * measurement, one side is derived from the other by a ratio, or both sides are taken as fractions
 * of the screen width. The attributes are read once in the constructor. setAdapterScale only
 * changes the ratio used by later measure passes.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.scwang.smartrefresh.header.utils.DensityUtil;
import com.wb.baselib.R;
import com.wb.baselib.utils.ScreenUtils;

public class AdapterImageView extends AppCompatImageView {

    /**
     * Mode used when no attribute is given: the superclass measurement is kept unchanged.
     */
    private static final int ADAPTER_MODE_NONE          = -1;
    private static final int ADAPTER_MODE_WIDTH         = 0;//指的是根据 width 和 height 比例设置View的大小(通常是当 height 是 wrap_content 的时候)
    private static final int ADAPTER_MODE_HEIGHT        = 1;//指的是根据 height 和 width 比例设置View的大小(通常是当 width 是 wrap_content 的时候)
    /**
     * Only this mode uses adapterWidthScale and adapterHeightScale; the other modes use
     * adapterScale.
     */
    private static final int ADAPTER_MODE_SCREEN_WIDTH  = 2;//指的是根据 屏幕宽度 和 一定比例设置View的大小(不常用)

    private int adapterMode = -1;//视图适配模式
    private int currRound = DensityUtil.dp2px(10);
    /**
     * Ratio of the derived side to the measured side in modes 0 and 1; it defaults to 1, which
     * gives a square view.
     */
    private float adapterScale;
    private float adapterWidthScale;
    private float adapterHeightScale;

    public AdapterImageView(Context context) {
        this(context, null);
    }

    public AdapterImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdapterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainStyledAttrs(context, attrs, defStyleAttr);
    }

    private void obtainStyledAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.AdapterImageView,
                defStyleAttr,
                0);

        adapterMode         = typedArray.hasValue(R.styleable.AdapterImageView_adapter_mode)
                ? typedArray.getInt(R.styleable.AdapterImageView_adapter_mode, ADAPTER_MODE_NONE) : ADAPTER_MODE_NONE;

        adapterScale        = typedArray.hasValue(R.styleable.AdapterImageView_adapter_scale)
                ? typedArray.getFloat(R.styleable.AdapterImageView_adapter_scale, 1f) : 1f;

        // Unlike adapterScale, a missing width or height scale falls back to 0, so that side
        // measures 0 in screen-width mode.
        adapterWidthScale   = typedArray.hasValue(R.styleable.AdapterImageView_adapter_width_scale)
                ? typedArray.getFloat(R.styleable.AdapterImageView_adapter_width_scale, 1f) : 0f;

        adapterHeightScale  = typedArray.hasValue(R.styleable.AdapterImageView_adapter_height_scale)
                ? typedArray.getFloat(R.styleable.AdapterImageView_adapter_height_scale, 1f) : 0f;

        // Returns the TypedArray to the framework pool; it must not be read after this call.
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so that getMeasuredWidth and getMeasuredHeight hold the sizes chosen
        // from the specs, which the modes scale from.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (adapterMode != ADAPTER_MODE_NONE) {
            int width   = getMeasuredWidth();
            int height  = getMeasuredHeight();
            if (adapterMode == ADAPTER_MODE_WIDTH) {
                width       = getMeasuredWidth();
                // Example: measured width 300 and scale 0.5 give height 150; the int cast
                // truncates fractions toward zero.
                height      = (int) (getMeasuredWidth() * adapterScale);
            } else if (adapterMode == ADAPTER_MODE_HEIGHT) {
                width       = (int) (getMeasuredHeight() * adapterScale);
                height      = getMeasuredHeight();
            } else if (adapterMode == ADAPTER_MODE_SCREEN_WIDTH) {
                // Both sides are based on the screen width and ignore the measure specs. Example:
                // screen 1080, width scale 0.5 and height scale 0.25 give 540 by 270.
                width       = (int) (ScreenUtils.getScreenWidth() * adapterWidthScale);
                height      = (int) (ScreenUtils.getScreenWidth() * adapterHeightScale);
            }
            // setMeasuredDimension does not check the specs, so the result can be larger than the
            // space the parent offered.
            setMeasuredDimension(width, height);
        }
    }

    public void setAdapterScale(float adapterScale){
        this.adapterScale = adapterScale;
    }


}
