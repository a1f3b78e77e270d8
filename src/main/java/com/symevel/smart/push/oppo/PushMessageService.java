package com.symevel.smart.push.oppo;

import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * Empty subclass of the HeyTap data-message callback service, so all of its handling is inherited.
 */
public class PushMessageService extends DataMessageCallbackService {
}
