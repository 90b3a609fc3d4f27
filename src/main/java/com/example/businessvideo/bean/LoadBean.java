/*
 * Holds a response whose list carries one string, login_image; getList returns null when list is
 * missing, so check it before calling getLogin_image.
 */
package com.example.businessvideo.bean;

public class LoadBean{

    private int code;
    private String msg;
    private ListBean list;

    public int getCode(){
        return code;
    }

    public String getMsg(){
        return msg == null ? "" : msg;
    }

    public ListBean getList(){
        return list;
    }

    public static class ListBean{

        private String login_image;

        public String getLogin_image(){
            return login_image == null ? "" : login_image;
        }
    }
}
