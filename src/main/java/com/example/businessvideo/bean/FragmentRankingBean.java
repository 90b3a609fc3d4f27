/*
 * Holds a response with code and list, where list wraps data, entries of eight string fields such
 * as title, bo_number and id. Each string getter returns "" for null, and getList and getData
 * return null when absent.
 */
package com.example.businessvideo.bean;

import java.util.List;

public class FragmentRankingBean{

    private int code;
    /**
     * No msg field here; only code and list.
     */
    private ListBean list;

    public int getCode(){
        return code;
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

            private String feng_image;
            private String vedio_fen;
            private String title;
            private String jieshao;
            /**
             * The counts bo_number, ping_number and x_number are strings, so callers parse them if
             * they need numbers; an absent count reads as "" rather than "0".
             */
            private String bo_number;
            private String ping_number;
            private String x_number;
            private String id;

            public String getFeng_image(){
                return feng_image == null ? "" : feng_image;
            }

            public String getVedio_fen(){
                return vedio_fen == null ? "" : vedio_fen;
            }

            public String getTitle(){
                return title == null ? "" : title;
            }

            public String getJieshao(){
                return jieshao == null ? "" : jieshao;
            }

            public String getBo_number(){
                return bo_number == null ? "" : bo_number;
            }

            public String getPing_number(){
                return ping_number == null ? "" : ping_number;
            }

            public String getX_number(){
                return x_number == null ? "" : x_number;
            }

            public String getId(){
                return id == null ? "" : id;
            }
        }
    }
}
