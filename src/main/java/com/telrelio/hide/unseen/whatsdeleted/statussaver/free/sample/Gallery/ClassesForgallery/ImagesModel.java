/*
 * Holds one gallery image entry: getSetDatat.getImages sets img_path to a file's absolute path,
 * str_folder has a getter and setter, and al_imagepath has neither.
 */
package com.telrelio.hide.unseen.whatsdeleted.statussaver.free.sample.Gallery.ClassesForgallery;

import java.util.ArrayList;

public class ImagesModel
{
    ArrayList<String> al_imagepath;
    String img_path;
    String str_folder;

    public String getImg_path()
    {
        return img_path;
    }

    public void setImg_path(String img_path)
    {
        this.img_path = img_path;
    }

    public String getStr_folder()
    {
        return str_folder;
    }

    public void setStr_folder(String str_folder)
    {
        this.str_folder = str_folder;
    }
    }
