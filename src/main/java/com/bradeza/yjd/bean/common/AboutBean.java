/*
 * Groups the data of the personal page into one bean: three static nested classes hold basic info,
 * assets and customer-service contacts, next to a list of licence name-value pairs and one string.
 * Every field has a plain getter and setter and no logic, and the nested objects and the list stay
 * null until they are set.
 */
package com.bradeza.yjd.bean.common;

import com.bradeza.yjd.bean.base.NameVal;

import java.util.List;

/**
 * 我的: 基本信息、资产、证照、专属客服
 */
public class AboutBean {
    /**
     * Holds the account name, unit name, membership flag, unit type and account status as one
     * nested object.
     */
    private PersonalBasicInfoBean personalBasicInfo;
    private MyAssetsBean myAssets;
    /**
     * Each entry pairs a licence name with a value such as its expiry date, both kept as strings.
     */
    private List<NameVal> myLicence; //证照
    private CustomerServiceBean customerService; //专属客服
    /**
     * Kept as a plain string and not parsed here; null when it is absent.
     */
    private String processReceipt; //电子发票地址

    public PersonalBasicInfoBean getPersonalBasicInfo() {
        return personalBasicInfo;
    }

    public void setPersonalBasicInfo(PersonalBasicInfoBean personalBasicInfo) {
        this.personalBasicInfo = personalBasicInfo;
    }

    public MyAssetsBean getMyAssets() {
        return myAssets;
    }

    public void setMyAssets(MyAssetsBean myAssets) {
        this.myAssets = myAssets;
    }

    public List<NameVal> getMyLicence() {
        return myLicence;
    }

    public void setMyLicence(List<NameVal> myLicence) {
        this.myLicence = myLicence;
    }

    public CustomerServiceBean getCustomerService() {
        return customerService;
    }

    public void setCustomerService(CustomerServiceBean customerService) {
        this.customerService = customerService;
    }

    public String getProcessReceipt() {
        return processReceipt;
    }

    public void setProcessReceipt(String processReceipt) {
        this.processReceipt = processReceipt;
    }

    /**
     * Static, so instances can be created without an enclosing AboutBean.
     */
    public static class PersonalBasicInfoBean {
        private String username;
        private String merchantName; //单位名称
        /**
         * Only the value 1 is described, as member; any other int is stored as given.
         */
        private int vip; //1:会员
        /**
         * Only the codes 1 to 4 are described; the setter stores any int.
         */
        private int type; //1药店 2诊所 3连锁公司 4商业公司
        /**
         * A string code, so it must be compared with "0" as text rather than as a number; the
         * snake_case name carries into the getter and setter.
         */
        private String cancellation_type; //"0":未注销

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public int getVip() {
            return vip;
        }

        public void setVip(int vip) {
            this.vip = vip;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCancellation_type() {
            return cancellation_type;
        }

        public void setCancellation_type(String cancellation_type) {
            this.cancellation_type = cancellation_type;
        }
    }

    /**
     * Money values are doubles and points an int; type is an int whose codes are not described
     * here.
     */
    public static class MyAssetsBean {
        private int type;
        /**
         * As doubles, these can carry binary rounding (0.1 + 0.2 gives 0.30000000000000004), so
         * round to cents before showing or comparing.
         */
        private double balance; //余额
        private double redPacket; //红包余额
        private int memberPoints; //积分

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getRedPacket() {
            return redPacket;
        }

        public void setRedPacket(double redPacket) {
            this.redPacket = redPacket;
        }

        public int getMemberPoints() {
            return memberPoints;
        }

        public void setMemberPoints(int memberPoints) {
            this.memberPoints = memberPoints;
        }
    }

    /**
     * Each contact channel is a separate string, so any one of them can be null while the others
     * are set.
     */
    public static class CustomerServiceBean {
        private String username;
        private String mobile;
        private String telephone;
        private String wechat;
        private String qq;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }
}
