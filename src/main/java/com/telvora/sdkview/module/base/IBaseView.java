package com.telvora.sdkview.module.base;

/**
 * What every SDK screen offers its presenter: a loading indicator and a refresh end.
 */
public interface IBaseView {

    void finishRefresh();

    void showLoading();

    void hideLoading();
}
