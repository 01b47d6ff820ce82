/*
 * Loads contacts on a worker thread through ContactListClass.showWhatsContacts, sorts them by name
 * and shows them, with a progress bar while loading. The search view in the toolbar filters the
 * list through the adapter. Tapping a contact writes its number, name, id and title into
 * HiddenShardPref, opens SearchSmsActivity and finishes the home activity. The database is opened
 * in onActivityCreated and closed in onDestroy.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.HomeActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.SearchSmsActivity;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Adapters.ContatctList;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis.ContactListClass;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass.Contactmodel;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.HiddenShardPref;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.databases.mainDataBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class ContactFragment extends Fragment {

    /**
     * Set in onActivityCreated to the most recently attached instance.
     */
    public static ContactFragment contactsFragment_obj;
    ListView lvContacts;
    /**
     * Filled on ShowAllContacts' worker thread and read on the main thread in onPostExecute and by
     * the click listener; null until the first load completes.
     */
    ArrayList<Contactmodel> arrayList_obj;
    ContatctList contactListAdapter_obj;
    mainDataBase database_obj;
    HiddenShardPref sharedPreference_obj;
    ProgressBar pbContact;
    private static final String ARG_POSITION = "position";

    /**
     * Keeps the position in the arguments bundle, which the framework restores when it re-creates
     * the fragment.
     */
    public static ContactFragment newInstance(int position) {
        ContactFragment f = new ContactFragment();
        Bundle b = new Bundle();
        b.putInt(ARG_POSITION, position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu, which installs the search view, to be called.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contactfragm, container, false);
        lvContacts = view.findViewById(R.id.lv_contacts);
        pbContact = view.findViewById(R.id.pb_contact);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        contactsFragment_obj = this;
        database_obj = new mainDataBase(getActivity());
        database_obj.open();
        sharedPreference_obj = new HiddenShardPref(getActivity());
        // Started after the preferences exist, because doInBackground passes them to
        // showWhatsContacts.
        new ShowAllContacts().execute();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the connection opened in onActivityCreated.
        database_obj.close();
    }

    public class ShowAllContacts extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pbContact.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            // With no home activity nothing is loaded: arrayList_obj keeps its old value, null on
            // a first run, and onPostExecute just hides the progress bar.
            if (HomeActivity.getMainActivity_obj() == null) {
                return null;
            }
            arrayList_obj = new ArrayList<>(ContactListClass.showWhatsContacts(HomeActivity.getMainActivity_obj(), sharedPreference_obj));
            Collections.sort(arrayList_obj, new MyComparator());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                // The click listener is attached only after the list has loaded, so taps always
                // index a filled arrayList_obj.
                if (HomeActivity.getMainActivity_obj() != null && arrayList_obj != null) {
                    contactListAdapter_obj = new ContatctList(getActivity(), arrayList_obj);
                    lvContacts.setAdapter(contactListAdapter_obj);
                    pbContact.setVisibility(View.GONE);
                    show_contacts_list();
                } else {
                    pbContact.setVisibility(View.GONE);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_main, menu);
        // Binds the search view to the activity's searchable configuration.
        SearchManager searchManager =
                (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Until loading finishes the adapter is null: submitting shows a toast, and typing
                // is ignored.
                if (contactListAdapter_obj == null) {
                    Toast.makeText(getActivity(), "Please Load All Contacts", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // Filtering runs on each submit and on every text change, including clearing the
                // field.
                contactListAdapter_obj.getFilter(query);
                System.out.println("on query submit: " + query);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (contactListAdapter_obj == null) {
                    return true;
                }
                contactListAdapter_obj.getFilter(newText);
                System.out.println("on text chnge text: " + newText);
                return true;
            }
        });
    }

    /**
     * Orders contacts by name with compareTo, ascending.
     */
    public class MyComparator implements Comparator<Contactmodel> {
        public int compare(Contactmodel p1, Contactmodel p2) {
            return (p1.getCon_names()).compareTo(p2.getCon_names());
        }
    }

    public void show_contacts_list() {
        lvContacts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The four preferences are written before startActivity, so they are set when the
                // next screen starts.
                sharedPreference_obj.setSms_number(arrayList_obj.get(position).getCon_number());
                sharedPreference_obj.setSms_name(arrayList_obj.get(position).getCon_names());
                sharedPreference_obj.setSms_id(String.valueOf(arrayList_obj.get(position).getCon_id()));
                sharedPreference_obj.setNoti_title(arrayList_obj.get(position).getCon_names());
                startActivity(new Intent(getActivity(), SearchSmsActivity.class));
                // startActivity runs even when there is no home activity; only finish depends on
                // it.
                if (HomeActivity.getMainActivity_obj() != null) {
                    HomeActivity.getMainActivity_obj().finish();
                }
            }
        });
    }

}
