// Stand-in for the SDK's screen-capture assistant activity (asks the user for MediaProjection).
package org.jaltavia.sdk.adapter.boomcore;

import android.app.Activity;

public class BRTCScreenCaptureActivity extends Activity {
    public BRTCScreenCapture mScreenCapture;
}
