/*
 * Empty subclass of the HeyTap compatible data-message callback service, so all of its behavior is
 * inherited.
 */
package com.symevel.smart.push.oppo;

import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;

public class CompatiblePushMessageService extends CompatibleDataMessageCallbackService {


}
