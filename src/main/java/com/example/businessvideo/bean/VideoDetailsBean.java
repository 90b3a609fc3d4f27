/*
 * Holds one response with four parts: vedio and zixun as single objects, xihuan as a plain list,
 * and pinlun as an object with total and data. Each pinlun entry may carry one pinglun object with
 * the same fields except a further pinglun, so nesting stops one level down. String getters return
 * "" for null, except PinglunBean.getImage; int getters give 0 when never set; lists and objects
 * come back null when absent.
 */
package com.example.businessvideo.bean;

import java.util.List;

public class VideoDetailsBean{

    private int code;
    private String msg;
    /**
     * Null when the response lacks vedio; every field read below must check it first.
     */
    private VedioBean vedio;
    private ZixunBean zixun;
    /**
     * A plain list, unlike pinlun, whose entries sit under getPinlun().getData().
     */
    private List<XihuanBean> xihuan;
    private PinlunBean pinlun;

    public int getCode(){
        return code;
    }

    public String getMsg(){
        return msg == null ? "" : msg;
    }

    public VedioBean getVedio(){
        return vedio;
    }

    public ZixunBean getZixun(){
        return zixun;
    }

    public List<XihuanBean> getXihuan(){
        return xihuan;
    }

    public PinlunBean getPinlun(){
        return pinlun;
    }

    public static class VedioBean{

        /**
         * Returned as stored; an absent value reads "" rather than null, so emptiness, not null,
         * marks a missing file.
         */
        private String videofile;
        private String title;
        private String create_time;
        private String bo_number;
        private String x_number;
        private String ping_number;
        private String content;
        private String jieshao;
        private String image;
        /**
         * An int, so 0 is returned both for an explicit 0 and when never set.
         */
        private int shoucang;
        /**
         * Kept as a string like the counts; any number in it must be parsed by callers.
         */
        private String shikan_fen;

        public String getVideofile(){
            return videofile == null ? "" : videofile;
        }

        public String getTitle(){
            return title == null ? "" : title;
        }

        public String getCreate_time(){
            return create_time == null ? "" : create_time;
        }

        public String getBo_number(){
            return bo_number == null ? "" : bo_number;
        }

        public String getX_number(){
            return x_number == null ? "" : x_number;
        }

        public String getPing_number(){
            return ping_number == null ? "" : ping_number;
        }

        public String getContent(){
            return content == null ? "" : content;
        }

        public String getJieshao(){
            return jieshao == null ? "" : jieshao;
        }

        public String getImage(){
            return image == null ? "" : image;
        }

        public int getShoucang(){
            return shoucang;
        }

        public String getShikan_fen(){
            return shikan_fen == null ? "" : shikan_fen;
        }
    }

    public static class ZixunBean{

        private String image;
        private String title;
        private String status;
        private String content;
        private String lianjie;
        /**
         * An int, read as 0 when never set.
         */
        private int xian_tim;

        public String getImage(){
            return image == null ? "" : image;
        }

        public String getTitle(){
            return title == null ? "" : title;
        }

        public String getStatus(){
            return status == null ? "" : status;
        }

        public String getContent(){
            return content == null ? "" : content;
        }

        public String getLianjie(){
            return lianjie == null ? "" : lianjie;
        }

        public int getXian_tim(){
            return xian_tim;
        }
    }

    /**
     * Each xihuan entry has eight string fields, each read with null turned into "".
     */
    public static class XihuanBean{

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

    public static class PinlunBean{

        /**
         * Stored apart from data; nothing here ties it to data's size, and it reads 0 when never
         * set.
         */
        private int total;
        /**
         * Null when absent; getData() returns this list itself.
         */
        private List<DataBean> data;

        public int getTotal(){
            return total;
        }

        public List<DataBean> getData(){
            return data;
        }

        public static class DataBean{

            private int id;
            /**
             * An int that reads 0 when never set, so an absent value matches an explicit 0.
             */
            private int zan_status;
            private String image;
            private String nickName;
            /**
             * zan_number is text, so showing it needs no conversion but arithmetic needs parsing.
             */
            private String zan_number;
            private String content;
            private String time;
            /**
             * A list of strings that may be null when absent; check before reading its size.
             */
            private List<String> pinlun_image;
            /**
             * Null on entries without one; PinglunBean has no pinglun field of its own, so replies
             * nest one level only.
             */
            private PinglunBean pinglun;

            public int getId(){
                return id;
            }

            public int getZan_status(){
                return zan_status;
            }

            public String getImage(){
                return image == null ? "" : image;
            }

            public String getNickName(){
                return nickName == null ? "" : nickName;
            }

            public String getZan_number(){
                return zan_number == null ? "" : zan_number;
            }

            public String getContent(){
                return content == null ? "" : content;
            }

            public String getTime(){
                return time == null ? "" : time;
            }

            public List<String> getPinlun_image(){
                return pinlun_image;
            }

            public PinglunBean getPinglun(){
                return pinglun;
            }

            /**
             * Same fields as DataBean without pinglun; all its getters except getImage follow the
             * null-to-"" rule.
             */
            public static class PinglunBean{

                private int id;
                private int zan_status;
                private String image;
                private String nickName;
                private String zan_number;
                private String content;
                private String time;
                private List<String> pinlun_image;

                public int getId(){
                    return id;
                }

                public int getZan_status(){
                    return zan_status;
                }

                // null on a comment without replies: the screen hides the reply row then
                public String getImage(){
                    return image;
                }

                public String getNickName(){
                    return nickName == null ? "" : nickName;
                }

                public String getZan_number(){
                    return zan_number == null ? "" : zan_number;
                }

                public String getContent(){
                    return content == null ? "" : content;
                }

                public String getTime(){
                    return time == null ? "" : time;
                }

                /**
                 * May be null when absent, like the outer entry's pinlun_image.
                 */
                public List<String> getPinlun_image(){
                    return pinlun_image;
                }
            }
        }
    }
}
