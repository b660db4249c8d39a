package com.bralarel.robnewgrain.z_huanxin.runtimepermissions;

/**
 * Package-private, so it is usable only inside runtimepermissions.
 */
enum Permissions {
    GRANTED, //用户授予权限
    DENIED,  //用户拒绝该权限
    NOT_FOUND; //Manifest中没有这个权限
}
