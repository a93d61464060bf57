package com.obdenia.sdk.activity;

/*
 * 单机支付, 与PayActivity相同
 */
public class DanjiActivity extends PayActivity {
}
