package com.bradeza.yjd.module.qualification;

/**
 * 提交资质的参数
 */
public class UpBean {

    /**
     * 申请人信息: type 1 法人, 2 委托代理人; 各项为证件图片地址
     */
    public static class ApplyInfo {
        public int type;
        public String legalHeadFile;//法人身份证
        public String agentHeadFile;//代理人身份证
        public String agentEntrustFile;//委托书
    }

    /**
     * 一类资质的图片, 多张以逗号分隔
     */
    public static class ImgInfo {
        public int typeId;//资质类型id
        public String picture;//图片地址
        public String watermarkPicture;//水印图片地址
    }
}
