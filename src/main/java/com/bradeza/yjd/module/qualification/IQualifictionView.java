package com.bradeza.yjd.module.qualification;

/**
 * 资质上传页: 数据变了, 刷新对应的列表
 */
public interface IQualifictionView {
    /** 资质类型的图片项变了 */
    void notifyTypeData();

    /** 申请人(法人/代理人)的图片项变了 */
    void notifyUserData();
}
