/*
 * Launches the app under Robolectric as a launcher would, then drives it from a script of one
 * action per line, echoing each line before acting on it. The ad server is started and the SDK
 * environment is set before the activity is built. The controller and activity fields then serve
 * every action, and the main looper is idled after each one so that posted work has run before the
 * next line. Touches and reported view positions share the same 480 x 720 units. show prints the
 * frame, the other views, any open dialog, a new toast, the drained sounds, the music state and
 * the started intents.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.ads.SdkCore;
import com.obvotra.games.matching.Christmas.MyMatchingActivity;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host: starts MyMatchingActivity under Robolectric as Android would, with the stand-in ad
 * server beside it, and plays the user's part from the file of input lines named by -Dplay.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    /**
     * Kept so that leave and return can drive the activity's lifecycle after launch.
     */
    private ActivityController<MyMatchingActivity> controller;
    private MyMatchingActivity activity;
    /**
     * The toast show last printed, so each toast is printed only once.
     */
    private Toast lastToast;
    /**
     * Read by the shutdown hook: if the process exits before the script has finished, the hook
     * reports that the app ended it.
     */
    private boolean done;

    @Test
    public void play() throws Exception {
        // start throws UncheckedIOException when the port cannot be bound, and the run then
        // carries on against whatever is already listening there.
        try {
            adserver.AdServer.start();
        } catch (java.io.UncheckedIOException e) {
            System.out.println("(port 4004 is taken: the ad server already running there serves the banner)");
        }
        // Set before the activity is built, so any read during launch sees it.
        SdkCore.environment = "development";
        if (System.getProperty("opengles") != null) {
            // The device reports this OpenGL ES version (0x20000 and up is ES 2).
            org.robolectric.shadows.ShadowSystemProperties.override("ro.opengles.version", System.getProperty("opengles"));
        }
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            if (!done) System.out.println("-- the app ended the process --");
        }));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.obvotra.games.matching.Christmas", MyMatchingActivity.class.getName());
        // setup takes the activity through create, start, resume and visible, and window focus is
        // then given as on a device.
        controller = Robolectric.buildActivity(MyMatchingActivity.class, launch).setup().windowFocusChanged(true);
        activity = controller.get();
        idle();
        // Without -Dplay the script is start/example.txt, resolved against the working directory.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("play", "start/example.txt")))) {
            // Splits off the action word, so "touch 240 360" gives the action touch and the
            // argument "240 360"; blank lines and lines starting with # are skipped.
            String[] w = line.trim().split(" ", 2);
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            System.out.println("> " + line.trim());
            String arg = w.length > 1 ? w[1] : "";
            switch (w[0]) {
                case "touch": touch(arg.split(" ")); break;
                case "key": key(arg); break;
                case "wait": pass(Double.parseDouble(arg)); break;
                case "name": name(arg); break;
                // Loses focus, then pauses and stops, in the order a device uses when the user
                // leaves; return replays restart, start, resume and focus.
                case "leave": controller.windowFocusChanged(false).pause().stop(); break;
                case "return": controller.restart().start().resume().windowFocusChanged(true); break;
                case "show": show(); break;
                default: System.out.println("unknown action: " + line);
            }
            // Runs whatever the action posted, so the next line sees its effect.
            idle();
        }
        done = true;
    }

    private void idle() {
        // Runs only the tasks already due, without moving the looper's clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Time passes for the main looper (and so the engine's frames) and for the app's threads. */
    private void pass(double seconds) throws InterruptedException {
        // Works in 50 ms steps, each both slept in real time for the app's threads and advanced on
        // the looper's clock; 0.125 s gives steps of 50, 50 and 25 ms, and zero or negative
        // seconds do nothing.
        for (long ms = Math.round(seconds * 1000); ms > 0; ms -= 50) {
            Thread.sleep(Math.min(ms, 50));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(ms, 50)));
        }
    }

    /** A finger down and up at a point given in the camera's units (480 x 720). */
    private void touch(String[] xy) {
        // Positions are scaled from 480 x 720 to the size of view w and offset by its place in the
        // window.
        View view = activity.w;
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // On a 960 px wide view, x 240 becomes 480 px plus the view's left offset.
        float x = at[0] + Float.parseFloat(xy[0]) * view.getWidth() / 480f;
        float y = at[1] + Float.parseFloat(xy[1]) * view.getHeight() / 720f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        // Both events share one down time and go to the decor view, so they pass through the view
        // hierarchy as a real tap would.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, SystemClock.uptimeMillis(), action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    private void key(String name) {
        // Any name other than back or menu gives HOME.
        int code = name.equals("back") ? KeyEvent.KEYCODE_BACK
                : name.equals("menu") ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_HOME;
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    /** Types into the open dialog's field and presses its button. */
    private void name(String text) {
        // Uses the most recent dialog; if it is closed, the line is only reported.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog == null || !dialog.isShowing()) {
            System.out.println("no dialog is open");
            return;
        }
        // Text is typed only when the dialog's custom view is an EditText, but the button is
        // pressed either way.
        if (shadowOf(dialog).getView() instanceof EditText) ((EditText) shadowOf(dialog).getView()).setText(text);
        button(dialog).performClick();
    }

    /** The dialog's one button: Submit on the name dialog, the ad SDK's dialogs have a negative one. */
    private static android.widget.Button button(AlertDialog dialog) {
        android.widget.Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // A positive button with empty text counts as absent, so the negative button is used.
        return positive.getText().length() > 0 ? positive : dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
    }

    private void show() throws Exception {
        System.out.print(activity.w == null ? "(no render view)\n" : activity.w.drawFrame());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Factors for reporting views in the script's 480 x 720 units; they fall back to 1 when w
        // is missing or has no size yet, which avoids dividing by zero.
        float sx = activity.w == null || activity.w.getWidth() == 0 ? 1 : 480f / activity.w.getWidth();
        float sy = activity.w == null || activity.w.getHeight() == 0 ? 1 : 720f / activity.w.getHeight();
        ViewGroup layout = (ViewGroup) content.getChildAt(0);
        for (int i = 0; layout != null && i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            // w is already printed through its frame above, so it is left out of the view list.
            if (v == activity.w) continue;
            System.out.printf("view %s %s at %d,%d %dx%d%s%n", v.getClass().getName(),
                    v.getVisibility() == View.VISIBLE ? "visible" : "hidden", Math.round(v.getLeft() * sx),
                    Math.round(v.getTop() * sy), Math.round(v.getWidth() * sx), Math.round(v.getHeight() * sy), ads(v));
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            View field = shadowOf(dialog).getView();
            System.out.printf("dialog \"%s\" / \"%s\"%s button [%s]%n", shadowOf(dialog).getTitle(),
                    shadowOf(dialog).getMessage(), field instanceof EditText ? " field \"" + ((EditText) field).getText() + "\"" : "",
                    button(dialog).getText());
        }
        // Printed only when the latest toast differs from the last one printed.
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("toast \"" + ShadowToast.getTextOfLatestToast() + "\"");
        }
        if (activity.v != null) {
            // takePlayed empties the record, so each show lists only the sounds played since the
            // previous take.
            System.out.println("sounds played: " + activity.v.k().takePlayed());
        }
        System.out.println("music: " + (activity.O() != null && activity.O().isPlaying() ? "playing" : "not playing"));
        // Draining the queue of started activities means each intent is printed once.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            System.out.println("opened: " + started.getAction() + " " + started.getDataString()
                    + (started.getComponent() == null ? "" : " " + started.getComponent().getClassName()));
        }
        if (activity.isFinishing()) System.out.println("activity finishing");
        if (org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid())) System.out.println("process killed");
    }

    /** What the ad banner draws: the image of each ad it holds. */
    private static String ads(View v) throws Exception {
        if (!(v instanceof com.ads.AdView)) return "";
        java.lang.reflect.Field field = com.ads.AdView.class.getDeclaredField("ads");
        field.setAccessible(true);
        List<?> ads = (List<?>) field.get(v);
        if (ads == null) return ", no ads";
        StringBuilder s = new StringBuilder(", ads:");
        for (Object ad : ads) {
            java.lang.reflect.Field url = ad.getClass().getDeclaredField("imageUrl");
            url.setAccessible(true);
            s.append(' ').append(url.get(ad));
        }
        return s.toString();
    }
}
