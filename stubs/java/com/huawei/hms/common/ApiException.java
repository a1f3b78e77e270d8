// Stand-in for the HMS SDK (not served by a registry): failure of an HMS call; the stand-in calls
// never fail.
package com.huawei.hms.common;

public class ApiException extends Exception {
}
