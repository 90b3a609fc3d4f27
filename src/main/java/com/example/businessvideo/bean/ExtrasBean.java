/*
 * Holds a nested data.msg object of seven string fields, each getter giving "" for null. getData
 * and getMsg return null when a level is missing, so reading any field takes two null checks
 * first.
 */
package com.example.businessvideo.bean;

import com.google.gson.annotations.SerializedName;

public class ExtrasBean{

    private DataBean data;

    public DataBean getData(){
        return data;
    }

    public static class DataBean{

        private MsgBean msg;

        public MsgBean getMsg(){
            return msg;
        }

        public static class MsgBean{

            /**
             * All seven values are strings, timestamp included, so callers get text rather than
             * numbers.
             */
            private String appid;
            private String noncestr;
            /**
             * package is a Java keyword and cannot name a field, so Gson maps the JSON key
             * "package" onto packageX through this annotation.
             */
            @SerializedName("package")
            private String packageX;
            private String partnerid;
            private String prepayid;
            private String sign;
            private String timestamp;

            public String getAppid(){
                return appid == null ? "" : appid;
            }

            public String getNoncestr(){
                return noncestr == null ? "" : noncestr;
            }

            public String getPackageX(){
                return packageX == null ? "" : packageX;
            }

            public String getPartnerid(){
                return partnerid == null ? "" : partnerid;
            }

            public String getPrepayid(){
                return prepayid == null ? "" : prepayid;
            }

            public String getSign(){
                return sign == null ? "" : sign;
            }

            public String getTimestamp(){
                return timestamp == null ? "" : timestamp;
            }
        }
    }
}
