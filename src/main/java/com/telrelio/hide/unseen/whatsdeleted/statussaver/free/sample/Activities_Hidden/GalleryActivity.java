/*
 * Shows the app's media as four swipeable tabs, each backed by its own fragment, and opens on the
 * tab held in the static tab_pos. tab_pos is static, so the value written last before onCreate
 * decides the opening tab, and nothing here resets it. The adapter's page count and titles both
 * come from TITLES, so adding a tab needs a new title and a matching case in getItem.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments.AudiFilesFragment;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments.VideoFragment;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments.photoFragment;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Fragments.voiceFragment;

/**
 * WhatsApp media in tabs Photo (0), Video (1), Audio (2) and Voice (3); opens on tab_pos, which
 * SendSms sets before starting it.
 */
public class GalleryActivity extends AppCompatActivity {

    /**
     * ViewPager clamps an out-of-range value to the first or last page. For example, 7 opens Voice
     * and -1 opens Photo.
     */
    public static int tab_pos = 0;
    static final String[] TITLES = {"Photo", "Video", "Audio", "Voice"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabs_pager);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Every position from 3 up falls to the default case. Each fragment receives its
                // own position as its argument.
                switch (position) {
                    case 0:
                        return photoFragment.newInstance(position);
                    case 1:
                        return VideoFragment.newInstance(position);
                    case 2:
                        return AudiFilesFragment.newInstance(position);
                    default:
                        return voiceFragment.newInstance(position);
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
        // This must come after setAdapter, because a ViewPager that has no adapter ignores
        // setCurrentItem.
        pager.setCurrentItem(tab_pos);
    }
}
