package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.statussave;

/**
 * One video file: its absolute path and the name the list was given for it.
 */
public class StoryVideoGetterSetter {
    String path;
    String name;

    public StoryVideoGetterSetter(String path, String name) {
        this.path = path;
        this.name = name;
    }

    public String getPath() {
        return path;
    }
}
