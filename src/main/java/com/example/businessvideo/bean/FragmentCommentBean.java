/*
 * Holds a response whose list wraps data. Each entry has an image, nickName, content, time and an
 * optional pinglun object of image, nickName and content. String getters give "" for null, while
 * getList, getData and getPinglun return null when absent.
 */
package com.example.businessvideo.bean;

import java.util.List;

public class FragmentCommentBean{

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

        private List<DataBean> data;

        public List<DataBean> getData(){
            return data;
        }

        public static class DataBean{

            private String image;
            private String nickName;
            private String content;
            private String time;
            /**
             * May be null on an entry, so check getPinglun() before reading its fields.
             */
            private PinglunBean pinglun;

            public String getImage(){
                return image == null ? "" : image;
            }

            public String getNickName(){
                return nickName == null ? "" : nickName;
            }

            public String getContent(){
                return content == null ? "" : content;
            }

            /**
             * Kept as a string; nothing here parses or formats it.
             */
            public String getTime(){
                return time == null ? "" : time;
            }

            public PinglunBean getPinglun(){
                return pinglun;
            }

            /**
             * Its getters apply the same null-to-"" rule, but only once pinglun itself is
             * non-null.
             */
            public static class PinglunBean{

                private String image;
                private String nickName;
                private String content;

                public String getImage(){
                    return image == null ? "" : image;
                }

                public String getNickName(){
                    return nickName == null ? "" : nickName;
                }

                public String getContent(){
                    return content == null ? "" : content;
                }
            }
        }
    }
}
