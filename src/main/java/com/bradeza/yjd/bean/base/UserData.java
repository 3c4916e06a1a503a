/*
 * Public-field holder of a login result; wxInfo maps string keys to string values.
 */
package com.bradeza.yjd.bean.base;

import java.util.HashMap;

/**
 * 用户信息
 */
public class UserData {
    public boolean join;//是否已加盟
    public String token;//登录令牌
    public HashMap<String, String> wxInfo;//微信登录未绑定账号时：微信用户信息（openid、nickname、profilePicture、unionid）
}
