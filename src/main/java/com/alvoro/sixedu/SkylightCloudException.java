package com.alvoro.sixedu;

/**
 * A failed cloud call: carries the cloud's non-zero result code; the message is the text shown to
 * the user for it.
 */
public class SkylightCloudException extends Exception {
    private final int code;

    public SkylightCloudException(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        switch (code) {
            case 1001: return "请先登录";
            case 1002: return "请求参数错误";
            case 1003: return "验证码错误";
            case 1004: return "账号不存在";
            case 1005: return "账号或密码错误";
            case 1006: return "该手机号已注册";
            case 1007: return "登录已失效，请重新登录";
            case 2001: return "孩子不存在";
            case 2002: return "该孩子账号已存在";
            case 3001: return "设备不存在";
            case 3002: return "设备不在线";
            case 3003: return "设备校验失败";
            case 3004: return "设备已被其他账号绑定";
            case 4001: return "数据不存在";
            case 4002: return "已添加过";
            default: return "请求失败（错误码 " + code + "）";
        }
    }
}
