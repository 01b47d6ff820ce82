/*
 * Explains why notification access is needed and sends the user to the system listener settings.
 * The grant is detected only when the user comes back, because onResume checks whether this
 * package is among the enabled notification listeners. onResume also runs right after onCreate, so
 * a user who granted access earlier is forwarded to HomeActivity at once.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;

/**
 * Last permission step: notification access, so that NotificationService can record messages.
 * Checked on every resume; once granted, HomeActivity opens and this screen finishes.
 */
public class permsissionActivitynoti extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.otherpermsiionact);
        ((TextView) findViewById(R.id.tv_permission)).setText("  Notification access is needed to read \n  WhatsApp notifications as they arrive, so that \n  messages deleted later stay readable here. \n  Please turn it on for this app by click \n  below button. ");
        Button btn_givePermission = findViewById(R.id.btn_givePermission);
        btn_givePermission.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // getEnabledListenerPackages returns the packages that have an enabled listener. The check
        // asks only whether this app's package is in that set.
        if (NotificationManagerCompat.getEnabledListenerPackages(this).contains(getPackageName())) {
            startActivity(new Intent(permsissionActivitynoti.this, HomeActivity.class));
            // Finishing here means Back from HomeActivity does not return to the permission
            // screen.
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        // The settings screen returns no result, which is why the grant is re-checked in onResume.
        startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
