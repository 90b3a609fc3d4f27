package com.example.businessvideo.bean;

import java.util.List;

/**
 * Holds a response whose list is a plain list of entries, each with type, price, yuan_price,
 * quanxian_content and id as strings that read "" for null.
 */
public class OpenMemberBean{

    private int code;
    private String msg;
    /**
     * A list directly, not an object wrapping data; getList returns null when it is missing.
     */
    private List<ListBean> list;

    public int getCode(){
        return code;
    }

    public String getMsg(){
        return msg == null ? "" : msg;
    }

    public List<ListBean> getList(){
        return list;
    }

    public static class ListBean{

        private String type;
        /**
         * price is text; parse it before doing arithmetic.
         */
        private String price;
        private String yuan_price;
        private String quanxian_content;
        private String id;

        public String getType(){
            return type == null ? "" : type;
        }

        public String getPrice(){
            return price == null ? "" : price;
        }

        public String getYuan_price(){
            return yuan_price == null ? "" : yuan_price;
        }

        public String getQuanxian_content(){
            return quanxian_content == null ? "" : quanxian_content;
        }

        public String getId(){
            return id == null ? "" : id;
        }
    }
}
