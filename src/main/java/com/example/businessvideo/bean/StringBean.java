/*
 * Holds one name whose getter gives an empty string instead of null.
 */
package com.example.businessvideo.bean;

public class StringBean{

    private String name;

    public String getName(){
        return name == null ? "" : name;
    }

    public void setName(String name){
        this.name = name;
    }
}
