package com.ixnevan.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.ref.Reference;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: plays the device under Robolectric. Starts the launcher (or -Drunapp.activity=CLASS),
 * keeps the main looper running with its clock following real time, starts the activities the app
 * asks for (clearing the screens that the intent's flags clear), hands results back, goes back on
 * finish, and reads typed lines from standard input: tap ID-OR-TEXT [#N], type ID TEXT, back, show,
 * png FILE, wait MS, gcm MESSAGE, open CLASS-OR-LINK [NAME=VALUE ...], pick FILE, quit.
 * Run: mvn -q test-compile exec:java (never -Dexec.args).
 */
public class RunApp {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Device.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        // Robolectric leaves a non-daemon main thread running: exit explicitly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Activity.recreate() as the device does it: the screen built again is drawn at its first frame
     * before it takes the focus. Robolectric's recreate adds the new window and gives it the focus in
     * one step, which wants the window drawn; posted behind that step, the next frame's time comes
     * in its looper idle (the device's clock runs one frame ahead of real time after it).
     */
    @Implements(Activity.class)
    public static class RecreatedActivity extends ShadowActivity {
        @Implementation
        @Override
        protected void recreate() {
            super.recreate();
            new Handler(Looper.getMainLooper()).post(() -> ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay()));
        }
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(shadows = RecreatedActivity.class)
    public static class Device {
        private static class Screen {
            final ActivityController<? extends Activity> controller;
            final int requestCode;
            final Intent intent;
            /** Covered by another screen: stopped, as Android stops an activity that is no longer seen. */
            boolean stopped;

            Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
                this.controller = controller;
                this.intent = intent;
                this.requestCode = requestCode;
            }
        }

        private final Deque<Screen> stack = new ArrayDeque<>();
        /** The real time up to which the device's clock has moved. */
        private long clock = System.currentTimeMillis();
        /** The last request for a result that went to another app (the gallery), until it is answered. */
        private ShadowActivity.IntentForResult outside;

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // The device's own id, as a phone has one.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
            // Its contacts, as a phone has some: the two phone numbers of the invite tests.
            ShadowContentResolver.registerProviderInternal("com.android.contacts", new SocialInvitesTest.Contacts());
            // Frames come as a phone's display gives them, 16 ms apart on the device's clock, which
            // follows real time (settle): a frame waits for the clock instead of moving it on. Each
            // frame draws the window, so view animations run by that clock and end where drawn.
            ShadowChoreographer.setPaused(true);
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
            ShadowView.setUseRealDrawTraversals(true);
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            launch.setClassName(app, System.getProperty("runapp.activity", launch.getComponent().getClassName()));
            start(launch, -1);
            settle(200);
            if (stack.isEmpty()) return;
            show();
            // Lines are read aside, so that the device goes on while nothing is typed.
            BlockingQueue<String> lines = new LinkedBlockingQueue<>();
            Thread reader = new Thread(() -> {
                BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
                try {
                    for (String l; (l = in.readLine()) != null; ) lines.add(l);
                } catch (java.io.IOException e) {
                    e.printStackTrace();
                }
                lines.add("quit");
            });
            reader.setDaemon(true);
            reader.start();
            while (!stack.isEmpty()) {
                String line = lines.poll();
                if (line == null) {
                    settle(50);
                    continue;
                }
                String[] w = line.trim().split("\\s+", 3);
                switch (w[0]) {
                    case "tap": tap(line.trim().substring(4).trim()); break;
                    case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": back(); break;
                    case "show": show(); break;
                    case "png": png(w[1]); break;
                    case "wait": settle(Long.parseLong(w[1])); break;
                    case "gcm": gcm(line.trim().substring(3).trim()); break;
                    case "open": open(line.trim().substring(4).trim().split("\\s+")); break;
                    case "pick": pick(w[1]); break;
                    case "quit": return;
                    case "": break;
                    default: System.out.println("? " + line + " : tap|type|back|show|png|wait|gcm|open|pick|quit");
                }
                settle(100);
            }
        }

        @SuppressWarnings("unchecked")
        private void start(Intent intent, int requestCode) throws Exception {
            Class<? extends Activity> cls;
            try {
                cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                System.out.println("asked for, not in the build: " + intent.getComponent().getClassName() + " " + intent.getExtras());
                return;
            }
            Screen covered = stack.peek();
            if (covered != null) covered.controller.pause();
            // The flags that the app sets, as Android handles them: CLEAR_TASK ends every screen,
            // CLEAR_TOP those above the activity's own screen, which SINGLE_TOP or REORDER_TO_FRONT
            // hand the intent to (CLEAR_TOP alone starts it again).
            int flags = intent.getFlags();
            Screen same = null;
            for (Screen s : stack) {
                if (same == null && s.controller.get().getClass() == cls) same = s;
            }
            boolean clearTop = same != null && (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
            while (!stack.isEmpty() && ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 || clearTop && stack.peek() != same)) end(stack.pop());
            if (same != null && (flags & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0 && !clearTop) {
                stack.remove(same);
                stack.push(same);
            }
            if (same != null && same == stack.peek() && (flags & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)) != 0) {
                show(same);
                same.controller.newIntent(intent).resume();
                cover(covered);
                System.out.println("brought to front: " + cls.getName());
                return;
            }
            if (clearTop && stack.peek() == same) end(stack.pop());    // CLEAR_TASK may have ended it already
            turn(intent);
            stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
            cover(covered);
            System.out.println("started: " + cls.getName());
        }

        /** Stops the screen that the new one in front covers, if it is still there. */
        private void cover(Screen covered) {
            if (covered != null && covered != stack.peek() && stack.contains(covered)) {
                covered.controller.stop();
                covered.stopped = true;
            }
        }

        /** Starts a stopped screen again, as it comes back in front (before it resumes). */
        private static void show(Screen screen) {
            if (screen.stopped) {
                screen.controller.restart();
                screen.stopped = false;
            }
        }

        /** Ends a screen that is not in front, as the device does when it finishes or is cleared. */
        private static void end(Screen screen) {
            screen.controller.get().finish();
            (screen.stopped ? screen.controller : screen.controller.stop()).destroy();
            System.out.println("finished: " + screen.controller.get().getClass().getName());
        }

        /**
         * Opens an activity by class, or the one whose VIEW filter takes a link, from the screen in
         * front, as another app or a link would; NAME=VALUE extras are booleans, ints or strings.
         */
        private void open(String[] args) {
            Intent intent = args[0].contains(":") ? new Intent(Intent.ACTION_VIEW, Uri.parse(args[0])) : new Intent().setClassName(top(), args[0]);
            if (intent.getData() != null) {
                android.content.pm.ResolveInfo app = top().getPackageManager().resolveActivity(intent, 0);
                if (app != null) intent.setClassName(top(), app.activityInfo.name);
            }
            for (int i = 1; i < args.length; i++) {
                String[] extra = args[i].split("=", 2);
                String name = extra[0], value = extra.length > 1 ? extra[1] : "";
                if (value.matches("true|false")) intent.putExtra(name, Boolean.parseBoolean(value));
                else if (value.matches("-?\\d{1,9}")) intent.putExtra(name, Integer.parseInt(value));
                else intent.putExtra(name, value);
            }
            top().startActivity(intent);
        }

        /** Answers the request that went to another app (the gallery) with the file picked there. */
        private void pick(String file) {
            if (outside == null) {
                System.out.println("no request for a file");
                return;
            }
            shadowOf(top()).receiveResult(outside.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(file).getAbsoluteFile())));
            outside = null;
            System.out.println("picked: " + file);
        }

        /** The device turns to the orientation that the manifest asks of the screen, as Android does. */
        private static void turn(Intent intent) {
            int orientation = -1;
            try {
                orientation = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).screenOrientation;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                // Not in the manifest: the device stays upright.
            }
            RuntimeEnvironment.setQualifiers(orientation == android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? "+land" : "+port");
        }

        private Activity top() {
            return stack.peek().controller.get();
        }

        /**
         * Plays GCM's part: hands the message to the app's GCM service as GCM delivers it, prints the
         * notification it posts, and taps it, as the user would.
         */
        private void gcm(String message) throws Exception {
            Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("msg", message).putExtra("info", "{}");
            Robolectric.buildService(com.ixnevan.utils.notification.GCMIntentService.class, intent).create().startCommand(0, 1);
            settle(300);
            android.app.NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager.class);
            for (android.app.Notification n : shadowOf(manager).getAllNotifications()) {
                System.out.println("notification: " + n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)
                        + " / " + n.extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
                n.contentIntent.send();
            }
            manager.cancelAll(); // the activity it opened is started by settle()
        }

        /** Runs the main looper for ms, its clock moving with real time, following the app's starts and finishes. */
        private void settle(long ms) throws Exception {
            long end = System.currentTimeMillis() + ms;
            do {
                long now = System.currentTimeMillis();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock));
                clock = now;
                ShadowActivity.IntentForResult next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent() == null) {
                    // An intent for another app (the SMS composer): shown, as the device would open it;
                    // a request for a result (the gallery's) waits for pick.
                    System.out.println("sent: " + next.intent.getAction() + " " + next.intent.getDataString() + " " + next.intent.getType() + " " + next.intent.getExtras());
                    if (next.requestCode >= 0) outside = next;
                }
                if (next != null && next.intent.getComponent() != null) {
                    start(next.intent, next.requestCode);
                } else if (!stack.isEmpty() && top().isFinishing()) {
                    Screen done = stack.pop();
                    ShadowActivity shadow = shadowOf(done.controller.get());
                    done.controller.pause().stop().destroy();
                    System.out.println("finished: " + done.controller.get().getClass().getName());
                    if (!stack.isEmpty()) {
                        if (done.requestCode >= 0) {
                            shadowOf(top()).receiveResult(done.intent, shadow.getResultCode(), shadow.getResultIntent());
                        }
                        turn(stack.peek().intent);
                        show(stack.peek());
                        stack.peek().controller.resume();
                    }
                } else {
                    // An activity below the top that finished itself (after starting the next one).
                    for (Screen below : stack) {
                        if (below != stack.peek() && below.controller.get().isFinishing()) {
                            stack.remove(below);
                            end(below);
                            break;
                        }
                    }
                    Thread.sleep(10);
                }
            } while (System.currentTimeMillis() < end && !stack.isEmpty());
        }

        private Dialog dialog() {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dialog of a finished activity went with its window, as on a device.
            return d != null && d.isShowing() && ofTop(d.getContext()) ? d : null;
        }

        /** A showing popup window (a menu) anchored on the screen in front, which is over its dialog. */
        private PopupWindow popup() {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            Reference<View> anchor = p == null ? null : ReflectionHelpers.getField(p, "mAnchor");
            return p != null && p.isShowing() && anchor != null && anchor.get() != null && ofTop(anchor.get().getContext()) ? p : null;
        }

        private boolean ofTop(Context c) {
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            return c == top();
        }

        private View window() {
            PopupWindow p = popup();
            if (p != null) {
                // Robolectric adds no window for a popup: it is laid out here at its own size.
                View root = p.getContentView().getRootView(), screen = top().getWindow().getDecorView();
                root.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.AT_MOST),
                        View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.AT_MOST));
                root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
                return root;
            }
            Dialog d = dialog();
            return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
        }

        private static String idName(View v) {
            try {
                return v.getId() == View.NO_ID ? "" : v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return "";
            }
        }

        /** The view of an id name or text; "KEY #N" is the N-th of the views that show the same (rows, cells). */
        private View find(View root, String key) {
            Matcher nth = Pattern.compile("(.+) #(\\d+)").matcher(key);
            boolean numbered = nth.matches();
            List<View> found = new ArrayList<>();
            collect(root, numbered ? nth.group(1) : key, found);
            int n = numbered ? Integer.parseInt(nth.group(2)) : 1;
            return n >= 1 && n <= found.size() ? found.get(n - 1) : null;
        }

        private void collect(View v, String key, List<View> found) {
            if (v.getVisibility() != View.VISIBLE) return;
            if (key.equals(idName(v)) || (v instanceof TextView && key.equalsIgnoreCase(((TextView) v).getText().toString()))) {
                found.add(v);
            } else if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), key, found);
            }
        }

        private void tap(String key) {
            View v = find(window(), key);
            // A text that is not clickable inside a list row stands for its row.
            for (View row = v; v != null && !v.isClickable() && row.getParent() instanceof View; row = (View) row.getParent()) {
                if (row.getParent() instanceof AdapterView) v = row;
            }
            // Elsewhere it stands for its nearest clickable parent, which a touch on it reaches.
            View up = v;
            while (up != null && !up.isClickable() && up.getParent() instanceof View && !(up.getParent() instanceof AdapterView)) up = (View) up.getParent();
            if (up != null && up.isClickable()) v = up;
            if (v != null && !v.isEnabled()) {
                // A disabled control takes no touch, as on a device.
                System.out.println("disabled: " + key);
                return;
            }
            if (v != null && v.getParent() instanceof AdapterView && !v.hasOnClickListeners()) {
                // A row of a list: the list hands the tap to its item listener (a row with its own listener takes it).
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                System.out.println("tapped: " + key + " -> " + list.performItemClick(v, position, list.getItemIdAtPosition(position)));
                return;
            }
            System.out.println(v == null ? "no view: " + key : "tapped: " + key + " -> " + v.performClick());
        }

        private void type(String id, String text) {
            View v = find(window(), id);
            TextView field = v instanceof TextView ? (TextView) v : editTextIn(v);
            if (field != null) field.setText(text);
            System.out.println(field != null ? "typed: " + id : "no text field: " + id);
        }

        /** The first EditText inside a compound view such as EditTextWithClear. */
        private static EditText editTextIn(View v) {
            if (v instanceof EditText) return (EditText) v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    EditText found = editTextIn(((ViewGroup) v).getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }

        private void back() {
            Dialog d = dialog();
            PopupWindow p = popup();
            if (p != null) p.dismiss();
            else if (d != null) d.onBackPressed();
            else top().onBackPressed();
        }

        private void show() {
            System.out.println("screen: " + top().getClass().getName() + (popup() != null ? " (popup)" : dialog() != null ? " (dialog)" : ""));
            dump(window(), "  ");
        }

        private void dump(View v, String indent) {
            if (v.getVisibility() != View.VISIBLE) return;
            String id = idName(v);
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
                    : v instanceof WebView ? " " + ((WebView) v).getUrl()
                    : v instanceof ProgressBar && !((ProgressBar) v).isIndeterminate()
                    ? " " + ((ProgressBar) v).getProgress() + "/" + ((ProgressBar) v).getMax() : "";
            String state = (v.isEnabled() ? "" : " disabled") + (v instanceof Checkable && ((Checkable) v).isChecked() ? " checked" : "");
            if (!id.isEmpty() || !text.isEmpty()) {
                System.out.println(indent + (id.isEmpty() ? "" : "#" + id + " ") + v.getClass().getSimpleName() + text + state);
            }
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent);
            }
        }

        private void png(String file) throws Exception {
            View root = window();
            Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            File png = new File(file);
            if (png.getAbsoluteFile().getParentFile() != null) png.getAbsoluteFile().getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("png: " + png.getAbsolutePath());
        }
    }
}
