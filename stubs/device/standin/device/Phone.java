/*
 * Stand-in for the phone (the Android device) that the app runs on. Under Robolectric it boots the app's
 * Application and its launcher activity, then works the screen as a person would: lists the current activity's
 * views and the dialogs and popups on top, taps, types, drags seek bars, lets time pass, starts screens as
 * `adb shell am start` does, presses back, renders the window to a PNG. It runs the
 * main looper until the app's pending work and network replies settle, and plays the activity manager's part:
 * starts the activities that the app asks for, finishes them and hands their results back. As a display does, it
 * hands each TextureView on the screen its surface (SurfaceTexture, listener told); its media player plays a YUV4MPEG2
 * video by URL or path (the API stand-in serves files/video.y4m), the length read from the file.
 * `./start` runs main(): the API stand-in server, then one command a line from standard input.
 * Tests (under RobolectricTestRunner) use Phone.launch() / Phone.open(intent) and the methods below.
 */
package standin.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import standin.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Phone {
    /** Phone time that one command may take: delayed work due within it runs (a splash screen's delay...). */
    private static final long STEP_MS = 3000;
    /** Wall time that background work (network calls) may take before the phone shows the screen anyway. */
    private static final long WAIT_MS = 20000;

    private static final int STOPPED = 0, PAUSED = 1, RESUMED = 2;

    /** An activity on the back stack. */
    private static final class Page {
        final ActivityController<? extends Activity> controller;
        final Intent intent;
        final int requestCode;
        final Activity caller;
        int state = RESUMED;

        Page(ActivityController<? extends Activity> controller, Intent intent, int requestCode, Activity caller) {
            this.controller = controller;
            this.intent = intent;
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Page> stack = new ArrayList<>();
    private final List<String> notes = new ArrayList<>();
    private int toasts = ShadowToast.shownToastCount();

    /** ./start: the API stand-in server on the port given (default: any free one), then the phone on stdin. */
    public static void main(String[] args) throws Exception {
        ApiServer server = ApiServer.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.setProperty("app.base.url", server.url());
        System.err.println("API stand-in server: " + server.url() + ", files: " + server.filesUrl());
        Result result = new JUnitCore().run(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** The command loop that ./start runs inside Robolectric. */
    @Test
    public void run() throws IOException {
        Phone phone = launch();
        System.out.println(phone.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(words[0].length()).trim();
            try {
                switch (words[0]) {
                    case "": case "screen": break;
                    case "tap": phone.tap(rest); break;
                    case "type": phone.type(words[1], words.length > 2 ? words[2] : ""); break;
                    case "seek": phone.seek(words[1], Integer.parseInt(words[2])); break;
                    case "wait": phone.waitFor(Double.parseDouble(rest)); break;
                    case "open": phone.open(words[1], words.length > 2 ? words[2].split("\\s+") : new String[0]); break;
                    case "back": phone.back(); break;
                    case "shot": phone.shot(new File(rest)); break;
                    case "quit": return;
                    default: System.out.println("? commands: screen, tap <id or text>[#n], type <id> <text>, "
                            + "seek <id> <progress>, wait <seconds>, open <route or class> [key=value ...], back, "
                            + "shot <file.png>, quit");
                }
            } catch (RuntimeException | AssertionError | IOException e) {
                System.out.println("! " + e);
                e.printStackTrace();
            }
            System.out.println(phone.screen());
            if (phone.stack.isEmpty()) {
                System.out.println("(the app has closed its last activity)");
                return;
            }
        }
    }

    /** Starts the manifest's launcher activity (intent-filter MAIN/LAUNCHER), as the home screen does. */
    public static Phone launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("the manifest declares no MAIN/LAUNCHER activity");
        }
        intent.setClassName(app.getPackageName(), found.get(0).activityInfo.name);
        return open(intent);
    }

    /** Starts the activity of an intent on a new phone, as if another app had sent it. */
    public static Phone open(Intent intent) {
        prepare(RuntimeEnvironment.getApplication());
        Phone phone = new Phone();
        phone.start(intent, -1);
        return phone.settle();
    }

    /**
     * The phone's own state: the user has allowed what the manifest asks for (drawing over other apps too), the
     * storage has room (Aria checks it before a download), two pictures lie in the picture folder, WeChat and QQ are
     * installed, a file viewer app takes ACTION_VIEW of files (the app opens materials there), and the media player
     * knows the videos it can play.
     */
    private static void prepare(Application app) {
        try {
            shadowOf(app).grantPermissions(app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
            ShadowSettings.setCanDrawOverlays(true);
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            for (String picture : new String[] {"IMG_0001.png", "IMG_0002.png"}) {
                Files.copy(Paths.get("stubs/standin/server/files/cover.png"), new File(pictures, picture).toPath(),
                        StandardCopyOption.REPLACE_EXISTING);
            }
            for (String installed : new String[] {"com.tencent.mm", "com.tencent.mobileqq"}) {
                PackageInfo info = new PackageInfo();
                info.packageName = installed;
                shadowOf(app.getPackageManager()).installPackage(info);
            }
            ShadowStatFs.registerStats(new File("/"), 262144, 262144, 262144);
            ShadowMediaPlayer.setMediaInfoProvider(Phone::video);
            ComponentName viewer = new ComponentName("standin.viewer", "standin.viewer.FileViewer");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
            if (shadowOf(app.getPackageManager()).getIntentFiltersForActivity(viewer).isEmpty()) {
                IntentFilter files = new IntentFilter(Intent.ACTION_VIEW);
                files.addCategory(Intent.CATEGORY_DEFAULT);
                files.addDataType("*/*");
                shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, files);
            }
        } catch (PackageManager.NameNotFoundException | IntentFilter.MalformedMimeTypeException | IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The activity on top, or null once the app has closed its last one. */
    public Activity activity() {
        return stack.isEmpty() ? null : top().controller.get();
    }

    /**
     * Taps the view with this id name, text, hint or description (else a part of one, else its class name), as a
     * finger does: on a link's text inside a text, there; a view that takes focus in touch mode gets it first.
     */
    public Phone tap(String name) {
        View view = find(name);
        float[] link = link(view, name.replaceAll("#\\d+$", ""));
        if (link != null) {
            touch(view, link[0], link[1]);
            return settle();
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            ViewParent parent = target.getParent();
            if (parent instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return settle();
            }
            target = (View) parent;
        }
        if (!target.isEnabled()) {
            notes.add(name + " is disabled: the tap does nothing");
        } else if (target.isFocusableInTouchMode() && !target.isFocused()) {
            target.requestFocus();
        } else if (target.isClickable() && !listensToTouches(target)) {
            target.performClick();
        } else {
            touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        }
        return settle();
    }

    /** Drags a seek bar to this progress as a finger does: it takes the bar, moves it (from the user), lets go. */
    public Phone seek(String name, int progress) {
        View bar = find(name);
        ReflectionHelpers.callInstanceMethod(AbsSeekBar.class, bar, "onStartTrackingTouch");
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal",
                ClassParameter.from(int.class, progress), ClassParameter.from(boolean.class, true),
                ClassParameter.from(boolean.class, false));
        ReflectionHelpers.callInstanceMethod(AbsSeekBar.class, bar, "onStopTrackingTouch");
        return settle();
    }

    /** Lets this long pass: the phone's clock and the app's queued work run, and its own timer threads meanwhile. */
    public Phone waitFor(double seconds) {
        for (long left = Math.round(seconds * 1000); left > 0; left -= 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Math.min(100, left), TimeUnit.MILLISECONDS);
            follow();
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(Math.min(100, left)));
        }
        return settle();
    }

    /**
     * Starts a screen as `adb shell am start` does, over the one on top: an ARouter route (its activity) or an
     * activity class, with string extras key=value; key:int=value puts an int, key:<class>=<json> a Parcelable bean.
     */
    public Phone open(String screen, String... extras) {
        if (screen.startsWith("/")) {
            Postcard route = ARouter.getInstance().build(screen);
            LogisticsCenter.completion(route);
            screen = route.getDestination().getName();
        }
        Intent intent = new Intent().setClassName(app.getPackageName(), screen);
        for (String extra : extras) {
            String[] pair = extra.split("=", 2), key = pair[0].split(":", 2);
            if (key.length == 1) {
                intent.putExtra(key[0], pair[1]);
            } else if (key[1].equals("int")) {
                intent.putExtra(key[0], Integer.parseInt(pair[1]));
            } else {
                intent.putExtra(key[0], (Parcelable) new Gson().fromJson(pair[1],
                        ReflectionHelpers.loadClass(Phone.class.getClassLoader(), key[1])));
            }
        }
        start(intent, -1);
        return settle();
    }

    /** Puts text into the text field with this id name (or hint, or text). */
    public Phone type(String name, String text) {
        View view = find(name);
        if (!(view instanceof TextView)) {
            throw new IllegalArgumentException(name + " is a " + view.getClass().getSimpleName() + ", not a text field");
        }
        view.requestFocus();
        ((TextView) view).setText(text);
        return settle();
    }

    /** Presses the back key on the topmost window that takes keys (a dialog or popup first, else the activity). */
    public Phone back() {
        List<View> windows = windows();
        if (windows.isEmpty()) {
            throw new IllegalStateException("no window on the screen");
        }
        int top = windows.size() - 1;
        while (top > 0 && (((WindowManager.LayoutParams) windows.get(top).getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) != 0) {
            top--; // an overlay that takes no keys, as the eye-protection mask
        }
        View root = windows.get(top);
        long now = SystemClock.uptimeMillis();
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
        root.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
        return settle();
    }

    /** Renders the screen (the activity's window with its dialogs and popups on top) to a PNG file. */
    public Phone shot(File file) throws IOException {
        if (windows().isEmpty()) {
            throw new IllegalStateException("no window on the screen");
        }
        try (OutputStream out = new FileOutputStream(file)) {
            render().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        notes.add("shot: " + file);
        return this;
    }

    /** Draws the windows, as a screen frame does (scrolls and pages in motion move on while drawn). */
    private Bitmap render() {
        List<View> windows = windows();
        View first = windows.get(0);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, first.getWidth()), Math.max(1, first.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View root : windows) {
            if (root.getLayoutParams() instanceof WindowManager.LayoutParams) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                    canvas.drawColor(Color.argb((int) (params.dimAmount * 255), 0, 0, 0));
                }
            }
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        return bitmap;
    }

    /** What the screen shows: the activity, its visible views, the dialogs and popups on top, a new toast. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (String note : notes) {
            out.append("(").append(note).append(")\n");
        }
        notes.clear();
        Activity activity = activity();
        out.append("== ").append(activity == null ? "no activity" : activity.getClass().getName()).append('\n');
        for (View root : windows()) {
            if (root != activity.getWindow().getDecorView()) {
                out.append("-- ").append(title(root)).append('\n');
            }
            View content = content(root);
            for (int i = 0; content instanceof ViewGroup && i < ((ViewGroup) content).getChildCount(); i++) {
                list(((ViewGroup) content).getChildAt(i), 1, out);
            }
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return out.toString();
    }

    /**
     * Runs the main looper until the app is idle: no due work on it, no OkHttp or RxJava thread at work, and no
     * delayed work due within the next STEP_MS of phone time; follows the activities started and finished on the way.
     */
    public Phone settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long stepEnd = SystemClock.uptimeMillis() + STEP_MS;
        long deadline = wallClock() + WAIT_MS;
        for (int quiet = 0; quiet < 10 && wallClock() < deadline; ) {
            main.idle();
            if (follow() || display() || busy()) {
                quiet = 0;
                sleep();
                continue;
            }
            long next = main.getNextScheduledTaskTime().toMillis();
            if (next > 0 && next <= stepEnd) {
                main.idleFor(Math.max(0, next - SystemClock.uptimeMillis()), TimeUnit.MILLISECONDS);
                quiet = 0;
                continue;
            }
            if (quiet++ == 0 && !windows().isEmpty()) {
                render();
            }
            sleep();
        }
        return this;
    }

    // ---- the activity manager's part

    /** Starts the activities the app asked for and closes the finished ones; true if anything changed. */
    private boolean follow() {
        boolean changed = false;
        for (ShadowActivity.IntentForResult started; (started = nextStarted()) != null; changed = true) {
            shadowOf(app).getNextStartedActivity();
            start(started.intent, started.requestCode);
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            Page page = stack.get(i);
            if (page.controller.get().isFinishing()) {
                finish(page);
                changed = true;
            }
        }
        return changed;
    }

    /** The next activity that the app started (through the instrumentation, from any context). */
    private static ShadowActivity.IntentForResult nextStarted() {
        Object instrumentation = Shadow.extract(((ActivityThread) RuntimeEnvironment.getActivityThread())
                .getInstrumentation());
        return ReflectionHelpers.callInstanceMethod(instrumentation, "getNextStartedActivityForResult");
    }

    private void start(Intent intent, int requestCode) {
        ResolveInfo resolved = app.getPackageManager().resolveActivity(intent, 0);
        if (resolved == null || !app.getPackageName().equals(resolved.activityInfo.packageName)) {
            notes.add((resolved == null ? "no activity takes " : "opened in " + resolved.activityInfo.name + ": ") + intent);
            return;
        }
        ActivityInfo info = resolved.activityInfo;
        int flags = intent.getFlags();
        Page top = stack.isEmpty() ? null : top();
        if ((flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) {
                drop(top());
            }
            top = null;
        } else {
            int at = -1;
            for (int i = 0; i < stack.size(); i++) {
                if (stack.get(i).controller.get().getClass().getName().equals(info.name)) {
                    at = i;
                }
            }
            boolean singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP
                    || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
            boolean clearTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
                    || info.launchMode == ActivityInfo.LAUNCH_SINGLE_INSTANCE
                    || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            if (at >= 0 && (clearTop || singleTop && at == stack.size() - 1)) {
                Page page = stack.get(at);
                pause(top);
                while (top() != page) {
                    drop(top());
                }
                if (info.launchMode == ActivityInfo.LAUNCH_MULTIPLE && !singleTop) {
                    drop(page);
                    top = null;
                } else {
                    page.controller.newIntent(intent);
                    resume(page);
                    return;
                }
            }
        }
        pause(top);
        Intent copy = new Intent(intent).setClassName(info.packageName, info.name);
        Class<? extends Activity> type;
        try {
            type = Class.forName(info.name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("the manifest names " + info.name + ", which is not in the build", e);
        }
        Activity caller = requestCode >= 0 && top != null ? top.controller.get() : null;
        Page page = new Page(Robolectric.buildActivity(type, copy), intent, requestCode, caller);
        stack.add(page);
        try {
            page.controller.setup();
        } catch (RuntimeException | Error e) {
            stack.remove(page);
            if (top != null) {
                resume(top);
            }
            throw e;
        }
        stop(top);
    }

    /** Closes a finished activity: the one below comes back (with the result, if it asked for one). */
    private void finish(Page page) {
        boolean wasTop = page == top();
        pause(page);
        stack.remove(page);
        if (page.caller != null && page.requestCode >= 0) {
            for (Page p : stack) {
                if (p.controller.get() == page.caller) {
                    if (wasTop && p == top()) {
                        restart(p);
                    }
                    ShadowActivity finished = shadowOf(page.controller.get());
                    shadowOf(page.caller).receiveResult(page.intent, finished.getResultCode(),
                            finished.getResultIntent());
                }
            }
        }
        if (wasTop && !stack.isEmpty()) {
            resume(top());
        }
        stack.add(page);
        drop(page);
    }

    private Page top() {
        return stack.get(stack.size() - 1);
    }

    private void pause(Page page) {
        if (page != null && page.state == RESUMED) {
            page.controller.pause();
            page.state = PAUSED;
        }
    }

    private void stop(Page page) {
        pause(page);
        if (page != null && page.state == PAUSED) {
            page.controller.stop();
            page.state = STOPPED;
        }
    }

    private void restart(Page page) {
        if (page.state == STOPPED) {
            page.controller.restart();
            page.state = PAUSED;
        }
    }

    private void resume(Page page) {
        restart(page);
        if (page.state == PAUSED) {
            page.controller.resume();
            page.state = RESUMED;
        }
    }

    private void drop(Page page) {
        stop(page);
        page.controller.destroy();
        stack.remove(page);
    }

    // ---- the screen

    /** Hands each TextureView on the screen, once laid out, its surface as a display does; true if it handed one. */
    private boolean display() {
        boolean handed = false;
        for (View root : windows()) {
            handed |= display(root);
        }
        return handed;
    }

    private static boolean display(View view) {
        if (view instanceof TextureView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && ((TextureView) view).getSurfaceTexture() == null) {
            TextureView texture = (TextureView) view;
            SurfaceTexture surface = new SurfaceTexture(false);
            surface.setDefaultBufferSize(view.getWidth(), view.getHeight());
            texture.setSurfaceTexture(surface);
            TextureView.SurfaceTextureListener listener = texture.getSurfaceTextureListener();
            if (listener != null) {
                listener.onSurfaceTextureAvailable(surface, view.getWidth(), view.getHeight());
            }
            return true;
        }
        boolean handed = false;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            handed |= display(((ViewGroup) view).getChildAt(i));
        }
        return handed;
    }

    /**
     * What the media player knows of a video it is handed (a URL or a path): a YUV4MPEG2 file plays for as long as
     * its frames last at its frame rate, its first frame shown (MEDIA_INFO_VIDEO_RENDERING_START) as playing begins;
     * anything else it cannot play (null).
     */
    private static ShadowMediaPlayer.MediaInfo video(DataSource source) {
        String location = ReflectionHelpers.getField(source, "dataSource");
        try (InputStream in = location.contains("://") ? new URL(location).openStream()
                : new FileInputStream(location)) {
            byte[] bytes = in.readAllBytes();
            String header = new String(bytes, StandardCharsets.US_ASCII).split("\n", 2)[0];
            if (!header.startsWith("YUV4MPEG2 ")) {
                return null;
            }
            int width = 0, height = 0;
            double fps = 25;
            for (String token : header.split(" ")) {
                if (token.startsWith("W")) {
                    width = Integer.parseInt(token.substring(1));
                } else if (token.startsWith("H")) {
                    height = Integer.parseInt(token.substring(1));
                } else if (token.startsWith("F")) {
                    String[] rate = token.substring(1).split(":");
                    fps = Double.parseDouble(rate[0]) / Double.parseDouble(rate[1]);
                }
            }
            long frames = (bytes.length - header.length() - 1) / ("FRAME\n".length() + width * height * 3L / 2);
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo((int) Math.round(frames * 1000 / fps), 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /**
     * The windows of the top activity, bottom first: its own, then the dialogs and popups over it (those it owns,
     * even when shown before its own window, and any window added after its own).
     */
    private List<View> windows() {
        List<View> shown = new ArrayList<>();
        Activity activity = activity();
        if (activity == null) {
            return shown;
        }
        View decor = activity.getWindow().getDecorView();
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        int from = all.indexOf(decor);
        if (from >= 0) {
            shown.add(decor);
        }
        for (int i = 0; i < all.size(); i++) {
            View root = all.get(i);
            if (root != decor && (from >= 0 && i > from || owner(root) == activity) && root.isAttachedToWindow()
                    && root.getVisibility() == View.VISIBLE) {
                shown.add(root);
            }
        }
        return shown;
    }

    private static Context owner(View root) {
        Context context = root.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static String title(View root) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getWindow() != null && dialog.getWindow().peekDecorView() == root) {
                return "dialog " + dialog.getClass().getName();
            }
        }
        return root.getLayoutParams() instanceof WindowManager.LayoutParams
                ? "window " + ((WindowManager.LayoutParams) root.getLayoutParams()).getTitle()
                : "window " + root.getClass().getName();
    }

    private static View content(View root) {
        View content = root.findViewById(android.R.id.content);
        return content != null ? content : root;
    }

    private static void list(View view, int depth, StringBuilder out) {
        if (!onScreen(view)) {
            return;
        }
        String id = idName(view);
        String text = text(view);
        if (id != null || !text.isEmpty() || view.hasOnClickListeners()) {
            out.append("  ".repeat(depth)).append(id == null ? "-" : id).append(' ')
                    .append(view.getClass().getSimpleName()).append(text);
            if (!view.isEnabled()) {
                out.append(" [disabled]");
            }
            if (view instanceof Checkable) {
                out.append(((Checkable) view).isChecked() ? " [checked]" : " [unchecked]");
            }
            out.append('\n');
            depth++;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                list(group.getChildAt(i), depth, out);
            }
        }
    }

    private static boolean onScreen(View view) {
        return view.isShown() && view.getGlobalVisibleRect(new Rect());
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            text.append(" \"").append(textView.getText()).append('"');
            if (textView.getText().length() == 0 && textView.getHint() != null) {
                text.append(" hint \"").append(textView.getHint()).append('"');
            }
        }
        if (view.getContentDescription() != null && view.getContentDescription().length() > 0) {
            text.append(" desc \"").append(view.getContentDescription()).append('"');
        }
        return text.toString();
    }

    /**
     * The view called so (id name, text, hint, description, else class): on screen first, the topmost window first;
     * name#n is the n-th of them.
     */
    private View find(String name) {
        String[] nth = name.matches(".+#\\d+") ? name.split("#(?=\\d+$)") : new String[] {name, "1"};
        List<View> windows = windows();
        for (int pass = 0; pass < 4; pass++) {
            List<View> hits = new ArrayList<>();
            for (int i = windows.size() - 1; i >= 0; i--) {
                find(content(windows.get(i)), nth[0], pass % 2 == 0, pass < 2, hits);
            }
            if (hits.size() >= Integer.parseInt(nth[1])) {
                return hits.get(Integer.parseInt(nth[1]) - 1);
            }
        }
        throw new IllegalArgumentException("nothing on the screen is called " + name);
    }

    private static void find(View view, String name, boolean onScreenOnly, boolean whole, List<View> hits) {
        if (!view.isShown() || onScreenOnly && !onScreen(view)) {
            return;
        }
        if (name.equals(idName(view)) || matches(view, name, whole)
                || !whole && view.getClass().getSimpleName().equals(name)) {
            hits.add(view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                find(group.getChildAt(i), name, onScreenOnly, whole, hits);
            }
        }
    }

    private static boolean matches(View view, String name, boolean whole) {
        List<CharSequence> texts = new ArrayList<>();
        texts.add(view.getContentDescription());
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText());
            texts.add(((TextView) view).getHint());
        }
        for (CharSequence text : texts) {
            if (text != null && text.length() > 0 && (whole ? text.toString().trim().equals(name)
                    : text.toString().toLowerCase().contains(name.toLowerCase()))) {
                return true;
            }
        }
        return false;
    }

    /** Where the text of a link (a ClickableSpan) that holds name lies in a text view, else null. */
    private static float[] link(View view, String name) {
        Layout layout = view instanceof TextView ? ((TextView) view).getLayout() : null;
        if (layout == null || !(layout.getText() instanceof Spanned)) {
            return null;
        }
        Spanned text = (Spanned) layout.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            int start = text.getSpanStart(span), end = text.getSpanEnd(span), line = layout.getLineForOffset(start);
            if (text.subSequence(start, end).toString().contains(name)) {
                TextView textView = (TextView) view;
                return new float[] {textView.getTotalPaddingLeft() - textView.getScrollX()
                        + (layout.getPrimaryHorizontal(start) + layout.getPrimaryHorizontal(start + 1)) / 2,
                        textView.getTotalPaddingTop() - textView.getScrollY()
                        + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f};
            }
        }
        return null;
    }

    /** Whether the app listens to the view's touches (a video's surface): a finger's tap goes there before a click. */
    private static boolean listensToTouches(View view) {
        Object listeners = ReflectionHelpers.getField(view, "mListenerInfo");
        return listeners != null && ReflectionHelpers.getField(listeners, "mOnTouchListener") != null;
    }

    /** A finger's touch at x, y within the view, for views that read touches rather than clicks. */
    private static void touch(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View root = view.getRootView();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, at[0] + x, at[1] + y, 0);
            root.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Whether an OkHttp call or RxJava task is running on its thread (a blocking network read counts). */
    private static boolean busy() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            String name = entry.getKey().getName();
            if (entry.getKey().getState() == Thread.State.RUNNABLE && !name.equals("OkHttp ConnectionPool")
                    && (name.startsWith("OkHttp") || name.startsWith("Rx") || name.startsWith("AsyncTask")
                    || name.startsWith("fifo-pool") || name.startsWith("pool-"))) {
                return true;
            }
            // a plain scheduled pool at work: a download's progress timer checks its threads each second
            if (name.startsWith("pool-") && Arrays.toString(entry.getValue()).contains("DelayedWorkQueue")) {
                return true;
            }
        }
        return false;
    }

    private static long wallClock() {
        return Instant.now().toEpochMilli();
    }

    private static void sleep() {
        try {
            Thread.sleep(5);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
