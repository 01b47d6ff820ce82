/*
 * Lays out files under external storage, each with a time, then opens HomeActivity and checks the
 * grids its status tabs show: status images, status videos and saved videos. fragmentView finds
 * the fragment of a given class and returns its view, failing the test if none is shown. grid
 * takes that view's recycler_view, and tap clicks the item at a position and returns the intent
 * that click started. The files are made before openHome so each tab lists them when it is built.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave;

import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.at;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.file;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.host;
import static com.telrelio.hide.unseen.whatsdeleted.statussaver.free.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.R;
import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Activities_Hidden.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class StatusTabsTest {

    HomeActivity home;

    @Before
    public void setUp() {
        host();
    }

    private void openHome() {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    private View fragmentView(Class<? extends Fragment> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static RecyclerView grid(View fragment) {
        return (RecyclerView) fragment.findViewById(R.id.recycler_view);
    }

    private Intent tap(RecyclerView grid, int position) {
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void statusImagesListEverythingButVideosNewestFirstAndOpenFullSize() throws Exception {
        file("WhatsApp/Media/.Statuses/old.jpg", "2026 12 16, 08:00:00");
        File newest = file("WhatsApp/Media/.Statuses/new.png", "2026 12 17, 08:00:00");
        // Makes the newest file a real 40x30 PNG so it can be decoded; writing it changes its
        // modification time, so the next line sets that time back.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", newest);
        newest.setLastModified(at("2026 12 17, 08:00:00"));
        file("WhatsApp/Media/.Statuses/clip.mp4", "2026 12 17, 09:00:00");
        openHome();

        RecyclerView images = grid(fragmentView(ImgViewFragment.class));
        // Two images, because the .mp4 is left out of the image grid.
        assertEquals(2, images.getAdapter().getItemCount());
        // Position 0 is new.png, whose time is newer than old.jpg's.
        Intent opened = tap(images, 0);
        assertEquals(OneImageActivity.class.getName(), opened.getComponent().getClassName());
        // The image screen receives the tapped file's absolute path in the "StringIneed" extra.
        assertEquals(newest.getAbsolutePath(), opened.getStringExtra("StringIneed"));
        OneImageActivity image = Robolectric.buildActivity(OneImageActivity.class, opened).setup().get();
        ImageView view = (ImageView) image.findViewById(R.id.iv_one_image);
        // Glide loads off the main thread, so this loop polls up to 50 times, 100 ms apart (about
        // 5 s), calling idle between tries until the bitmap drawable appears.
        for (int i = 0; i < 50 && !(view.getDrawable() instanceof GlideBitmapDrawable); i++) {
            Thread.sleep(100);
            idle();
        }
        // The tapped file's 40x30 picture, not the error drawable.
        assertTrue(view.getDrawable() instanceof GlideBitmapDrawable);
        Bitmap shown = ((GlideBitmapDrawable) view.getDrawable()).getBitmap();
        // Compares proportions by cross-multiplying, so a scaled picture passes: shown at 80x60,
        // 40*60 and 30*80 both give 2400.
        assertEquals(40 * shown.getHeight(), 30 * shown.getWidth());
    }

    @Test
    public void statusVideosPlayAndSaveIntoChatAppVideosWhichTheSavedTabThenLists() throws Exception {
        File clip = file("WhatsApp/Media/.Statuses/clip.mp4", "2026 12 17, 09:00:00");
        file("WhatsApp/Media/.Statuses/photo.jpg", "2026 12 17, 09:00:00");
        openHome();
        // Switches to the video tab before its fragment is looked up.
        home.findViewById(R.id.linearVideo).performClick();
        idle();

        RecyclerView videos = grid(fragmentView(StatusVideoViewFragment.class));
        // Only the .mp4 is listed; the .jpg is not.
        assertEquals(1, videos.getAdapter().getItemCount());
        Intent player = tap(videos, 0);
        // Tapping a video asks for any viewer through ACTION_VIEW, with the file's URI and the
        // video/mp4 type.
        assertEquals(Intent.ACTION_VIEW, player.getAction());
        assertEquals(Uri.fromFile(clip), player.getData());
        assertEquals("video/mp4", player.getType());

        // The save button copies the clip into ChatApp/.Videos under its own name, byte for byte.
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_save_video).performClick();
        File saved = new File(Environment.getExternalStorageDirectory(), "ChatApp/.Videos/clip.mp4");
        assertTrue(saved.isFile());
        assertEquals(new String(Files.readAllBytes(clip.toPath())), new String(Files.readAllBytes(saved.toPath())));

        // A newly built HomeActivity lists the copy on its saved tab.
        openHome();
        assertEquals(1, grid(fragmentView(FragmentSavedVideos.class)).getAdapter().getItemCount());
    }

    @Test
    public void savedVideosListTheMp4FilesNewestFirstAndAMissingFolderSaysSo() throws Exception {
        openHome();
        // With no ChatApp/.Videos folder, opening home shows this toast and makes no_video_txt2
        // visible.
        assertEquals("File does not exist", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, fragmentView(FragmentSavedVideos.class).findViewById(R.id.no_video_txt2).getVisibility());

        file("ChatApp/.Videos/old.mp4", "2026 12 16, 08:00:00");
        File newest = file("ChatApp/.Videos/new.mp4", "2026 12 17, 08:00:00");
        // notes.txt is not listed: only the two .mp4 files count, newest first.
        file("ChatApp/.Videos/notes.txt", "2026 12 17, 09:00:00");
        openHome();
        RecyclerView saved = grid(fragmentView(FragmentSavedVideos.class));
        assertEquals(2, saved.getAdapter().getItemCount());
        assertEquals(Uri.fromFile(newest), tap(saved, 0).getData());
        // Saved videos hide the save button.
        assertEquals(View.GONE, saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_save_video).getVisibility());
    }
}
