package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.ModelClass;

/**
 * One WhatsApp contact as ContactListClass builds it: display name, normalised number and contact
 * id.
 */
public class Contactmodel {
    String con_names;
    String con_number;
    int con_id;

    public String getCon_names() {
        return con_names;
    }

    public void setCon_names(String con_names) {
        this.con_names = con_names;
    }

    public String getCon_number() {
        return con_number;
    }

    public void setCon_number(String con_number) {
        this.con_number = con_number;
    }

    public int getCon_id() {
        return con_id;
    }

    public void setCon_id(int con_id) {
        this.con_id = con_id;
    }
}
