/*
 * Shows the stored message thread for the contact whose number and name are saved in
 * HiddenShardPref, and offers a reply button that launches another app by package name. onCreate
 * opens mainDataBase, marks that contact's messages as read, registers a local "Msg" receiver and
 * starts LoadChat, which queries the thread off the main thread. The receiver reloads the list
 * with show_arraylist whenever a broadcast arrives. onDestroy unregisters the receiver and closes
 * the database, so the database stays open for the receiver in between. The reply button either
 * opens the app at once or first shows ReplyOption's dialog, whose Always box decides whether
 * later taps skip the dialog.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Adapters.SendSms;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments.ChatFragment;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.HiddenShardPref;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.mainDataBase;

import java.util.ArrayList;

public class SearchSmsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Replaced as a whole, never edited in place, by both show_arraylist and LoadChat, each
     * querying by the stored number and name.
     */
    ArrayList<smsModel> getsetSms_arraylist;
    SendSms sendingSmsAdapter_obj;
    HiddenShardPref sharedPreferences_obj;
    ListView lvChating;
    EditText edtEmoji;
    Button btnSendSms;
    mainDataBase database_obj;
    LinearLayout linear_bottom;
    TextView tvWait;
    RelativeLayout relMediaInfo;
    int always=0;
    InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sendactivity);
        lvChating = findViewById(R.id.lv_chating);
        btnSendSms = findViewById(R.id.btn_SendSms);
        linear_bottom = findViewById(R.id.bottomlayout);
        edtEmoji = findViewById(R.id.edit_Emojicon);
        tvWait = findViewById(R.id.tv_wait);
        relMediaInfo=findViewById(R.id.rel_media_info);
        sharedPreferences_obj = new HiddenShardPref(this);
        database_obj = new mainDataBase(this);
        // The database must be open before Update_IsREadSms and LoadChat use it; it is closed only
        // in onDestroy.
        database_obj.open();
        btnSendSms.setOnClickListener(this);
        // Once Gotit has stored the hidden flag, the info panel stays hidden on every later visit.
        if (sharedPreferences_obj.getMedia_info_hidden()){
            relMediaInfo.setVisibility(View.GONE);
        }

        final AdView adView=findViewById(R.id.adView);
        final View view_line=findViewById(R.id.vv_line);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The banner and the line beside it are made visible only after an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
            }
        });
        // On API 20 and below the bottom layout with the send button is hidden, so the reply path
        // cannot be reached there.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            linear_bottom.setVisibility(View.GONE);
        }
        Log.i("iamindd", "Data Getting contactlist sharedPreferences_obj.getNoti_title() = " + sharedPreferences_obj.getNoti_title());
        // Marks the messages under the stored notification title as read each time the screen
        // opens.
        database_obj.Update_IsREadSms(sharedPreferences_obj.getNoti_title());
        // Registered before the load starts, so a message that arrives during LoadChat still
        // triggers a reload through show_arraylist.
        LocalBroadcastManager.getInstance(this).registerReceiver(onNoticereceive, new IntentFilter("Msg"));
        setTitle(sharedPreferences_obj.getNoti_title());
        new LoadChat().execute();
        // If the chat list fragment exists, it is told to redraw its list, which can pick up the
        // read-state change made above.
        if (ChatFragment.getChatFragment_obj() != null) {
            ChatFragment.getChatFragment_obj().show_chatlist();
        }

        mInterstitialAd = new InterstitialAd(SearchSmsActivity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
    }


    private void requestNewInterstitial() {
        String device_id = "YOUR_TEST_DEVICE_ID";

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(device_id)
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

/**
 * Stores the hidden flag so onCreate hides the panel on later visits, then hides it now.
 */
public void Gotit(View view){
    sharedPreferences_obj.setMedia_info_hidden(true);
    relMediaInfo.setVisibility(View.GONE);
}

    @Override
    public void onClick(View view) {
        int id=view.getId();
        switch (id){
            case R.id.btn_SendSms:
                if (sharedPreferences_obj==null){
                    sharedPreferences_obj=new HiddenShardPref(this);
                }
                // A stored reply option of 1 means the dialog was confirmed with the box
                // ticked, so the app opens directly. Any other value shows the dialog on every
                // tap.
                if (sharedPreferences_obj.getReply_option()!=1){
                    ReplyOption();
                }else {
                    openApp(SearchSmsActivity.this, "com.whatsapp");
                }

                break;
        }
    }

    /**
     * Main-thread version of LoadChat's query, used by the receiver. It builds a new list and
     * adapter instead of updating the old ones.
     */
    public void show_arraylist() {
        getsetSms_arraylist = new ArrayList<>(database_obj.get_SendingSmsData(sharedPreferences_obj.getSms_number(), sharedPreferences_obj.getSms_name()));
        sendingSmsAdapter_obj = new SendSms(SearchSmsActivity.this, getsetSms_arraylist);
        lvChating.setAdapter(sendingSmsAdapter_obj);
    }

    private BroadcastReceiver onNoticereceive = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("ismin", " Notification Received ");
            try {
                // open is called again before updating. Any exception from open or the update is
                // swallowed, so the list is still reloaded afterwards.
                database_obj.open();
                database_obj.Update_IsREadSms(sharedPreferences_obj.getNoti_title());
            } catch (Exception e) {
            }
            show_arraylist();
        }
    };


    @Override
    public void onBackPressed() {
        back_press();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so no broadcast reaches show_arraylist once the
        // database is closed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(onNoticereceive);
        database_obj.close();
    }

    /**
     * Returns false when the package has no launch intent, for example when it is not installed,
     * or when no activity can handle that intent. Both callers ignore the result, so in those
     * cases a tap has no visible effect.
     */
    public boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            if (i == null) {
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            context.startActivity(i);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * always mirrors the Always box: 0 means unticked, 1 means ticked. OK stores always as the reply
     * option and opens the app. Cancel resets always to 0 and stores nothing.
     */
    public void ReplyOption(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.alerttoreply);

        // set the custom dialog components
        final Button btnAlways = dialog.findViewById(R.id.btn_charge2);
        Button btnReplyCancel = dialog.findViewById(R.id.btn_charg_cancel);
        Button btnReplyOk=dialog.findViewById(R.id.btn_charg_ok);
        RelativeLayout relAlways= dialog.findViewById(R.id.rel_charge2);
        // Same null guard as onClick, so the stored option can always be read here.
        if (sharedPreferences_obj==null){
            sharedPreferences_obj=new HiddenShardPref(this);
        }
        // The box's starting look and always both come from the stored option.
        if (sharedPreferences_obj.getReply_option()==1){
            btnAlways.setBackgroundResource(R.drawable.ic_check_box_black_24dp);
            always=1;
        }else {
            btnAlways.setBackgroundResource(R.drawable.ic_check_box_outline_blank_black_24dp);
            always=0;
        }
        relAlways.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips both the box image and always, so they stay in step.
                if (always==0){
                    btnAlways.setBackgroundResource(R.drawable.ic_check_box_black_24dp);
                    always=1;
                }else {
                    btnAlways.setBackgroundResource(R.drawable.ic_check_box_outline_blank_black_24dp);
                    always=0;
                }
            }
        });

        btnReplyOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, ticking the box and pressing OK stores 1, so the next send tap goes
                // straight to openApp. OK with the box unticked stores 0, so the dialog keeps
                // appearing.
                sharedPreferences_obj.setReply_option(always);
                openApp(SearchSmsActivity.this, "com.whatsapp");
                dialog.dismiss();
            }
        });
        btnReplyCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reset does not carry over, because the next ReplyOption call sets always
                // again from the stored option.
                always=0;
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * The query and the adapter are built in doInBackground. Only the wait label and setAdapter
     * run on the UI thread, in onPreExecute and onPostExecute.
     */
    public class LoadChat extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            Log.i("iaminddg", "LoadChat start of ");

            // The wait label stays visible until onPostExecute sets the adapter.
            tvWait.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            getsetSms_arraylist = new ArrayList<>(database_obj.get_SendingSmsData(sharedPreferences_obj.getSms_number(), sharedPreferences_obj.getSms_name()));
            sendingSmsAdapter_obj = new SendSms(SearchSmsActivity.this, getsetSms_arraylist);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            tvWait.setVisibility(View.GONE);
            lvChating.setAdapter(sendingSmsAdapter_obj);
        }
    }
    /**
     * Calls the superclass handler directly, so a back press keeps its default behaviour of
     * finishing the activity.
     */
    public void back_press() {
        super.onBackPressed();
    }

}
