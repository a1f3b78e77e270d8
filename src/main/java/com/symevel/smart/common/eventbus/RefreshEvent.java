/*
 * Lombok data holder that pairs a generic payload with one RefreshType value; both fields start
 * null.
 */
package com.symevel.smart.common.eventbus;

import lombok.Data;

@Data
public class RefreshEvent<T> {
    private T data;
    private RefreshType refreshType;

    public enum RefreshType {
        RefreshHomeDetail,
        RefreshWeather,
        RefreshMessage,
        RefreshWithoutMessage,
        RefreshProgress;
    }
}
