/*
 * Receives every posted notification and stores only single WhatsApp notifications that have both
 * a title and a text. For each one it formats the post time two ways and encodes the large icon as
 * PNG. It then updates the chat row or inserts one, and always appends a message row. The database
 * is closed before the "Msg" broadcast goes out, so receivers read rows that are already written.
 * Nothing is kept between calls.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis;

import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.support.v4.content.LocalBroadcastManager;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.HiddenShardPref;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.mainDataBase;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Records every WhatsApp message notification: the chat row in Newsms (keyed by the title, with
 * the unread count) and the message in sendsms, then sends the local broadcast "Msg".
 */
public class NotificationService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        Notification notification = sbn.getNotification();
        // Group summary notifications bundle the individual ones. Skipping them means only
        // per-message notifications are stored.
        if (!"com.whatsapp".equals(sbn.getPackageName())
                || (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        Bundle extras = notification.extras;
        CharSequence titleText = extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence messageText = extras.getCharSequence(Notification.EXTRA_TEXT);
        // If either the title or the text is missing, nothing is stored for this notification.
        if (titleText == null || messageText == null) {
            return;
        }
        String title = titleText.toString();
        String text = messageText.toString();
        Date posted = new Date(sbn.getPostTime());
        // The fields go year first and are zero-padded, so comparing these strings as text gives
        // the same order as comparing the times. The date string puts the day first.
        String time = new SimpleDateFormat("yyyy MM dd, HH:mm:ss").format(posted);
        String date = new SimpleDateFormat("dd MM yyyy").format(posted);
        byte[] photo = getPhoto(notification.getLargeIcon());

        mainDataBase database_obj = new mainDataBase(this);
        database_obj.open();
        if (database_obj.checkUserExist(title)) {
            // The new unread count is the stored preference plus one. For example, a stored 2 is
            // written as 3.
            int unread = new HiddenShardPref(this).getNew_Noti_status() + 1;
            database_obj.update_NewSms(text, title, unread, time, "i", photo, true);
        } else {
            // A chat seen for the first time starts with an unread count of 1.
            database_obj.add_NewSms(text, title, 1, time, "i", photo);
        }
        // The title fills both the number argument and the name argument. This row is added
        // whether the chat row above was updated or inserted.
        database_obj.add_SendSms(text, title, date, time, "i", title);
        database_obj.close();
        // The broadcast is sent only after close(), so whatever reloads on "Msg" sees the rows
        // just written.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("Msg"));
    }

    /**
     * The sender's picture as PNG bytes, or null when the notification has none.
     */
    private byte[] getPhoto(Icon largeIcon) {
        // A null icon gives a null drawable, and instanceof then fails, so the method returns null
        // without a separate check.
        Drawable drawable = largeIcon == null ? null : largeIcon.loadDrawable(this);
        // Drawables that are not bitmaps, such as vectors, also give null.
        if (!(drawable instanceof BitmapDrawable)) {
            return null;
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ((BitmapDrawable) drawable).getBitmap().compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }
}
