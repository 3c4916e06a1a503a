/*
 * Lifecycle contract: register starts a presenter's work, and unregister stops it.
 */
package com.bradeza.yjd.base;

public interface IPresenter {
    void register();//注册

    void unregister();//解绑

}
