// Stand-in for the Tuya UI kit (not served by a registry): the buttons of a confirm dialog; true closes it.
package com.tuya.smart.uispecs.component.dialog;

public interface BooleanConfirmAndCancelListener {
    boolean onConfirm(Object o);

    boolean onCancel(Object o);
}
