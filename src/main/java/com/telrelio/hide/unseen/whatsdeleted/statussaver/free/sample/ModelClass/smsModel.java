/*
 * A plain holder whose getters and setters neither validate nor convert anything. Fields stay at
 * null or 0 until they are set. One class serves both tables, so which fields carry meaning
 * depends on the table the row came from.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass;

/**
 * One row of either table: mainDataBase fills it from sendsms (messages) or Newsms (one row per
 * chat, with newIsRead holding the unread count as text).
 */
public class smsModel {
    /**
     * The int field is the only numeric one, and it defaults to 0 until set.
     */
    int sending_id;
    String sending_text;
    String sending_number;
    /**
     * Time and date are kept as the strings they were stored as, not parsed, so any ordering or
     * arithmetic must parse them first.
     */
    String sending_time;
    String sending_date;
    String sending_inout;
    String sending_name;
    /**
     * A caller that needs the count as a number must parse this string itself. A null value here
     * means it was never set.
     */
    String newIsRead;
    /**
     * The setter keeps the given array reference and the getter returns the same reference, so
     * changing the array changes the model too.
     */
    byte[] sending_photo;

    public int getSending_id() {
        return sending_id;
    }

    public void setSending_id(int sending_id) {
        this.sending_id = sending_id;
    }

    public String getSending_text() {
        return sending_text;
    }

    public void setSending_text(String sending_text) {
        this.sending_text = sending_text;
    }

    public String getSending_number() {
        return sending_number;
    }

    public void setSending_number(String sending_number) {
        this.sending_number = sending_number;
    }

    public String getSending_time() {
        return sending_time;
    }

    public void setSending_time(String sending_time) {
        this.sending_time = sending_time;
    }

    public String getSending_date() {
        return sending_date;
    }

    public void setSending_date(String sending_date) {
        this.sending_date = sending_date;
    }

    public String getSending_inout() {
        return sending_inout;
    }

    public void setSending_inout(String sending_inout) {
        this.sending_inout = sending_inout;
    }

    public String getSending_name() {
        return sending_name;
    }

    public void setSending_name(String sending_name) {
        this.sending_name = sending_name;
    }

    public String getNewIsRead() {
        return newIsRead;
    }

    public void setNewIsRead(String newIsRead) {
        this.newIsRead = newIsRead;
    }

    public byte[] getSending_photo() {
        return sending_photo;
    }

    public void setSending_photo(byte[] sending_photo) {
        this.sending_photo = sending_photo;
    }
}
