/*
 * Models a store's qualification data: an AuthenticationBean with identity files and review state,
 * a submit flag, a type value and one list of qualification items for each business category
 * (clinic, pharmacy, chain, business). fastjson maps the JSON keys onto these fields, and the four
 * category lists are bound through @JSONField with names equal to the field names. Each ItemBean
 * pairs the server-side pictures in qualifyPicture with a separate imgItems list of ImgItem
 * entries, which can hold either a server url or a LocalMedia picked on the device. PictureItem
 * and ImgItem expose public fields with no accessors, while the other classes use getters and
 * setters.
 */
package com.bradeza.yjd.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * @className: QualificationBean
 * @packageName: com.bradeza.yjd.bean.common
 * @descripe: 首页药店资质
 */
public class QualificationBean {


    /**
     * authentication : {"authAgentBackFile":{},"authAgentEntrustFile":{},"authAgentHeadFile":{},"authLegalBackFile":{},"authLegalHeadFile":{},"authRefuseReason":"","authState":0,"authType":0,"userType":0}
     * submitButton : true
     * type : 1
     * 诊所
     * clinic : [{"number":0,"qualifyTypeId":0,"qualifyTypeName":"","qualifyPicture":[{"url":"","watermark":""}]}]
     * 药店
     * pharmacy : [{"number":0,"qualifyTypeId":0,"qualifyTypeName":"","qualifyPicture":[{"url":"","watermark":""}]}]
     * 连锁总部
     * chain : [{"number":0,"qualifyTypeId":0,"qualifyTypeName":"","qualifyPicture":[{"url":"","watermark":""}]}]
     * 商业公司
     * business : [{"number":0,"qualifyTypeId":0,"qualifyTypeName":"","qualifyPicture":[{"url":"","watermark":""}]}]
     */

    public AuthenticationBean authentication;
    /**
     * submitButton defaults to false when absent, and its getter is named getSubmitButton rather
     * than isSubmitButton.
     */
    private boolean submitButton;
    /**
     * type is held as a String, so comparisons must use string values such as "1" rather than an
     * int.
     */
    private String type;
    /**
     * The explicit names tie each list to its JSON key, so renaming the Java field keeps the key
     * as long as the annotation name stays the same.
     */
    @JSONField(name = "clinic")
    private List<ItemBean> clinic;
    @JSONField(name = "pharmacy")
    private List<ItemBean> pharmacy;
    @JSONField(name = "chain")
    private List<ItemBean> chain;
    @JSONField(name = "business")
    private List<ItemBean> business;

    public AuthenticationBean getAuthentication() {
        return authentication;
    }

    public void setAuthentication(AuthenticationBean authentication) {
        this.authentication = authentication;
    }

    public boolean getSubmitButton() {
        return submitButton;
    }

