package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave;

/**
 * One status image; its title is the file's absolute path.
 */
public class SoryImageGetterSetter {
    String title;

    public SoryImageGetterSetter(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
