package com.bradeza.yjd.bean.base;

/**
 * 用户信息
 */
public class UserData {
    public boolean join;//是否已加盟
    public String token;//登录令牌
}
