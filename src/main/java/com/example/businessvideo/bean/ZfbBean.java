/*
 * Holds one data string; getData gives empty text for null.
 */
package com.example.businessvideo.bean;

public class ZfbBean{

    private String data;

    public String getData(){
        return data == null ? "" : data;
    }
}
