/*
 * Shows the stored conversations as a list, newest first, and reloads it from the database when
 * the activity is created, on each resume, on each local "Msg" broadcast and after each delete. A
 * tap starts LongOperation, which writes the row's sender details into HiddenShardPref on a worker
 * thread, then opens SearchSmsActivity and finishes the home activity. A long press asks for
 * confirmation, stores the row's sender in the same preferences and runs DeleteSingleConversation,
 * which reads them back to pick the rows to remove. The preferences are the hand-off between click
 * handlers, tasks and the next screen, so each handler writes them before starting the task that
 * reads them.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.HomeActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.SearchSmsActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Adapters.AdpMainConversation;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Adapters.ConversationAdptr;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis.ContactListClass;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.smsModel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.HiddenShardPref;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.mainDataBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ChatFragment extends Fragment {

    /**
     * Set in onActivityCreated to the most recently attached instance and returned by
     * getChatFragment_obj; it stays null until some instance reaches that step.
     */
    public static ChatFragment chatFragment_obj;
    /**
     * Adapter attached to the list view; show_chatlist builds a new one on every call.
     */
    ConversationAdptr test_conversationAdapter_obj;
    ListView lvAllConversation;
    AdpMainConversation conversationAdapter_obj;
    /**
     * Sorted and padded copy of the database rows; list positions index into it, so every click
     * handler reads rows from it by position.
     */
    ArrayList<smsModel> arrayList_obj;
    mainDataBase database_obj;
    HiddenShardPref sharedPreference_obj;
    ProgressBar pb_obj;
    TextView tvWaiting;
    private static final String ARG_POSITION = "position";

    /**
     * Keeps the position in the arguments bundle under "position", which the framework restores
     * when it re-creates the fragment.
     */
    public static ChatFragment newInstance(int position) {
        ChatFragment f = new ChatFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu or onOptionsItemSelected for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatfragm, container, false);
        lvAllConversation = view.findViewById(R.id.lv_converssation);
        pb_obj = view.findViewById(R.id.pb_chck);
        tvWaiting=view.findViewById(R.id.txt_waiting);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        chatFragment_obj = this;
        // Opened here because show_chatlist, run two lines later, queries it; the delete paths use
        // this same instance.
        database_obj = new mainDataBase(getActivity());
        database_obj.open();
        sharedPreference_obj = new HiddenShardPref(getActivity());
        show_chatlist();
    }

    public void show_chatlist() {
        // show_chatlist is also called from the broadcast receiver and the dialogs, which can fire
        // after the fragment is detached; with no activity it returns before touching views or the
        // database.
        if(getActivity()==null){
            Log.i("ismin", "  nulllllllllllllll ");
            return;
        }else {
            Log.i("ismin", " Not nulllllllllllllll ");
        }
        // The rows are copied into a new list, so the sort and insertions below change only this
        // copy.
        arrayList_obj = new ArrayList<>(database_obj.get_NewSmsData());
        if (arrayList_obj.size() == 0) {
            tvWaiting.setText("Waiting For New Message...");
        } else {
            tvWaiting.setText("");
        }
        // MyComparator puts the newest rows first.
        Collections.sort(arrayList_obj, new MyComparator());

        // Duplicates the entry at every position where index % 6 == 3
        for(int a=0;a<arrayList_obj.size();a++){
            if((a % 6)==3){
                // Inserting the current element at index a leaves the copy at a and shifts the
                // original to a + 1, where the next iteration visits it.
                arrayList_obj.add(a,arrayList_obj.get(a));
                Log.i("iaminf"," name = "+arrayList_obj.get(a).getSending_number());
            }
            Log.i("iaminf", " arrayList_obj.size() = " + arrayList_obj.size() + " name = " + arrayList_obj.get(a).getSending_number() + " a = " + a);
        }

        // The adapter and both listeners are rebuilt each time, so click positions refer to the
        // list just built.
        test_conversationAdapter_obj = new ConversationAdptr(getActivity(), arrayList_obj);
        lvAllConversation.setAdapter(test_conversationAdapter_obj);

        lvAllConversation.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are You sure you want to delete this AdpMainConversation ?");
                builder.setCancelable(true);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The row is read when Yes is pressed, from whatever arrayList_obj holds
                        // at that moment. n_name takes the sending number and n_number the sending
                        // name, and delet_msgs reads them back in the same pairing.
                        String n_name = arrayList_obj.get(position).getSending_number();
                        String n_number = arrayList_obj.get(position).getSending_name();
                        Log.i("iaminddm", "Data Getting contactlist Name = " + n_name + "  Number = " + n_number);
                        sharedPreference_obj.setSms_name(n_name);
                        sharedPreference_obj.setSms_number(n_number);
                        // Runs on AsyncTask's default serial executor, behind any other task
                        // queued there.
                        new DeleteSingleConversation(position).execute();
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // cancel msgs delete ......
                        dialog.cancel();
                    }
                });
                AlertDialog alert = builder.create();
                alert.show();
                return true;
            }
        });


        lvAllConversation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                                     @Override
                                                     public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                                                         // getNumber, reached through lv_itemclick, writes
                                                         // into these preferences.
                                                         if (sharedPreference_obj == null) {
                                                             sharedPreference_obj = new HiddenShardPref(getActivity());
                                                         }
                                                         lv_itemclick(position);
                                                     }
                                                 }

        );
    }

    public static ChatFragment getChatFragment_obj() {
        return chatFragment_obj;
    }

    /**
     * Runs on LongOperation's worker thread, which catches and logs any exception, such as an
     * out-of-range position. The row's sending number becomes the sms name and notification title.
     * If it has no lowercase ASCII letter, e.g. "12345" or "BANK", it is also stored as the sms
     * number. Otherwise, e.g. "Alice", the number comes from ContactListClass.getAllContacts.
     */
    public void getNumber(int position) {
        Log.i("iaminddg", "start of method ");
        String n_name = arrayList_obj.get(position).getSending_number();
        String n_number = arrayList_obj.get(position).getSending_name();
        Log.i("iaminddg", "Data Getting contactlist Name = " + n_name + "  Number = " + n_number);
        sharedPreference_obj.setSms_name(n_name);
        sharedPreference_obj.setNoti_title(n_name);
        // Only the letters a to z are checked, so an all-uppercase sender also takes the first
        // branch.
        if (!n_name.matches(".*[a-z].*")) {
            sharedPreference_obj.setSms_number(n_name);
        } else {
            if (sharedPreference_obj == null) {
                sharedPreference_obj = new HiddenShardPref(getActivity());
                String number = ContactListClass.getAllContacts(getActivity(), n_name, sharedPreference_obj);
                sharedPreference_obj.setSms_number(number);
            } else {
                String number = ContactListClass.getAllContacts(getActivity(), n_name, sharedPreference_obj);
                sharedPreference_obj.setSms_number(number);
            }
        }
        // The id is stored as a string.
        sharedPreference_obj.setSms_id(String.valueOf(arrayList_obj.get(position).getSending_id()));
        Log.i("iaminddg", "end of method ");
    }

    /**
     * Compares p2 to p1, the reverse of natural order, so later sending times sort first.
     */
    public class MyComparator implements Comparator<smsModel> {
        public int compare(smsModel p1, smsModel p2) {
            Log.i("ismindd", "Name1 =  " + p1.getSending_number() + "p1 =   " + p1.getSending_time() + "    Name2 =  " + p2.getSending_number() + " p2  = " + p2.getSending_time());
            return (p2.getSending_time()).compareTo(p1.getSending_time());
        }
    }


    /**
     * Registered for local broadcasts with action "Msg"; it reloads the list and then cancels the
     * notification with id 0.
     */
    private BroadcastReceiver onNotice = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i("ismin", " Notification Received ");
           if(getActivity()!=null) {
                show_chatlist();
           }
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(0);
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        // The receiver is live only between onResume and onPause. The reload that follows picks up
        // rows added while the fragment was paused.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(onNotice, new IntentFilter("Msg"));
        show_chatlist();
        Log.i("ismin", " Register Received ");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stop listening for new messages while in background
         LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(onNotice);
        Log.i("ismin", " Un Register  ");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.main, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        if (id == R.id.action_delete) {
            // arrayList_obj is set by show_chatlist during onActivityCreated. When it is empty, a
            // toast is shown instead of the confirmation dialog.
            if (arrayList_obj.size() == 0) {
                Toast.makeText(getActivity(), " Already All AdpMainConversation Cleared ", Toast.LENGTH_SHORT).show();
            } else {
                delete_full_db();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads every row matching the stored sms number and sms name and deletes each one by its
     * sending id. Called from DeleteSingleConversation on a worker thread.
     */
    public void delet_msgs() {
        ArrayList<smsModel> arrayList_obj1;
        arrayList_obj1 = new ArrayList<>(database_obj.get_SendingSmsData(sharedPreference_obj.getSms_number(), sharedPreference_obj.getSms_name()));
        for (int a = 0; a < arrayList_obj1.size(); a++) {
            database_obj.delete_mode(String.valueOf(arrayList_obj1.get(a).getSending_id()));
        }
    }

    /**
     * Asks for confirmation first. Delete wipes the whole database through delete_all_db and
     * reloads, so the list empties and the waiting text appears.
     */
    public void delete_full_db() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(":All your conversations will be deleted form this App.");
        builder.setCancelable(true);
        builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                database_obj.delete_all_db();
                show_chatlist();
                Toast.makeText(getActivity(), "Cleare All AdpMainConversation successfully ", Toast.LENGTH_SHORT).show();
                dialog.cancel();
            }
        });
        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // cancel msgs delete ......
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void lv_itemclick(final int position) {
        Log.i("iaminddg", "lv_item click ");

        // Uses THREAD_POOL_EXECUTOR so the task runs in parallel with tasks on the serial
        // executor, such as DeleteSingleConversation, instead of waiting behind them.
        ChatFragment.LongOperation lo_obj = new ChatFragment.LongOperation(position);
        lo_obj.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Deletes in two stages: the matching rows on a worker thread through delet_msgs, then
     * delete_full_table and a reload on the main thread.
     */
    private class DeleteSingleConversation extends AsyncTask<Void, Void, Void> {

        int pos;

        public DeleteSingleConversation(int pos) {
            this.pos = pos;
        }

        @Override
        protected void onPreExecute() {
            pb_obj.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Exceptions from delet_msgs are swallowed, so onPostExecute still hides the progress
            // bar and continues.
            try {
                delet_msgs();
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            pb_obj.setVisibility(View.GONE);
            // pos is checked against the list as it is when the task ends; if the list has shrunk
            // to pos or fewer rows, only the error toast is shown.
            if (arrayList_obj.size() > pos) {
                // The rows are keyed by the name stored before the task started, since a reload
                // can put another conversation at pos.
                database_obj.delete_full_table(sharedPreference_obj.getSms_name());
                show_chatlist();
                try {
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "AdpMainConversation Deleted", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.i("iaminul", " nullllllll ");
                }
            } else {
                Toast.makeText(getActivity(), "Sorry! there is some problem.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Background step of a tap: getNumber fills the preferences, then onPostExecute opens the next
     * screen. If the home activity is gone by then, nothing opens.
     */
    private class LongOperation extends AsyncTask<Void, Void, Void> {

        int pos;

        public LongOperation(int pos) {
            super();
            this.pos = pos;
            Log.i("iaminddg", "LongOperation(int pos) = " + pos);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb_obj.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Log.i("iaminddg", "doin back ");
                getNumber(pos);
            } catch (Exception e) {
                Log.i("iaminddg", "doin back error = " + e);
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pb_obj.setVisibility(View.GONE);

            // The fragment itself calls startActivity; the home activity supplies the intent's
            // context and is then finished.
            if (HomeActivity.getMainActivity_obj() != null) {
                startActivity(new Intent(HomeActivity.getMainActivity_obj(), SearchSmsActivity.class));
                HomeActivity.getMainActivity_obj().finish();
            }
        }

    }
}
