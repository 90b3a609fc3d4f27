/*
 * Holds a response with code, msg, shu and three groups: vedio_ding and xiaoxi as plain lists, and
 * vedio as an object wrapping data. Each string getter returns "" for null and shu reads 0 when
 * never set. Every list or object getter returns null when absent, so each group needs its own
 * null check.
 */
package com.example.businessvideo.bean;

import java.util.List;

public class HomeIndexBean{

    private int code;
    private String msg;
    /**
     * A plain list, unlike vedio, which needs getVedio().getData() to reach its entries.
     */
    private List<VedioDingBean> vedio_ding;
    private List<XiaoxiBean> xiaoxi;
    /**
     * 0 is returned both for an explicit 0 and when the field is never set.
     */
    private int shu;
    private VedioBean vedio;

    public int getCode(){
        return code;
    }

    public String getMsg(){
        return msg == null ? "" : msg;
    }

    public List<VedioDingBean> getVedio_ding(){
        return vedio_ding;
    }

    public List<XiaoxiBean> getXiaoxi(){
        return xiaoxi;
    }

    public int getShu(){
        return shu;
    }

    public VedioBean getVedio(){
        return vedio;
    }

    /**
     * Each entry carries only feng_image and id.
     */
    public static class VedioDingBean{

        private String feng_image;
        private String id;

        public String getFeng_image(){
            return feng_image == null ? "" : feng_image;
        }

        public String getId(){
            return id == null ? "" : id;
        }
    }

    public static class XiaoxiBean{

        private String id;
        private String title;
        private String content;

        public String getId(){
            return id == null ? "" : id;
        }

        public String getTitle(){
            return title == null ? "" : title;
        }

        public String getContent(){
            return content == null ? "" : content;
        }
    }

    public static class VedioBean{

        private List<DataBean> data;

        public List<DataBean> getData(){
            return data;
        }

        /**
         * Eight string fields, each read with null turned into "".
         */
        public static class DataBean{

            private String feng_image;
            private String vedio_fen;
            private String title;
            private String jieshao;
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
