/*
 * Tests two media lookups over files made by TestSupport.file. getSetDatat's static methods return
 * a folder's files as lists. ImgVideoClass returns the path of the single file whose minute
 * matches a ScrollConstant tag, or "" when nothing matches. host() mounts storage first; the last
 * test then removes it to check the error path.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery;

import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.file;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.host;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis.ImgVideoClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MediaFilesTest {

    @Test
    public void listsSkipHiddenEntriesAndTheSentFolder() throws Exception {
        Application app = host();
        // Only the plain file is expected; the .nomedia entry and the Sent subfolder are skipped.
        File song = file("WhatsApp/Media/WhatsApp Audio/AUD-1.mp3", "2026 12 17, 10:00:00");
        file("WhatsApp/Media/WhatsApp Audio/.nomedia", "2026 12 17, 10:00:00");
        file("WhatsApp/Media/WhatsApp Audio/Sent/AUD-2.mp3", "2026 12 17, 10:00:00");
        assertEquals(1, getSetDatat.getAudioFiles(app).size());
        assertEquals(song.getAbsolutePath(), getSetDatat.getAudioFiles(app).get(0).getAudio_file_path());
    }

    @Test
    public void aMessageFindsOnlyTheFileOfItsMinute() throws Exception {
        Application app = host();
        // The two videos straddle a minute boundary, one second apart, so the match must compare
        // whole minutes rather than a time window.
        File video = file("WhatsApp/Media/WhatsApp Video/VID-1.mp4", "2026 12 17, 10:00:59");
        file("WhatsApp/Media/WhatsApp Video/VID-2.mp4", "2026 12 17, 10:01:00");
        ImgVideoClass lookup = new ImgVideoClass();
        // The tag is written day month year, hour:minute; it picks only the file from that minute.
        ScrollConstant.tag_date_video = "17 12 2026, 10:00";
        assertEquals(video.getAbsolutePath(), lookup.getVideoFiles(app));
        // The minute before holds no file, giving "".
        ScrollConstant.tag_date_video = "17 12 2026, 09:59";
        assertEquals("", lookup.getVideoFiles(app));
    }

    @Test
    public void missingFoldersGiveEmptyListsAndNoMatch() {
        Application app = host();
        ImgVideoClass lookup = new ImgVideoClass();
        assertTrue(getSetDatat.getVideoFiles(app).isEmpty());
        assertTrue(getSetDatat.getAudioFiles(app).isEmpty());
        assertTrue(getSetDatat.getImages(app).isEmpty());
        assertTrue(getSetDatat.getVoice(app).isEmpty());
        assertEquals("", lookup.getVideoFiles(app));
        assertEquals("", lookup.getAudioFiles(app));
        assertEquals("", lookup.getImages(app));
        assertEquals("", lookup.getVoice(app));
    }

    @Test
    public void withoutStorageTheListsAreEmptyAndAToastSaysSo() {
        Application app = host();
        // Storage is marked removed after host() mounted it; the list comes back empty and a toast
        // reports the missing card.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertTrue(getSetDatat.getImages(app).isEmpty());
        assertEquals("Error! No SDCARD Found!", ShadowToast.getTextOfLatestToast());
    }
}
