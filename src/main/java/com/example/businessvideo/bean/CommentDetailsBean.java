/*
 * Holds a response with two parts: list, a single entry, and list2, which wraps data, a list of
 * entries with the same fields plus nickName2. String getters return "" for null and int getters
 * give 0 when never set. getList, getList2, getData and getImage return null when the value is
 * missing.
 */
package com.example.businessvideo.bean;

import java.util.List;

public class CommentDetailsBean{

    private int code;
    private String msg;
    private ListBean list;
    /**
     * Unlike list, this field is an object whose data holds the entries, so reaching them takes
     * getList2().getData().
     */
    private List2Bean list2;

    public int getCode(){
        return code;
    }

    public String getMsg(){
        return msg == null ? "" : msg;
    }

    public ListBean getList(){
        return list;
    }

    public List2Bean getList2(){
        return list2;
    }

    public static class ListBean{

        private int id;
        /**
         * Reads 0 when never set, the same as an explicit 0, so the two cannot be told apart here.
         */
        private int zan_status;
        private String user_image;
        private String nickName;
        private String content;
        private String zan_number;
        private String time;
        private List<String> image;

        public int getId(){
            return id;
        }

        public int getZan_status(){
            return zan_status;
        }

        public String getUser_image(){
            return user_image == null ? "" : user_image;
        }

        public String getNickName(){
            return nickName == null ? "" : nickName;
        }

        public String getContent(){
            return content == null ? "" : content;
        }

        public String getZan_number(){
            return zan_number == null ? "" : zan_number;
        }

        public String getTime(){
            return time == null ? "" : time;
        }

        /**
         * Returns the field itself, not a copy, and null when absent, so callers must check before
         * reading its size.
         */
        public List<String> getImage(){
            return image;
        }
    }

    public static class List2Bean{

        private List<DataBean> data;

        public List<DataBean> getData(){
            return data;
        }

        public static class DataBean{

            private int id;
            private int zan_status;
            private String user_image;
            private String nickName;
            /**
             * Present only in the list2 entries; the single list entry has no such field.
             */
            private String nickName2;
            private String content;
            private String zan_number;
            private String time;
            private List<String> image;

            public int getId(){
                return id;
            }

            public int getZan_status(){
                return zan_status;
            }

            public String getUser_image(){
                return user_image == null ? "" : user_image;
            }

            public String getNickName(){
                return nickName == null ? "" : nickName;
            }

            public String getNickName2(){
                return nickName2 == null ? "" : nickName2;
            }

            public String getContent(){
                return content == null ? "" : content;
            }

            public String getZan_number(){
                return zan_number == null ? "" : zan_number;
            }

            public String getTime(){
                return time == null ? "" : time;
            }

            public List<String> getImage(){
                return image;
            }
        }
    }
}
