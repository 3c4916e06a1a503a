/*
 * Builds request descriptions for the shop's server API. Each static method creates a new
 * CommonModel, sets the HTTP method and URL, adds named values with put, and returns the model as
 * a NetApi for the caller to run. The builders keep no state between calls, so they can be called
 * in any order and each returned model is separate from the others. Most paged builders add 1 to a
 * zero-based page index to get a one-based pageNumber, but a few pass the number through
 * unchanged. Some builders also pick a JSON content type, attach a tag, or choose between URLs by
 * an int flag.
 */
package com.bradeza.yjd.dao;

import android.text.TextUtils;

import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.model.CommonModel;
import com.bradeza.yjd.bean.common.DemandData;
import com.bradeza.yjd.bean.common.FeedbackBean;
import com.bradeza.yjd.bean.common.FlashGoods;
import com.bradeza.yjd.bean.common.GoodsWords;
import com.bradeza.yjd.bean.goods.CartGoods;
import com.bradeza.yjd.main.cart.bean.CheckGoods;
import com.bradeza.yjd.main.cart.bean.ChoiceGoods;
import com.bradeza.yjd.module.qualification.UpBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Description:公共接口
 *
 */

public class CommonApi {

    /**
     * 获取主题色
     */
    public static NetApi buildThemeColorApi() {
        // A bare GET with no parameters added by put; its only filter, type=1, is written into the
        // URL itself.
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/goods/news/indexColor?type=1");
        return constant;
    }
    /**
     * 获取首页按钮的结构
     */
    public static NetApi BuildIndexButApi() {
        // The POST carries a single fixed value, type 2, so every call builds the same request.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/indexAd/getAd");
        commonModel.put("type", 2);
        return commonModel;
    }
    /**
     * 首页分类菜单
     */
    public static NetApi buildAppIndexMenu(String categoryList,String defaultCategory, int page) {
        // categoryList is sent as id and defaultCategory as level. page is sent unchanged as
        // pageNumber, with the page size fixed at 20, so the caller must supply the one-based
        // number itself.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goodsCate/appIndexMenu");
        commonModel.put("id", categoryList);
        commonModel.put("level", defaultCategory);
        commonModel.put("pageNumber", page);
        commonModel.put("pageSize", 20);
        return commonModel;
    }

