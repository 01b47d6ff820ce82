package com.telrelio.hide.unseen.whatsdeleted.statussaver.free;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.HomeActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ScrollConstant;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments.ChatFragment;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis.NotificationService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/** What the host gives the app in every test: mounted storage, granted permissions. */
public final class TestSupport {

    private TestSupport() {
    }

    public static Application host() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS);
        // AsyncTasks run their background part at once; results still arrive through the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The app's own statics outlive a test: screens of earlier tests must not hear this one.
        ScrollConstant.isScrolled = false;
        ChatFragment.chatFragment_obj = null;
        ReflectionHelpers.setStaticField(HomeActivity.class, "mainActivity_obj", null);
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        return app;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Millis of a time written as the listener writes it, "yyyy MM dd, HH:mm:ss". */
    public static long at(String time) {
        try {
            return new SimpleDateFormat("yyyy MM dd, HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            throw new AssertionError(e);
        }
    }

    /** A file under external storage, its parents made, last modified at the given time. */
    public static File file(String path, String modified) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(path.getBytes());
        }
        file.setLastModified(at(modified));
        return file;
    }

    /** Hands a notification posted by pkg at the given time to the listener. */
    public static void post(NotificationService service, String pkg, Notification.Builder notification, String time) {
        service.onNotificationPosted(new StatusBarNotification(pkg, pkg, 1, null, 0, 0, 0,
                notification.build(), Process.myUserHandle(), at(time)));
    }

    public static Notification.Builder message(String title, String text) {
        return new Notification.Builder(RuntimeEnvironment.getApplication(), "msg")
                .setSmallIcon(android.R.drawable.sym_def_app_icon)
                .setContentTitle(title).setContentText(text);
    }
}
