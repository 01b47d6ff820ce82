/*
 * Process-wide mutable statics that hold list scroll positions and date tags per media type; any
 * class may read or overwrite them, and the values last until the process ends.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery;

public class ScrollConstant
{
    public static int list_scroll_pos_audio = 0;
    public static int list_scroll_pos_photo = 0;
    public static int list_scroll_pos_video = 0;

    public static String tag_date_photo = "";
    public static String tag_date_video = "";
    public static String tag_date_audio = "";
    public static String tag_date_voice = "";

    public static boolean isScrolled;
}
