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
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: plays the device under Robolectric. Starts the launcher (or -Drunapp.activity=CLASS),
 * keeps the main looper running, starts the activities the app asks for, hands results back, goes
 * back on finish, and reads typed lines from standard input:
 * tap ID-OR-TEXT, type ID TEXT, back, show, png FILE, wait MS, quit.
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

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Device {
        private static class Screen {
            final ActivityController<? extends Activity> controller;
            final int requestCode;
            final Intent intent;

            Screen(ActivityController<? extends Activity> controller, Intent intent, int requestCode) {
                this.controller = controller;
                this.intent = intent;
                this.requestCode = requestCode;
            }
        }

        private final Deque<Screen> stack = new ArrayDeque<>();

        @Test
        public void run() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            // The device's own id, as a phone has one.
            Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "0123456789abcdef");
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            launch.setClassName(app, System.getProperty("runapp.activity", launch.getComponent().getClassName()));
            start(launch, -1);
            settle(200);
            if (stack.isEmpty()) return;
            show();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            String line;
            while (!stack.isEmpty() && (line = in.readLine()) != null) {
                String[] w = line.trim().split("\\s+", 3);
                switch (w[0]) {
                    case "tap": tap(line.trim().substring(4).trim()); break;
                    case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "back": back(); break;
                    case "show": show(); break;
                    case "png": png(w[1]); break;
                    case "wait": settle(Long.parseLong(w[1])); break;
                    case "gcm": gcm(line.trim().substring(3).trim()); break;
                    case "quit": return;
                    case "": break;
                    default: System.out.println("? " + line + " : tap|type|back|show|png|wait|gcm|quit");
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
            if (!stack.isEmpty()) stack.peek().controller.pause();
            turn(intent);
            stack.push(new Screen(Robolectric.buildActivity(cls, intent).setup(), intent, requestCode));
            System.out.println("started: " + cls.getName());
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

        /** Runs the main looper for ms, following the app's starts and finishes. */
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
            manager.cancelAll();
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (opened != null) start(opened, -1);
        }

        private void settle(long ms) throws Exception {
            long end = System.currentTimeMillis() + ms;
            do {
                shadowOf(Looper.getMainLooper()).idle();
                ShadowActivity.IntentForResult next = stack.isEmpty() ? null : shadowOf(top()).getNextStartedActivityForResult();
                if (next != null && next.intent.getComponent() == null) {
                    // An intent for another app (the SMS composer): shown, as the device would open it.
                    System.out.println("sent: " + next.intent.getAction() + " " + next.intent.getType() + " " + next.intent.getExtras());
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
                        stack.peek().controller.resume();
                    }
                } else {
                    // An activity below the top that finished itself (after starting the next one).
                    for (Screen below : stack) {
                        if (below != stack.peek() && below.controller.get().isFinishing()) {
                            stack.remove(below);
                            below.controller.stop().destroy();
                            System.out.println("finished: " + below.controller.get().getClass().getName());
                            break;
                        }
                    }
                    Thread.sleep(10);
                }
            } while (System.currentTimeMillis() < end && !stack.isEmpty());
        }

        private Dialog dialog() {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d == null || !d.isShowing()) return null;
            // A dialog of a finished activity went with its window, as on a device.
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            return c == top() ? d : null;
        }

        private View window() {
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

        private View find(View v, String key) {
            if (!v.isShown()) return null;
            if (key.equals(idName(v)) || (v instanceof TextView && key.equalsIgnoreCase(((TextView) v).getText().toString()))) return v;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    View found = find(g.getChildAt(i), key);
                    if (found != null) return found;
                }
            }
            return null;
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
            if (v != null && v.getParent() instanceof AdapterView) {
                // A row of a list: the list hands the tap to its item listener.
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
            if (d != null) d.onBackPressed();
            else top().onBackPressed();
        }

        private void show() {
            System.out.println("screen: " + top().getClass().getName() + (dialog() != null ? " (dialog)" : ""));
            dump(window(), "  ");
        }

        private void dump(View v, String indent) {
            if (!v.isShown()) return;
            String id = idName(v);
            String text = v instanceof TextView ? " \"" + ((TextView) v).getText() + "\""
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
