// Stands in for the cloud SDK (com.sky.qcloud.sdk): a plain model bean, only the members the app and the SDK test screen use.
package com.sky.qcloud.sdk.model.light;

public class VWPDeviceLightPeriodModel {
}
