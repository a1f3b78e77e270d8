package com.symevel.smart.push.jguang;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义 Service，继承极光推送 SDK 的 JCommonService
 */
public class MyPushService extends JCommonService {


}
