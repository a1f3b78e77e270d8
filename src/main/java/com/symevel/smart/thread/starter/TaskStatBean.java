/*
 * Package-private pair of a situation label and a count; Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.symevel.smart.thread.starter;

import lombok.Data;

@Data
class TaskStatBean {
    private String situation;
    private int count;
}
