/*
 * Starts the app under Robolectric. It marks external storage as mounted, grants the storage and
 * contacts permissions, and lists NotificationService as an enabled notification listener through
 * the secure setting. It then follows the chain of activities: each one is built through setup(),
 * the main looper is drained, the title and visible texts are printed, and the next started intent
 * is taken. The loop stops when an activity starts nothing. Because the listener is set
 * beforehand, a screen that checks notification access in onResume, such as
 * permsissionActivitynoti, moves on at once.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.otherPermsissionacti;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis.NotificationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Not a test: starts the app the way Android does (run with mvn -q test -Dtest=StartApp). It
 * grants what a user would grant, turns notification access on, starts the launcher activity and
 * follows each activity it starts, printing every screen's title and visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without the mounted state, code that reads the status folders would find no external
        // storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // NotificationManagerCompat.getEnabledListenerPackages reads this secure key and parses
        // the flattened component names stored in it.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationService.class).flattenToString());

        Intent next = new Intent(app, otherPermsissionacti.class);
        while (next != null) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            // setup() drives the activity through create, start, resume and becoming visible, so
            // checks made in onResume have already run.
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Idling the main looper runs posted tasks, so their results are on screen before
            // anything is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + type.getSimpleName() + ": " + activity.getTitle());
            print(activity.getWindow().getDecorView());
            // getNextStartedActivity removes the next recorded intent from the queue and returns
            // null when there is none, which ends the loop. Only that one intent is followed per
            // activity.
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // getGlobalVisibleRect returns false for a view with no on-screen area. Such views are
        // skipped together with their children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // The tab titles come from the adapter, so all tabs are listed, including pages not
        // created yet.
        if (view instanceof ViewPager) {
            PagerAdapter tabs = ((ViewPager) view).getAdapter();
            StringBuilder titles = new StringBuilder("   tabs:");
            for (int i = 0; i < tabs.getCount(); i++) {
                titles.append(" [").append(tabs.getPageTitle(i)).append("]");
            }
            System.out.println(titles);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Runs of whitespace collapse to single spaces, so multi-line text prints on one line.
            // For example, "  access is needed to read \n  WhatsApp" prints as "access is needed
            // to read WhatsApp".
            System.out.println("   " + ((TextView) view).getText().toString().replaceAll("\\s+", " ").trim());
        }
        // Children are visited depth-first in child order. A ViewPager is also a ViewGroup, so its
        // visible page's texts print after the tab line.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
