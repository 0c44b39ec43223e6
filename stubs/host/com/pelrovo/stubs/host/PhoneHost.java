// Stand-in for the phone that starts the app: a short host run under Robolectric. It starts the store stand-in,
// points the app's settings at it, launches ActivitySplashScreen, runs the activities and services the app starts,
// and reads commands from standard input, one a line, until EOF: screen, tap <id-name or text>,
// type <id-name> <text>, back, wait.
package com.pelrovo.stubs.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.pelrovo.comman.utils.AllURL;
import com.pelrovo.controllers.ActivitySplashScreen;
import com.pelrovo.stubs.StoreServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneHost {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(PhoneHost.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        PhoneHost phone = start(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.trim().isEmpty()) {
                phone.command(line.trim());
            }
        }
        phone.server.stop();
    }

    public StoreServer server;
    private PrintStream out;
    private ActivityController<? extends Activity> current;
    private String lastToast;

    /** Starts the store stand-in, points the settings at it and launches the app at its splash screen. */
    public static PhoneHost start(PrintStream out) {
        StoreServer server = StoreServer.start();
        System.setProperty("pelrovo.base_url", server.baseUrl());
        System.setProperty("pelrovo.language_url", server.baseUrl() + "checkLanguage");
        System.setProperty("pelrovo.directions_url", server.baseUrl() + "directions/");
        // The settings are read once per class loader: a second start in the same one sets them again.
        AllURL.BASE_URL = AllURL.NEW_CRM1_URL = server.baseUrl();
        AllURL.GET_VERSION_URL = server.baseUrl() + AllURL.API_VERSION;
        AllURL.LANGUAGE_URL = server.baseUrl() + "checkLanguage";
        // Fresco's native loader reads the app's native library folder, which Robolectric leaves unset.
        File nativeDir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lib");
        nativeDir.mkdirs();
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = nativeDir.getPath();
        PhoneHost phone = new PhoneHost();
        phone.server = server;
        phone.out = out;
        phone.current = Robolectric.buildActivity(ActivitySplashScreen.class).setup();
        phone.settle();
        return phone;
    }

    public Activity activity() {
        return current.get();
    }

    public void command(String line) {
        out.println("> " + line);
        String[] words = line.split(" ", 3);
        try {
            switch (words[0]) {
                case "screen":
                    screen();
                    return;
                case "tap":
                    tap(line.substring(4).trim());
                    break;
                case "type":
                    ((EditText) find(words[1], true)).setText(words.length > 2 ? words[2] : "");
                    break;
                case "back":
                    Dialog dialog = dialog();
                    if (dialog != null) {
                        dialog.onBackPressed();
                    } else if (popup() != null) {
                        popup().dismiss();
                    } else {
                        activity().onBackPressed();
                    }
                    break;
                case "wait":
                    break;
                default:
                    out.println("unknown command: " + words[0]);
                    return;
            }
        } catch (RuntimeException e) {
            out.println("failed: " + e);
        }
        settle();
    }

    /** Prints the visible texts with the id names of their views, the open dialog or popup and a new toast. */
    public void screen() {
        out.println("activity " + activity().getClass().getSimpleName());
        print(activity().getWindow().getDecorView(), "  ");
        Dialog dialog = dialog();
        if (dialog != null) {
            out.println("dialog");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        if (popup() != null) {
            out.println("popup");
            print(popup().getContentView(), "  ");
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            out.println("toast " + toast);
            lastToast = toast;
        }
    }

    public String texts() {
        StringBuilder sb = new StringBuilder();
        for (View view : views()) {
            if (view instanceof TextView) {
                sb.append(((TextView) view).getText()).append('\n');
            }
        }
        return sb.toString();
    }

    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString()
                    : text.getHint() != null ? "(hint) " + text.getHint() : "";
            if (!shown.isEmpty() || view instanceof EditText) {
                out.println(indent + "[" + idName(view) + "] " + shown.replace('\n', ' '));
            }
        } else if (view.isClickable() && view.getId() != View.NO_ID) {
            out.println(indent + "[" + idName(view) + "] (" + view.getClass().getSimpleName() + ")");
        }
        for (View child : shownChildren(view)) {
            print(child, indent);
        }
    }

    /** The children a person sees: of the screen container, only the screen on top. */
    private List<View> shownChildren(View view) {
        List<View> children = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                    children.add(group.getChildAt(i));
                }
            }
            if ("activity_main_container".equals(idName(view)) && children.size() > 1) {
                children = children.subList(children.size() - 1, children.size());
            }
        }
        return children;
    }

    private String idName(View view) {
        try {
            if (view.getId() == View.NO_ID) {
                return "";
            }
            // Ids the code sets itself (small numbers) have no name.
            return view.getId() >>> 24 == 0 ? String.valueOf(view.getId()) : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }

    private void tap(String target) {
        View view = find(target, false);
        while (view != null && !view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new IllegalArgumentException("nothing to tap: " + target);
        }
        if (view.getParent() instanceof AdapterView && !view.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
    }

    /** A shown view by id name, else (unless byIdOnly) by its visible text; open dialogs and popups are searched first. */
    private View find(String target, boolean byIdOnly) {
        List<View> views = views();
        for (View view : views) {
            if (view.getId() != View.NO_ID && target.equals(idName(view))) {
                return view;
            }
        }
        for (View view : byIdOnly ? new ArrayList<View>() : views) {
            if (view instanceof TextView && target.equalsIgnoreCase(((TextView) view).getText().toString().trim())) {
                return view;
            }
        }
        throw new IllegalArgumentException("not on screen: " + target);
    }

    private List<View> views() {
        List<View> views = new ArrayList<>();
        Dialog dialog = dialog();
        if (dialog != null) {
            collect(dialog.getWindow().getDecorView(), views);
        }
        if (popup() != null) {
            collect(popup().getContentView(), views);
        }
        collect(activity().getWindow().getDecorView(), views);
        return views;
    }

    private void collect(View view, List<View> views) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        views.add(view);
        for (View child : shownChildren(view)) {
            collect(child, views);
        }
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    private Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /**
     * Runs the main looper (and its clock) until the app is quiet: nothing due, no background thread at work, and
     * no delayed task within the next four seconds; at most twenty seconds of real time.
     */
    public void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 20000;
        long lastBusy = SystemClock.uptimeMillis();
        while (System.currentTimeMillis() < end) {
            looper.idleFor(Duration.ofMillis(100));
            boolean moved = followActivities() | runServices();
            if (moved || !looper.isIdle() || backgroundBusy()) {
                lastBusy = SystemClock.uptimeMillis();
            } else if (SystemClock.uptimeMillis() - lastBusy > 4000) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private boolean backgroundBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if ((name.startsWith("AsyncTask") || name.startsWith("ModernAsyncTask") || name.startsWith("IntentService"))
                    && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Starts the activity the current one asked for, and drops the current one when it finished. */
    @SuppressWarnings("unchecked")
    private boolean followActivities() {
        ShadowActivity.IntentForResult started = shadowOf(activity()).getNextStartedActivityForResult();
        if (started == null) {
            return false;
        }
        Intent next = started.intent;
        String name = next.getComponent() != null ? next.getComponent().getClassName() : null;
        if (LoginManager.ACTION_LOGIN.equals(next.getAction()) || Auth.ACTION_SIGN_IN.equals(next.getAction())) {
            // The sign-in stand-ins carry the account in their intent: the phone hands it back as the result.
            shadowOf(activity()).receiveResult(next, Activity.RESULT_OK, next);
            return true;
        }
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            // The user allows what the app asks for.
            String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            int[] granted = new int[names.length];
            activity().onRequestPermissionsResult(started.requestCode, names, granted);
            return true;
        }
        if (name == null || !name.startsWith("com.pelrovo")) {
            out.println("intent " + next);
            return false;
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
            ActivityController<? extends Activity> previous = current;
            current = Robolectric.buildActivity(type, next).setup();
            if (previous.get().isFinishing()) {
                previous.pause().stop().destroy();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /** Runs each service the app started, as the phone would. */
    @SuppressWarnings("unchecked")
    private boolean runServices() {
        boolean ran = false;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
                ran = true;
            } catch (Exception e) {
                out.println("service failed: " + intent + " " + e);
            }
        }
        return ran;
    }
}
