/*
 * Hosts the four main tabs in a ViewPager and keeps a static reference to the live instance, so
 * fragments can reach it through getMainActivity_obj(). The reference is set at the start of
 * onCreate. onDestroy clears it only if it still points to this instance, so an older instance
 * being destroyed does not wipe out a newer one. Between that clear and the next onCreate, the
 * getter returns null, and callers must allow for that.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments.ChatFragment;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments.ContactFragment;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave.FragmentSavedVideos;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave.MainStatusSavedFragment;

/**
 * Home screen: tabs Chats, Contacts, Status and Saved. The fragments reach this activity through
 * getMainActivity_obj().
 */
public class HomeActivity extends AppCompatActivity {

    /**
     * Only onCreate and onDestroy write this field. It holds at most one instance.
     */
    static HomeActivity mainActivity_obj;
    static final String[] TITLES = {"Chats", "Contacts", "Status", "Saved"};

    public static HomeActivity getMainActivity_obj() {
        return mainActivity_obj;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is set before the adapter exists, so fragments created during the first layout
        // already find a non-null activity.
        mainActivity_obj = this;
        setContentView(R.layout.tabs_pager);
        ViewPager pager = findViewById(R.id.pager);
        // All four tabs stay alive, so the Status tab keeps the child fragment it placed.
        pager.setOffscreenPageLimit(TITLES.length - 1);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return ChatFragment.newInstance(position);
                    case 1:
                        return ContactFragment.newInstance(position);
                    case 2:
                        // The Status tab receives two empty strings as its arguments. Position 3
                        // falls to the default case and gets the Saved videos fragment.
                        return MainStatusSavedFragment.newInstance("", "");
                    default:
                        return FragmentSavedVideos.newInstance();
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Another instance's onCreate may already have replaced the reference, so it is cleared
        // only while it still points to this one.
        if (mainActivity_obj == this) {
            mainActivity_obj = null;
        }
    }
}
