// Stand-in for the smart-home SDK's bundle framework (not served by a registry): interceptors of every route.
package com.tuya.smart.api.service;

import com.tuya.smart.api.router.UrlBuilder;

import java.util.ArrayList;
import java.util.List;

public class RedirectService {

    public interface InterceptorCallback {
        void onContinue(UrlBuilder urlBuilder);
    }

    public interface UrlInterceptor {
        void forUrlBuilder(UrlBuilder urlBuilder, InterceptorCallback interceptorCallback);
    }

    private final List<UrlInterceptor> interceptors = new ArrayList<>();

    public void registerUrlInterceptor(UrlInterceptor interceptor) {
        interceptors.add(interceptor);
    }

    /** Hands the route to each interceptor in turn; what the last one continues with goes to open. */
    public void redirect(UrlBuilder builder, InterceptorCallback open) {
        redirect(builder, 0, open);
    }

    private void redirect(UrlBuilder builder, int next, InterceptorCallback open) {
        if (next == interceptors.size()) {
            open.onContinue(builder);
        } else {
            interceptors.get(next).forUrlBuilder(builder, passed -> redirect(passed, next + 1, open));
        }
    }
}
