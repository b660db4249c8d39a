package com.bralarel.robnewgrain;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarel.robnewgrain.ui.activity.HomePageActivity;
import com.bralarel.robnewgrain.ui.activity.LoginActivity;
import com.yyydjk.library.DropDownMenu;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import butterknife.internal.DebouncingOnClickListener;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh backend stand-in, and waiting for the app's async work. */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    @Before
    public void startBackend() throws Exception {
        Backend.start();
        // ButterKnife's click debounce is a static flag re-enabled by a View.post: a test that ends
        // right after a click would leave every later click ignored
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (the app's requests answer on it). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Waits until the app's requests have all answered and their answers have been handled. */
    protected static void waitForNetwork() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return OkHttpUtils.client().dispatcher().runningCallsCount() + OkHttpUtils.client().dispatcher().queuedCallsCount() == 0;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity this one started last, or null. */
    protected static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Pulls the swipe layout's list down, as a finger does. */
    protected static void pull(View swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /** How many requests the stand-in has logged for the action. */
    protected static int requests(String action) {
        int n = 0;
        for (String line : Backend.log()) if (line.contains(action)) n++;
        return n;
    }

    /** Runs the main looper until the activity is finishing. */
    protected static void waitForFinish(final Activity activity) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SMS code the stand-in logged for the phone. */
    protected static String smsCode(String phone) {
        List<String> log = Backend.log();
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).startsWith("SMS to " + phone)) return log.get(i).replaceAll(".*code ", "");
        }
        return null;
    }

    /** Fills in the form, taps 登录 and gives the screen that opened, or null. */
    protected static Intent submitLogin(final LoginActivity login, String phone, String password) throws Exception {
        ((EditText) login.findViewById(R.id.input_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.input_password_et)).setText(password);
        ShadowToast.reset();
        click(login, R.id.login_logintv);
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                next[0] = started(login);
                return next[0] != null || ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return next[0];
    }

    /** Gives the device a last known location, which the location stand-in reports. */
    protected static void locateAt(double latitude, double longitude) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager()).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    private static LocationManager locationManager() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Logs in through LoginActivity and opens the main screen it starts, on a device in Beijing
     * unless the test has placed it elsewhere.
     */
    protected static HomePageActivity logIn(String phone, String password) throws Exception {
        if (locationManager().getLastKnownLocation(LocationManager.GPS_PROVIDER) == null) {
            locateAt(39.908, 116.397);
        }
        return homeController(phone, password).get();
    }

    /** Logs in through LoginActivity and sets up the main screen it starts (placing no location): its controller. */
    protected static ActivityController<HomePageActivity> homeController(String phone, String password) throws Exception {
        Intent home = submitLogin(launch(LoginActivity.class), phone, password);
        return Robolectric.buildActivity(HomePageActivity.class, home).setup();
    }

    /** Opens the screen that the activity started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = started(from);
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static String pref(String file, String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).getString(key, null);
    }

    /** The last request the stand-in logged for the action (as "Shop/index"), or null. */
    protected static String lastRequest(String action) {
        List<String> log = Backend.log();
        for (int i = log.size() - 1; i >= 0; i--) if (log.get(i).contains(action)) return log.get(i);
        return null;
    }

    /** Checks that the last request asked for page 2 and that none asked for page 3. */
    protected static void assertPageTwoWasTheLast() {
        List<String> log = Backend.log();
        assertTrue(log.get(log.size() - 1).contains("page=[2]"));
        for (String line : log) assertFalse(line, line.contains("page=[3]"));
    }

    /** Scrolls a list of 15 rows to its end, waits for page 2's one row and scrolls to it. */
    protected static void scrollToPageTwo(final RecyclerView list) throws Exception {
        list.scrollToPosition(14);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 16;
            }
        });
        list.scrollToPosition(15);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the drop-down menu's tab and picks the entry, as a finger would. */
    protected static void choose(DropDownMenu menu, int tab, int entry) {
        ((ViewGroup) menu.getChildAt(0)).getChildAt(tab).performClick();
        ListView popup = shownList(menu);
        popup.performItemClick(popup.getAdapter().getView(entry, null, popup), entry, entry);
    }

    /** The shown ListView under the view (a drop-down menu's open popup), or null. */
    protected static ListView shownList(View v) {
        if (v instanceof ListView && v.isShown()) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView found = shownList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the view with the id in each row laid out, top first (rows without one are left out). */
    protected static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = (TextView) list.getChildAt(i).findViewById(id);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /** Waits until the rows laid out show exactly these texts in the view with the id, top first. */
    protected static void waitForRowTexts(final RecyclerView list, final int id, final String... texts) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return rowTexts(list, id).equals(Arrays.asList(texts));
            }
        });
    }

    /** The texts the user sees under the view (none if it is not shown). */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (!v.isShown()) return out;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** The row of the list that shows the text (see texts). */
    protected static View rowShowing(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text + " in " + texts(list));
    }

    /** The texts of the feed shown in the 朋友圈 tab (its first list), views set VISIBLE only. */
    protected static List<String> feed(HomePageActivity home) {
        List<String> out = new ArrayList<>();
        visibleTexts(feedList(home), out);
        return out;
    }

    /** The row of the 朋友圈 tab's feed that shows the text. */
    protected static View feedRow(HomePageActivity home, String text) {
        RecyclerView list = feedList(home);
        for (int i = 0; i < list.getChildCount(); i++) {
            List<String> out = new ArrayList<>();
            visibleTexts(list.getChildAt(i), out);
            if (out.contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Waits until the 朋友圈 tab's feed shows the text (shown) or no longer does. */
    protected static void waitForFeed(final HomePageActivity home, final String text, final boolean shown) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return feed(home).contains(text) == shown;
            }
        });
    }

    private static RecyclerView feedList(HomePageActivity home) {
        return (RecyclerView) home.findViewById(R.id.circle_content).findViewById(R.id.recyclerview);
    }

    private static void visibleTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) visibleTexts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
