/*
 * Robolectric tests that lay out media files under the shadow external storage, start
 * GalleryActivity and check its tabs through the views it inflates. Each test first calls host(),
 * so storage is mounted, permissions are granted and the app's leftover static screen references
 * are cleared. Files are then written with chosen modification times so that order and filtering
 * can be asserted. GalleryActivity.tab_pos and the ScrollConstant values are set before the
 * activity is built. Playback goes through the OpusPlayer singleton, so each test stops it at the
 * end to leave no playing state behind.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden;

import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.file;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.host;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ScrollConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

import top.oply.opuslib.OpusPlayer;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * Reads a TextView's current text by id; used for the empty-folder hint labels.
     */
    private static String text(GalleryActivity gallery, int id) {
        return ((TextView) gallery.findViewById(id)).getText().toString();
    }

    @Test
    public void mediaTabsListNewestFirstWithHintsOpenFilesAndPlayOneVoiceNoteAtATime() throws Exception {
        host();
        // The two images are a day apart, so newest-first order can be checked.
        File older = file("WhatsApp/Media/WhatsApp Images/IMG-1.jpg", "2026 12 16, 08:00:00");
        File newer = file("WhatsApp/Media/WhatsApp Images/IMG-2.jpg", "2026 12 17, 08:00:00");
        // A .nomedia entry and a file in the Sent subfolder are written too; the count of 2
        // asserted below shows that both are left out.
        file("WhatsApp/Media/WhatsApp Images/.nomedia", "2026 12 17, 09:00:00");
        file("WhatsApp/Media/WhatsApp Images/Sent/IMG-3.jpg", "2026 12 17, 09:00:00");
        // The video folder exists but holds nothing, so its tab is expected to show the no-video
        // hint.
        new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Video").mkdirs();
        // Three voice notes sit in two week folders: one old note alone, and two notes a day apart
        // in the later folder.
        File[] voices = {
                file("WhatsApp/Media/WhatsApp Voice Notes/202650/PTT-old.opus", "2026 12 10, 08:00:00"),
                file("WhatsApp/Media/WhatsApp Voice Notes/202651/PTT-1.opus", "2026 12 17, 08:00:00"),
                file("WhatsApp/Media/WhatsApp Voice Notes/202651/PTT-2.opus", "2026 12 17, 09:00:00")};
        // Dating the later folder a minute into the future makes it the newest folder; the list is
        // expected to hold only its two notes.
        new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/WhatsApp Voice Notes/202651").setLastModified(System.currentTimeMillis() + 60000);
        for (File voice : voices) {
            // ShadowMediaPlayer needs media info registered for each data source before a player
            // can be prepared on it; here each note gets 5000 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        // The tag matches the older image to the minute, so the expected scroll position is 1, the
        // older image's index in the newest-first list.
        ScrollConstant.tag_date_photo = "16 12 2026, 08:00";
        GalleryActivity.tab_pos = 0;

        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        GridView photos = (GridView) gallery.findViewById(R.id.gv_folder);
        // Two rows: the .nomedia entry and the Sent subfolder are excluded.
        assertEquals(2, photos.getAdapter().getCount());
        assertEquals(1, ScrollConstant.list_scroll_pos_photo);
        assertEquals("", text(gallery, R.id.txt_waiting_photo));
        assertEquals("No Video Received ...", text(gallery, R.id.txt_waiting_video));
        // Position 0 is the newest image, so the viewer intent carries that file's Uri and an
        // image type.
        photos.performItemClick(null, 0, 0);
        Intent viewer = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Uri.fromFile(newer), viewer.getData());
        assertEquals("image/*", viewer.getType());

        ((ViewPager) gallery.findViewById(R.id.pager)).setCurrentItem(3);
        // Switching to page index 3 loads that tab; idling lets the loading finish before the list
        // is read.
        idle();
        assertEquals("No Audio Received ...", text(gallery, R.id.txt_waiting_aud));
        ListView notes = (ListView) gallery.findViewById(R.id.lv_voice);
        assertEquals(2, notes.getAdapter().getCount());
        // Tapping row 0 and then row 1 leaves only row 1 with the pause icon. Fresh views from
        // getView(position, null, ...) show the state the adapter keeps per position, not the
        // state of a recycled view.
        notes.getAdapter().getView(0, null, notes).findViewById(R.id.audio_icon).performClick();
        notes.getAdapter().getView(1, null, notes).findViewById(R.id.audio_icon).performClick();
        assertTrue(OpusPlayer.getInstance().isWorking());
        assertEquals(R.drawable.ic_play_circle_filled_black_24dp, icon(notes, 0));
        assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, icon(notes, 1));
        // Stops the shared player so the next test starts idle.
        OpusPlayer.getInstance().stop();
    }

    @Test
    public void playingAnotherNoteInAScrolledListResetsTheIconOfTheRowThatPlayed() throws Exception {
        host();
        // Twenty notes one minute apart give enough rows for setSelection(5) to scroll the list.
        for (int i = 10; i < 30; i++) {
            File voice = file("WhatsApp/Media/WhatsApp Voice Notes/202651/PTT-" + i + ".opus", "2026 12 17, 08:" + i + ":00");
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(5000, 0));
        }
        GalleryActivity.tab_pos = 3;
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        idle();
        ListView notes = (ListView) gallery.findViewById(R.id.lv_voice);
        // After scrolling, child index 1 no longer maps to adapter position 1. The test checks
        // that resetting the icon follows the view that was playing, not a fixed child slot.
        notes.setSelection(5);
        idle();
        View played = notes.getChildAt(1);
        played.findViewById(R.id.audio_icon).performClick();
        notes.getChildAt(2).findViewById(R.id.audio_icon).performClick();
        // The same view object that played earlier must now show the play icon, because another
        // row took over playback.
        assertEquals(R.drawable.ic_play_circle_filled_black_24dp, shadowOf(played.findViewById(R.id.audio_icon).getBackground()).getCreatedFromResId());
        OpusPlayer.getInstance().stop();
    }

    /**
     * Returns the drawable resource id behind a row's audio icon background, read from a freshly
     * built row view.
     */
    private static int icon(ListView notes, int position) {
        return shadowOf(notes.getAdapter().getView(position, null, notes).findViewById(R.id.audio_icon).getBackground()).getCreatedFromResId();
    }
}
