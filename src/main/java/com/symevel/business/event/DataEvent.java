/*
 * Lombok event pairing an EventType with a generic payload, which the type-only constructor leaves
 * null.
 */
package com.symevel.business.event;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class DataEvent<T> {

    private T t;

    private EventType type;

    public DataEvent(EventType type) {
        this.type = type;
    }

}
