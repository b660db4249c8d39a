/*
 * Tests of the settings screen. They cover the update check when the installed version is the same
 * as or older than the server's, logging out, a logout answered with an error page, and cancelling
 * a slow update download. The last test serves the update file from a local HttpServer that
 * trickles it out. It then checks the thread stacks to confirm the download thread has stopped.
 */
package com.bralarel.robnewgrain.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.bralarel.robnewgrain.AppTest;
import com.bralarel.robnewgrain.R;
import com.bralarel.robnewgrain.tool.CommonProgressDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Faults;
import backend.Rows;

import static com.bralarel.robnewgrain.ui.activity.PaymentActivityTest.json;
import static com.bralarel.robnewgrain.ui.activity.RegisterActivityTest.answerWithErrorPage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class mySetingActivityTest extends AppTest {
    /** Opens the 我的 tab of the main screen and its 设置 entry. */
    static mySetingActivity openSettings(HomePageActivity home) {
        click(home, R.id.home_tab_me);
        click(home, R.id.me_seting);
        return next(home, mySetingActivity.class);
    }

    @Test
    public void sameVersionShowsUpToDate() throws Exception {
        final mySetingActivity settings = openSettings(logIn("13800000001", "secret1"));
        click(settings, R.id.me_update_me_rl);
        waitForToast("已经是最新版本");
        // me_new_me_tv marks a newer version, so it stays GONE when the versions match.
        assertEquals(View.GONE, settings.findViewById(R.id.me_new_me_tv).getVisibility());
    }

    @Test
    public void olderInstalledVersionIsOfferedTheUpdate() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // Sets the installed versionName to "0.9" through the shadow package manager, so the
        // server's version counts as newer. The marker then appears without a tap, which is why
        // the test waits for it before clicking.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(pkg).versionName = "0.9";
        final mySetingActivity settings = openSettings(logIn("13800000001", "secret1"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return settings.findViewById(R.id.me_new_me_tv).getVisibility() == View.VISIBLE;
            }
        });
        click(settings, R.id.me_update_me_rl);
        waitForUpdatePrompt();
    }

    @Test
    public void logOutClosesEveryScreenShowsLoginAndEndsTheToken() throws Exception {
        final HomePageActivity home = logIn("13800000001", "secret1");
        mySetingActivity settings = openSettings(home);
        String token = pref("Login", "token");
        // User/count answers code 200 while the token is valid. After logout the same token gets
        // 505.
        assertEquals(200, json("http://api.server.example/Home/User/count?token=" + token).getInt("code"));
        click(settings, R.id.set_exit_land_rl);
        waitForFinish(settings);
        assertTrue(home.isFinishing());
        Intent login = started(settings);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(505, json("http://api.server.example/Home/User/count?token=" + token).getInt("code"));
    }

    @Test
    public void logOutAnsweredWithAnErrorPageCanBeRepeated() throws Exception {
        mySetingActivity settings = openSettings(logIn("13800000001", "secret1"));
        // Waits first so that earlier requests are done, and the error page only answers the
        // logout.
        waitForNetwork();
        answerWithErrorPage("Proposal/logout");
        try {
            click(settings, R.id.set_exit_land_rl);
            waitForNetwork();
        } finally {
            Faults.heal("Proposal/logout");
        }
        // After the error page the screen stays open. A second tap, with the backend healed, logs
        // out and finishes it.
        assertFalse(settings.isFinishing());
        click(settings, R.id.set_exit_land_rl);
        waitForFinish(settings);
    }

    @Test
    public void cancellingTheUpdateDownloadStopsItAndInstallsAndReportsNothing() throws Exception {
        // the update file comes in slowly: 100 KB over about 3 s
        final AtomicInteger sent = new AtomicInteger();
        // Binds on the update host's address with port 0, so the system picks a free port. That
        // port is then put into the version row's url.
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getByName("www.update-server.example"), 0), 0);
        slow.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                // Declares 100 KB up front, then sends 1 KB chunks. sent counts the chunks written
                // so far, and an interrupt ends the handler early.
                ex.sendResponseHeaders(200, 100 * 1024);
                try (OutputStream out = ex.getResponseBody()) {
                    for (int i = 0; i < 100; i++) {
                        out.write(new byte[1024]);
                        out.flush();
                        sent.incrementAndGet();
                        Thread.sleep(30);
                    }
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        slow.start();
        try {
            // Mounted external storage lets the app write the downloaded file.
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // Rows.copy is given v1 with version 2.0 and a url on the slow server, so the update
            // check finds a newer version and downloads it from there.
            Rows.copy("versions", "v1", "version", "2.0",
                    "url", "http://www.update-server.example:" + slow.getAddress().getPort() + "/files/robnewgrain-2.0.apk");
            final mySetingActivity settings = openSettings(logIn("13800000001", "secret1"));
            click(settings, R.id.me_update_me_rl);
            waitForUpdatePrompt();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // Waits until the progress dialog is up and more than 5 chunks have gone out,
                    // so the cancel lands mid-download.
                    return ShadowDialog.getLatestDialog() instanceof CommonProgressDialog && sent.get() > 5;
                }
            });
            ProgressDialog download = (ProgressDialog) ShadowDialog.getLatestDialog();
            // Clears earlier toasts, so the null check below only sees toasts shown after the
            // cancel.
            ShadowToast.reset();
            download.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // the download thread waits 3s before it would install or report
            long end = System.currentTimeMillis() + 4500;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
                if (System.currentTimeMillis() > end - 3500) assertFalse("still downloading", downloading());
            }
            // After the cancel there must be no toast and no started activity, such as an
            // installer.
            assertNull(ShadowToast.getTextOfLatestToast());
            assertNull(started(settings));
        } finally {
            slow.stop(0);
        }
    }

    /** Waits for the offer to download the newer version. */
    private static void waitForUpdatePrompt() throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
                // getMessage returns a CharSequence, so String.valueOf turns it into a String that
                // equals() can compare.
                return prompt != null && prompt.isShowing()
                        && "检测到有新版本，确定下载？".equals(String.valueOf(shadowOf(prompt).getMessage()));
            }
        });
    }

    private static boolean downloading() {
        // Returns true while any live thread has a frame in a method named getFileFromServer, the
        // download thread's work.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement e : stack) if (e.getMethodName().equals("getFileFromServer")) return true;
        }
        return false;
    }
}
