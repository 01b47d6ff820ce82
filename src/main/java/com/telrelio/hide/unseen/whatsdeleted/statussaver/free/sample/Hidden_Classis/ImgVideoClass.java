/*
 * Finds the file in a WhatsApp media folder on external storage whose last-modified time,
 * formatted to the minute, equals a stamp held in ScrollConstant. Each getter clears the shared
 * path field and lists its folder under WhatsApp/Media, skipping hidden entries and the "Sent"
 * folder. It returns the absolute path of the last matching entry in listing order, or "" when
 * none matches or storage is not mounted. Voice notes sit one level deeper, so getVoice first
 * picks the newest non-hidden sub-folder with getLatestFilefromDir and scans that.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Hidden_Classis;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery.ScrollConstant;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class ImgVideoClass {

    String rootDir="WhatsApp/Media";
    String imgDir= "WhatsApp Images";
    String videoDir= "WhatsApp Video";
    String audDir= "WhatsApp Audio";
    String voiceDir= "WhatsApp Voice Notes";
    File file_imgs;
    File file_video;
    File file_voice;
    File file_audio;

    /**
     * Each lookup clears it first, so a lookup that finds no match returns "".
     */
    String path="";
    /**
     * Compares each file against ScrollConstant.tag_date_audio, which must be non-null before the
     * call. File.listFiles has no guaranteed order, so when several files share the same minute,
     * the path returned depends on the listing.
     */
    public String getAudioFiles(Context mContext){
        path="";
        String storageState = Environment.getExternalStorageState();

        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            file_audio = new File(Environment.getExternalStorageDirectory(), rootDir + "/" + audDir + "/");
            File[] list = file_audio.listFiles();

            // listFiles returns null when the folder is missing or unreadable; the loop condition
            // turns that into an empty scan that leaves path as "".
            for (int i = 0; list != null && i < list.length; i++) {
                if (!list[i].getName().startsWith(".")) {
                    if (!list[i].getName().equals("Sent")) {
                        // The loop does not stop at a match, so a later matching entry overwrites
                        // an earlier one.
                        if (ScrollConstant.tag_date_audio.equals(tag_date(list[i].getAbsolutePath()))) {
                            path = list[i].getAbsolutePath();
                        }
                    }
                }
                Log.i("iaamin ", "video list[i].getName() = " + list[i].getName());
            }
        } else {
            // If storage is not mounted, the user sees a toast and "" is returned.
            Toast.makeText(mContext, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();
        }
        return path;
    }
    /**
     * Same scan as getAudioFiles, but over the video folder and against
     * ScrollConstant.tag_date_video.
     */
    public String getVideoFiles(Context mContext){
        path="";
        String storageState = Environment.getExternalStorageState();

        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            file_video = new File(Environment.getExternalStorageDirectory(), rootDir + "/" + videoDir + "/");
            File[] list = file_video.listFiles();

            for (int i = 0; list != null && i < list.length; i++) {
                if (!list[i].getName().startsWith(".")) {
                    if (!list[i].getName().equals("Sent")) {
                        if (ScrollConstant.tag_date_video.equals(tag_date(list[i].getAbsolutePath()))) {
                            path = list[i].getAbsolutePath();
                        }
                    }
                }
                Log.i("iaamin ", "video list[i].getName() = " + list[i].getName());
            }
        } else {
            Toast.makeText(mContext, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();
        }
        return path;
    }
    /**
     * Same scan over the images folder against ScrollConstant.tag_date_photo.
     */
    public String getImages(Context mContext){
        path="";
        String storageState = Environment.getExternalStorageState();

        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            file_imgs= new File(Environment.getExternalStorageDirectory(), rootDir + "/" + imgDir+ "/");
            File[] list = file_imgs.listFiles();

            for (int i = 0; list != null && i < list.length; i++) {
                if (!list[i].getName().startsWith(".")) {
                    if (!list[i].getName().equals("Sent")) {
                        if (ScrollConstant.tag_date_photo.equals(tag_date(list[i].getAbsolutePath()))) {
                            path = list[i].getAbsolutePath();

                        }
                    }
                }
                Log.i("iaamin ", "list[i].path = " + path);
            }
        } else {
            Toast.makeText(mContext, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();
        }
        return path;
    }
    /**
     * Formats a file's last-modified time as day, month, four-digit year, hour and minute in the
     * device's time zone. Seconds are dropped, so files changed within the same minute get equal
     * stamps. A missing file reports a time of zero, which formats as the epoch in local time.
     */
    public String tag_date(String filename) {

        SimpleDateFormat sdf = new SimpleDateFormat("dd MM yyyy, HH:mm");
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(new File(filename).lastModified());


    }
    public String getVoice(Context mContext){
        path="";
        String storageState = Environment.getExternalStorageState();

        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            file_voice = new File(Environment.getExternalStorageDirectory(), rootDir + "/" + voiceDir + "/");
            // Voice notes are stored in sub-folders; scan the most recent one
            File latest = getLatestFilefromDir(file_voice);
            // If the voice folder is empty or missing, there is no sub-folder to scan, list stays
            // null and "" is returned.
            File[] list = latest == null ? null : latest.listFiles();

            for (int i = 0; list != null && i < list.length; i++) {
                if (!list[i].getName().startsWith(".")) {
                    if (!list[i].getName().equals("Sent")) {
                        if (ScrollConstant.tag_date_voice.equals(tag_date(list[i].getAbsolutePath()))) {
                            path = list[i].getAbsolutePath();
                        }
                    }
                }
                Log.i("iaamina", "audio list[i].getName() = " + getLatestFilefromDir(file_voice).getAbsolutePath());
            }
        } else {
            Toast.makeText(mContext, "Error! No SDCARD Found!", Toast.LENGTH_SHORT).show();
        }
        return path;
    }

    /**
     * Returns null for an empty or unreadable folder, otherwise the newest entry whose name does
     * not start with "." (or files[0] if every name does). Example: [".nomedia", A modified at 5,
     * B modified at 9] starts on ".nomedia"; A replaces it because the candidate is hidden, and B
     * replaces A because 5 < 9, so B is returned.
     */
    private static File getLatestFilefromDir(File folder) {
        File[] files = folder.listFiles();
        if (files == null || files.length == 0) {
            return null;
        }

        // files[0] is the starting candidate even if its name starts with "."; any later entry
        // whose name does not replaces such a candidate.
        File lastModifiedFile = files[0];
        Log.i("iaamina", "lastModifiedFile = " + lastModifiedFile.getName());
        for (int i = 1; i < files.length; i++) {
            if(!files[i].getName().startsWith(".")) {
                if (lastModifiedFile.getName().startsWith(".") || lastModifiedFile.lastModified() < files[i].lastModified()) {
                    lastModifiedFile = files[i];
                }
            }
        }
        return lastModifiedFile;
    }
}
