package com.bradeza.yjd.bean.goods;

/**
 * Field-only holder with no accessors or constructor; status and flag fields use the integer codes
 * given beside each.
 */
public class GoodsList {
    private String articleNumber;//商品二维码
    private int brandId;// 品牌ID
    private int category;// 手机端分类ID；
    private int chineseHerb;// 1：常见中药 0:否
    private int gift;// 赠品 1存在  0不存在
    private double initializeSellingPrice;// 原价
    private String licenseNumber;// 国药准字
    private double marketPrice;// 售价,销售价format货币 上面显示的价格
    private String marketingAuthorizationHolder;// 上市许可持有人
    private int normalGoodsStatus;// 1:正常商品
    private String pinyin;// 拼音
    private double serialNumber;// 序列号是ID的Long 商品Id
    private int specialSaleGoodsStatus;//2:营销商品
    private String type;//商品分类code
}
