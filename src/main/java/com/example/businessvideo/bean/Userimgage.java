/*
 * Holds a response's code and file, with a missing file read as "".
 */
package com.example.businessvideo.bean;

public class Userimgage{

    private int code;
    private String file;

    public int getCode(){
        return code;
    }

    public String getFile(){
        return file == null ? "" : file;
    }
}
