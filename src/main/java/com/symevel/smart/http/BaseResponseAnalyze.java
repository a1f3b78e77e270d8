/*
 * Unwraps server JSON replies of the BaseResponse shape (code, data, msg) and reports failures.
 * The two ErrorListener variants treat code 200 as success. For other codes they resolve a message
 * through the error-code map held by GlobalDataManager, pass it to the listener and return null.
 * The type-only variant reports nothing, and parseStringResult forwards its result to an
 * OnHttpResultCallBack instead.
 */
package com.symevel.smart.http;

import com.google.gson.reflect.TypeToken;
import com.symevel.business.http.bean.BaseResponse;
import com.symevel.business.http.bean.ErrorCodeBean;
import com.symevel.business.http.interfaces.OnHttpResultCallBack;
import com.symevel.business.utils.GsonUtils;
import com.symevel.smart.manager.GlobalDataManager;

import java.lang.reflect.Type;

public class BaseResponseAnalyze {
    private static final String ERROR = "发生错误";
    public static final String SUCCESS = "成功";
    public static final String SERVER_ERROR = "服务端错误";

    /**
     * The type must describe a whole wrapper such as BaseResponse<Foo>, because the parse result
     * is cast to BaseResponse. A 200 reply with null data still calls onError with SUCCESS and
     * returns null. A null return therefore does not by itself tell success from failure.
     */
    public static <T> T parseJson(String jsonStr, Type type,ErrorListener errorListener) {
        try {
            BaseResponse<T> baseResponse = (BaseResponse) GsonUtils.parseJson(jsonStr, type);
            if (baseResponse == null) {
                errorListener.onError(ERROR);
                return null;
            }
            int code = baseResponse.getCode();
            if (code == 200) {
                T data = baseResponse.getData();
                if (data == null) {
                    errorListener.onError(SUCCESS);
                }
                return data;
            } else {
                // A code missing from the map uses the server's msg. A mapped entry whose own code
                // is 500 keeps SERVER_ERROR. Any other mapped entry uses its value; for example,
                // code 401 mapped to value "login expired" reports that text.
                String errorMsg = SERVER_ERROR;
                ErrorCodeBean errorCodeBean = GlobalDataManager.getInstance().getErrorCodeBeanMap().get(code);
                if (errorCodeBean == null) {
                    errorMsg = baseResponse.getMsg();
                } else {
                    if (errorCodeBean.getCode() != 500) {
                        errorMsg = errorCodeBean.getValue();
                    }
                }
                errorListener.onError(errorMsg);
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(e.getLocalizedMessage());
            }
            return null;
        }
    }


    /**
     * Unlike the typed variant, a 200 reply with null data returns the SUCCESS string instead of
     * calling the listener. A non-null return therefore always means code 200, and every failure
     * path ends at the final return null.
     */
    public static String parseJson(String jsonStr,ErrorListener errorListener) {
        try {
            BaseResponse<String> baseResponse = (BaseResponse) GsonUtils.parseJson(jsonStr,new TypeToken<BaseResponse<String>>() {}.getType());
            if (baseResponse == null) {
                errorListener.onError(ERROR);
                return null;
            }
            int code = baseResponse.getCode();
            if (code == 200) {
                if (baseResponse.getData() == null) {
                  return SUCCESS;
                } else {
                    return baseResponse.getData();
                }
            } else {
                String errorMsg = SERVER_ERROR;
                ErrorCodeBean errorCodeBean = GlobalDataManager.getInstance().getErrorCodeBeanMap().get(code);
                if (errorCodeBean == null) {
                    errorMsg = baseResponse.getMsg();
                } else {
                    if (errorCodeBean.getCode() != 500) {
                        errorMsg = errorCodeBean.getValue();
                    }
                }
                errorListener.onError(errorMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (errorListener != null) {
                errorListener.onError(e.getLocalizedMessage());
            }
        }
        return null;
    }

    /**
     * Nothing is reported here: exceptions are only printed, and the code field is never checked.
     * Null comes back both for failures and for replies without data.
     */
    public static <T> T parseJson(String jsonStr, Type type) {
        T data = null;
        try {
            BaseResponse<T> baseResponse = (BaseResponse<T>) GsonUtils.parseJson(jsonStr, type);
           if(baseResponse.getData() != null){
               data = baseResponse.getData();
           }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * The body is parsed only when requestCode is 200; for any other code the callback gets null
     * data with the raw body. A parse failure instead passes ERROR as the data and the exception
     * message in place of the body.
     */
    public static void parseStringResult(int requestCode, String jsonStr, OnHttpResultCallBack<String> callBack){
        String data = null;
        try {
            if (200 == requestCode) {
                TypeToken<?> typeToken = new TypeToken<BaseResponse<String>>() {};
                BaseResponse<String> baseResponse = (BaseResponse<String>) GsonUtils.parseJson(jsonStr, typeToken.getType());
                data = baseResponse.getData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if(callBack != null) {
                callBack.onResult(requestCode, ERROR, e.getLocalizedMessage());
            }
            return;
        }
        if(callBack != null) {
            callBack.onResult(requestCode, data, jsonStr);
        }
    }

    public interface ErrorListener {
        void onError(String errorMsg);
    }
}