    /**
     * Uses -1 for "not given" on both arguments, and each value is added only when it differs from
     * -1. For example, (-1, 7) sends only parentId=7, (2, -1) sends only type=2, and (-1, -1)
     * sends a GET with no parameters.
     */
    public static NetApi buildCateNewApi(int level,int categoryId) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/GoodsCate/cateLabel");
        if(level!=-1)
            commonModel.put("type", level);
        if(categoryId!=-1)
            commonModel.put("parentId", categoryId);
        return commonModel;
    }

    /**
     * Both values are always sent, with no sentinel check: categoryId as id and categoryL as
     * level.
     */
    public static NetApi buildCateLabelChild(int categoryId,int categoryL) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/goodsCate/cateLabelChild");
        constant.put("id",categoryId);
        constant.put("level",categoryL);
        return constant;
    }

    /**
     * The orderNumber argument is sent under the key orderId, and it is the only value in the
     * request.
     */
    public static NetApi buildgetOrderLogistics(String orderNumber) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.put("orderId",orderNumber);
        constant.setUrl("http://www.shop.example/api/user/jd/jdSearch");
        return constant;
    }

    /**
     * 获取商品列表1
     */
    public static NetApi buildGoodsList1Api2(int pageNumber, GoodsWords condition) {
        // This builder writes to the caller's GoodsWords. When clinicCategoryId is positive,
        // columnType is set to 0 before any field is read, so this request carries columnType 0,
        // and so does any later request built from the same object. Example: columnType 3 with
        // clinicCategoryId 5 sends columnType=0 and clinicCategoryId=5.
        if(condition.clinicCategoryId>0)
            condition.columnType=0;
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/search/onCondition");
        // channelType is fixed at 2. Unlike buildGoodsList1Api, this builder passes pageNumber
        // through without adding 1 and uses pages of 20, so callers must give a one-based page
        // number here.
        commonModel.put("channelType", 2);
        commonModel.put("pageSize",20);
        commonModel.put("pageNumber",pageNumber);
        commonModel.put("columnType", condition.columnType);
        commonModel.put("searchType", condition.searchType);
        commonModel.put("keyWords", condition.keyWords);
        commonModel.put("sortType", condition.sortType);
        commonModel.put("sortOrder", condition.sortOrder);
        commonModel.put("brandId", condition.brandId);
        commonModel.put("manufacturer", condition.manufacturer);
        commonModel.put("preferential", condition.preferential);
        commonModel.put("specification", condition.specification);
        commonModel.put("dosageForm", condition.dosageForm);
        commonModel.put("containEphedra", condition.containEphedra);
        // 0 counts as a real category here; only a negative value such as -1 leaves the key out.
        // This builder sends the value as newCategoryLabelId, while buildGoodsList1Api and the two
        // screen builders send it as pharmaCategoryId.
        if (condition.pharmaCategoryId >= 0) {
            commonModel.put("newCategoryLabelId", condition.pharmaCategoryId);
        }
        commonModel.put("specialSale", condition.specialSale);
        commonModel.put("label", condition.label);
        commonModel.put("chineseHerb", condition.chineseHerb);
        commonModel.put("categoryLabel", condition.categoryLabel);
        // customizedLabel and clinicCategoryId are sent only when greater than zero, so 0 or a
        // negative value means no filter for these two. pharmaCategoryId differs: there 0 is still
        // sent.
        if (condition.customizedLabel > 0) {
            commonModel.put("customizedLabel", condition.customizedLabel);
        }
        if (condition.clinicCategoryId > 0) {
            commonModel.put("clinicCategoryId", condition.clinicCategoryId);
        }
        return commonModel;
    }

    /**
     * 获取最新的版本号
     */
    public static NetApi buildVersionApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/appInfo/getAndroidAppInfo");
        return commonModel;
    }

    /**
     * 登录
     */
    public static NetApi buildLoginApi(String username, String password) {
        // The credentials go out as plain values of the POST. The timeout is computed as 86400 *
        // 30, which is 2,592,000.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/login/userLogin");
        commonModel.put("username", username);
        commonModel.put("password", password);
        commonModel.put("timeout", 86400 * 30);
        return commonModel;
    }

    /**
     * 微信登录
     */
    public static NetApi buildLoginWxApi(String code) {
        // Posts the same single code parameter as buildWxBindApi, but to the login path rather
        // than the user-info path.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/login/wxLogin");
        commonModel.put("code", code);
        return commonModel;
    }
    /**
     * 获取标签
     */
    public static NetApi buildTagApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//ContactInfo/getTagList");
        return commonModel;
    }

    /**
     * 微信登录绑定
     */
    public static NetApi buildLoginWxBindApi(String username, String password, Map<String, String> wxInfo) {
        // username and password are always sent. The four wx fields are added only when wxInfo is
        // not null. For a standard map that lacks one of these keys, get returns null, and that
        // null is what goes to put.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/login/wxBind");
        commonModel.put("username", username);
        commonModel.put("password", password);
        if (wxInfo != null) {
            commonModel.put("openid", wxInfo.get("openid"));
            commonModel.put("nickname", wxInfo.get("nickname"));
            commonModel.put("profilePicture", wxInfo.get("profilePicture"));
            commonModel.put("unionid", wxInfo.get("unionid"));
        }
        // The channel value 2 is added on every call, whether or not wxInfo was given.
        commonModel.put("channel", 2);
        return commonModel;
    }

    /**
     * 解绑微信
     */
    public static NetApi buildUnWxBindApi() {
        // This POST carries no parameters at all.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/info/wxUnbind");
        return commonModel;
    }

    /**
     * 绑定微信
     */
    public static NetApi buildWxBindApi(String code) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/info/wxBind");
        commonModel.put("code", code);
        return commonModel;
    }

    /**
     * 获取用户名称（可用或不可用）
     */
    public static NetApi buildUserApi(String username) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // The username becomes the last path segment exactly as given, with no encoding step here,
        // so it must already be valid inside a URL path.
        commonModel.setUrl("http://www.shop.example/api/user/login/find/" + username);
        return commonModel;
    }

    /**
     * 获取账号列表
     */
    public static NetApi buildAccountApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/multiple/members");
        return commonModel;
    }

    /**
     * 切换账号
     */
    public static NetApi buildAccountChangeApi(String username) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // The target account is identified only by its username, sent as a POST value.
        commonModel.setUrl("http://www.shop.example/api/user/multiple/changeMember");
        commonModel.put("username", username);
        return commonModel;
    }

    /**
     * 退出登录
     */
    public static NetApi buildLogoutApi(String userInfoId) {
        CommonModel commonModel = new CommonModel();
        // The only builder that uses DELETE. The user info id is appended to the path, and put
        // adds nothing.
        commonModel.setMethod(CommonModel.Method.DELETE);
        commonModel.setUrl("http://www.shop.example/api/user/login/logout/" + userInfoId);
        return commonModel;
    }

    /**
     * 注册获取短信验证码
     */
    public static NetApi buildRegistCodeApi(String phone) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/register/sendSms");
        // Arrays.asList wraps the phone number in a one-element list, so phone is sent as a list.
        // The matching verification builder sends phone as a plain string. The bind, modify and
        // reset SMS builders use the same wrapping.
        commonModel.put("phone", Arrays.asList(phone));
        return commonModel;
    }

    /**
     * 注册校验短信验证码
     */
    public static NetApi buildRegistCodeCheckApi(String phone, String code) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/register/verification");
        // Here phone and code are plain strings, not wrapped in lists.
        commonModel.put("phone", phone);
        commonModel.put("code", code);
        return commonModel;
    }

    /**
     * 注册新用户
     */
    public static NetApi buildRegistApi(String mobile, String username, String psd, String name, String legalEntity, int province, int city, int dis, String detail, Map<String, String> wxInfo, String recommendCode) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/register/userRegister");

        // Values are taken by position from the long argument list: psd is sent as password,
        // detail as address, and dis as district, with province, city and district sent as ints.
        // Swapping two String arguments at a call site would still compile, so keep the order in
        // step with the signature.
        commonModel.put("username", username);
        commonModel.put("mobile", mobile);
        commonModel.put("password", psd);
        commonModel.put("legalEntity", legalEntity);
        commonModel.put("name", name);
        commonModel.put("province", province);
        commonModel.put("city", city);
        commonModel.put("district", dis);
        commonModel.put("address", detail);
        // TextUtils.isEmpty is true for both null and "", so a missing referral code is always
        // sent as an empty string. A non-empty value goes out unchanged.
        commonModel.put("re_code", TextUtils.isEmpty(recommendCode) ? "" : recommendCode);
        // The same optional wx fields as buildLoginWxBindApi are added when the map is not null,
        // but no channel value is added in this builder.
        if (wxInfo != null) {
            commonModel.put("openid", wxInfo.get("openid"));
            commonModel.put("nickname", wxInfo.get("nickname"));
            commonModel.put("profilePicture", wxInfo.get("profilePicture"));
            commonModel.put("unionid", wxInfo.get("unionid"));
        }
        return commonModel;
    }

    public static NetApi buildQualifiedApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // A GET with no parameters.
        constant.setUrl("http://www.shop.example/api/user/qualification/getNeedQualification");
        return constant;
    }

    public static NetApi buildAddessApi(int id) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // The parent id is written into the query string rather than added with put; for example,
        // id 0 gives pid=0.
        constant.setUrl("http://www.shop.example/api/common/district?pid=" + id + "&");
        return constant;
    }

    public static NetApi buildMsgCount() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/user/message/getUnreadMessageNumber");
        return constant;
    }

    /**
     * 获取banner
     */
    public static NetApi buildAdvApi(String position) {
        // Shares its endpoint with buildIndexApi, buildClinicAreaApi, buildPromotionAreaApi and
        // buildGoodsDetailRecommendApi. All of them send clientType 1 and differ only in pageName,
        // which here comes from the caller instead of being fixed.
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/goods/ad/byPage");
        constant.put("clientType", 1);
        constant.put("pageName", position);
        return constant;
    }

    /**
     * 头条滚动广告
     */
    public static NetApi buildIndexApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/goods/ad/byPage");
        constant.put("clientType", 1);
        // Builds the same request as buildAdvApi("index").
        constant.put("pageName", "index");
        return constant;
    }

    /**
     * 头条滚动广告new
     */
    public static NetApi newBuildIndexApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/goods/ad/adIndexByAppNew");
        return constant;
    }

    /**
     * 新首页区域请求
     */
    public static NetApi newBuildIndexButApi(String type, int number) {
        // type is sent as position, and number is sent as pageNumber with no +1 adjustment, in
        // pages of 20.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/ad/adIndexByPosition");
        commonModel.put("position", type);
        commonModel.put("pageNumber", number);
        commonModel.put("pageSize", 20);
        return commonModel;
    }

    /**
     * 首页热词
     */
    public static NetApi buildHotWordApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/search/hotWords");
        return constant;
    }

    /**
     * 诊所专区广告
     */
    public static NetApi buildClinicAreaApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/goods/ad/byPage");
        constant.put("clientType", 1);
        // Builds the same request as buildAdvApi("clinic").
        constant.put("pageName", "clinic");
        return constant;
    }

    /**
     * 品牌专区
     */
    public static NetApi buildBrandAreaApi(String keyWords, int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/area/brandByCondition");
        commonModel.put("keyWords", keyWords);
        // pageIndex is zero-based: 0 becomes pageNumber 1 and 1 becomes 2, with 20 items per page.
        commonModel.put("pageNumber", pageIndex + 1);
        commonModel.put("pageSize", 20);
        return commonModel;
    }

    /**
     * 促销专区
     */
    public static NetApi buildPromotionAreaApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/goods/ad/byPage");
        constant.put("clientType", 1);
        // Builds the same request as buildAdvApi("promotional").
        constant.put("pageName", "promotional");
        return constant;
    }

    /**
     * 促销专区限时抢购
     */
    public static NetApi buildPromotionLadderApi(String keyword, int cartType) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//ad/extend/flashSale");
        // No paging values are sent; keyword and cartType are the whole filter.
        commonModel.put("keyword", keyword);
        commonModel.put("cartType", cartType);
        return commonModel;
    }

    /**
     * 阶梯价活动
     */
    public static NetApi buildActivitsLadderApi(int isChoose, String keyWords, int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/ladderPrice/searchList");
        commonModel.put("isChoose", isChoose);
        commonModel.put("keyWords", keyWords);
        // The page size here is 10, not the 20 used by most list builders. A caller counting items
        // across pages must use 10 per page. pageIndex 2 asks for pageNumber 3.
        commonModel.put("pageSize", 10);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 促销活动
     */
    public static NetApi buildActivitsPromotionApi(String keyword, int drugType, int isChoose, int isActivityPromotion, int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/promotion/promotionActivity");
        // The key here is keyWord, singular, and drugType and isChoose are forwarded unchanged.
        commonModel.put("keyWord", keyword);
        commonModel.put("drugType", drugType);
        commonModel.put("isChoose", isChoose);
        // isGift is fixed at 0, and no pageSize is added to this request.
        commonModel.put("isGift", 0);
        commonModel.put("pageNumber", pageIndex + 1);
        // isActivityPromotion is reduced to 1 or 0. Only exactly 1 passes through; any other
        // value, such as 0, 2 or -1, is sent as 0.
        commonModel.put("isActivityPromotion", isActivityPromotion == 1 ? 1 : 0);
        return commonModel;
    }

    /**
     * 折扣活动
     */
    public static NetApi buildActivitsDiscountApi(int pageIndex, int drugType, int discount) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//promotion/discountActivityList");
        commonModel.put("pageNumber", pageIndex + 1);
        // Pages here hold 30 items. pageIndex 0 asks for page 1, and discount and drugType are
        // forwarded unchanged.
        commonModel.put("pageSize", 30);
        commonModel.put("drugType", drugType);
        commonModel.put("discount", discount);
        return commonModel;
    }

    /**
     * 预存款活动
     */
    public static NetApi buildActivitsDepositApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // A GET with no parameters.
        constant.setUrl("http://www.shop.example/api/user/transaction/getRechargePackage");
        return constant;
    }

    /**
     * 优惠券活动
     */
    public static NetApi buildActivitsCouponApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api//CouponCollectionCenter/purchaseList");
        return constant;
    }

    /**
     * 秒杀使用组-商品
     */
    public static NetApi buildActiivitsSeckillApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // A GET with no parameters that fetches groups together with their goods in one call.
        constant.setUrl("http://www.shop.example/api/flashsale/getGroupAndGoods");
        return constant;
    }

    /**
     * 优惠券提示
     */
    public static NetApi buildCouponTipsApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/coupon/notReceivedTips");
        return constant;
    }

    /**
     * 优惠券 - 下单提示
     */
    public static NetApi buildCouponPlaceTipsApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/coupon/orderNotReceivedTips");
        return commonModel;
    }

    /**
     * 优惠券
     */
    public static NetApi buildCouponsApi(int pageIndex) {
        // Two overloads share this name. The one-argument form reads the coupon home page path.
        // The two-argument form below reads a user account path and adds status. Both send
        // one-based pages of 20.
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/coupon/couponHomePage");
        constant.put("pageSize", 20);
        constant.put("pageNumber", pageIndex + 1);
        return constant;
    }

    /**
     * 优惠券
     */
    public static NetApi buildCouponsApi(int status, int pageIndex) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/user/account/getCoupon");
        constant.put("pageSize", 20);
        constant.put("pageNumber", pageIndex + 1);
        // status is forwarded unchanged, after the paging values.
        constant.put("status", status);
        return constant;
    }

    /**
     * 优惠券 - 未领取优惠券列表
     */
    public static NetApi buildCouponUnreceiveApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/coupon/notReceivedCoupon");
        return commonModel;
    }

    /**
     * 优惠券 - 未领取优惠券 - 领取
     */
    public static NetApi buildCouponreceiveApi(String couponId) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/coupon/getCoupon");
        // The single coupon id is wrapped in a new one-element list. The request then has the same
        // couponId list shape as buildCouponReceiveAllApi, which posts to the same endpoint. Here
        // the elements are Strings; there they are Integers.
        List<String> data = new ArrayList<>();
        data.add(couponId);
        commonModel.put("couponId", data);
        return commonModel;
    }

    /**
     * 优惠券 - 全部领取
     */
    public static NetApi buildCouponReceiveAllApi(List<Integer> couponIds) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/coupon/getCoupon");
        // Posts the whole caller-supplied list under couponId in one request.
        commonModel.put("couponId", couponIds);
        return commonModel;

    }

    /**
     * 获取商品分类
     */
    public static NetApi buildCateApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/GoodsCate/staticMenu/app");
        return constant;
    }

    /**
     * 获取商品规格
     */
    public static NetApi buildSpeApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/search/specification");
        // channelType is 1 here, while the goods search builders send 2, and columnType is fixed
        // at 0.
        commonModel.put("channelType", 1);
        commonModel.put("columnType", 0);
        return commonModel;
    }

    /**
     * 获取诊所分类
     */
    public static NetApi buildClinicCateApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/GoodsCate/clinicMenu");
        return commonModel;
    }


    /**
     * 获取商品列表1
     */
    public static NetApi buildGoodsList1Api(int pageIndex, GoodsWords condition) {
        // Same rewrite as buildGoodsList1Api2: a positive clinicCategoryId forces the caller's
        // columnType to 0 before it is read. The change stays in the object after the call.
        if(condition.clinicCategoryId>0)
            condition.columnType=0;
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/search/onCondition");
        commonModel.put("channelType", 2);
        // Pages of 10, with pageNumber set to pageIndex + 1, so index 0 asks for page 1 of 10
        // items. The similar builder above uses pages of 20 and an unadjusted page number.
        commonModel.put("pageSize", 10);
        commonModel.put("pageNumber", pageIndex + 1);
        commonModel.put("columnType", condition.columnType);
        commonModel.put("searchType", condition.searchType);
        commonModel.put("keyWords", condition.keyWords);
        commonModel.put("sortType", condition.sortType);
        commonModel.put("sortOrder", condition.sortOrder);
        commonModel.put("brandId", condition.brandId);
        commonModel.put("manufacturer", condition.manufacturer);
        commonModel.put("preferential", condition.preferential);
        commonModel.put("specification", condition.specification);
        commonModel.put("dosageForm", condition.dosageForm);
        commonModel.put("containEphedra", condition.containEphedra);
        // A negative pharmaCategoryId such as -1 leaves the filter out. Values of 0 and above are
        // sent under the key pharmaCategoryId.
        if (condition.pharmaCategoryId >= 0) {
            commonModel.put("pharmaCategoryId", condition.pharmaCategoryId);
        }
        commonModel.put("specialSale", condition.specialSale);
        commonModel.put("label", condition.label);
        commonModel.put("chineseHerb", condition.chineseHerb);
        commonModel.put("categoryLabel", condition.categoryLabel);
        // customizedLabel and clinicCategoryId follow the same rule as in the sibling builder:
        // each is sent only when positive.
        if (condition.customizedLabel > 0) {
            commonModel.put("customizedLabel", condition.customizedLabel);
        }
        if (condition.clinicCategoryId > 0) {
            commonModel.put("clinicCategoryId", condition.clinicCategoryId);
        }
        return commonModel;
    }

    /**
     * 获取商品列表2
     */
    public static NetApi buildGoodsList2Api(List<String> goodsIdList, boolean isSpecial, GoodsWords searchCondition) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/goodsList");
        // goodsIdList and keywordMark are sent on every call. The remaining values depend on
        // isSpecial.
        commonModel.put("goodsIdList", goodsIdList);
        commonModel.put("keywordMark", searchCondition.keywordMark);
        // When isSpecial is true, the request carries inVogue=1 and neither columnType nor
        // customizedLabel. When it is false, it carries those two instead, and customizedLabel is
        // sent even when zero, unlike the search-list builders that drop non-positive values.
        if (isSpecial) {
            commonModel.put("inVogue", 1);
        } else {
            commonModel.put("columnType", searchCondition.columnType);
            commonModel.put("customizedLabel", searchCondition.customizedLabel);
        }
        return commonModel;
    }

    /**
     * 获取商品详情
     */
    public static NetApi buildGoodsDetailApi(int goodsId, String goodsName, GoodsWords searchCondition, int specialSale) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/goodsDetail");
        // Posts the goods id together with the specialSale value passed by the caller.
        commonModel.put("goodsId", goodsId);
        commonModel.put("specialSale", specialSale);
        return commonModel;
    }

    /**
     * 获取详情页推荐广告
     */
    public static NetApi buildGoodsDetailRecommendApi(int goodsId) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // Ad lookup through the shared banner endpoint with pageName fixed to detail, the same
        // request as buildAdvApi("detail").
        constant.setUrl("http://www.shop.example/api/goods/ad/byPage");
        constant.put("clientType", 1);
        constant.put("pageName", "detail");
        return constant;
    }

    /**
     * 获取商品说明书
     */
    public static NetApi buildGoodsSmsApi(int goodsId, GoodsWords searchCondition) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/goods/instruction");
        // The goods id is sent as id on a GET.
        constant.put("id", goodsId);
        return constant;
    }

    /**
     * 商品收藏(添加/删除)
     */
    public static NetApi buildGoodsCollectApi(int goodsId, int flag, int isSingle, GoodsWords searchCondition) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // The body is JSON. flag picks the endpoint: exactly 1 adds the goods to favourites, and
        // any other value, 0 included, removes them.
        commonModel.setContentType(CommonModel.ContentType.json);
        if (flag == 1) {
            commonModel.setUrl("http://www.shop.example/api/favorites/addGoods");
        } else {
            commonModel.setUrl("http://www.shop.example/api/favorites/delGoods");
        }
        // Arrays.asList wraps the single id in a one-element list, so the body has the same ids
        // list shape as the overload below. isSingle is sent as type.
        commonModel.put("ids", Arrays.asList(goodsId));
        commonModel.put("type", isSingle);
        return commonModel;
    }

    /**
     * List form of the builder above, with the same flag rule and JSON body; the caller's id list
     * is sent under ids. The argument order differs between the two: here flag and isSingle come
     * before the ids, while the single-id form takes the id first.
     */
    public static NetApi buildGoodsCollectApi(int flag, int isSingle, List<Integer> goodsId, GoodsWords searchCondition) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        if (flag == 1) {
            commonModel.setUrl("http://www.shop.example/api/favorites/addGoods");
        } else {
            commonModel.setUrl("http://www.shop.example/api/favorites/delGoods");
        }
        commonModel.put("type", isSingle);
        commonModel.put("ids", goodsId);
        return commonModel;
    }

    /**
     * 筛选条件 - 厂家
     */
    public static NetApi buildScreenCompany(GoodsWords searchCondition) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/search/manufacturers");
        // Copies almost every field of the search condition. No channelType is sent, columnType is
        // read without being rewritten, customizedLabel is sent even when zero, and
        // clinicCategoryId is not included.
        commonModel.put("columnType", searchCondition.columnType);
        commonModel.put("searchType", searchCondition.searchType);
        commonModel.put("keyWords", searchCondition.keyWords);
        commonModel.put("sortType", searchCondition.sortType);
        commonModel.put("sortOrder", searchCondition.sortOrder);
        commonModel.put("brandId", searchCondition.brandId);
        commonModel.put("manufacturer", searchCondition.manufacturer);
        commonModel.put("preferential", searchCondition.preferential);
        commonModel.put("specification", searchCondition.specification);
        commonModel.put("dosageForm", searchCondition.dosageForm);
        commonModel.put("containEphedra", searchCondition.containEphedra);
        // A negative pharmaCategoryId leaves this key out; 0 and above are sent.
        if (searchCondition.pharmaCategoryId >= 0) {
            commonModel.put("pharmaCategoryId", searchCondition.pharmaCategoryId);
        }
        commonModel.put("specialSale", searchCondition.specialSale);
        commonModel.put("label", searchCondition.label);
        commonModel.put("chineseHerb", searchCondition.chineseHerb);
        commonModel.put("categoryLabel", searchCondition.categoryLabel);
        commonModel.put("customizedLabel", searchCondition.customizedLabel);
        return commonModel;
    }

    /**
     * 筛选条件 - 剂形
     */
    public static NetApi buildScreenJXApi(GoodsWords searchCondition) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/search/dosageForm");
        // Same fields and pharmaCategoryId rule as buildScreenCompany, plus a fixed channelType of
        // 2.
        commonModel.put("channelType", 2);
        commonModel.put("columnType", searchCondition.columnType);
        commonModel.put("searchType", searchCondition.searchType);
        commonModel.put("keyWords", searchCondition.keyWords);
        commonModel.put("sortType", searchCondition.sortType);
        commonModel.put("sortOrder", searchCondition.sortOrder);
        commonModel.put("brandId", searchCondition.brandId);
        commonModel.put("manufacturer", searchCondition.manufacturer);
        commonModel.put("preferential", searchCondition.preferential);
        commonModel.put("specification", searchCondition.specification);
        commonModel.put("dosageForm", searchCondition.dosageForm);
        commonModel.put("containEphedra", searchCondition.containEphedra);
        if (searchCondition.pharmaCategoryId >= 0) {
            commonModel.put("pharmaCategoryId", searchCondition.pharmaCategoryId);
        }
        commonModel.put("specialSale", searchCondition.specialSale);
        commonModel.put("label", searchCondition.label);
        commonModel.put("chineseHerb", searchCondition.chineseHerb);
        commonModel.put("categoryLabel", searchCondition.categoryLabel);
        commonModel.put("customizedLabel", searchCondition.customizedLabel);
        return commonModel;
    }

    /**
     * 首页搜索下拉
     */
    public static NetApi buildHuntHintApi(int searchType, String keyWords) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // searchType 0 tags the request huntHint0 and any other value tags it huntHint1. Both tags
        // use the same value, 600, and the tag is set before the URL and parameters.
        if (searchType == 0) {
            commonModel.setTag("huntHint0",600L);
        }else {
            commonModel.setTag("huntHint1",600L);
        }
        commonModel.setUrl("http://www.shop.example/api/search/suggest");
        // channelType is fixed at 2, and searchType and keyWords are forwarded as given.
        commonModel.put("channelType", 2);
        commonModel.put("searchType", searchType);
        commonModel.put("keyWords", keyWords);
        return commonModel;
    }

    /**
     * 购物车列表
     */
    public static NetApi buildCartApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/cart/getAllBasketApp");
        return constant;
    }

    /**
     * 更新商品选择状态
     */
    public static NetApi buildUpdateSelect(List<CheckGoods> checkGoods) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // JSON body whose only entry is the caller's CheckGoods list, under the key list.
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/cart/updateSelect");
        commonModel.put("list", checkGoods);
        return commonModel;
    }

    /**
     * 添加购物车
     */
    public static NetApi buildAddCartApi(int goodsId, int number, int type) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // JSON body. goodsId, type and number are forwarded unchanged from the caller.
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/cart/addCart");
        commonModel.put("goodsId", goodsId);
        commonModel.put("type", type);
        commonModel.put("number", number);
        return commonModel;
    }
    /**
     * Same request as the three-argument form, with liveId added to the JSON body.
     */
    public static NetApi buildAddCartApi(String liveId,int goodsId, int number, int type) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/cart/addCart");
        commonModel.put("goodsId", goodsId);
        commonModel.put("type", type);
        commonModel.put("number", number);
        commonModel.put("liveId",liveId);
        return commonModel;
    }

    /**
     * 购买预存款
     */
    public static NetApi buildBuyDepositApi(int id) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // JSON body. channel is sent as the String "1", whereas buildPlaceApi sends channel as the
        // int 1.
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api//placeOrder/submitPrepaid");
        commonModel.put("id", id);
        commonModel.put("channel", "1");
        return commonModel;
    }

    /**
     * 购买优惠券
     */
    public static NetApi buildBuyCouponApi(int id) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // Same shape as buildBuyDepositApi: a JSON body with id and the String channel "1".
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api//placeOrder/buyCoupons");
        commonModel.put("id", id);
        commonModel.put("channel", "1");
        return commonModel;
    }


    /**
     * 金币兑换
     */
    public static NetApi buildExchangeGoldCoinsApi(int goldCoins) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // JSON body with the goldCoins amount as the only value.
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api//ExchangeGoldCoins/exchange");
        commonModel.put("goldCoins", goldCoins);
        return commonModel;
    }

    /**
     * 加入秒杀池
     */
    public static NetApi buildAddCartSeckillApi(long goodId, int quantity, int flashSaleInfoId) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // JSON body. Its keys are snake_case, such as goods_id and flash_sale_info_id, unlike the
        // camelCase keys elsewhere, and goodId is a long.
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/flashsale/addFlashSaleBasket");
        commonModel.put("goods_id", goodId);
        commonModel.put("quantity", quantity);
        commonModel.put("flash_sale_info_id", flashSaleInfoId);
        return commonModel;
    }

    /**
     * 获取秒杀结果
     */
    public static NetApi buildSeckillStatusApi(String cacheKey) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // The cacheKey is appended as the last path segment exactly as given, and put adds
        // nothing.
        commonModel.setUrl("http://www.shop.example/api/flashSale/result/" + cacheKey);
        return commonModel;
    }

    /**
     * 获取秒杀库存
     */
    public static NetApi buildSeckillStockApi(List<FlashGoods> data) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/flashsale/getFlashSaleGoodQuantity");
        // Posts the FlashGoods list under data. No content type is set here, while the cart
        // builders choose JSON.
        commonModel.put("data", data);
        return commonModel;
    }

    /**
     * 删除购物车
     */
    public static NetApi buildDellCartGoodsApi(List<ChoiceGoods> list) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // JSON body carrying the chosen goods under list.
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/cart/delBasket");
        commonModel.put("list", list);
        return commonModel;
    }

    /**
     * 修改购物车商品
     */
    public static NetApi buildUpdateCartGNumApi(CartGoods goods, int num) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        // The tag joins the basket type and goods id with an underscore, so basket type 1 and
        // goods id 42 give "1_42" with the value 700. Each cart line therefore gets its own tag.
        commonModel.setTag(goods.getBasketType() + "_" + goods.getId(), 700L);
        commonModel.setUrl("http://www.shop.example/api/cart/updateGoodsCart");
        commonModel.put("type", goods.getBasketType());
        commonModel.put("goodsId", goods.getId());
        commonModel.put("number", num);
        // oldBasketType holds the same value as type, because both are read from
        // goods.getBasketType().
        commonModel.put("oldBasketType", goods.getBasketType());
        return commonModel;
    }

    /**
     * 提交购物车
     */
    public static NetApi buildSubmitApi(List<ChoiceGoods> list) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // JSON body with the chosen goods under list, the same shape as the delete request.
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/cart/settleAccount");
        commonModel.put("list", list);
        return commonModel;
    }

    /**
     * 提交订单
     */
    public static NetApi buildPlaceApi(List<ChoiceGoods> list, int isInvoice, int payType, String msg, String pro) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setContentType(CommonModel.ContentType.json);
        commonModel.setUrl("http://www.shop.example/api/settlement/submitOrder");
        // The chosen goods go under cartParams, isInvoice as invoice, payType as type, msg as
        // remark and pro as referralCode. channel is sent as the int 1.
        commonModel.put("cartParams", list);
        commonModel.put("invoice", isInvoice);
        commonModel.put("type", payType);
        commonModel.put("remark", msg);
        commonModel.put("referralCode", pro);
        commonModel.put("channel",1);
        return commonModel;
    }

    /**
     * 银联支付
     */
    public static NetApi buildUnionPay(int payType, int orderType, String orderId, String orderNumber, double payableAmount) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/pay/appPay");
        // channel is fixed at 1. orderType and payType are forwarded, and payableAmount is sent as
        // a double, unchanged.
        commonModel.put("channel", 1);
        commonModel.put("orderType", orderType);
        commonModel.put("payType", payType);
        commonModel.put("orderId", orderId);
        commonModel.put("payableAmount", payableAmount);
        commonModel.put("orderNumber", orderNumber);
        return commonModel;
    }

    /**
     * 代付
     */
    public static NetApi buildBehalfUnionPay(int payType, int orderType, String orderId, String orderNumber, double payableAmount) {
        // Same parameters as buildUnionPay; only the endpoint differs.
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/pay/publicPay");
        commonModel.put("channel", 1);
        commonModel.put("orderType", orderType);
        commonModel.put("payType", payType);
        commonModel.put("orderId", orderId);
        commonModel.put("payableAmount", payableAmount);
        commonModel.put("orderNumber", orderNumber);
        return commonModel;
    }

    /**
     * 微信支付
     */
    public static NetApi buildPayWxApi(String orderId, String totalMoney, double payableAmount) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/pay/weChatPay");
        // The totalMoney argument is sent under the key orderNumber, and payableAmount carries the
        // amount as a double. No channel or orderType is included here.
        commonModel.put("orderId", orderId);
        commonModel.put("payableAmount", payableAmount);
        commonModel.put("orderNumber", totalMoney);
        return commonModel;
    }

    /**
     * 支付宝支付
     */
    public static NetApi buildPayZfbApi(String orderId, String totalMoney, double payableAmount) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/pay/alipay");
        // Same mapping as buildPayWxApi: totalMoney goes under orderNumber and the amount under
        // payableAmount.
        commonModel.put("orderId", orderId);
        commonModel.put("payableAmount", payableAmount);
        commonModel.put("orderNumber", totalMoney);
        return commonModel;

    }

    /**
     * 支付结果获取
     */
    public static NetApi buildPayStatusApi(String orderId, String totalMoney) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/pay/paymentStatus");
        // Again totalMoney is sent as orderNumber, together with orderId.
        commonModel.put("orderNumber", totalMoney);
        commonModel.put("orderId", orderId);
        return commonModel;
    }

    /**
     * 对公转账的收款账户
     */
    public static NetApi buildTransferApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // A GET with no parameters.
        commonModel.setUrl("http://www.shop.example/api/pay/transferAccount");
        return commonModel;
    }

    /**
     * 获取收货地址
     */
    public static NetApi buildUserPostApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/info/deliveryAddress");
        return commonModel;
    }

    /**
     * 获取用户信息
     */
    public static NetApi buildMyInfoApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/info/myHomePage");
        return commonModel;
    }
    /**
     * 获取我绑定的业务员
     */
    public static NetApi buildMyYwy() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // A GET with no parameters.
        commonModel.setUrl("http://www.shop.example/api/user/info/ywy");
        return commonModel;
    }
    /**
     * 绑定业务员
     */
    public static NetApi buildMyBdYwy(String code) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // The code goes out as a parameter of a GET, while most requests in this class that change
        // data use POST.
        commonModel.setUrl("http://www.shop.example/api/user/info/bdYwy");
        commonModel.put("code", code);
        return commonModel;
    }

    /**
     * 获取用户联系方式
     */
    public static NetApi buildPersonalApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/info/contactInfo");
        return commonModel;
    }

    /**
     * 保存联系方式
     */
    public static NetApi buildPersonalSaveApi(String contactNumber, String email, String qq) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/info/updateContact");
        // All three contact values are put on every call; this builder does not skip empty ones.
        commonModel.put("contactNumber", contactNumber);
        commonModel.put("email", email);
        commonModel.put("qq", qq);
        return commonModel;
    }

    /**
     * 账户信息
     */
    public static NetApi buildAccountBalanceApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // buildAccountBalanceApi and buildBalanceMeansApiTop build identical GET requests to the
        // same endpoint.
        commonModel.setUrl("http://www.shop.example/api/user/account/getAccount");
        return commonModel;
    }

    /**
     * 资金账户
     */
    public static NetApi buildBalanceMeansApiTop() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getAccount");
        return commonModel;
    }

    /**
     * Each ...Top builder takes no parameters, and its matching ...But builder sends paging. In
     * these But builders, pages hold 20 items and pageNumber is the argument + 1. Despite its
     * name, pageNumber here is a zero-based index: 0 requests page 1.
     */
    public static NetApi buildBalanceMeansApiBut(int pageNumber) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getAccountUse");
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageNumber + 1);
        return commonModel;
    }

    /**
     * 账期流水
     */
    public static NetApi buildCreditMeansApiTop() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getCredit");
        return commonModel;
    }

    /**
     * Paged partner of buildCreditMeansApiTop, with the same zero-based index rule: 0 gives
     * pageNumber 1, in pages of 20.
     */
    public static NetApi buildCreditMeansApiBut(int pageNumber) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getCreditUse");
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageNumber + 1);
        return commonModel;
    }

    /**
     * 爆款币
     */
    public static NetApi buildExplosiveApiTop() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getVogueCoin");
        return commonModel;
    }

    /**
     * Paged partner of buildExplosiveApiTop, with 20 items per page and the argument + 1 sent as
     * pageNumber.
     */
    public static NetApi buildExplosiveApiBut(int pageNumber) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getVogueCoinItem");
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageNumber + 1);
        return commonModel;
    }


    /**
     * 账期流水
     */
    public static NetApi buildCreditMeansApi(int pageIndex) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // The one-based page number goes into the path rather than a parameter. pageIndex 0 gives
        // a path ending in /1, and 4 gives /5.
        constant.setUrl("http://www.shop.example/api//Credit/creditAndItem/" + (pageIndex + 1));
        return constant;
    }

    /**
     * 金币流水
     */
    public static NetApi buildGoldCoinMeansApiTop() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getGoldCoin");
        return commonModel;
    }

    /**
     * 金币流水
     */
    public static NetApi buildGoldCoinMeansApiBut(int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // Pages of 20; pageIndex 0 is sent as pageNumber 1.
        commonModel.setUrl("http://www.shop.example/api/user/account/getGoldCoinUse");
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageIndex+1);
        return commonModel;
    }

    /**
     * 红包流水
     */
    public static NetApi buildRedPacketMeansApi(int pageIndex) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // Like buildCreditMeansApi, the page number goes into the path, so pageIndex 0 ends the
        // path with /1.
        constant.setUrl("http://www.shop.example/api//RedPacket/redPacketAndItem/" + (pageIndex + 1));
        return constant;
    }

    /**
     * 大红包流水
     */
    public static NetApi buildGetRedApiTop() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getRed");
        return commonModel;
    }

    /**
     * 大红包流水
     */
    public static NetApi buildGetRedUseApiBut(int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // Paged partner of buildGetRedApiTop: 20 per page, pageIndex + 1.
        commonModel.setUrl("http://www.shop.example/api/user/account/getRedUse");
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 会员积分
     */
    public static NetApi buildMemberPointsMeansApiTop() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getMemberPoints");
        return commonModel;
    }

    /**
     * Paged partner of buildMemberPointsMeansApiTop: 20 per page, with the zero-based argument + 1
     * sent as pageNumber.
     */
    public static NetApi buildMemberPointsMeansApiBut(int pageNumber) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getMemberPointsUse");
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageNumber + 1);
        return commonModel;
    }

    /**
     * 精品点数流水
     */
    public static NetApi buildBoutiqueMeansApi(int pageIndex) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // Page number in the path again: pageIndex 2 gives a path ending in /3.
        constant.setUrl("http://www.shop.example/api//HighQualityPoints/highQualityPointsAndItem/" + (pageIndex + 1));
        return constant;
    }

    /**
     * 充值金额流水
     */
    public static NetApi buildRechargeMeansApiTop() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getDebit");
        return commonModel;
    }

    /**
     * Paged partner of buildRechargeMeansApiTop, with the same 20-per-page, index + 1 rule.
     */
    public static NetApi buildRechargeMeansApiBut(int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getDebitUse");
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 申请提现记录
     */
    public static NetApi buildCashRecdApi(int pageNumber) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // pageNumber is a zero-based index despite its name: 0 is sent as 1, in pages of 20.
        commonModel.setUrl("http://www.shop.example/api/user/account/getWithdrawalRecordApp");
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageNumber + 1);
        return commonModel;
    }

    /**
     * 申请提现
     */
    public static NetApi buildCashApi(double amount, String bankName, String accountNumber, String accountName) {
        CommonModel commonModel = new CommonModel();
        // The only builder here that uses PUT. amount is a double, and the three bank fields are
        // sent as given.
        commonModel.setMethod(CommonModel.Method.PUT);
        commonModel.setUrl("https://www.shop.example/api/user/account/withdrawCash");
        commonModel.put("amount", amount);
        commonModel.put("bankName", bankName);
        commonModel.put("accountNumber", accountNumber);
        commonModel.put("accountName", accountName);
        return commonModel;
    }

    /**
     * 系统公告
     */
    public static NetApi buildNoticeApi(int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/message/systemMessage");
        // pageIndex 0 is sent as pageNumber 1, with 20 items per page.
        commonModel.put("pageNumber", pageIndex + 1);
        commonModel.put("pageSize", 20);
        return commonModel;
    }

    /**
     * 商品诉求
     */
    public static NetApi buildMsgDemandApi(int pageIndex) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // Paging is written into the query string instead of added with put. pageIndex 0 produces
        // pageNumber=1 with pageSize=20.
        constant.setUrl("http://www.shop.example/api/user/message/proposalMessage?pageNumber=" + (pageIndex + 1) + "&&pageSize=20&&");
        return constant;
    }

    /**
     * 意见反馈
     */
    public static NetApi buildMsgFeedbackpi(int pageIndex) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // Same query-string paging as buildMsgDemandApi: pageIndex + 1 as the page, size 20.
        constant.setUrl("http://www.shop.example/api/user/message/feedbackMessage?pageNumber=" + (pageIndex + 1) + "&&pageSize=20&&");
        return constant;
    }

    public static NetApi buildSysMsgReadApi(String type, String id) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // type and id are joined into the query string exactly as given, with no encoding step
        // here.
        constant.setUrl("http://www.shop.example/api/user/message/readSystemMessage?type=" + type + "&&id=" + id + "&&");
        return constant;
    }

    /**
     * 消息已读
     */
    public static NetApi buildMsgReadApi(int type, int msgId) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // type 0 selects the system-message path, 1 the proposal-message path, and any other value
        // the feedback-message path. In each case msgId is placed in the query string.
        if (type == 0) {
            commonModel.setUrl("http://www.shop.example/api/user/message/readSystemMessage?id=" + msgId + "&");
        } else if (type == 1) {
            commonModel.setUrl("http://www.shop.example/api/user/message/readProposalMessage?id=" + msgId + "&");
        } else {
            commonModel.setUrl("http://www.shop.example/api/user/message/readFeedbackMessage?id=" + msgId + "&");
        }
        return commonModel;
    }

    /**
     * 查询账期类型
     */
    public static NetApi buildCheckZpApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // A GET with no parameters.
        commonModel.setUrl("http://www.shop.example/api/user/account/findCreditType");
        return commonModel;
    }

    /**
     * 经常购买
     */
    public static NetApi buildRegularApi(int pageNumber) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/frequentPurchase");
        // Pages of 20, with the zero-based argument + 1 sent as pageNumber.
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageNumber + 1);
        return commonModel;
    }

    /**
     * 订单列表
     */
    public static NetApi buildOrderListApi(int type, int pageIndex, String data) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/getGoodsOrderList");
        // type is forwarded unchanged, and data is sent under the key name, along with pages of 20
        // from pageIndex + 1.
        commonModel.put("type", type);
        commonModel.put("name", data);
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 查询手机号码
     */
    public static NetApi buildCheckBindApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // A GET with no parameters.
        commonModel.setUrl("http://www.shop.example/api/user/password/findMobile");
        return commonModel;
    }

    /**
     * 我的资质
     */
    public static NetApi buildUserQualifyApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/qualification/getUserQualifyList");
        return commonModel;
    }

    /**
     * 确认资质
     */
    public static NetApi buildQualifySureApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/qualification/confirm");
        return commonModel;
    }

    /**
     * 递交编辑资质
     */
    public static NetApi buildSubmitQualifyApi(int userType, UpBean.ApplyInfo bean, List<UpBean.ImgInfo> list) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/qualification/submitQualification");
        commonModel.put("userType", userType);
        // The ApplyInfo bean and the ImgInfo list are handed to put as values, next to the int
        // userType.
        commonModel.put("applicantInformation", bean);
        commonModel.put("certificates", list);
        return commonModel;
    }

    /**
     * 绑定手机号码
     */
    public static NetApi buildBindCodeApi(String phone) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/password/mobileSendSms");
        // buildBindCodeApi and buildBindCode2Api build identical requests: a POST with the phone
        // wrapped in a one-element list.
        commonModel.put("phone", Arrays.asList(phone));
        return commonModel;
    }

    public static NetApi buildBindCode2Api(String phone) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/password/mobileSendSms");
        // Identical to buildBindCodeApi, including the list-wrapped phone.
        commonModel.put("phone", Arrays.asList(phone));
        return commonModel;
    }

    /**
     * 绑定手机号码
     */
    public static NetApi buildBindCheckCodeApi(String phone, String code) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/mobileVerification");
        // phone and code are plain strings in this verification step, not lists.
        commonModel.put("phone", phone);
        commonModel.put("code", code);
        return commonModel;
    }

    /**
     * 绑定手机号码
     */
    public static NetApi buildBindPhoneApi(String oldPhone, String newPhone, String code) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/mobileChange");
        // TextUtils.isEmpty catches both null and "". For an account with no phone, oldPhone is
        // sent as the fixed text 未绑定 ("not bound") rather than an empty value.
        commonModel.put("oldPhone", TextUtils.isEmpty(oldPhone) ? "未绑定" : oldPhone);
        commonModel.put("newPhone", newPhone);
        commonModel.put("code", code);
        return commonModel;
    }

    /**
     * 修改密码（获取验证码）
     */
    public static NetApi buildUpdatePsdCodeApi(String data) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/password/modifySendSms");
        // data, the phone, is wrapped in a one-element list like in the other SMS builders.
        commonModel.put("phone", Arrays.asList(data));
        return commonModel;
    }

    /**
     * 修改密码
     */
    public static NetApi buildUpdatePsdApi(String account, String code, String psd) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api/user/password/modifyVerification");
        // account is sent under phone and psd under password, with the code alongside.
        commonModel.put("phone", account);
        commonModel.put("password", psd);
        commonModel.put("code", code);
        return commonModel;
    }

    /**
     * 登录页修改密码（获取验证码）
     */
    public static NetApi buildForgetPsdCodeApi(String account) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.POST);
        constant.setUrl("http://www.shop.example/api/user/password/resetSendSms");
        // account is sent as a one-element list under phone, the same shape as the other SMS
        // requests.
        constant.put("phone", Arrays.asList(account));
        return constant;
    }

    /**
     * 登录页修改密码
     */
    public static NetApi buildForgetPsdApi(String account, String code, String pwd) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.POST);
        constant.setUrl("https://www.shop.example/api/user/password/verifyResetPassword");
        // account goes under phone and pwd under password, as plain strings.
        constant.put("phone", account);
        constant.put("password", pwd);
        constant.put("code", code);
        return constant;
    }

    /**
     * 预付款订单详情
     */
    public static NetApi buildOrderRechargeApi(int type, int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/rechargePackageOrder");
        // type is forwarded, and pages of 20 start at pageIndex + 1.
        commonModel.put("type", type);
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageIndex+1);
        return commonModel;
    }

    /**
     * 账期订单
     */
    public static NetApi buildOrderPeriodApi(int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/account/getCreditOrders");
        // Pages of 20, pageIndex 0 is sent as 1.
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageIndex+1);
        return commonModel;
    }

    /**
     * 订单再次购买
     */
    public static NetApi buildOrderBuyApi(String orderNumber) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.POST);
        constant.setUrl("http://www.shop.example/api/cart/addGoods");
        // Only the order number is sent for the re-buy request.
        constant.put("orderNumber", orderNumber);
        return constant;
    }

    /**
     * 取消订单
     */
    public static NetApi buildOrderCancelApi(String orderId) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.POST);
        constant.setUrl("http://www.shop.example/api//CancelOrder/cancel");
        // The orderId argument goes under the key orderNumber, and orderType is fixed at 0.
        constant.put("orderNumber", orderId);
        constant.put("orderType", 0);
        return constant;
    }

    /**
     * 获取基础订单详情
     */
    public static NetApi buildOrderDetailApi(String id) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/getOrderItem");
        // The id argument is sent as orderNumber on a GET.
        commonModel.put("orderNumber", id);
        return commonModel;
    }

    /**
     * 获取订单商品
     */
    public static NetApi buildOrderGoodsApi(String id) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/transaction/goods");
        // The id is sent as orderNumber, the same as for the order detail request.
        commonModel.put("orderNumber", id);
        return commonModel;
    }

    /**
     * 账户抵扣
     */
    public static NetApi buildOrderBalanceApi(String data, double price) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.POST);
        constant.setUrl("https://www.shop.example/api//DeductionAccount/deduction");
        // data is sent as orderNumber, and price goes under amount as a double.
        constant.put("orderNumber", data);
        constant.put("amount", price);
        return constant;
    }

    /**
     * 上传回执
     */
    public static NetApi buildOrderReceiptApi(String data, List<String> stringList) {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.POST);
        constant.setUrl("http://www.shop.example/api//Receipt/upload");
        // The list of picture strings goes under pictures, next to the order number.
        constant.put("orderNumber", data);
        constant.put("pictures", stringList);
        return constant;
    }

    /**
     * 查询抽奖次数
     */
    public static NetApi buildOrderLuckApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api//LuckyDraw/luckyDrawTimes");
        return constant;
    }

    /**
     * 我的诉求
     */
    public static NetApi buildDemandListApi(int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/info/myProposal");
        // Pages of 20, with pageIndex + 1 as pageNumber.
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 新增诉求
     */
    public static NetApi buildAddDemandApi(DemandData bean, List<String> image) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/info/addProposal");
        // Mixes getter calls with a direct read of the public expirationTime field. The image list
        // goes under picture.
        commonModel.put("name", bean.getName());
        commonModel.put("specification", bean.getSpecification());
        commonModel.put("manufacturer", bean.getManufacturer());
        commonModel.put("leaveMessage", bean.getLeaveMessage());
        commonModel.put("price", bean.getPrice());
        commonModel.put("quantity", bean.getQuantity());
        commonModel.put("picture", image);
        commonModel.put("expirationTime", bean.expirationTime);
        return commonModel;
    }

    /**
     * 意见反馈
     */
    public static NetApi buildAddFeedbackApi(FeedbackBean bean, List<String> image) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/user/info/addFeedback");
        // Reads the bean's public type, content and mobile fields directly. The image list is sent
        // as picture.
        commonModel.put("type", bean.type);
        commonModel.put("content", bean.content);
        commonModel.put("mobile", bean.mobile);
        commonModel.put("picture", image);
        return commonModel;
    }

    /**
     * 获取合同信息
     */
    public static NetApi buildContractInfoApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//Contract/getContract");
        return commonModel;
    }

    /**
     * 我的收藏
     */
    public static NetApi buildCollectListApi(int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/user/info/myCollectionGoods");
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 取消收藏
     */
    public static NetApi buildCollectDellApi(List<Integer> data) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // Posts to the same removal endpoint as buildGoodsCollectApi with a flag other than 1.
        // Here type is fixed at 1 and no JSON content type is set.
        commonModel.setUrl("http://www.shop.example/api/favorites/delGoods");
        commonModel.put("ids", data);
        commonModel.put("type", 1);
        return commonModel;
    }

    /**
     * 收藏商品加入购物车
     */
    public static NetApi buildCollectBuyApi(List<Integer> goodsIds) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/cart/addGoodsCart");
        // The whole list of goods ids goes under the singular key goodsId.
        commonModel.put("goodsId", goodsIds);
        return commonModel;
    }

    /**
     * 图片上传
     */
    public static NetApi buildUpImgApi(File image, int position) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/common/uploadPicture");
        // The File is put under the key image[], and position is sent as type.
        commonModel.put("image[]", image);
        commonModel.put("type", position);
        return commonModel;
    }

    /**
     * 资质图片上传
     */
    public static NetApi buildUpQualificationImgApi(int type, File image) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//Qualification/upLoadQualify");
        // The File goes under file, and type is sent as process.
        commonModel.put("file", image);
        commonModel.put("process", type);
        return commonModel;
    }

    /**
     * 上传签字
     */
    public static NetApi buildUpSignImgApi(File image) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//Contract/upload");
        // The signature image File is the only value, under file.
        commonModel.put("file", image);
        return commonModel;
    }

    /**
     * 上传签字
     */
    public static NetApi buildUpSignApi(String idCardFile, String sign, String spouseIdCardFile, String spouseSign, String marriageFile) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("https://www.shop.example/api//Contract/edit");
        // The sponsor id card file and sign are always sent. The spouse id card, spouse sign and
        // marriage file are each added only when TextUtils.isEmpty is false, so null and "" both
        // leave the key out.
        commonModel.put("contract_sponsor_id_card_file", idCardFile);
        commonModel.put("contract_sponsor_sign", sign);
        if (!TextUtils.isEmpty(spouseIdCardFile))
            commonModel.put("contract_sponsor_spouse_id_card_file", spouseIdCardFile);
        if (!TextUtils.isEmpty(spouseSign))
            commonModel.put("contract_sponsor_spouse_sign", spouseSign);
        if (!TextUtils.isEmpty(marriageFile))
            commonModel.put("contract_marriage_file", marriageFile);
        return commonModel;
    }

    /**
     * 提交签字
     */
    public static NetApi buildSignApi() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // A GET with no parameters.
        commonModel.setUrl("http://www.shop.example/api//Contract/sign");
        return commonModel;
    }

    /**
     * 条形码查询
     */
    public static NetApi buildQueryCodeApi(String code) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api/goods/barCode");
        // The scanned code is sent as barCode.
        commonModel.put("barCode", code);
        return commonModel;
    }

    /**
     * 直播间列表
     */
    public static NetApi buildLiveRoom(int type, int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        // type 1 and type 2 pick two different room-list paths, and any other value falls through
        // to a third path. Every branch sends only pageNumber, as pageIndex + 1.
        if (type == 1) {
            commonModel.setUrl("http://www.shop.example/api//client/liveRoom/query");
        } else if (type == 2) {
            commonModel.setUrl("http://www.shop.example/api//client/liveRoom/preQuery");
        }else{
            commonModel.setUrl("http://www.shop.example/api//ty");
        }
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 直播间详情
     */
    public static NetApi buildLiveRoomDetail(String id) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // The room id is appended to the path exactly as given.
        commonModel.setUrl("http://www.shop.example/api//client/liveRoom/info/" + id);
        return commonModel;
    }
    /**
     * 直播间状态查询
     */
    public static NetApi buildLiveState(String id) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // The room id becomes the last path segment, and no other value is sent.
        commonModel.setUrl("http://www.shop.example/api//client/liveRoom/stateQuery/" + id);
        return commonModel;
    }


    /**
     * 直播间加入/退出
     */
    public static NetApi buildLiveInOut(int type, String id) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // type 1 builds the join path and any other value builds the leave path. Both are GETs
        // with the room id appended.
        if (type == 1)
            commonModel.setUrl("http://www.shop.example/api//client/liveRoom/in/" + id);
        else
            commonModel.setUrl("http://www.shop.example/api//client/liveRoom/out/" + id);
        return commonModel;
    }

    /**
     * 获取商品列表
     */
    public static NetApi buildLiveGoods(String id, int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//client/goods/query");
        commonModel.put("roomId", id);
        commonModel.put("pageNumber", pageIndex + 1);
        // pageIndex + 1 is sent as pageNumber, with a fixed page size of 200.
        commonModel.put("pageSize", 200);
        return commonModel;
    }

    /**
     * 获取随机昵称
     */
    public static NetApi buildLiveRandomName() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//client/liveRoom/get/nickName");
        return commonModel;
    }

    /**
     * 获取红包内容
     */
    public static NetApi buildLiveRedContent(int id, String name) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//client/liveRoom/redPack/get/");
        commonModel.put("redPackId", id);
        // "" + name turns the name into a String, so a null name is sent as the text null.
        commonModel.put("nickname", "" + name);
        return commonModel;
    }

    /**
     * 获取敏感词
     */
    public static NetApi buildLiveKeyWord(String urlUp) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        // The whole URL is supplied by the caller. "" + urlUp means a null argument becomes the
        // text null instead of reaching setUrl as null.
        commonModel.setUrl("" + urlUp);
        return commonModel;
    }

    /**
     * 获取敏感词版本
     */
    public static NetApi buildLiveKeyWordVersion() {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.GET);
        commonModel.setUrl("http://www.shop.example/api//client/liveRoom/sensitive/addressQuery");
        return commonModel;
    }

    /**
     * 组合购买专区
     */
    public static NetApi buildRelationAreaApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // A GET with no parameters.
        constant.setUrl("http://www.shop.example/api//CombinationSale/list");
        return constant;
    }

    /**
     * 组合购买专区详情
     */
    public static NetApi buildRelationDetailApi(String value, String colume, String order, String serch, int pageIndex) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api//api/goods/listCombinationGoods");
        // value is sent as combinationSaleId, colume as orderColumn, order as orderRule and serch
        // as keywords. clientType is fixed at 3, with pages of 20.
        commonModel.put("combinationSaleId", value);
        commonModel.put("orderColumn", colume);
        commonModel.put("orderRule", order);
        commonModel.put("keywords", serch);
        commonModel.put("pageSize", 20);
        commonModel.put("clientType", 3);
        commonModel.put("pageNumber", pageIndex + 1);
        return commonModel;
    }

    /**
     * 新品专区
     */
    public static NetApi buildweekListGoods(int pageIndex, int pageType, int columnType) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/weekListGoods");
        // Pages of 40, with pageIndex + 1 as pageNumber. The columnType sent is the constant 9.
        commonModel.put("pageSize", 40);
        commonModel.put("pageNumber", pageIndex + 1);
        commonModel.put("columnType", 9);
        return commonModel;
    }

    /**
     * 促销专区
     */
    public static NetApi buildPromotionAreaApi1(int pageIndex, int pageType, int columnType) {
        CommonModel commonModel = new CommonModel();
        commonModel.setMethod(CommonModel.Method.POST);
        commonModel.setUrl("http://www.shop.example/api/goods/listGoods");
        // Pages of 20. The caller's columnType and pageType are forwarded, and keywords is always
        // the empty string.
        commonModel.put("pageSize", 20);
        commonModel.put("pageNumber", pageIndex + 1);
        commonModel.put("columnType", columnType);
        commonModel.put("pageType", pageType);
        commonModel.put("keywords", "");
        return commonModel;
    }

    /**
     * 领券中心
     */
    public static NetApi buildPromotionAreaCouponApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        // A GET with no parameters.
        constant.setUrl("http://www.shop.example/api/CouponCollectionCenter/getCouponList");
        return constant;
    }

    /**
     * A GET with no parameters; put adds nothing.
     */
    public static NetApi buildAccountCancellationApi() {
        CommonModel constant = new CommonModel();
        constant.setMethod(CommonModel.Method.GET);
        constant.setUrl("http://www.shop.example/api/user/info/userOff");
        return constant;
    }
}
