/*
 * Holds a response's code and msg; a missing msg reads as "" and a missing code as 0.
 */
package com.example.businessvideo.bean;

public class BeanBean{

    private int code;
    private String msg;

    public int getCode(){
        return code;
    }

    public String getMsg(){
        return msg == null ? "" : msg;
    }
}
