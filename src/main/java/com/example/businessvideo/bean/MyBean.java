/*
 * Holds a response whose list is a single object of seven strings, among them token, phone and
 * type. Each string getter returns "" for null, and getList returns null when list is missing.
 */
package com.example.businessvideo.bean;

public class MyBean{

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

        private String token;
        private String image;
        private String nickName;
        private String phone;
        /**
         * type and user_time are strings; any comparison or parsing is left to callers, and an
         * absent value reads as "".
         */
        private String type;
        private String user_time;
        private String agreement_no;

        public String getToken(){
            return token == null ? "" : token;
        }

        public String getImage(){
            return image == null ? "" : image;
        }

        public String getNickName(){
            return nickName == null ? "" : nickName;
        }

        public String getPhone(){
            return phone == null ? "" : phone;
        }

        public String getType(){
            return type == null ? "" : type;
        }

        public String getUser_time(){
            return user_time == null ? "" : user_time;
        }

        public String getAgreement_no(){
            return agreement_no == null ? "" : agreement_no;
        }
    }
}
