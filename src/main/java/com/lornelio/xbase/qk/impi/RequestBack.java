package com.lornelio.xbase.qk.impi;

import com.lornelio.xbase.qk.bean.ERR;

/**
 * 请求回调，全部在主线程调用：先 onStart，再 onSuccess 或 onFailed。
 * 返回体按子类的泛型参数 T 解析（如 new RequestBack&lt;ResponseData&lt;List&lt;Goods&gt;&gt;&gt;() {...}）。
 */
public abstract class RequestBack<T> {
    public abstract void onStart();

    public abstract void onSuccess(T t);

    public abstract void onFailed(ERR err);
}
