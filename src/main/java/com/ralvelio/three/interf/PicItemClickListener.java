package com.ralvelio.three.interf;

/**
 * Single callback an implementer receives when a picture is tapped.
 */
public interface PicItemClickListener {

    //排在第几个被点击
    void onPicClick(int whichPic);
}
