/*
 * Holds the data for the box home screen: two page-level strings, spId and spName, plus five
 * sections. The sections are a carousel image list, a new-goods block, a hot-goods block, a menu
 * list and a list of per-store menu blocks. BoxHomePresenter takes it from the data of a
 * DlResponse and passes it straight to the view. Every type here is a plain holder with getters
 * and setters and no logic, so fields stay null until set. The three goods item classes have the
 * same five fields but are separate types.
 */
package com.landalia.daolashop.business.box.address.model;

import java.util.List;

/**
 * Top level of the home response; each section is an independent field, so any one may be null
 * while others are filled.
 */
public class BoxHomeDataBean {

    private NewProductsBean newProducts;
    private HotProductsBean hotProducts;
    /**
     * Held as strings exactly as set; nothing here parses or checks them.
     */
    private String spId;
    private String spName;
    /**
     * The three list fields are stored and returned by reference: a setter keeps the caller's list
     * and a getter hands back that same instance, so changes made through either side show up in
     * this bean.
     */
    private List<TopCarouselPicBean> topCarouselPic;
    private List<LastMenuOfStoreBean> lastMenuOfStore;
    private List<MenuListBean> menuList;

    public NewProductsBean getNewProducts() {
        return newProducts;
    }

    public void setNewProducts(NewProductsBean newProducts) {
        this.newProducts = newProducts;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public HotProductsBean getHotProducts() {
        return hotProducts;
    }

    public void setHotProducts(HotProductsBean hotProducts) {
        this.hotProducts = hotProducts;
    }

    public String getSpId() {
        return spId;
    }

    public void setSpId(String spId) {
        this.spId = spId;
    }

    public List<MenuListBean> getMenuList() {
        return menuList;
    }

    public void setMenuList(List<MenuListBean> menuList) {
        this.menuList = menuList;
    }

    public List<LastMenuOfStoreBean> getLastMenuOfStore() {
        return lastMenuOfStore;
    }

    public void setLastMenuOfStore(List<LastMenuOfStoreBean> lastMenuOfStore) {
        this.lastMenuOfStore = lastMenuOfStore;
    }

    public List<TopCarouselPicBean> getTopCarouselPic() {
        return topCarouselPic;
    }

    public void setTopCarouselPic(List<TopCarouselPicBean> topCarouselPic) {
        this.topCarouselPic = topCarouselPic;
    }

    /**
     * One carousel entry: an image address plus the proId and scpId strings that come with it;
     * nothing here checks that either id is set.
     */
    public static class TopCarouselPicBean {

        private String proId;
        private String imageurl;
        private String scpId;

        public String getProId() {
            return proId;
        }

        public void setProId(String proId) {
            this.proId = proId;
        }

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getScpId() {
            return scpId;
        }

        public void setScpId(String scpId) {
            this.scpId = scpId;
        }
    }

    /**
     * One store menu block. Like HotProductsBean and NewProductsBean it has path, dname and a
     * goods list, and it adds goodType, which MenuListBean also has.
     */
    public static class LastMenuOfStoreBean {

        private String path;
        private String goodType;
        private String dname;
        /**
         * Element type is GoodListBeanXX, a class separate from GoodListBeanX and GoodListBean
         * despite identical fields. Lists from different sections therefore cannot be assigned to
         * one another without copying each item.
         */
        private List<GoodListBeanXX> goodList;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getGoodType() {
            return goodType;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public List<GoodListBeanXX> getGoodList() {
            return goodList;
        }

        public void setGoodList(List<GoodListBeanXX> goodList) {
            this.goodList = goodList;
        }

        public static class GoodListBeanXX {

            /**
             * Each item has two image address fields, goiListImgUrl and imageurl; nothing in this
             * class says which one a screen should show.
             */
            private String goiListImgUrl;
            private String goiName;
            /**
             * The price is kept as a String, so any arithmetic needs a parse step, and that step
             * must cope with null or non-numeric text.
             */
            private String landaliaPrice;
            private String proId;
            private String imageurl;

            public String getGoiListImgUrl() {
                return goiListImgUrl;
            }

            public void setGoiListImgUrl(String goiListImgUrl) {
                this.goiListImgUrl = goiListImgUrl;
            }

            public String getGoiName() {
                return goiName;
            }

            public void setGoiName(String goiName) {
                this.goiName = goiName;
            }

            public String getLandaliaPrice() {
                return landaliaPrice;
            }

            public void setLandaliaPrice(String landaliaPrice) {
                this.landaliaPrice = landaliaPrice;
            }

            public String getProId() {
                return proId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }
        }
    }

    /**
     * A menu entry with an image, goodType and dname, but no goods list, unlike
     * LastMenuOfStoreBean.
     */
    public static class MenuListBean {
        private String imageurl;
        private String goodType;
        private String dname;

        public String getImageurl() {
            return imageurl;
        }

        public void setImageurl(String imageurl) {
            this.imageurl = imageurl;
        }

        public String getGoodType() {
            return goodType;
        }

        public void setGoodType(String goodType) {
            this.goodType = goodType;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }
    }

    /**
     * Same shape as NewProductsBean; the only difference is the element type of goodList.
     */
    public static class HotProductsBean {

        private String path;
        private String dname;
        private List<GoodListBeanX> goodList;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public List<GoodListBeanX> getGoodList() {
            return goodList;
        }

        public void setGoodList(List<GoodListBeanX> goodList) {
            this.goodList = goodList;
        }

        /**
         * Same five fields as GoodListBean and GoodListBeanXX, kept as its own type for the
         * hot-goods list.
         */
        public static class GoodListBeanX {

            private String goiListImgUrl;
            private String goiName;
            private String landaliaPrice;
            private String proId;
            private String imageurl;

            public String getGoiListImgUrl() {
                return goiListImgUrl;
            }

            public void setGoiListImgUrl(String goiListImgUrl) {
                this.goiListImgUrl = goiListImgUrl;
            }

            public String getGoiName() {
                return goiName;
            }

            public void setGoiName(String goiName) {
                this.goiName = goiName;
            }

            public String getLandaliaPrice() {
                return landaliaPrice;
            }

            public void setLandaliaPrice(String landaliaPrice) {
                this.landaliaPrice = landaliaPrice;
            }

            public String getProId() {
                return proId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }
        }
    }

    /**
     * New-goods block, whose goodList holds GoodListBean items.
     */
    public static class NewProductsBean {

        private String path;
        private String dname;
        private List<GoodListBean> goodList;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getDname() {
            return dname;
        }

        public void setDname(String dname) {
            this.dname = dname;
        }

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        public void setGoodList(List<GoodListBean> goodList) {
            this.goodList = goodList;
        }

        public static class GoodListBean {

            private String goiListImgUrl;
            private String goiName;
            private String landaliaPrice;
            private String proId;
            private String imageurl;

            public String getGoiListImgUrl() {
                return goiListImgUrl;
            }

            public void setGoiListImgUrl(String goiListImgUrl) {
                this.goiListImgUrl = goiListImgUrl;
            }

            public String getGoiName() {
                return goiName;
            }

            public void setGoiName(String goiName) {
                this.goiName = goiName;
            }

            public String getLandaliaPrice() {
                return landaliaPrice;
            }

            public void setLandaliaPrice(String landaliaPrice) {
                this.landaliaPrice = landaliaPrice;
            }

            public String getProId() {
                return proId;
            }

            public void setProId(String proId) {
                this.proId = proId;
            }

            public String getImageurl() {
                return imageurl;
            }

            /**
             * Setters accept null, which just clears the field.
             */
            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }
        }
    }
}
