/*
 * Keeps four lists of image strings, plain and Big, for the doctor and for the asker, each with a
 * getter and setter.
 */
package com.renberix.topnews.model.feed;

import java.util.List;

public class DoctorImagesVo {

    public List<String> getDoctorImagesBig() {
        return doctorImagesBig;
    }

    /**
     * Setters keep the caller's list itself rather than a copy, and getters return that same list,
     * so a change made through either reference is seen by both.
     */
    public void setDoctorImagesBig(List<String> doctorImagesBig) {
        this.doctorImagesBig = doctorImagesBig;
    }

    public List<String> getAskerImagesBig() {
        return askerImagesBig;
    }

    public void setAskerImagesBig(List<String> askerImagesBig) {
        this.askerImagesBig = askerImagesBig;
    }


    /**
     * All four lists are null until set, so callers must check before iterating.
     */
    public List<String> doctorImagesBig;
    public List<String> askerImagesBig;

    public List<String> getDoctorImages() {
        return doctorImages;
    }

    public void setDoctorImages(List<String> doctorImages) {
        this.doctorImages = doctorImages;
    }

    public List<String> getAskerImages() {
        return askerImages;
    }

    public void setAskerImages(List<String> askerImages) {
        this.askerImages = askerImages;
    }

    public List<String> doctorImages;
    public List<String> askerImages;
}
