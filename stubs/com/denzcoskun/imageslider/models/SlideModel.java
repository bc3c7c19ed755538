package com.denzcoskun.imageslider.models;

/** Stand-in for the image slider library's slide (not served here): the address of one image. */
public class SlideModel {
    public final String imageUrl;

    public SlideModel(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
