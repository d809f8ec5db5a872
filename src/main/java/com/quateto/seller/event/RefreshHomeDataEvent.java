package com.quateto.seller.event;

/**
 * 重新加载首页数据
 */
public class RefreshHomeDataEvent {
}