    public void setSubmitButton(boolean submitButton) {
        this.submitButton = submitButton;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ItemBean> getClinic() {
        return clinic;
    }

    public void setClinic(List<ItemBean> clinic) {
        this.clinic = clinic;
    }

    public List<ItemBean> getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(List<ItemBean> pharmacy) {
        this.pharmacy = pharmacy;
    }

    public List<ItemBean> getChain() {
        return chain;
    }

    public void setChain(List<ItemBean> chain) {
        this.chain = chain;
    }

    public List<ItemBean> getBusiness() {
        return business;
    }

    public void setBusiness(List<ItemBean> business) {
        this.business = business;
    }

    /**
     * Groups the authentication pictures and review fields; authState, authType and userType are
     * ints that default to 0, and authRefuseReason is null until set.
     */
    public static class AuthenticationBean {
        /**
         * authAgentBackFile : {}
         * authAgentEntrustFile : {}
         * authAgentHeadFile : {}
         * authLegalBackFile : {}
         * authLegalHeadFile : {}
         * authRefuseReason :
         * authState : 0
         * authType : 0
         * userType : 0
         */

        private List<PictureItem> authAgentBackFile;
        /**
         * This field and the other four file fields are lists of PictureItem, and each stays null
         * when its key is absent.
         */
        private List<PictureItem> authAgentEntrustFile;
        private List<PictureItem> authAgentHeadFile;
        private List<PictureItem> authLegalBackFile;
        private List<PictureItem> authLegalHeadFile;
        private String authRefuseReason;
        private int authState;
        private int authType;
        private int userType;

        public String getAuthRefuseReason() {
            return authRefuseReason;
        }

        public void setAuthRefuseReason(String authRefuseReason) {
            this.authRefuseReason = authRefuseReason;
        }

        public int getAuthState() {
            return authState;
        }

        public void setAuthState(int authState) {
            this.authState = authState;
        }

        public int getAuthType() {
            return authType;
        }

        public void setAuthType(int authType) {
            this.authType = authType;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public List<PictureItem> getAuthAgentBackFile() {
            return authAgentBackFile;
        }

        public void setAuthAgentBackFile(List<PictureItem> authAgentBackFile) {
            this.authAgentBackFile = authAgentBackFile;
        }

        public List<PictureItem> getAuthAgentEntrustFile() {
            return authAgentEntrustFile;
        }

        public void setAuthAgentEntrustFile(List<PictureItem> authAgentEntrustFile) {
            this.authAgentEntrustFile = authAgentEntrustFile;
        }

        public List<PictureItem> getAuthAgentHeadFile() {
            return authAgentHeadFile;
        }

        public void setAuthAgentHeadFile(List<PictureItem> authAgentHeadFile) {
            this.authAgentHeadFile = authAgentHeadFile;
        }

        public List<PictureItem> getAuthLegalBackFile() {
            return authLegalBackFile;
        }

        public void setAuthLegalBackFile(List<PictureItem> authLegalBackFile) {
            this.authLegalBackFile = authLegalBackFile;
        }

        public List<PictureItem> getAuthLegalHeadFile() {
            return authLegalHeadFile;
        }

        public void setAuthLegalHeadFile(List<PictureItem> authLegalHeadFile) {
            this.authLegalHeadFile = authLegalHeadFile;
        }

    }

    /**
     * PictureItem is shared by the authentication file lists and ItemBean.qualifyPicture, and url
     * and watermark are plain public fields.
     */
    public static class PictureItem {
        public String url;//网络地址
        public String watermark;//上传水印
    }

    public static class ItemBean {
        /**
         * number : 0
         * qualifyTypeId : 0
         * qualifyTypeName :
         * qualifyPicture : [{"url":"","watermark":""}]
         */

        private int number;
        private int qualifyTypeId;
        private String qualifyTypeName;
        /**
         * qualifyPicture holds the pictures as received and is null when the key is missing; it is
         * kept apart from imgItems, and nothing in this class copies between them.
         */
        private List<PictureItem> qualifyPicture;

        /**
         * imgItems starts as an empty ArrayList, so getImgItems returns a non-null list unless
         * setImgItems(null) has been called.
         */
        private List<ImgItem> imgItems = new ArrayList<>();

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public int getQualifyTypeId() {
            return qualifyTypeId;
        }

        public void setQualifyTypeId(int qualifyTypeId) {
            this.qualifyTypeId = qualifyTypeId;
        }

        public String getQualifyTypeName() {
            return qualifyTypeName;
        }

        public void setQualifyTypeName(String qualifyTypeName) {
            this.qualifyTypeName = qualifyTypeName;
        }

        public List<PictureItem> getQualifyPicture() {
            return qualifyPicture;
        }

        public void setQualifyPicture(List<PictureItem> qualifyPicture) {
            this.qualifyPicture = qualifyPicture;
        }


        public List<ImgItem> getImgItems() {
            return imgItems;
        }

        public void setImgItems(List<ImgItem> imgItems) {
            this.imgItems = imgItems;
        }
    }

    /**
     * Holds one picture that is being edited; status selects whether url or localMedia applies,
     * and water and typeId travel with it unchanged.
     */
    public static class ImgItem {
        /**
         * localMedia is the picture selector's LocalMedia object and has no default, so it is null
         * unless assigned.
         */
        public LocalMedia localMedia;
        public String water;
        public String url;
        public int status;//1接口图片 2本地图片
        public int typeId;
    }
}
