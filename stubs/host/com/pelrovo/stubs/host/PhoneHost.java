// Stand-in for the phone that starts the app: a short host run under Robolectric. It starts the store stand-in,
// points the app's settings at it, launches ActivitySplashScreen, runs the activities and services the app starts,
// and reads commands from standard input, one a line, until EOF: screen, tap <id-name or text>,
// type <id-name> <text>, back, wait, account facebook|google <first> <last> <email> <id>, push <key>=<value> ...,
// notification, link <url>. The SIM's country is -Dpelrovo.sim_country (default us).
package com.pelrovo.stubs.host;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.time.Duration;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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
        // The SIM's country (a US SIM unless set): the app picks its currency (and rate) by it.
        shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE)).setSimCountryIso(System.getProperty("pelrovo.sim_country", "us"));
        PhoneHost phone = new PhoneHost();
        phone.server = server;
        phone.out = server.out = out;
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
                case "account":
                    // account facebook|google <first> <last> <email> <id>: what the next social sign-in hands back.
                    String[] a = line.split(" ");
                    if (a[1].equals("facebook")) {
                        LoginManager.setAccount(a[2], a[3], a[4], a[5]);
                    } else {
                        Auth.setAccount(a[2], a[3], a[4], a[5]);
                    }
                    return;
                case "push":
                    // push <key>=<value> ...: a GCM message for the app, delivered as GCM does (a value may hold spaces).
                    Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.pelrovo").setPackage("com.pelrovo");
                    for (String pair : line.substring(4).trim().split(" (?=\\w+=)")) {
                        message.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
                    }
                    RuntimeEnvironment.getApplication().sendBroadcast(message);
                    break;
                case "notification":
                    tapNotification();
                    break;
                case "link":
                    // link <url>: a link opened elsewhere starts the app with it, as a VIEW intent's data.
                    current = Robolectric.buildActivity(ActivitySplashScreen.class, new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(words[1]))).setup();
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
        for (View view : windows()) {
            out.println("window");
            print(view, "  ");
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
        } else if (view.isClickable() && view.getContentDescription() != null) {
            out.println(indent + "[] (" + view.getClass().getSimpleName() + ") " + view.getContentDescription());
        } else if (view.isClickable() && picture(view) != null) {
            out.println(indent + "[] (" + view.getClass().getSimpleName() + ") " + picture(view));
        }
        if (pages.containsKey(view)) {
            Matcher link = LINK.matcher(pages.get(view)[1]);
            while (link.find()) {
                out.println(indent + "  [link] " + link.group(2));
            }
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
        for (View shown : views()) {
            Matcher link = pages.containsKey(shown) ? LINK.matcher(pages.get(shown)[1]) : null;
            while (link != null && link.find()) {
                if (target.equalsIgnoreCase(link.group(2))) {
                    WebView web = (WebView) shown;
                    String url = resolve(pages.get(shown)[0], link.group(1));
                    if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url) && !url.equals(shadowOf(web).getLastLoadedUrl())) {
                        web.loadUrl(url);
                    }
                    return;
                }
            }
        }
        View view = find(target, false);
        if (!view.isClickable() && view instanceof ViewGroup) {
            // A finger on a container (e.g. an image pager) lands on what shows at its centre.
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            int x = at[0] + view.getWidth() / 2, y = at[1] + view.getHeight() / 2;
            for (View inner : views()) {
                inner.getLocationOnScreen(at);
                if (inner.isClickable() && inner != view && isInside(inner, view)
                        && x >= at[0] && x < at[0] + inner.getWidth() && y >= at[1] && y < at[1] + inner.getHeight()) {
                    view = inner;
                }
            }
        }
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

    /** The user taps the newest notification: it opens what it holds and goes, when it says so. */
    private void tapNotification() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        StatusBarNotification newest = null;
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            if (newest == null || posted.getPostTime() >= newest.getPostTime()) {
                newest = posted;
            }
        }
        if (newest == null) {
            throw new IllegalStateException("no notification");
        }
        Notification notification = newest.getNotification();
        out.println("notification " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            manager.cancel(newest.getTag(), newest.getId());
        }
        try {
            notification.contentIntent.send();
        } catch (PendingIntent.CanceledException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isInside(View view, View group) {
        for (Object p = view.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == group) {
                return true;
            }
        }
        return false;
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
        // A button without text (e.g. the toolbar's drawer button) by what it says to a screen reader.
        for (View view : byIdOnly ? new ArrayList<View>() : views) {
            if (view.getContentDescription() != null && target.equalsIgnoreCase(view.getContentDescription().toString())) {
                return view;
            }
        }
        // An image without id, text or description (e.g. the chat bubble) by the name of its picture.
        for (View view : byIdOnly ? new ArrayList<View>() : views) {
            if (view.getId() == View.NO_ID && view.getContentDescription() == null && target.equalsIgnoreCase(picture(view))) {
                return view;
            }
        }
        throw new IllegalArgumentException("not on screen: " + target);
    }

    /** The resource name of an image's picture, or null. */
    private static String picture(View view) {
        if (!(view instanceof ImageView) || ((ImageView) view).getDrawable() == null) {
            return null;
        }
        int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
        return id > 0 ? view.getResources().getResourceEntryName(id) : null;
    }

    /** The views the app drew over other windows through the window manager (e.g. the chat bubble). */
    private List<View> windows() {
        List<View> windows = new ArrayList<>();
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews()) {
            if (((WindowManager.LayoutParams) view.getLayoutParams()).type >= WindowManager.LayoutParams.FIRST_SYSTEM_WINDOW) {
                windows.add(view);
            }
        }
        return windows;
    }

    private List<View> views() {
        List<View> views = new ArrayList<>();
        for (View view : windows()) {
            collect(view, views);
        }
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

    /** The newest dialog still on screen (a hidden one, e.g. a progress dialog the app hid, lets the one below show). */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && dialog.getWindow().getDecorView().getVisibility() == View.VISIBLE) {
                return dialog;
            }
        }
        return null;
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
            drawFrame();
            boolean moved = followActivities() | runServices() | browse();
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

    /** Draws the window, as the phone does each frame, so that scrolling and sliding views (e.g. the drawer) move on. */
    private void drawFrame() {
        View decor = activity().getWindow().getDecorView();
        if (decor.getWidth() > 0 && decor.getHeight() > 0) {
            // A new bitmap each frame: a reused one keeps a description of every drawing made on it and grows slower.
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    private static final Pattern LINK = Pattern.compile("<a [^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>");
    private static final Pattern BODY = Pattern.compile("<body[^>]*>(.*)</body>", Pattern.DOTALL);
    private static final Pattern BODY_SCRIPT = Pattern.compile("javascript:window\\.(\\w+)\\.(\\w+)\\(document\\.getElementsByTagName\\('body'\\)\\[0\\]\\.innerHTML\\);");
    // The page each WebView shows: its URL and HTML.
    private final Map<View, String[]> pages = new HashMap<>();
    private final Map<View, String> handled = new HashMap<>();

    /**
     * The phone's web engine for the app's WebViews: loads the page a WebView was asked for, tells its client the page
     * finished, and runs the one script form the app sends (the body's HTML handed to a JavaScript interface).
     */
    private boolean browse() {
        boolean moved = false;
        // A page goes on loading when its view is hidden.
        List<View> webs = new ArrayList<>(handled.keySet());
        webs.addAll(views());
        for (View view : webs) {
            String url = view instanceof WebView ? shadowOf((WebView) view).getLastLoadedUrl() : null;
            if (url == null || url.equals(handled.get(view))) {
                continue;
            }
            handled.put(view, url);
            moved = true;
            WebView web = (WebView) view;
            ShadowWebView shadow = shadowOf(web);
            try {
                Matcher script = BODY_SCRIPT.matcher(url);
                if (script.matches() && pages.containsKey(web)) {
                    String html = pages.get(web)[1];
                    Matcher body = BODY.matcher(html);
                    Object bridge = shadow.getJavascriptInterface(script.group(1));
                    bridge.getClass().getMethod(script.group(2), String.class).invoke(bridge, body.find() ? body.group(1) : html);
                } else if (url.startsWith("http")) {
                    try (Scanner in = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
                        pages.put(web, new String[]{url, in.hasNext() ? in.next() : ""});
                    }
                    if (shadow.getWebViewClient() != null) {
                        shadow.getWebViewClient().onPageFinished(web, url);
                    }
                }
            } catch (Exception e) {
                out.println("page failed: " + url + " " + e);
            }
        }
        return moved;
    }

    private static String resolve(String base, String href) {
        try {
            return new URL(new URL(base), href).toString();
        } catch (java.net.MalformedURLException e) {
            return href;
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
            // The user allows what the app asks for, in the system's dialog over the paused app.
            String[] names = next.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            current.pause();
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
            int[] granted = new int[names.length];
            activity().onRequestPermissionsResult(started.requestCode, names, granted);
            current.resume();
            return true;
        }
        if (android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(next.getAction())) {
            // The user lets the app draw over other apps in the settings screen and comes back.
            org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
            shadowOf(activity()).receiveResult(next, Activity.RESULT_OK, null);
            current.pause().resume();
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

    // The services running, by class name.
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    /** Runs each service the app started, as the phone would: a running one takes the new start, a stopped one ends. */
    @SuppressWarnings("unchecked")
    private boolean runServices() {
        boolean ran = false;
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) {
            ServiceController<? extends Service> running = services.remove(intent.getComponent().getClassName());
            if (running != null) {
                running.destroy();
            }
        }
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            try {
                String name = intent.getComponent().getClassName();
                if (!services.containsKey(name)) {
                    services.put(name, Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create());
                }
                services.get(name).withIntent(intent).startCommand(0, 1);
                ran = true;
            } catch (Exception e) {
                out.println("service failed: " + intent + " " + e);
            }
        }
        return ran;
    }
}
