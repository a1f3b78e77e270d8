/*
 * Lombok data holder carrying a single string that names the close target.
 */
package com.symevel.business.event;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class CloseEvent {
    private String closeTarget;
}
