package com.quateto.seller.event;

/**
 * 重新加载我的界面数据
 */
public class RefreshMyDataEvent {
}
